/*
 * Makes a LinearLayout draw a ripple as its foreground when pressed, and passes its clicks to a
 * MaterialEffectsListener. The view only handles its own clicks after
 * setMaterialEffectsOnClickListener has been called.
 */
package com.nd.hilauncherdev.kitset.commonview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row button that ripples when pressed and reports its clicks to a MaterialEffectsListener.
 */
public class MaterialLinearLayout extends LinearLayout implements View.OnClickListener {

    private MaterialEffectsListener listener;

    public MaterialLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The ripple colour is black at alpha 0x33, about 20% opacity. There is no content or mask
        // drawable.
        setForeground(new RippleDrawable(ColorStateList.valueOf(0x33000000), null, null));
    }

    public void setMaterialEffectsOnClickListener(MaterialEffectsListener listener) {
        this.listener = listener;
        // Replaces any click listener set earlier. A null listener still leaves the view
        // clickable, but its clicks then do nothing.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onEffectClick();
        }
    }
}
