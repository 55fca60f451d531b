/*
 * Shows one ad in a list row, using a large image layout or a small icon layout depending on
 * whether the ad has an image URL. bind picks the layout and fills the title, description and
 * button text, falling back to a download label. It then loads the images and registers a report
 * request built with fixed values. When the ad asks for it, bind also hands the filled views back
 * to the ad object. The large image is fetched through the shared search cache, sized from the
 * screen width, and fades in. onFinishInflate must run before bind because it looks up every child
 * view and makes the large layout the default.
 */
package com.nd.hilauncherdev.menu.topmenu.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.request.AdRequest;
import com.nd.hilauncherdev.framework.view.PopularDuADImageView;
import com.nd.hilauncherdev.kitset.util.ImageLoadUtils;
import com.nd.hilauncherdev.kitset.util.DisplayUtils;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.search.engine.SearchCacheManager;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * <br>类描述: 列表中的广告View
 */
public class ListViewADView extends LinearLayout {

	private Context context;
	
	/**
	 * Screen width in pixels, read once at construction. It sets the size requested for the large
	 * image.
	 */
	private int imageWidth;

	private RelativeLayout smallADLayout;
	private ImageView smallADIcon;
    private TextView smallADName;
	private TextView smallADDesc;
    private TextView smallGoBtn;

	private RelativeLayout largeLayout;
	private PopularDuADImageView largeIcon;
 	private ImageView largeSmallIcon;
	private TextView largeTitle;
	private TextView largeDesc;
	private TextView largeGoBtn;

	private SearchCacheManager searchCacheManager;
	
	public ListViewADView(Context context, AttributeSet set) {
		super(context, set);
		this.context = context;
		imageWidth = DisplayUtils.getScreenWidth(this.context);
		searchCacheManager = SearchCacheManager.getInstance();
	}
	
    @Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		smallADLayout = (RelativeLayout)findViewById(R.id.smallADLayout);
		smallADIcon = (ImageView)findViewById(R.id.smallADIcon);
        smallADName = (TextView)findViewById(R.id.smallADName);
		smallADDesc = (TextView)findViewById(R.id.smallADDesc);
        smallGoBtn = (TextView)findViewById(R.id.smallGoBtn);
		
 		largeLayout = (RelativeLayout)findViewById(R.id.largeLayout);
 		largeIcon = (PopularDuADImageView)findViewById(R.id.largeIcon);
 		largeSmallIcon = (ImageView)findViewById(R.id.largeSmallIcon);
 		largeTitle = (TextView)findViewById(R.id.largeTitle);
        largeDesc = (TextView)findViewById(R.id.largeDesc);
        largeGoBtn = (TextView)findViewById(R.id.largeGoBtn);
		
 		// Keeps the large image's height at half its width.
 		largeIcon.setHeightCompareWidthScale(0.5F);
 		
 		smallADLayout.setVisibility(View.GONE);
 		largeLayout.setVisibility(View.VISIBLE);
	}

    public void bind(AdBean adBean, ViewGroup adParent) {
	    // A null or empty image URL selects the small layout. Any other value selects the large
	    // layout, even when the icon URL is empty.
	    if(TextUtils.isEmpty(adBean.getImageUrl())){
            bindSmallAd(adBean, adParent);
	    }else{
            bindLargeAd(adBean, adParent);
	    }
	}
    private void bindLargeAd(AdBean adBean, ViewGroup adParent){

        // Both layouts are set on every bind, because a reused view may have shown the other kind
        // of ad before.
        smallADLayout.setVisibility(View.GONE);
        largeLayout.setVisibility(View.VISIBLE);

        //设置广告标题和描述
        largeTitle.setText(adBean.getTitle());
        largeDesc.setText(adBean.getDescription());
        // Null or empty button text falls back to the common download string.
        largeGoBtn.setText(StringUtils.isEmpty((CharSequence) adBean.getButtonText()) ? context.getText(R.string.common_button_download) : adBean.getButtonText());

        // The overlay icon comes from iconUrl and the big picture from imageUrl. The drawable
        // passed last goes to the load callback as its placeholder.
        loadIconWithFade(largeIcon, adBean.getImageUrl(), largeSmallIcon, adBean.getIconUrl(), context.getResources().getDrawable(R.drawable.theme_shop_v6_theme_no_find_small));
        //动态添加广告报到统计请求
        adBean.addReportRequest(adParent, this, createAdRequest());
        // Views are handed to the ad only when it asks for them. This branch passes the image
        // view, while the small branch passes the icon view in its place.
        if (adBean.needBindViews()) {
            adBean.setTitleView(largeTitle);
            adBean.setButtonView(largeGoBtn);
            adBean.setImageView(largeIcon);
            adBean.setDescView(largeDesc);
        }
    }

    private void bindSmallAd(AdBean adBean,ViewGroup adParent) {

        smallADLayout.setVisibility(View.VISIBLE);
        largeLayout.setVisibility(View.GONE);

        //设置广告标题和描述
        smallADName.setText(adBean.getTitle());
        smallADDesc.setText(adBean.getDescription());
        smallGoBtn.setText(StringUtils.isEmpty((CharSequence) adBean.getButtonText()) ? context.getText(R.string.common_button_download) : adBean.getButtonText());
        loadSmallIcon(smallADIcon, adBean.getIconUrl());
        //动态添加广告报到统计请求
        adBean.addReportRequest(adParent, this, createAdRequest());
        if (adBean.needBindViews()) {
            adBean.setTitleView(smallADName);
            adBean.setButtonView(smallGoBtn);
            adBean.setDescView(smallADDesc);
            adBean.setIconView(smallADIcon);
        }
    }

    private AdRequest createAdRequest() {
        // Every ad bound by this view, large or small, reports with these same request values.
        return new AdRequest(46080001, 0);
    }

    private void loadSmallIcon(ImageView smallIcon, String smallImgUrl){

        // Clears any background left from an earlier bind before the new icon loads.
        smallIcon.setBackgroundResource(0);
        ImageLoadUtils.loadImage(context, smallIcon, smallImgUrl, true);
    }
    
    private void loadIconWithFade(ImageView bigIcon, String bigImgUrl, ImageView smallIcon, String smallImgUrl, Drawable loadImgDrawable){

		//设置小图
		smallIcon.setBackgroundResource(0);
		ImageLoadUtils.loadImage(context, smallIcon, smallImgUrl, true);
		//淡入效果
		fadeAlpha(smallIcon, 800, 0.4f);

		//设置大图
		bigIcon.setBackgroundResource(0);
		// Asks the cache for sizes imageWidth/2 and imageWidth, for example 540 and 1080 on a
		// 1080-pixel-wide screen. On a null result nothing more is done here.
		Drawable bigDrawable = searchCacheManager.loadDrawable(context, bigImgUrl, new ADImageLoadCallback(this, bigIcon, loadImgDrawable), imageWidth/2, imageWidth);
		if(bigDrawable!=null){

			bigIcon.setBackgroundDrawable(bigDrawable);
			//淡入效果
			fadeAlpha(bigIcon, 800, 0.4f);
		}
	}

	/**
	 * 	淡入动画
	 * 
	 * @param view 执行动画的 view
	 * @param duration 动画持续时间
	 * @param alphaStart Alpha 动画起始值
	 */
	final void fadeAlpha(View view, int duration, float alphaStart) {
		// The AccelerateInterpolator makes the fade start slowly and speed up toward full opacity.
		ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", new float[]{alphaStart, 1.0f});
		alpha.setDuration(duration);
		alpha.setInterpolator(new AccelerateInterpolator());
		alpha.start();
	}
	
}
