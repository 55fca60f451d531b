package com.nd.hilauncherdev.kitset;

import android.view.View;

public class ViewHelper {

    /**
     * Views that draw with bitmap shaders, masks and color filters are drawn in software, where
     * every such paint works.
     */
    public static void prepareView(View view) {
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
}
