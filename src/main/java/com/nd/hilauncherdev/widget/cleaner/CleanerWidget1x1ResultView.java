package com.nd.hilauncherdev.widget.cleaner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;

import com.dorado.android.launcher91.R;

/**
 * The clean result the cleaner widget shows in its float window.
 */
public class CleanerWidget1x1ResultView extends PushNotifCleanerResultView {

    public CleanerWidget1x1ResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Fades the result in once its float window is up. */
    public void onFloatWindowShown() {
        startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_fast));
    }
}
