/*
 * Builds icon views for shortcuts and widget items, registers each built view with the launcher,
 * and resolves shortcut icons through getIcon. getIcon keeps a static cache keyed by the icon
 * resource ("package:name") or by the intent's URI. The cache is filled on the first lookup and
 * emptied only by clearCache. Callers get a new drawable from the cached one's constant state, so
 * views do not share drawable state. refreshIcons walks a layout's children to apply fresh icons,
 * for example after clearCache.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.nd.hilauncherdev.framework.view.bubble.LauncherBubbleView;
import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.launcher.info.ItemInfo;
import com.nd.hilauncherdev.launcher.info.LauncherWidgetInfo;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;
import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconView;
import com.nd.hilauncherdev.launcher.view.icon.ui.extension.IconExtensionManager;

import java.util.HashMap;

/**
 * Makes the views of desktop and dock items, and keeps their icons (cached by intent).
 */
public class ShortcutFactory {
    /**
     * Static, so cached icons stay for the life of the process until clearCache runs.
     */
    private static final HashMap iconCache = new HashMap();

    public static View createShortcutView(BaseLauncher launcher, ShortcutInfo info) {
        // Uses the shortcut's own title.
        return createShortcutView(launcher, info.title, info, null);
    }

    /** An icon view for info showing title; target is the layout it is meant for. */
    public static View createShortcutView(BaseLauncher launcher, CharSequence title, ShortcutInfo info, ViewGroup target) {
        LauncherIconView view = new LauncherIconView(launcher);
        view.setText(title);
        view.setIcon(getIcon(launcher, info));
        // Registering links the view to its item in the launcher.
        launcher.registerItemView(info, view);
        return view;
    }

    /**
     * A widget's view; a launcher-made item gets an icon view with its title. Null when the widget
     * can't be shown.
     */
    public static View createView(Launcher launcher, LauncherWidgetInfo info) {
        View view;
        // A launcher-made item is shown as an icon view with the default activity icon, not as a
        // widget view.
        if (info instanceof CustomItemInfo) {
            LauncherIconView icon = new LauncherIconView(launcher);
            icon.setText(info.title);
            icon.setIcon(launcher.getPackageManager().getDefaultActivityIcon());
            view = icon;
        } else {
            view = LauncherWidgetHelper.createWidgetView(info, launcher);
        }
        // When the helper returns null, nothing is registered and callers get null back.
        if (view != null) {
            launcher.registerItemView(info, view);
        }
        return view;
    }

    public static void handleClick(Launcher launcher, ItemInfo info, View v) {
        // Only launcher-made items with an intent start something here; other clicks do nothing.
        if (info instanceof CustomItemInfo && ((CustomItemInfo) info).intent != null) {
            IntentUtils.startActivitySafely(launcher, ((CustomItemInfo) info).intent);
        }
    }

    /**
     * The item's own bitmap, else its icon resource, else its activity's icon, else the default
     * one.
     */
    public static Drawable getIcon(Context context, ShortcutInfo info) {
        Resources res = context.getResources();
        // A bitmap icon skips the cache and is wrapped in a new drawable on every call.
        if (info.iconBitmap != null) {
            return new BitmapDrawable(res, info.iconBitmap);
        }
        // An icon resource wins over the intent. With neither, the key is null, nothing is cached,
        // and the default icon is looked up each time.
        String key = info.iconResource != null ? info.iconResource.packageName + ":" + info.iconResource.resourceName
                : info.intent == null ? null : info.intent.toUri(0);
        Drawable icon = key == null ? null : (Drawable) iconCache.get(key);
        if (icon == null) {
            PackageManager pm = context.getPackageManager();
            try {
                if (info.iconResource != null) {
                    Resources r = pm.getResourcesForApplication(info.iconResource.packageName);
                    // The resource name is looked up as a full resource name. A name that is not
                    // found, or a package that is missing, throws, and the catch below falls back
                    // to the default.
                    icon = r.getDrawable(r.getIdentifier(info.iconResource.resourceName, null, null));
                } else if (info.intent != null && info.intent.getComponent() != null) {
                    icon = pm.getActivityIcon(info.intent.getComponent());
                }
            } catch (Exception e) {
                icon = null;
            }
            if (icon == null) {
                // The default icon is cached under the key too, so a failed lookup is not retried
                // until clearCache.
                icon = pm.getDefaultActivityIcon();
            }
            if (key != null) {
                iconCache.put(key, icon);
            }
        }
        // Drawables without a constant state are returned as the cached object itself, and so are
        // shared.
        return icon.getConstantState() == null ? icon : icon.getConstantState().newDrawable(res);
    }

    /** Gives the item views of layout their icons again. */
    public static void refreshIcons(ViewGroup layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            // Only icon views whose tag is a ShortcutInfo get a new icon; other children are left
            // as they are.
            if (child instanceof LauncherIconView && child.getTag() instanceof ShortcutInfo) {
                ((LauncherIconView) child).setIcon(getIcon(layout.getContext(), (ShortcutInfo) child.getTag()));
            }
        }
    }

    /** Drops the cached icons; the launcher then draws its icons again. */
    public static void clearCache() {
        iconCache.clear();
        // Besides emptying the cache, the icon extensions are refreshed.
        IconExtensionManager.getInstance().refresh();
    }

    /** Shows showText with the logo in a bubble over itemView. */
    public static LauncherBubbleView createBubbleView(String showText, int logoResId, View itemView) {
        LauncherBubbleView bubble = new LauncherBubbleView(itemView.getContext());
        bubble.setText(showText);
        bubble.setCompoundDrawablesWithIntrinsicBounds(logoResId, 0, 0, 0);
        // Outside a BaseLauncher context, the bubble is returned unattached and the caller must
        // place it.
        if (itemView.getContext() instanceof BaseLauncher) {
            int[] loc = new int[2];
            itemView.getLocationInWindow(loc);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = loc[0];
            // The bubble sits half the item's height above it: an item at y 100 with height 60
            // gives top 70. Near the top it is clamped to 0.
            lp.topMargin = Math.max(0, loc[1] - itemView.getHeight() / 2);
            ((BaseLauncher) itemView.getContext()).launcherLayout.addView(bubble, lp);
        }
        return bubble;
    }
}
