package com.nd.android.launcherbussinesssdk.ad.bean;

import android.view.View;
import android.view.ViewGroup;

import com.nd.android.launcherbussinesssdk.base.AdAppInfo;
import com.nd.android.launcherbussinesssdk.common.AdPosition;

/**
 * Stand-in for the ad SDK's ad. This build serves no ads, so an ad only ever comes empty (the SDK's
 * default ad): it has no content, is not tracked, and binds no views.
 */
public class AdInfo {
    protected String title, description, actionText, iconUrl, imageUrl;
    protected float rating;
    private final AdConfig adConfig = new AdConfig();

    public String getTitle() { return title; }
    public String getDescription() { return description; }
    public String getActionText() { return actionText; }
    public String getButtonText() { return actionText; }
    public String getIconUrl() { return iconUrl; }
    public String getImageUrl() { return imageUrl; }
    public String getPicUrl() { return imageUrl; }
    public float getRating() { return rating; }
    public AdConfig getAdConfig() { return adConfig; }
    public boolean isTrackable() { return false; }
    public boolean needsViewBinding() { return false; }

    /** Views the SDK would report and handle clicks on; with no ad there is nothing to bind. */
    public void bindAdView(ViewGroup content, ViewGroup icon, AdPosition position) {}
    public void registerView(ViewGroup container, View view, AdAppInfo info) {}
    public void registerAdView(View view) {}
    public void reportShow(View view) {}
    public void reportExposure(View view) {}
    public void reportDisplay(View view) {}
    public void setTitleView(View view) {}
    public void setImageView(View view) {}
    public void setButtonView(View view) {}
    public void setRatingView(View view) {}
    public void setIconView(View view) {}

    /** How the ad server wants the ad shown; 1 means "do not show". */
    public static class AdConfig {
        public int displayType;
    }
}
