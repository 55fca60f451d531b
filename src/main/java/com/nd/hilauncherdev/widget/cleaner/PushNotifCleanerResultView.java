/*
 * Coordinates the push-notification clean result page. After inflation it gives its top summary
 * view and its advanced view a reference back to itself. showResult fills the top view, picks a
 * style for the advanced view and reports that style to the listener. The same page ID is reported
 * as a page start in showResult and as a page end on detach, and detaching also tells the listener
 * the page is gone.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.Analytics.BussinessAnalytics;
import com.nd.hilauncherdev.kitset.util.NetworkUtils;

import java.util.Random;

public class PushNotifCleanerResultView extends LinearLayout {
    private Context context;
    private PushNotifCleanerTopView topView;
    private PushNotifCleanerAdvancedView advancedView;
    private CleanResultListener resultListener;
    public static final int STYLE_ONE = 1;
    public static final int STYLE_TWO = 2;
    public static final int STYLE_THREE = 3;
    public static final int STYLE_FOUR = 4;
    private int currentStyle = STYLE_ONE;
    private static long lastShownTime = 0;


    public PushNotifCleanerResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Both children must be present in the inflated layout; each gets a back-reference so the
        // top view can call notifyCleanFinished.
        topView = (PushNotifCleanerTopView) findViewById(R.id.view_onkeycleaner_result_result);
        topView.setCleanerWidget1x1ResultView(this);
        advancedView = (PushNotifCleanerAdvancedView) findViewById(R.id.view_onkeyclearner_result_advance);
        advancedView.setCleanerWidget1x1ResultView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        BussinessAnalytics.submitPageEndEvent(getContext(),46060001);

        if (resultListener != null)
            resultListener.onResultDetached();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void showResult(float baseUsed, float baseTotal) {
        BussinessAnalytics.submitPageStartEvent(getContext(),46060001);

        showTopView(baseUsed, baseTotal);

        // Offline always gets STYLE_ONE; online uses pickStyle, which returns STYLE_THREE.
        if (NetworkUtils.isNetworkAvailable(context))
            currentStyle = pickStyle();
        else
            currentStyle = STYLE_ONE;

        advancedView.showStyle(currentStyle);

        // The listener is optional; without one, the style is still applied to the advanced view.
        if (resultListener != null) {
            resultListener.onStyleChosen(currentStyle);
        }
    }

    private int pickStyle() {
        return STYLE_THREE;
    }

    private boolean chooseRandomFlag() {
        int flag = new Random().nextInt(3);
        if (flag == 0 || flag == 1)
            return true;
        return false;
    }


    private boolean shouldShowNow() {
        boolean ret = (System.currentTimeMillis() - lastShownTime > 5 * 60 * 1000);
        if (ret)
            lastShownTime = System.currentTimeMillis();
        return ret;
    }

    /**
     * Forwards a finished clean to the listener if one is set; the top view calls this when it is
     * clicked.
     */
    public void notifyCleanFinished() {
        if (resultListener != null)
            resultListener.onCleanFinished();
    }

    public void setCleanResultListener(CleanResultListener listener) {
        this.resultListener = listener;
    }

    private void showTopView(float baseUsed, float baseTotal) {
        setVisibility(VISIBLE);
        topView.showResult(baseUsed, baseTotal);
    }

    /**
     * topView is only assigned in onFinishInflate, so call this after inflation, as the activity
     * does after setContentView.
     */
    public void setShowResultPersonal(boolean flag) {
        topView.setShowResultPersonal(flag);
    }
}
