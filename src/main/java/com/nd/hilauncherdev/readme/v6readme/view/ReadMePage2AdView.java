/*
 * Hosts the page 2 ad slot. It finds its container ad_rl once inflation finishes, fetches an ad
 * from AdServer, fills an inflated icon layout and binds the ad into the content_ll area. Outcomes
 * reach the caller only through AdLoadedCallback. ReadMePage2AdListener reads adLoadedCallback,
 * adIconView and adContainer and calls loadAd and createAdPosition, so those stay package-private.
 * Set the callback before loading, because each result is reported only to the callback present at
 * that moment.
 */
package com.nd.hilauncherdev.readme.v6readme.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorado.android.launcher91.R;
import com.nd.android.launcherbussinesssdk.ad.AdLoadListener;
import com.nd.android.launcherbussinesssdk.ad.bean.AdInfo;
import com.nd.android.launcherbussinesssdk.ad.local.listener.LocalAdListener;
import com.nd.android.launcherbussinesssdk.ad.server.AdServer;
import com.nd.android.launcherbussinesssdk.common.AdPosition;
import com.nd.hilauncherdev.kitset.util.ImageLoadUtils;

public class ReadMePage2AdView extends RelativeLayout {

    /**
     * Null means outcomes go unreported, and it changes the listener's error path from reporting
     * null to calling loadAd.
     */
    AdLoadedCallback adLoadedCallback;

    /**
     * Stays null until inflateAdIcon runs, which loadAd triggers on its first non-null ad.
     */
    RelativeLayout adIconView;
    /**
     * Set in onFinishInflate; both binding paths look up content_ll inside it.
     */
    RelativeLayout adContainer;

    public ReadMePage2AdView(Context context) {
        super(context);
    }

    public ReadMePage2AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReadMePage2AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        adContainer = (RelativeLayout) findViewById(R.id.ad_rl);
    }

    /**
     * Lets outside code report "no ad" (null) to the callback; it does nothing when no callback is
     * set.
     */
    public void notifyAdLoaded() {
        if (adLoadedCallback != null) {
            adLoadedCallback.onAdLoaded(null);
        }
    }

    private void inflateAdIcon() {
        // Inflated with a null root, so the view is not attached here and the layout params of its
        // root element are not applied until it is added to a parent.
        adIconView = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.readme_ad_icon_view, null);
    }

    /**
     * Asks AdServer for an ad synchronously. A null result changes nothing here. A non-null result
     * needs adIconView, so inflateAdIcon runs first if it has not yet.
     */
    final void loadAd() {
        // The local listener wraps a ReadMePage2LocalAdCallback bound to this view and is passed
        // to AdServer along with the request.
        final LocalAdListener localListener = new LocalAdListener(getContext(), new ReadMePage2LocalAdCallback(ReadMePage2AdView.this));
        AdInfo adItem = AdServer.getAd(getContext(), localListener);
        if (adItem != null) {
            // The callback gets the ad before the icon image is loaded and the ad is bound, so the
            // receiver may see it while the icon is still empty.
            if (adLoadedCallback != null) {
                adLoadedCallback.onAdLoaded(adItem);
            }
            if (adIconView == null) inflateAdIcon();
            ImageView iconImg = (ImageView) adIconView.findViewById(R.id.left_img);
            if (!TextUtils.isEmpty(adItem.getIconUrl())) {
                //icon url first
                ImageLoadUtils.loadImage(getContext(), iconImg, adItem.getIconUrl());
            } else if (!TextUtils.isEmpty(adItem.getPicUrl())) {
                //then the picture url
                ImageLoadUtils.loadImage(getContext(), iconImg, adItem.getPicUrl());
            } else {
                //else the default image
                iconImg.setImageResource(R.drawable.theme_shop_v6_theme_no_find_small);
            }
            // This needs adContainer, so it relies on onFinishInflate having already run.
            RelativeLayout rl_imgText = (RelativeLayout) adContainer.findViewById(R.id.content_ll);
            adItem.bindAdView(rl_imgText, adIconView, createAdPosition());
        }
    }

    final AdPosition createAdPosition() {
        // loadAd and the listener's bindAdView both use this same position value.
        return new AdPosition(46120001, 96010107);
    }

    private AdLoadListener adListener = new ReadMePage2AdListener(this);

    public void setAdLoadedCallback(AdLoadedCallback adLoadedCallback) {
        this.adLoadedCallback = adLoadedCallback;
    }
}
