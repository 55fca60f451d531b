package com.nd.hilauncherdev.app.data.icon.theme;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;
import com.nd.hilauncherdev.theme.ThemeManager;
import com.nd.hilauncherdev.theme.data.ThemeBean;

/**
 * Icons as a theme draws them.
 */
public class ThemeIconLoader {

    /**
     * The theme's picture named iconName (theme null: the current theme, or else the launcher's own
     * drawable of that name); without one, the item's icon resource. Null when neither exists.
     */
    public static Bitmap getIcon(ShortcutInfo info, ThemeBean theme, String iconName) {
        Context context = LauncherHolder.getApplicationContext();
        Drawable icon = theme == null ? ThemeManager.getInstance().getThemeDrawable(iconName) : theme.getDrawable(context, iconName);
        if (icon == null && info.iconResource != null) {
            Resources res = context.getResources();
            int id = res.getIdentifier(info.iconResource.resourceName, null, null);
            if (id != 0) {
                icon = res.getDrawable(id);
            }
        }
        return icon == null ? null : BitmapUtils.drawableToBitmap(icon);
    }
}
