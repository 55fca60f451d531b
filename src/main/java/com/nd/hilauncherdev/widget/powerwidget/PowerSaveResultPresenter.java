/*
 * Shows a power-save result in a floating dialog and requests an ad for it. showResultView must
 * run first: it inflates the result view, gives it a callback and the ad type, and creates the
 * dialog. showResultMessage then sets the text and shows the dialog, skipping each step whose
 * object is still null. dismissResultView closes the dialog and drops the view. showAd loads the
 * slot config for an id into a field, builds a request from it and hands it to AdManager with a
 * listener that holds this presenter.
 */
package com.nd.hilauncherdev.widget.powerwidget;

import android.content.Context;
import android.view.LayoutInflater;

import com.dorado.android.launcher91.R;
import com.nd.android.launcherbussinesssdk.ad.AdLoadListener;
import com.nd.android.launcherbussinesssdk.ad.AdManager;
import com.nd.android.launcherbussinesssdk.ad.base.request.AdRequest;
import com.nd.android.launcherbussinesssdk.ad.base.request.AdRequestBuilder;
import com.nd.android.launcherbussinesssdk.ad.base.view.AdViewBinder;
import com.nd.android.launcherbussinesssdk.ad.server.CustomADObtainController;
import com.nd.hilauncherdev.ad.PowerSaveAdCallback;
import com.nd.hilauncherdev.framework.view.FloatDialog;

public class PowerSaveResultPresenter {

    private Context context;
    /**
     * Optional; while it is null, showAd makes its request without notifying anyone.
     */
    PowerSaveAdCallback adCallback;

    private PowerSaveResultView resultView;
    private FloatDialog floatDialog;

    private CustomADObtainController.AdPidConfig adPidConfig;
    /**
     * One listener, built around this presenter, serves every showAd call.
     */
    private AdLoadListener adListener = new PowerSaveAdListener(this);

    /**
     * Passed both to the result view and to the ad callback, so both see the same type.
     */
    int adType;

    public PowerSaveResultPresenter(Context context, int adType) {
        this.context = context;
        this.adType = adType;
    }

    /**获取广告位配置*/
    private void loadAdConfig(Context mContext, final int id) {
        // Kept in a field because showAd reads every network pid from it right after this call.
        adPidConfig = CustomADObtainController.getInstance().getAdPidConfig(mContext, id);
    }

    /**初始化清理结果界面*/
    public void showResultView() {
        this.resultView = (PowerSaveResultView) LayoutInflater.from(context).inflate(R.layout.view_power_save_result, null);
        resultView.setOnResultCallback(new PowerSaveResultCallback(this));
        resultView.setAdType(adType);

        floatDialog = new FloatDialog(context);
        // The dialog is only configured here and appears only once showResultMessage runs; it is
        // made non-closeable, non-focusable and set not to intercept outside touches.
        floatDialog.setCloseable(false);
        floatDialog.setInterceptOutsideTouch(false);
        floatDialog.setFocusable(false);
    }

    /**设置显示的信息*/
    public void showResultMessage(String result) {
        if (resultView != null) {
            resultView.setResultText(result);
        }
        if (floatDialog != null) {
            floatDialog.showAsDialog(resultView, 0, 0, 0, 0, R.style.cleanerDialogWindowAnim);
        }
    }

    /**关闭清理结果界面*/
    public void dismissResultView() {
        // Any exception while closing is printed and swallowed, so dismissing never throws to the
        // caller.
        try {
            if (floatDialog != null) {
                floatDialog.closeIfShowing();
                // The view reference is cleared only when a dialog exists.
                resultView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示广告
     */
    public void showAd(int adId) {
        loadAdConfig(context, adId);

        AdViewBinder floatAdView = new AdViewBinder(R.layout.launcher_ad_float_view)
                .setIconId(R.id.largeIcon)
                .setSmallIconId(R.id.largeSmallIcon)
                .setTitleId(R.id.largeADTitle)
                .setDescId(R.id.largeADDesc)
                .setButtonId(R.id.largeGoBtn);

        // Every pid comes from the config that loadAdConfig just stored, and the ad size is fixed
        // at 250.
        AdRequest adRequest = new AdRequestBuilder(context)
                .setDuPid(adPidConfig.getDuPidInt())
                .setMoboveePid(adPidConfig.moboveePid)
                .setAdmobPid(adPidConfig.admobPid)
                .setCustomPid(adPidConfig.customPid)
                .setBatmobiPid(adPidConfig.batmobiPid)
                .setMopubPid(adPidConfig.mopubPid)
                .setViewBinder(floatAdView)
                .setFbPid(adPidConfig.fbPid)
                .setAdSize(250)
                .setListener(adListener)
                .build();

        // The callback fires as soon as the request is handed off, not when an ad arrives; load
        // results go to adListener.
        AdManager.getInstance().loadAd(adRequest);
        if (adCallback != null) {
            adCallback.onAdRequest(adType);
        }
    }

    /**设置广告加载回调*/
    public void setAdCallback(PowerSaveAdCallback adCallback) {
        this.adCallback = adCallback;
    }
}
