/*
 * Fills the summary area at the top of the push-notification clean result from the amount freed
 * and a base value. A small amount shows either the best-state line or, in personal mode, the
 * amount tripled, while a larger amount shows the release line and a random percentage tip. A
 * click records the tagged business item and tells the result view the clean is finished.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.android.launcherbussinesssdk.business.content.click.BusinessClickRecorder;
import com.nd.hilauncherdev.kitset.util.ImageLoadUtils;
import com.nd.hilauncherdev.kitset.util.StringUtils;

public class PushNotifCleanerTopView extends RelativeLayout implements View.OnClickListener{
    private static final int FIRST_LIMIT = 2;
    private static final int SECOND_LIMIT = 3;
    PushNotifCleanerResultView resultView;
    /**
     * Set before showResult; when true, small results are tripled instead of showing the
     * best-state line.
     */
    private boolean showPersonal = false;
    private static final int TIP_THRESHOLD = 10;

    public PushNotifCleanerTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setCleanerWidget1x1ResultView(PushNotifCleanerResultView resultView) {
        this.resultView = resultView;
    }

    public void setShowResultPersonal(boolean flag) {
        this.showPersonal = flag;
    }

    public void showResult(float baseUsed, float baseTotal) {
        setVisibility(VISIBLE);
        bindTopResult(baseUsed, baseTotal);
    }

    /**
     * A non-empty customTip replaces the default release line. The formatted HTML keeps its
     * colour markup.
     */
    private void bindResultTexts(float baseUsed, float baseTotal, TextView best, View left, String customTip) {
        // Shows the release and speed group and hides the best-state line. A freed amount of 12
        // prints as 12.0MB, because the float is joined into the string as is.
        left.setVisibility(VISIBLE);
        best.setVisibility(GONE);

        ((TextView) findViewById(R.id.view_onkeycleaner_result_result_release))
                .setText(StringUtils.isEmpty(customTip) ? (CharSequence) Html.fromHtml(String.format(getContext().getString(R.string.onekey_cleaner_release_tip), "<font color=\"#00aeff\">" + baseUsed + "MB</font>")) : customTip);

        TextView clearRate = (TextView) findViewById(R.id.view_onkeycleaner_result_result_speed);
        String[] clearRateTips = getContext().getResources().getStringArray(R.array.cleaner_widget_clean_result_tip_array);
        // The tip is a random template filled with baseUsed over baseTotal times 100, truncated,
        // with a floor of 1. So 30 of 200 gives 15%, and 1 of 200 gives 0.5, which shows as 1%.
        clearRate.setText(String.format(clearRateTips[(int) (Math.random() * clearRateTips.length)], (baseUsed / baseTotal * 100 < 1 ? 1 : (int) (baseUsed / baseTotal * 100)) + "%"));
    }

    private void bindAdResult(com.nd.android.launcherbussinesssdk.business.content.bean.BusinessItem ad, float baseUsed, float baseTotal) {
        setTag(ad);
        setOnClickListener(this);
        TextView best = (TextView) findViewById(R.id.view_onkeycleaner_result_result_best);
        View left = findViewById(R.id.view_onkeycleaner_result_result_left);
        findViewById(R.id.view_onkeycleaner_result_result_go).setVisibility(VISIBLE);
        bindResultTexts(baseUsed, baseTotal, best, left,ad.resultTip);

        ImageView logo = (ImageView) findViewById(R.id.view_onkeycleaner_result_result_logo);
        ImageLoadUtils.loadImage(getContext(), logo, ad.iconUrl);

        findViewById(R.id.view_onkeycleaner_result_result_del).setVisibility(INVISIBLE);
    }

    private void bindTopResult(float baseUsed, float baseTotal) {
        TextView best = (TextView) findViewById(R.id.view_onkeycleaner_result_result_best);
        View left = findViewById(R.id.view_onkeycleaner_result_result_left);
        // The go view is hidden for the plain result; only bindAdResult shows it.
        findViewById(R.id.view_onkeycleaner_result_result_go).setVisibility(GONE);

        // Amounts up to 10 count as small. With showPersonal, 8 becomes 24 and goes through the
        // normal binding; otherwise the best-state line is shown.
        if (baseUsed <= TIP_THRESHOLD) {
            if (showPersonal) {// 加倍了
                baseUsed *= 3;
                bindResultTexts(baseUsed, baseTotal, best, left, null);
            } else {//最优状态
                left.setVisibility(GONE);
                best.setVisibility(VISIBLE);
                best.setText(getContext().getString(R.string.onekey_cleaner_best_tip));
            }
        } else {
            bindResultTexts(baseUsed, baseTotal, best, left, null);
        }

        ImageView logo = (ImageView) findViewById(R.id.view_onkeycleaner_result_result_logo);
        // The app logo replaces any icon left over from an earlier ad binding.
        logo.setImageResource(R.drawable.logo);

        // A new delete listener built with this view is set each time results are shown.
        findViewById(R.id.view_onkeycleaner_result_result_del).setOnClickListener(new PushNotifDeleteClickListener(this));
    }

    @Override
    public void onClick(View v) {
        // The tag must hold the business item set by bindAdResult; the click is recorded before
        // the result view is told the clean is finished.
        com.nd.android.launcherbussinesssdk.business.content.bean.BusinessItem ad = (com.nd.android.launcherbussinesssdk.business.content.bean.BusinessItem) v.getTag();
        BusinessClickRecorder.recordClick(getContext(), ad);
        resultView.notifyCleanFinished();
    }
}
