/*
 * Shows a pushed ad in its own activity, taking an AdPushInfo from the "adinfo" extra. onCreate
 * finishes at once when the extra is missing; otherwise initViews looks up the layouts and
 * bindAdView fills them. A large image URL selects the large layout, and its absence selects the
 * small one. Tapping the ad area opens the URL in a browser activity for type 3 or passes the
 * click to the business SDK, logs an event, and then finishes. The back key logs its own event
 * label, and image-loader resources are released in onDestroy.
 */
package com.nd.hilauncherdev.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorado.android.launcher91.R;
import com.nd.android.launcherbussinesssdk.ad.base.bean.AdClickInfo;
import com.nd.android.launcherbussinesssdk.ad.base.util.BusinessClickRecorder;
import com.nd.hilauncherdev.compaign.UniversalActivitiesBrowserActivity;
import com.nd.hilauncherdev.framework.view.FontableTextView;
import com.nd.hilauncherdev.framework.view.PopularDuADImageView;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.ImageLoadUtils;
import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.push.model.AdPushInfo;

/**
 * 推送浮窗Activity，推送包含广告信息时使用
 *
 */
public class PushFloatAdActivity extends Activity implements View.OnClickListener {

    /** 广告信息 */
    private AdPushInfo adPushInfo;

    /** 广告布局 */
    private View adLayout;

    /** 小图广告层 */
    private RelativeLayout smallAdLayout;

    /** 大图广告层 */
    private RelativeLayout largeAdLayout;

    /** 关闭按钮 */
    private ImageView closeButton;

    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.push_float_ad_activity);

        // A stray touch outside the window does not dismiss the ad.
        setFinishOnTouchOutside(false); //False when touch outside

        Intent intent = getIntent();
        // With no intent, nothing is bound and the activity stays open with an empty layout.
        if(null != intent) {
            adPushInfo = intent.getParcelableExtra("adinfo");

            if(null == adPushInfo) {
                finish(); //直接finish
            } else {
                // initViews must run before bindAdView, which reads the layout fields it assigns.
                initViews();
                bindAdView();
            }
        }
    }

    /**
     * 初始化布局内各个view
     */
    private void initViews() {
        adLayout = findViewById(R.id.ad_layout);
        // The whole ad area is the click target, and onClick matches it by id.
        adLayout.setOnClickListener(this);

        smallAdLayout = (RelativeLayout) findViewById(R.id.smallADLayout);
        largeAdLayout = (RelativeLayout) findViewById(R.id.largeLayout);

        closeButton = (ImageView) findViewById(R.id.close_img);
        closeButton.setOnClickListener(new CloseClickListener(this));
    }

    /**
     * 绑定广告信息到广告view
     */
    private void bindAdView() {
        // Only the large image URL picks the layout; the icon URL is loaded in both.
        if(!TextUtils.isEmpty(adPushInfo.getLargeImageUrl())) { //存在大图时，显示大图布局
            smallAdLayout.setVisibility(View.GONE);
            largeAdLayout.setVisibility(View.VISIBLE);
            bindLargeAd();
        } else { //否则，显示小图布局
            smallAdLayout.setVisibility(View.VISIBLE);
            largeAdLayout.setVisibility(View.GONE);
            bindSmallAd();
        }
    }

    /**
     * 绑定小图广告
     */
    private void bindSmallAd() {
        ImageView smallIcon = (ImageView) smallAdLayout.findViewById(R.id.smallADIcon);
        FontableTextView smallTitle = (FontableTextView) smallAdLayout.findViewById(R.id.smallADName);
        FontableTextView smallDesc = (FontableTextView) smallAdLayout.findViewById(R.id.smallADDesc);
        FontableTextView smallBtn = (FontableTextView) smallAdLayout.findViewById(R.id.smallGoBtn);

        ImageLoadUtils.loadImage(this, smallIcon, adPushInfo.getIconUrl());
        smallTitle.setText(adPushInfo.getTitle());
        smallDesc.setText(adPushInfo.getDesc());

        // An empty button text falls back to the shared download label.
        if(!TextUtils.isEmpty(adPushInfo.getButtonText())) {
            smallBtn.setText(adPushInfo.getButtonText());
        } else {
            smallBtn.setText(getText(R.string.common_button_download));
        }
    }

    /**
     * 绑定大图广告
     */
    private void bindLargeAd() {
        PopularDuADImageView largeIcon = (PopularDuADImageView) largeAdLayout.findViewById(R.id.largeIcon);
        ImageView largeSmallIcon = (ImageView) largeAdLayout.findViewById(R.id.largeSmallIcon);
        FontableTextView largeTitle = (FontableTextView) largeAdLayout.findViewById(R.id.largeADTitle);
        FontableTextView largeDesc = (FontableTextView) largeAdLayout.findViewById(R.id.largeADDesc);
        FontableTextView largeBtn = (FontableTextView) largeAdLayout.findViewById(R.id.largeGoBtn);

        // The large layout loads two images: the big picture and, beside it, the same small icon
        // used by the small layout.
        ImageLoadUtils.loadImage(this, largeIcon, adPushInfo.getLargeImageUrl());
        ImageLoadUtils.loadImage(this, largeSmallIcon, adPushInfo.getIconUrl());
        largeTitle.setText(adPushInfo.getTitle());
        largeDesc.setText(adPushInfo.getDesc());

        if(!TextUtils.isEmpty(adPushInfo.getButtonText())) {
            largeBtn.setText(adPushInfo.getButtonText());
        } else {
            largeBtn.setText(getText(R.string.common_button_download));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Checking for a repeat count of 0 logs a held key once; super still handles the key, so
        // the usual back behaviour stays.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 ) {
            //点击返回键，关闭广告页
            HiAnalytics.submitEvent(getApplicationContext(), 69219907, "3");
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();

        //广告点击事件
        if (vId == R.id.ad_layout) {
            AdClickInfo clickInfo = buildAdClickInfo();
            // Type 3 opens the URL in UniversalActivitiesBrowserActivity, in a new task, through
            // startActivitySafely.
            if (clickInfo.type == 3) { //类型3，使用浏览页打开url
                Intent intent = new Intent(this, UniversalActivitiesBrowserActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("url", clickInfo.url);
                IntentUtils.startActivitySafely(this, intent);

            } else { //其他类型交由业务SDK处理
                BusinessClickRecorder.record(getApplicationContext(), clickInfo);
            }

            // Label "1" marks a tap on the ad, while the back key logs "3" under the same event
            // number.
            HiAnalytics.submitEvent(getApplicationContext(), 69219907, "1"); //点击正文区域
            // The activity finishes after each ad tap, whichever path handled it.
            finish();
        }
    }

    /**
     * 构造广告数据对象
     */
    private AdClickInfo buildAdClickInfo() {
        // Only the title, type, URL and description are copied into the click record.
        AdClickInfo adClickInfo = new AdClickInfo();
        adClickInfo.title = adPushInfo.getTitle();
        adClickInfo.type = adPushInfo.getType();
        adClickInfo.url = adPushInfo.getUrl();
        adClickInfo.desc = adPushInfo.getDesc();
        return adClickInfo;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the image loads started with this activity as their context.
        ImageLoadUtils.release(this);
    }
}
