/*
 * Requests a native ad for a given tag and fills one of two layouts inside a parent layout that
 * initView inflates: a large layout with a wide image plus a small icon, or a small layout with
 * only an icon. loadAdData inflates the parent, sets the loading flag and passes the request to
 * mListener, which holds this view. The show methods set the title, the description and an action
 * label, register the parent layout for interaction with the same CvInfo, and load images with a
 * fade-in. showDefultADLayout fills the large layout from the SDK's default ad instead of a loaded
 * one.
 */
package com.nd.hilauncherdev.launcher.navigation.view;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.android.launcherbussinesssdk.ad.request.impl.AdRequest;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.ad.AdListener;
import com.nd.android.launcherbussinesssdk.manager.AdManager;
import com.nd.hilauncherdev.framework.view.PopularDuADImageView;
import com.nd.hilauncherdev.kitset.util.DisplayUtils;
import com.nd.hilauncherdev.kitset.util.ImageLoadUtils;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.navigation.model.NewsPageAdInfo;
import com.nineoldandroids.animation.ObjectAnimator;

public class NewsPageAdView extends LinearLayout {
	
	private Context mContext;
	
	private RelativeLayout mParentLayout;
	
	private TextView mSmallADTitle, mSmallADDesc;
	private TextView mSmallGoBtn;
	private ImageView mSmallADIcon;
	private RelativeLayout mSmallLayout;
	
	private TextView mLargeADTitle, mLargeADDesc;
	private ImageView mLargeSmallIcon;
	private TextView mLargeGoBtn;
	private PopularDuADImageView mLargeADIcon;
	private RelativeLayout mLargeLayout;
	
	/**
	 * Set to true by loadAdData; while true, later loadAdData calls neither inflate again nor send
	 * a new request.
	 */
	boolean mIsLoading = false;
	AdClickListener mAdClickListener;
	
	/**
	 * Built with this view at construction, so the same listener instance receives every load
	 * result.
	 */
	private AdListener mListener = new NewsPageAdListener(this);
	
	public NewsPageAdView(Context context) {
		super(context);
		this.mContext = context;

		// Descendants cannot take focus.
		setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
	}
	
	/**
	 * Each call inflates a new parent layout with no root and rebinds all fields; the padding is
	 * 12dp converted to pixels, for example 36px at a density of 3.
	 */
	public void initView() {
		mParentLayout = (RelativeLayout)LayoutInflater.from(getContext()).inflate(R.layout.launcher_ad_float_view, null);
		
		int padding = DisplayUtils.dipToPx(getContext(), 12f);
		mParentLayout.setPadding(padding, padding, padding, padding);
		
		mSmallLayout = (RelativeLayout)mParentLayout.findViewById(R.id.smallADLayout);
		mSmallADIcon = (ImageView)mParentLayout.findViewById(R.id.smallADIcon); 
		mSmallADTitle = (TextView)mParentLayout.findViewById(R.id.smallADName);
		mSmallADDesc = (TextView)mParentLayout.findViewById(R.id.smallADDesc);
		mSmallGoBtn = (TextView)mParentLayout.findViewById(R.id.smallGoBtn);
		
		mLargeLayout = (RelativeLayout)mParentLayout.findViewById(R.id.largeLayout);
		mLargeADIcon = (PopularDuADImageView)mParentLayout.findViewById(R.id.largeIcon);
		mLargeADIcon.setHeightCompareWidthScale(0.5f);
		mLargeSmallIcon = (ImageView)mParentLayout.findViewById(R.id.largeSmallIcon); 
		mLargeADTitle = (TextView)mParentLayout.findViewById(R.id.largeADTitle);
		mLargeADDesc = (TextView)mParentLayout.findViewById(R.id.largeADDesc);
		mLargeGoBtn = (TextView)mParentLayout.findViewById(R.id.largeGoBtn);
		
		mSmallLayout.setVisibility(View.GONE);
		mLargeLayout.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Shows the large layout and fills it from AdServer.getDefaultAd, built from a request that
	 * carries a DefaultAdListener for this view.
	 */
	final void showDefultADLayout() {
		mSmallLayout.setVisibility(View.GONE);
		mLargeLayout.setVisibility(View.VISIBLE);

		AdRequest aRequest = new AdRequest(getContext(), new DefaultAdListener(this));
		AdBean ad = com.nd.android.launcherbussinesssdk.ad.server.AdServer.getDefaultAd(mContext, aRequest);
		mLargeADTitle.setText(ad.getTitle());
		mLargeADDesc.setText(ad.getDescription());
		// An empty action text falls back to the common download string; the other show methods
		// use the same rule.
		mLargeGoBtn.setText(StringUtils.isEmpty((CharSequence) ad.getActionText()) ? mContext.getText(R.string.common_button_download) : ad.getActionText());
		// The whole parent layout is registered for interaction, together with the CvInfo ids.
		ad.registerViewForInteraction(NewsPageAdView.this, mParentLayout, getCvInfo());
		
		loadLargeADImage(mLargeADIcon, ad.getImageUrl(), mLargeSmallIcon, ad.getIconUrl());
	}
	
	/**
	 * 获取CVInfo
	 */
	private com.nd.android.launcherbussinesssdk.stat.CvInfo getCvInfo() {
		// Builds a new CvInfo on each call with the same two fixed ids, so every registration
		// reports the same pair.
		return new com.nd.android.launcherbussinesssdk.stat.CvInfo(96010108, 96010109);
	}

	
	/**
	 * 同时加载大小icon，并渐变显示
	 */
	private void loadLargeADImage(ImageView largeIcon, String largeIconUrl, ImageView smallIcon, String smallIconUrl) {
		// Clears any background before loading, so an earlier placeholder does not show behind the
		// icon.
		smallIcon.setBackgroundResource(0);
		ImageLoadUtils.loadImage(mContext, smallIcon, smallIconUrl, true);
		startAlphaAnimation(smallIcon, 800, 0.4f);
		
		ImageLoadUtils.loadImage(mContext, largeIcon, largeIconUrl, true);
		startAlphaAnimation(largeIcon, 800, 0.4f);
	}
	
	/**
	 * 透明度动画
	 */
	private void startAlphaAnimation(View view, int duration, float startAlpha) {
		// Fades alpha from startAlpha to 1.0 over the duration; with 800 ms and 0.4, the
		// AccelerateInterpolator keeps the view dim early and brightens it faster near the end.
		ObjectAnimator animation = ObjectAnimator.ofFloat(view, "alpha", startAlpha, 1.0f);
		animation.setDuration(duration);
		animation.setInterpolator(new AccelerateInterpolator());
		animation.start();
	}
	
	final void showLargeADLayout(AdBean gyAd) {
		mSmallLayout.setVisibility(View.GONE);
		mLargeLayout.setVisibility(View.VISIBLE);

		mLargeADTitle.setText(gyAd.getTitle());
		mLargeADDesc.setText(gyAd.getDescription());
		mLargeGoBtn.setText(StringUtils.isEmpty((CharSequence) gyAd.getActionText()) ? mContext.getText(R.string.common_button_download) : gyAd.getActionText());
		gyAd.registerViewForInteraction(NewsPageAdView.this, mParentLayout, getCvInfo());
		loadLargeADImage(mLargeADIcon, gyAd.getImageUrl(), mLargeSmallIcon, gyAd.getIconUrl());
		// For partially clickable ads, each child view is also registered; the large layout
		// registers the wide image, while the small layout registers its icon.
		if (gyAd.isPartialClickable()) {
			gyAd.registerTitleView(mLargeADTitle);
			gyAd.registerActionView(mLargeGoBtn);
			gyAd.registerImageView(mLargeADIcon);
			gyAd.registerDescView(mLargeADDesc);
		}
	}
	
	final void showSmallADLayout(AdBean gyAd) {
		mSmallLayout.setVisibility(View.VISIBLE);
		mLargeLayout.setVisibility(View.GONE);

		mSmallADTitle.setText(gyAd.getTitle());
		mSmallADDesc.setText(gyAd.getDescription());
		mSmallGoBtn.setText(StringUtils.isEmpty((CharSequence) gyAd.getActionText()) ? mContext.getText(R.string.common_button_download) : gyAd.getActionText());
		gyAd.registerViewForInteraction(NewsPageAdView.this, mParentLayout, getCvInfo());
		loadSmallADImage(mSmallADIcon, gyAd.getIconUrl());
		if (gyAd.isPartialClickable()) {
			gyAd.registerTitleView(mSmallADTitle);
			gyAd.registerDescView(mSmallADDesc);
			gyAd.registerActionView(mSmallGoBtn);
			gyAd.registerIconView(mSmallADIcon);
		}
	}
	
	private void loadSmallADImage(ImageView smallIcon, String smallIconUrl) {
		smallIcon.setBackgroundResource(0);
		ImageLoadUtils.loadImage(mContext, smallIcon, smallIconUrl, true);
		startAlphaAnimation(smallIcon, 800, 0.4f);
	}
	
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
    }
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}
	
	/**
	 * Logs every call with the flag and hash code; only the first call while mIsLoading is false
	 * inflates the layout and starts a request.
	 */
	public void loadAdData(int tag) {
		Log.e("jdoe", "isloading:" + mIsLoading + ",object:" + this.hashCode());
		if(!mIsLoading) {
			initView();
			mIsLoading = true;
			AdManager launcherbussinesssdkApp = AdManager.getInstance(getContext());
			// The request is created for the tag by the AdManager instance, and its result is
			// delivered to mListener.
			launcherbussinesssdkApp.createRequest(tag).load(mListener);
		}
	}
	
	public void setNativeAdClickListener(AdClickListener clickListener) {
		// Stored in a package-visible field, so other classes in this package can read it.
		mAdClickListener = clickListener;
	}

	/** Told when the user taps the ad shown. */
	public interface AdClickListener {
		void onAdClick(NewsPageAdInfo adInfo);
	}
}
