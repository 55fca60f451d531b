package com.nd.hilauncherdev.basecontent;

import android.app.Activity;

/**
 * Base of the app's own screens (those with a HeaderView title bar).
 */
public class HiActivity extends Activity {

    /** The title bar's back arrow: leaves the screen. */
    public void doBack() {
        finish();
    }
}
