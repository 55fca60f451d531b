/*
 * Card view that animates memory figures while a one-time background job measures how much memory
 * was released. After inflation it wires its child views and click listeners and posts a delayed
 * start 100 ms later. It then starts the job and shows the current used percentage with 0
 * released. The animation and job helpers call back into computeAnimatedValue and
 * computeScaledValue for frame values from the shared MemoryInfo. They call finishActivity to
 * close the hosting activity through the weak reference set by setActivityWeakReference.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.ViewHelper;
import com.nd.hilauncherdev.kitset.util.BatteryInfo;
import com.nd.hilauncherdev.kitset.util.ThreadUtils;

import java.lang.ref.WeakReference;

/**
 * 第三方桌面唤醒的内存清理显示
 *
 */
public class CleanerForThirdLauncher extends LinearLayout {

    Context context;
    private WeakReference activityRef;
    MemoryInfo memoryInfo;
    ImageView circleView;
    Animation rotateAnimation;
    Handler handler = new ReleaseHandler(this);
    TextView percentView, releaseNumView;
    boolean loadStarted, delayedStart = true;
    int retryCount = 3;
    Button cleanButton;

    public CleanerForThirdLauncher(Context context) {
        super(context);
        init(context);
    }

    public CleanerForThirdLauncher(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        memoryInfo = new MemoryInfo(this, BatteryInfo.getInstance(context));
        // The animation is given 0 and 1080 degrees (three turns of 360) with 0.5 pivot values,
        // and is then slowed by the decelerating interpolator over 1200 ms.
        rotateAnimation = new CircleRotateAnimation(this, 0, (360 * 3), 1, 0.5f, 1,
                0.5f);
        rotateAnimation.setInterpolator(new DecelerateInterpolator());
        rotateAnimation.setDuration(1200);
        rotateAnimation.setAnimationListener(new CleanerAnimationListener(this));
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        final View left_containter = findViewById(R.id.left_containter);
        circleView = findViewById(R.id.circle);
        percentView = findViewById(R.id.percent);
        releaseNumView = findViewById(R.id.release_memory_num);
        cleanButton = findViewById(R.id.clean_advance);
        left_containter.setOnClickListener(new LeftContainerClickListener(this));
        cleanButton.setOnClickListener(new CleanButtonClickListener(this));
        ViewHelper.prepareView(circleView);
        // delayedStart starts out true, so a fresh inflation posts the start 100 ms later.
        if (delayedStart) {
            handler.postDelayed(new DelayedStartRunnable(this), 100L);
        }
        loadReleaseInfo();
        int uesdMemory = (int) memoryInfo.getUsedPercent();
        String uesdMemoryStr = uesdMemory+"";
        percentView.setText(uesdMemoryStr);
        releaseNumView.setText("0");
    }

    // Interpolates from the start value to the current value, never below zero
    final int computeAnimatedValue(float fraction) {
        // Example: start 80, used 50 and fraction 0.5 give 80 + (-30 × 0.5) = 65.
        int fromValue = memoryInfo.getStartPercent();
        float value = fromValue
                + (memoryInfo.getUsedPercent() - fromValue) * fraction;
        return (int) (value < 0 ? 0 : value);
    }

    final int computeScaledValue(float fraction) {
        // A negative release counts as 0; for example, 200 released at fraction 0.25 shows 50.
        int releaseValue = Math.max(0, memoryInfo.getReleasedMemory());
        return (int) (releaseValue * fraction);
    }

    public void setActivityWeakReference(WeakReference activityRef) {
        this.activityRef = activityRef;
    }

    final void finishActivity() {
        // Does nothing when no reference was set or the activity has already been collected.
        if (activityRef != null) {
            Activity activity = (Activity) activityRef.get();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    private void loadReleaseInfo() {
        // loadStarted makes the job run at most once per view, even if this method is called
        // again.
        if (!loadStarted) {
            loadStarted = true;
            ThreadUtils.executeSerially(new CleanerCountdownOwner(this));
        }
    }
}
