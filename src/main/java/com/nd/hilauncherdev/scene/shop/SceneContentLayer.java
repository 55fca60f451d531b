package com.nd.hilauncherdev.scene.shop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * One page of the scene shop: a loading view (scene_content_layout_loading) over its content
 * layer, which appears once set.
 */
public class SceneContentLayer extends FrameLayout {

    View contentView;

    public SceneContentLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAppearLayer(ViewGroup layer) {
        contentView = layer;
        post(new ShowContentRunnable(this));
    }
}
