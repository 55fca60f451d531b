package com.nd.hilauncherdev.launcher.navigation;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorado.android.launcher91.R;

import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.navigation.helper.DuADHandlerHelper;
import com.nd.hilauncherdev.launcher.navigation.helper.NewsHandlerHelper;
import com.nd.hilauncherdev.launcher.navigation.helper.NewsPageHandlerHelper;

import java.io.File;

import dalvik.system.DexClassLoader;

/**
 * The navigation (zero) screen in front of the desktop. Its content comes from the navigation
 * plugin: a dex archive in the app's files whose PLUGIN_CLASS is a View built from a Context. Each
 * child of that view is one navigation page. Without a plugin it shows the news page.
 */
public class DynamicNavigationView extends FrameLayout {
    public static final String PLUGIN_FILE = "navigation/plugin.jar";
    public static final String PLUGIN_CLASS = "com.nd.hilauncherdev.navigation.NavigationPage";

    public View pluginView;
    private Launcher launcher;
    private boolean loaded;

    public DynamicNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The plugin's page view; without an installed plugin, the built-in news page. Null when the
     * plugin cannot be loaded.
     */
    public static View getViewFromPlugin(Context context) {
        File file = new File(context.getFilesDir(), PLUGIN_FILE);
        if (!file.exists()) {
            return getDefaultPages(context);
        }
        try {
            ClassLoader loader = new DexClassLoader(file.getPath(), getDexCacheDir(context).getPath(), null,
                    context.getClassLoader());
            return (View) loader.loadClass(PLUGIN_CLASS).getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The built-in pages: the cards (the latest news, with "more" opening the news list, and an ad),
     * then the news page with its tags.
     */
    private static View getDefaultPages(Context context) {
        LinearLayout cards = new LinearLayout(context);
        cards.setOrientation(LinearLayout.VERTICAL);
        final NewsHandlerHelper newsCard = new NewsHandlerHelper(context);
        FrameLayout newsContainer = new FrameLayout(context);
        cards.addView(newsContainer);
        newsCard.loadNewsData(newsContainer, false);
        newsContainer.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            public void onViewAttachedToWindow(View v) {
            }

            public void onViewDetachedFromWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                newsCard.handleOnDetachedFromWindow();
            }
        });
        TextView more = new TextView(context);
        more.setText(R.string.launcher_edit_show_more);
        more.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                newsCard.handleClickMoreNews();
            }
        });
        cards.addView(more);
        FrameLayout adContainer = new FrameLayout(context);
        cards.addView(adContainer);
        new DuADHandlerHelper(context).loadDuAdData(adContainer, null);

        FrameLayout newsPage = new FrameLayout(context);
        NewsPageHandlerHelper news = new NewsPageHandlerHelper(context);
        news.initLayout(newsPage);
        news.loadData();

        FrameLayout pages = new FrameLayout(context);
        pages.addView(cards);
        pages.addView(newsPage);
        newsPage.setVisibility(View.GONE);
        return pages;
    }

    public static File getDexCacheDir(Context context) {
        return context.getDir("navigation_dex", Context.MODE_PRIVATE);
    }

    public void setActivity(Activity activity) {
        launcher = (Launcher) activity;
    }

    public void setIsLoaded() {
        loaded = true;
    }

    public int getPageCount() {
        return pluginView instanceof ViewGroup ? Math.max(1, ((ViewGroup) pluginView).getChildCount()) : 1;
    }

    /**
     * Shows one page of the plugin's view and hides the others.
     */
    public void setCurrentPage(int page) {
        if (pluginView instanceof ViewGroup && getPageCount() > 1) {
            ViewGroup pages = (ViewGroup) pluginView;
            for (int i = 0; i < pages.getChildCount(); i++) {
                pages.getChildAt(i).setVisibility(i == page ? View.VISIBLE : View.GONE);
            }
        }
    }

    public boolean isExpanded() {
        return launcher != null && launcher.navigationContainer.isOnNavigation();
    }

    /** The launcher resumed with this screen in front. */
    public void onShow() {
        onSnapToNavigation();
    }

    /** This screen came to the front: its search box takes the focus. */
    public void onSnapToNavigation() {
        if (loaded && launcher != null) {
            launcher.focusSearchInput(this);
        }
    }

    /** The desktop came back to the front: the keyboard opened for the search box goes. */
    public void onSnapToWorkspace() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
        clearFocus();
    }

    /** BACK on this screen returns to the desktop. */
    public void onBackKeyDown() {
        if (launcher != null) {
            launcher.navigationContainer.snapToWorkspace();
        }
    }
}
