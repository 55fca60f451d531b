/*
 * Shows the clean result in a floating dialog sized from the screen. The constructor computes the
 * dialog geometry, createView inflates the result view and builds a non-closeable FloatDialog, and
 * showWithResult fills in the numbers and displays it. createView must run before showWithResult,
 * since showWithResult uses the view and dialog that createView builds. A dismissal can be posted
 * on the given Handler with scheduleDismiss and withdrawn with cancelDismiss. dismiss closes the
 * dialog, drops the result view and clears the personal-result flag.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.framework.LauncherWidgetListener;
import com.nd.hilauncherdev.framework.view.FloatDialog;
import com.nd.hilauncherdev.kitset.util.ContextUtil;
import com.nd.hilauncherdev.kitset.util.DisplayUtils;

/**
 * 清理结果浮窗显示控制
 */
public class CleanerFloatController implements LauncherWidgetListener {
    private Context context;
    private Handler handler;
    private FloatDialog floatDialog;
    private CleanerWidget1x1ResultView resultView;
    private long lastCleanTime = 0;
    private int dialogWidth;
    private int dialogHeight;
    private int dialogMarginTop;
    private int dialogY;
    private int screenWidth = 0;
    boolean cleaning = false;

    private boolean showPersonal = false;//是否显示加倍的清理信息
    public static final String DISMISS_ACTION = "cleanerwidget1x1floatview_dismission_action";

    public static final int DEFAULT_DISMISS_MS = 7 * 1000;

    public CleanerFloatController(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        // With an invalid context every size stays 0.
        if (ContextUtil.isValidContext(this.context)) {
            screenWidth = DisplayUtils.getScreenWidth(this.context);
            // The dialog width leaves 40dp of total side margin. dialogY is one fifteenth of the
            // screen height, e.g. 128px on a 1920px-tall screen.
            dialogWidth = screenWidth - DisplayUtils.dipToPx(this.context, 40);
            dialogHeight = DisplayUtils.dipToPx(this.context, 125);
            dialogMarginTop = DisplayUtils.dipToPx(this.context, 20);
            dialogY = DisplayUtils.getScreenSize()[1] / 15;
        }
    }

    /**
     * 构造清理相关View对象，并加载到自定义的Dialog中去
     */
    public void createView() {
        resultView = (CleanerWidget1x1ResultView) LayoutInflater.from(context).inflate(R.layout.view_onkeycleaner_result, null);
        // showPersonal must be set before createView, because this is the only place its value
        // reaches the view.
        resultView.setShowResultPersonal(showPersonal);
        floatDialog = new FloatDialog(context);
        floatDialog.setCloseable(false);

        resultView.setCleanResultListener(new FloatResultListener(this));

        floatDialog.setInterceptOutsideTouch(false);
        floatDialog.setFollowFullScreen(false);
    }

    /**
     * 显示1x1清理结果（提醒框）
     */
    public void showWithResult(float baseTotal, float baseUsed) {
        resultView.showResult(baseTotal, baseUsed);
        // A valid view context shows the result as a dialog; otherwise it falls back to a floating
        // window and tells the view that it is shown.
        if (ContextUtil.isValidContext(resultView.getContext())) {
            floatDialog.showAsDialog(resultView, dialogWidth, dialogHeight, dialogMarginTop, dialogY, R.style.cleanerDialogWindowAnim);
        } else {
            floatDialog.showAsFloatWindow(resultView, dialogWidth, dialogHeight, dialogMarginTop, dialogY, R.style.cleanerDialogWindowAnim);
            resultView.onFloatWindowShown();
        }
    }

    public void dismiss() {
        try {
            if (floatDialog != null) {
				cleaning = false;
                floatDialog.closeIfShowing();
                // resultView is nulled, so createView must run again before the next
                // showWithResult.
                resultView = null;
            }
            // showPersonal is reset on both the normal path and the exception path, so the next
            // result does not carry the doubled display over.
            showPersonal = false;
        } catch (Exception e) {
            e.printStackTrace();
            showPersonal = false;
        }
    }

    /**
     * One shared runnable lets cancelDismiss remove exactly what scheduleDismiss posted.
     */
    private Runnable dismissRunnable = new FloatDismissTask(this);

    final void scheduleDismiss(int delay) {
        if (handler != null)
            handler.postDelayed(dismissRunnable, delay);
    }

    final void cancelDismiss() {
        if (handler != null)
            handler.removeCallbacks(dismissRunnable);
    }

    public boolean isCleaning() {
        return cleaning;
    }
    public void setCleaning(boolean cleaning) {
        this.cleaning = cleaning;
    }
    public long getLastCleanTime() {
        return lastCleanTime;
    }
    public void setLastCleanTime(long lastCleanTime) {
        this.lastCleanTime = lastCleanTime;
    }
    public void setShowPersonal(boolean personal) {
        this.showPersonal = personal;
    }

    @Override
    public boolean onKeyDownProcess(int keyCode, KeyEvent event) {
        return false;
    }

    private com.nd.android.launcherbussinesssdk.ad.AdLoadListener cleanerListener = new FloatAdLoadListener(this);
    public void loadAd(){
        com.nd.android.launcherbussinesssdk.adloader.AdLoader
                .from(context).setAdPosition(5).load(cleanerListener);
    }

}
