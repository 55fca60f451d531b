/*
 * Ends the loading state of a SceneContentLayer: it hides the loading layout and shows contentView
 * if it exists and is not already visible. Because it touches views, it must run on the UI thread.
 */
package com.nd.hilauncherdev.scene.shop;

import android.view.View;
import android.view.ViewGroup;

import com.dorado.android.launcher91.R;

class ShowContentRunnable implements Runnable {
    final SceneContentLayer layer;

    ShowContentRunnable(SceneContentLayer layer) {
        this.layer = layer;
    }

    @Override
    public void run() {
        ((ViewGroup) layer.findViewById(R.id.scene_content_layout_loading))
                .setVisibility(View.GONE);
        if (null != layer.contentView
                && layer.contentView.getVisibility() != View.VISIBLE) {
            layer.contentView.setVisibility(View.VISIBLE);
        }
    }
}
