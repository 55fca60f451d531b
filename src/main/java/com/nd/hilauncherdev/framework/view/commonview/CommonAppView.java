package com.nd.hilauncherdev.framework.view.commonview;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A content view of the app's list screens: it loads its data once, on its first showing
 * (firstLoad), and gives back what it holds in release() when its screen goes.
 */
public class CommonAppView extends FrameLayout {
    protected boolean firstLoad = true;

    public CommonAppView(Context context) {
        super(context);
    }

    /** Ready to load again from the start. */
    public void release() {
        firstLoad = true;
    }
}
