/*
 * Confirms the launcher's search bar after a widget add, but only for one fixed widget name and
 * only while the search bar setting is enabled. Without a pending add it just shows the success
 * toast. With one pending it clears the pending flag and, if the bar is hidden, resumes it, shows
 * the toast and sets needsRefresh.
 */
package com.nd.hilauncherdev.launcher;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.config.AppSettings;
import com.nd.hilauncherdev.kitset.util.ToastUtils;

class SearchBarWidgetAdder implements Runnable {
    final Launcher launcher;
    final String widgetName;

    SearchBarWidgetAdder(Launcher launcher, String widgetName) {
        this.launcher = launcher;
        this.widgetName = widgetName;
    }

    public void run() {
        if (widgetName != null && widgetName.equals("baidu_widget_view")) {
            if (AppSettings.getInstance().isSearchBarEnabled()) {
                // A null searchBar skips everything, including clearing the pending flag.
                if (launcher.searchBar != null) {
                    if (!AppSettings.getInstance().isSearchBarPendingAdd()) {
                        ToastUtils.show(launcher, launcher.getString(R.string.add_launcher_search_bar_success));
                    } else {
                        // The pending flag is cleared even when the bar is already visible, in
                        // which case no toast appears.
                        AppSettings.getInstance().setSearchBarPendingAdd(false);
                        if (!launcher.searchBar.isVisible()) {
                            launcher.resumeSearchBar();
                            ToastUtils.show(launcher, launcher.getString(R.string.add_launcher_search_bar_success));
                            launcher.needsRefresh = true;
                        }
                    }
                }
            }
        }
    }
}
