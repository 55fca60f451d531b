package com.nd.hilauncherdev.widget.cleaner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The lower part of a clean result: online (STYLE_THREE) it holds an ad card, its only child;
 * offline it is hidden.
 */
public class PushNotifCleanerAdvancedView extends FrameLayout {

    private PushNotifCleanerResultADView adView;

    public PushNotifCleanerAdvancedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        adView = (PushNotifCleanerResultADView) getChildAt(0);
    }

    public void setCleanerWidget1x1ResultView(PushNotifCleanerResultView resultView) {
        adView.setCleanerWidget1x1ResultView(resultView);
    }

    public void showStyle(int style) {
        if (style == PushNotifCleanerResultView.STYLE_THREE) {
            setVisibility(VISIBLE);
            adView.requestAd();
        } else {
            setVisibility(GONE);
        }
    }
}
