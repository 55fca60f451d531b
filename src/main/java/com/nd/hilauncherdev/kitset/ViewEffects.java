package com.nd.hilauncherdev.kitset;

import android.view.View;

/**
 * Readies a view for the press, release and return animations played on it.
 */
public class ViewEffects {

    /** The view is drawn from a hardware layer, so its animations run smoothly. */
    public static void apply(View view) {
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }
}
