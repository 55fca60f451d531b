package com.nd.hilauncherdev.launcher.model;

import android.view.View;

/**
 * An item that knows the view showing it.
 */
public interface ViewItem {
    View getView();
}
