/*
 * Shows the tip text. When it is attached to a window, it reports this to its callback together
 * with the ad type that was set. A tap reports a close.
 */
package com.nd.hilauncherdev.widget.powerwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * The power-save result window: the tip text; once shown it asks for its ad, a tap closes it.
 */
public class PowerSaveResultView extends TextView implements View.OnClickListener {

    /**
     * Must be set before the view is attached, or no ad is requested for that showing.
     */
    private PowerSaveResultCallback callback;
    /**
     * Stays 0 unless it is set before attach.
     */
    private int adType;

    public PowerSaveResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view listens to its own taps, so setting another click listener replaces the close.
        setOnClickListener(this);
    }

    public void setOnResultCallback(PowerSaveResultCallback callback) {
        this.callback = callback;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setResultText(String text) {
        setText(text);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (callback != null) {
            // Fires again on each attach, so re-adding the view asks for an ad again.
            callback.onShown(adType);
        }
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            callback.onClose();
        }
    }
}
