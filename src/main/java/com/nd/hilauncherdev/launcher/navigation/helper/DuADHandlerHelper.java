/*
 * Loads one native ad card into a caller-supplied container and falls back to a default ad when
 * loading fails or takes too long. loadDuAdData stores the container, schedules
 * showDefaultViewTask after 17 s, inflates the card and asks AdManager to load with mListener. A
 * loaded ad cancels the timeout and fills the small or large layout; an error moves the fallback
 * to 2 s. Every result is reported by broadcast through handlerADDataCallBack, whose intent
 * carries the result code as the int extra "action".
 */
package com.nd.hilauncherdev.launcher.navigation.helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.android.launcherbussinesssdk.ad.AdListener;
import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.ad.request.impl.AdRequest;
import com.nd.android.launcherbussinesssdk.ad.server.AdServer;
import com.nd.android.launcherbussinesssdk.manager.AdManager;
import com.nd.android.launcherbussinesssdk.stat.CvInfo;
import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.framework.view.PopularDuADImageView;
import com.nd.hilauncherdev.kitset.util.DisplayUtils;
import com.nd.hilauncherdev.kitset.util.ImageLoadUtils;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.search.engine.SearchCacheManager;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * 广告卡片处理类
 *
 */
public class DuADHandlerHelper {


    //广告数据获取结果标识
    private static final int AD_ERROR_CALLBACK = 1;
    /**
     * These codes are sent as the int extra "action" in the result broadcast.
     */
    private static final int AD_CLICK_CALLBACK = 2;
    private static final int AD_ONADLOADED_CALLBACK = 3;
    /**
     * Appended directly after the package name, with no separator, to form the broadcast action.
     */
    private static final String AD_OBTAIN_DATA_RESULT_ACTION = "ad_obtain_data_result_action";

    Context mContext;
    private Launcher mLauncher;
    private SearchCacheManager mImageLoader;
    /**
     * Created on the constructing thread; the timeout and fallback tasks run on that thread's
     * looper.
     */
    Handler mHandler = new Handler();

    /**
     * 广告容器
     */
    private ViewGroup mADViewContainer;

    /**
     * 广告容器父布局
     */
    private LinearLayout mParentLayout;
    private RelativeLayout mSmallLayout;

    private ImageView mSmallADIcon;

    private TextView mSmallADTitle;

    private TextView mSmallADDesc;

    private TextView mSmallGoBtn;

    private RelativeLayout mLargeLayout;

    private PopularDuADImageView mLargeADIcon;

    private ImageView mLargeSmallIcon;

    private TextView mLargeTitle;

    private TextView mLargeAdDesc;

    private TextView mLargeGoBtn;

    private int mLargeCardWidth;

    /**
     * Screen width converted to dp, rounded, minus 15: 1080 px at density 3 gives 360 + 0.5,
     * truncated to 360, then 345.
     */
    private int mADContainerWidthDip;

    String mBusyMessage;
    /**
     * Fills the large layout with the default ad when a container was supplied; with no container
     * it only broadcasts AD_CLICK_CALLBACK.
     */
    Runnable showDefaultViewTask = new Runnable() {
        @Override
        public void run() {
            if (mADViewContainer != null) {
                showDefaultADLayout();
            } else
                handlerADDataCallBack(AD_CLICK_CALLBACK);
        }
    };
    private AdListener mListener = new AdListener() {
        @Override
        public void onADLoaded(final AdBean adBean) {
            // Cancelling the pending fallback first keeps a late timeout from overwriting the ad
            // just shown.
            mHandler.removeCallbacks(showDefaultViewTask);
            if (adBean.isSmallAdBean()) {
                showSmallADLayout(adBean);
            } else {
                showLargeADLayout(adBean);
            }
            handlerADDataCallBack(AD_ONADLOADED_CALLBACK);
        }

        @Override
        public void onError(int errorCode) {
            mHandler.removeCallbacks(showDefaultViewTask);
            // Replaces any pending 17 s timeout with a 2 s fallback, while the error is broadcast
            // at once.
            mHandler.postDelayed(showDefaultViewTask, 2000);
            handlerADDataCallBack(AD_ERROR_CALLBACK);
        }

        @Override
        public void onClicked(final AdBean adBean) {
            handlerADDataCallBack(AD_CLICK_CALLBACK);
        }
    };

    public DuADHandlerHelper(Context context) {
        this.mContext = context;
        this.mLauncher = LauncherHolder.getLauncher();
        this.mImageLoader = SearchCacheManager.getInstance();
        mLargeCardWidth = DisplayUtils.getScreenWidth(context);
        // Width in pixels is kept for sizing the large image; the dp value is derived from it with
        // the density.
        mADContainerWidthDip = (int) (mLargeCardWidth / context.getResources().getDisplayMetrics().density + 0.5f) - 15;
    }

    /**
     * 初始化广告布局
     *
     * @param mContext
     */
    private void inflateADLayout(Context mContext) {
        // Inflated without a parent; the card shows the large variant by default until an ad picks
        // a layout.
        mParentLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.launcher_navigation_card_ad_layout, null, false);
        mSmallLayout = (RelativeLayout) mParentLayout.findViewById(R.id.smallADLayout);
        mSmallADIcon = (ImageView) mParentLayout.findViewById(R.id.smallADIcon);
        mSmallADTitle = (TextView) mParentLayout.findViewById(R.id.smallADName);
        mSmallADDesc = (TextView) mParentLayout.findViewById(R.id.smallDesc);
        mSmallGoBtn = (TextView) mParentLayout.findViewById(R.id.smallGoBtn);

        mLargeLayout = (RelativeLayout) mParentLayout.findViewById(R.id.largeLayout);
        mLargeADIcon = (PopularDuADImageView) mParentLayout.findViewById(R.id.largeIcon);
        mLargeSmallIcon = (ImageView) mParentLayout.findViewById(R.id.largeSmallIcon);
        mLargeTitle = (TextView) mParentLayout.findViewById(R.id.largeTitle);
        mLargeAdDesc = (TextView) mParentLayout.findViewById(R.id.largeDesc);
        mLargeGoBtn = (TextView) mParentLayout.findViewById(R.id.largeGoBtn);

        mSmallLayout.setVisibility(View.GONE);
        mLargeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Order matters: the timeout is posted and the card inflated before loadAd, because the
     * listener callbacks fill these views. Calling again replaces the views and restarts the 17 s
     * timeout.
     */
    public void loadDuAdData(ViewGroup adViewContainer, String busyMessage) {
        this.mBusyMessage = busyMessage;
        this.mADViewContainer = adViewContainer;
        mHandler.removeCallbacks(showDefaultViewTask);
        // 异步加载数据，增加超时设置，防止无数据情况下，视图没法显示
        mHandler.postDelayed(showDefaultViewTask, 17000);
        inflateADLayout(mLauncher);
        AdManager.getInstance(mContext).setAdType(3).loadAd(mListener);
    }

    /**
     * 加载展示大卡片
     */
    final void showLargeADLayout(final AdBean adBean) {
        mSmallLayout.setVisibility(View.GONE);
        mLargeLayout.setVisibility(View.VISIBLE);
        mLargeAdDesc.setText(adBean.getDescription());
        mLargeTitle.setText(adBean.getTitle());
        // An empty action text falls back to the common download string.
        mLargeGoBtn.setText(StringUtils.isEmpty((CharSequence) adBean.getActionText()) ? mLauncher.getText(R.string.common_button_download) : adBean.getActionText());
        loadLargeADImage(mLargeADIcon, adBean.getImageUrl(), mLargeSmallIcon, adBean.getIconUrl(), mLauncher.getResources().getDrawable(R.drawable.theme_shop_v6_theme_no_find_small));
        // The container, filled card and CvInfo are handed to the ad bean, which handles the
        // display from there.
        adBean.showAd(mADViewContainer, mParentLayout, getCvInfo());
        // The views are registered with the bean only when it reports being clickable.
        if (adBean.isViewClickable()) {
            adBean.registerTitleView(mLargeTitle);
            adBean.registerDescView(mLargeAdDesc);
            adBean.registerImageView(mLargeADIcon);
            adBean.registerActionView(mLargeGoBtn);
        }
    }

    /**
     * 加载展示小卡片
     */
    final void showSmallADLayout(final AdBean adBean) {
        mSmallLayout.setVisibility(View.VISIBLE);
        mLargeLayout.setVisibility(View.GONE);
        mSmallADTitle.setText(adBean.getTitle());
        mSmallADDesc.setText(adBean.getDescription());
        mSmallGoBtn.setText(StringUtils.isEmpty((CharSequence) adBean.getActionText()) ? mLauncher.getText(R.string.common_button_download) : adBean.getActionText());
        loadSmallADImage(mSmallADIcon, adBean.getIconUrl(), mLauncher.getResources().getDrawable(R.drawable.theme_shop_v6_theme_no_find_small));
        adBean.showAd(mADViewContainer, mParentLayout, getCvInfo());
        if (adBean.isViewClickable()) {
            adBean.registerTitleView(mSmallADTitle);
            adBean.registerDescView(mSmallADDesc);
            adBean.registerIconView(mSmallADIcon);
            adBean.registerActionView(mSmallGoBtn);
        }
    }

    /**
     * 加载展示默认广告数据
     */
    final void showDefaultADLayout() {
        mSmallLayout.setVisibility(View.GONE);
        mLargeLayout.setVisibility(View.VISIBLE);
        // The request supplies cv1 as a constant and cv2 by scene flag: 0 and 1 map to their own
        // values, any other flag to -1.
        AdRequest request = new AdRequest(mLauncher, new AdRequest.AdPropertiesCallback() {
            @Override
            public int cv1() {
                return 44010001;
            }

            @Override
            public int cv2(int sceneFlag) {
                if (0 == sceneFlag) {
                    return 44010301;
                } else if (1 == sceneFlag) {
                    return 44010401;
                } else {
                    return -1;
                }
            }
        });
        // Unlike the loaded-ad paths, the default ad registers no views with the bean.
        AdBean adBean = AdServer.getDefaultAd(mLauncher, request);
        mLargeAdDesc.setText(adBean.getDescription());
        mLargeTitle.setText(adBean.getTitle());
        mLargeGoBtn.setText(StringUtils.isEmpty((CharSequence) adBean.getActionText()) ? mLauncher.getText(R.string.common_button_download) : adBean.getActionText());
        loadLargeADImage(mLargeADIcon, adBean.getImageUrl(), mLargeSmallIcon, adBean.getIconUrl(), mLauncher.getResources().getDrawable(R.drawable.theme_shop_v6_theme_no_find_small));
        adBean.showAd(mADViewContainer, mParentLayout, getCvInfo());
    }

    /**
     * Clears any old background, loads the icon, then fades it in from 0.4 to full alpha over 800
     * ms.
     */
    private void loadSmallADImage(ImageView smallADIcon, String imgUrl, Drawable emptyDrawable) {
        smallADIcon.setBackgroundResource(0);
        ImageLoadUtils.loadImage(mContext, smallADIcon, imgUrl, true);
        startAlphaAnimation(smallADIcon, 800, 0.4f);
    }

    private void loadLargeADImage(final ImageView largeBgView, String largeImgUrl, ImageView smallADIcon, String smallIconUrl, Drawable emptyDrawable) {
        smallADIcon.setBackgroundResource(0);
        ImageLoadUtils.loadImage(mContext, smallADIcon, smallIconUrl, true);
        startAlphaAnimation(smallADIcon, 800, 0.4f);
        // loadDrawable may return a cached drawable at once or deliver it later through the
        // callback; both paths set the background and fade it in. The size arguments are half the
        // screen width and the full screen width.
        Drawable drawable = mImageLoader.loadDrawable(mContext, largeImgUrl, new SearchCacheManager.LoadCallBack() {
            @Override
            public void onLoad(Drawable drawable, String url) {
                largeBgView.setBackgroundDrawable(drawable);
                startAlphaAnimation(largeBgView, 800, 0.4f);
            }
        }, mLargeCardWidth / 2, mLargeCardWidth);
        if (drawable != null) {
            largeBgView.setBackgroundDrawable(drawable);
            startAlphaAnimation(largeBgView, 800, 0.4f);
        }
    }

    /**
     * Uses a nineoldandroids ObjectAnimator on the "alpha" property, accelerating from startAlpha
     * to 1.
     */
    final void startAlphaAnimation(View view, int duration, float startAlpha) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", startAlpha, 1f);
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.start();
    }

    /**
     * 发送获取广告数据结果通知
     *
     * @param requestLevel AD_ERROR_CALLBACK 获取数据失败，
     *                     AD_CLICK_CALLBACK 广告点击或获取数据超时
     */
    final void handlerADDataCallBack(int requestLevel) {
        // Receivers must listen for the package name followed directly by the constant suffix, and
        // read the result code from the int extra "action".
        String action = mContext.getPackageName() + DuADHandlerHelper.AD_OBTAIN_DATA_RESULT_ACTION;
        Intent iView = new Intent();
        iView.putExtra("action", requestLevel);
        iView.setAction(action);
        mContext.sendBroadcast(iView);
    }

    /**
     * A new CvInfo with the same fixed pair of values is built for each shown ad.
     */
    private CvInfo getCvInfo() {
        return new CvInfo(44010001, 44010302);
    }
}
