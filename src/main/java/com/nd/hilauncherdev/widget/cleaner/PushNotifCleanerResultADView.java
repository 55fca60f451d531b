/*
 * Shows one native ad card under the push-notification clean result, in either a large cover
 * layout or a small icon layout. onFinishInflate inflates both layouts and loads the ad placement
 * config. requestAd then starts a mixed load through the ad SDK and posts a 13-second timeout
 * task. showLargeAd, showSmallAd and showFallbackAd each fill the card from an ad bean and
 * register it for clicks. Images come from the shared SearchCacheManager, either at once when
 * cached or later through callbacks, and fade in. Detaching while visible marks the view detached,
 * releases the image loader and cancels the timeout.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.android.launcherbussinesssdk.ad.AdLoadManager;
import com.nd.android.launcherbussinesssdk.ad.server.CustomADObtainController;
import com.nd.hilauncherdev.framework.view.PopularDuADImageView;
import com.nd.hilauncherdev.kitset.util.DisplayUtils;
import com.nd.hilauncherdev.kitset.util.NetworkUtils;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.search.engine.SearchCacheManager;
import com.nineoldandroids.animation.ObjectAnimator;

public class PushNotifCleanerResultADView extends LinearLayout {
    String TAG = CleanerWidget1x1ResultADView.class.getSimpleName();
    private Context context;
    PushNotifCleanerResultView resultView;
    /**
     * Cleared when the layout is inflated, and set when the view leaves the window while visible.
     */
    boolean detached;
    /**
     * Set when the local fallback card is shown; requestAd clears it for each new request.
     */
    boolean fallbackShown;
    boolean adRequested;
    public static final String PLAY_STORE_URL = "https://play.google.com/store/apps/details?id=";
    private static final int MIN_COLUMNS = 2;
    private static final int MAX_COLUMNS = 3;
    private RelativeLayout adRootView;
    private RelativeLayout smallAdLayout;
    private RelativeLayout largeAdLayout;
    private ImageView smallAdIcon;
    private PopularDuADImageView largeAdIcon;
    private TextView smallAdName;
    private TextView smallAdDesc;
    private RatingBar smallAdRating;
    private TextView smallInteractButton;
    private TextView largeInteractButton;
    private CustomADObtainController.AdPidConfig adPidConfig;
    private com.nd.android.launcherbussinesssdk.ad.AdLoadListener adListener = new PushNotifAdLoadListener(this);
    private SearchCacheManager imageLoader;
    Handler handler;
    private int screenWidth;
    private int cardWidthDp;

    public PushNotifCleanerResultADView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        screenWidth = DisplayUtils.getScreenWidth(this.context);
        // Card width in dp is screen pixels divided by density, rounded, minus 44. For example,
        // 1080px at density 3 gives 360 - 44 = 316.
        cardWidthDp = (int) (screenWidth / context.getResources().getDisplayMetrics().density + 0.5f) - 44;
        // A no-argument Handler is bound to the constructing thread's looper, so the timeout task
        // runs on that thread.
        handler = new Handler();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        imageLoader = SearchCacheManager.getInstance();
        inflateAdLayout();
        // adPidConfig must be loaded before requestAd, which reads every placement ID from it.
        loadAdPidConfig();
    }

    public void setCleanerWidget1x1ResultView(PushNotifCleanerResultView resultView) {
        this.resultView = resultView;
    }

    private void loadAdPidConfig() {
        // Reads the placement config for ad position 5 once, when inflation finishes.
        adPidConfig = CustomADObtainController.getInstance().getAdPidConfig(getContext(),5);
    }

    private void inflateAdLayout() {
        detached = false;
        // Inflated with no parent and then attached with addView at the end of this method.
        adRootView = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_pushnotif_cleaner_result_ad, null);
        smallAdLayout = (RelativeLayout) adRootView.findViewById(R.id.smallADLayout);
        largeAdLayout = (RelativeLayout) adRootView.findViewById(R.id.largeLayout);
        smallAdIcon = (ImageView) adRootView.findViewById(R.id.smallADIcon);
        largeAdIcon = (PopularDuADImageView) adRootView.findViewById(R.id.largeIcon);
        smallAdName = (TextView) adRootView.findViewById(R.id.smallADName);
        smallAdDesc = (TextView) adRootView.findViewById(R.id.smallDesc);
        smallAdRating = (RatingBar) adRootView.findViewById(R.id.smallADRating);
        smallInteractButton = (TextView) adRootView.findViewById(R.id.smallInteract);
        largeInteractButton = (TextView) adRootView.findViewById(R.id.largeInteract);
        largeAdIcon.setHeightCompareWidthScale(0.5f);
        // The large layout is the default until an ad is shown in the small one.
        smallAdLayout.setVisibility(GONE);
        largeAdLayout.setVisibility(VISIBLE);
        addView(adRootView);
    }

    public void requestAd() {
        // Without a network nothing happens: visibility, flags and the timeout are all left
        // untouched.
        if (NetworkUtils.isNetworkAvailable(context)) {
            setVisibility(VISIBLE);
            fallbackShown = false;
            adRequested = false;
            // The timeout task is posted 13 seconds out before the load starts;
            // onDetachedFromWindow removes it.
            handler.postDelayed(timeoutRunnable, 13000);
            com.nd.android.launcherbussinesssdk.ad.request.mixed.AdRequest GPRequest;
            // Every placement ID from the config goes into a single mixed request, along with the
            // card width in dp and the shared listener.
            GPRequest = new com.nd.android.launcherbussinesssdk.ad.request.mixed.AdRequestBuilder(getContext())
                    .setDuPid(adPidConfig.getDuPidInt())
                    .setMoboveePid(adPidConfig.moboveePid)
                    .setAdmobPid(adPidConfig.admobPid)
                    .setCustomPid(adPidConfig.customPid)
                    .setBatmobiPid(adPidConfig.batmobiPid)
                    .setMopubPid(adPidConfig.mopubPid)
                    .setFbPid(adPidConfig.fbPid)
                    .setAdWidthDp(cardWidthDp)
                    .setListener(adListener)
                    .build();
            AdLoadManager.getInstance().load(GPRequest);
        }
    }

    Runnable timeoutRunnable = new PushNotifAdTimeoutTask(this);

    final void showLargeAd(com.nd.android.launcherbussinesssdk.ad.bean.NativeAdBean ad) {
        smallAdLayout.setVisibility(GONE);
        largeAdLayout.setVisibility(VISIBLE);
        // An empty action text falls back to the common download label.
        largeInteractButton.setText(StringUtils.isEmpty(ad.getActionText()) ? context.getText(R.string.common_button_download) : ad.getActionText());
        // The whole root is registered for interaction first. When the ad allows several clickable
        // views, the button and the cover are also handed to it.
        ad.registerViewForInteraction(PushNotifCleanerResultADView.this, adRootView, createPageInfo());
        loadAdImage(true, largeAdIcon, ad.getCoverUrl(), getContext().getResources().getDrawable(R.drawable.theme_shop_v6_theme_no_find_small));
        if (ad.isMultiViewClickable()) {
            ad.setActionView(largeInteractButton);
            ad.setCoverView(largeAdIcon);
        }
    }

    final void showSmallAd(com.nd.android.launcherbussinesssdk.ad.bean.NativeAdBean ad) {
        // Mirrors showLargeAd, but binds the title, description, rating and icon, and loads the
        // icon without the cover size bounds.
        smallAdLayout.setVisibility(VISIBLE);
        largeAdLayout.setVisibility(GONE);
        smallAdName.setText(ad.getTitle());
        smallAdDesc.setText(ad.getDescription());
        smallAdRating.setRating(ad.getRating());
        smallInteractButton.setText(StringUtils.isEmpty(ad.getActionText()) ? context.getText(R.string.common_button_download) : ad.getActionText());
        ad.registerViewForInteraction(PushNotifCleanerResultADView.this, adRootView, createPageInfo());
        loadAdImage(false, smallAdIcon, ad.getIconUrl(), getContext().getResources().getDrawable(R.drawable.theme_shop_v6_theme_no_find_small));
        if (ad.isMultiViewClickable()) {
            ad.setTitleView(smallAdName);
            ad.setDescriptionView(smallAdDesc);
            ad.setRatingView(smallAdRating);
            ad.setActionView(smallInteractButton);
            ad.setIconView(smallAdIcon);
        }
    }

    final void showFallbackAd() {
        // The fallback is marked as shown before it is built. getLocalAd returns the bean
        // directly, while the request also carries a callback built with this view.
        fallbackShown = true;
        smallAdLayout.setVisibility(GONE);
        largeAdLayout.setVisibility(VISIBLE);
        com.nd.android.launcherbussinesssdk.ad.request.local.LocalAdRequest wg = new com.nd.android.launcherbussinesssdk.ad.request.local.LocalAdRequest(getContext(), new PushNotifLocalAdCallback(this));
        com.nd.android.launcherbussinesssdk.ad.bean.NativeAdBean ad = com.nd.android.launcherbussinesssdk.ad.server.LocalAdProvider.getLocalAd(this.context, wg);
        largeInteractButton.setText(ad.getActionText());
        ad.registerViewForInteraction(PushNotifCleanerResultADView.this, adRootView, createPageInfo());
        loadAdImage(true, largeAdIcon, ad.getCoverUrl(), this.getContext().getResources().getDrawable(R.drawable.theme_shop_v6_theme_no_find_small));
    }

    /**
     * A cached drawable is applied and faded in at once; otherwise the callback built with the
     * view and placeholder receives the later load. Covers are requested with bounds of half and
     * full screen width, e.g. 540 and 1080 on a 1080px screen.
     */
    private void loadAdImage(boolean isLarge, final ImageView iv, String url, final Drawable placeholder) {
        Drawable drawable;

        if (!isLarge) {
            drawable = imageLoader.loadDrawable(url, new PushNotifAdIconCallback(this, iv, placeholder));
        } else {
            drawable = imageLoader.loadDrawable(getContext(), url, new PushNotifAdCoverCallback(this, iv, placeholder), screenWidth / 2, screenWidth);
        }
        if (drawable != null) {
            iv.setBackgroundDrawable(drawable);
            // The image fades from 40% alpha to full over 800ms.
            fadeIn(iv, 800, 0.4f);
        }
    }

    final void fadeIn(View v, int duration, float alpha) {
        // Animates the alpha property from the given start value to 1 with an accelerating curve.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(v, "alpha", alpha, 1f);
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cleanup runs only if the view was visible when detached; a hidden view keeps its loader
        // and any pending timeout.
        if (getVisibility() == VISIBLE) {
            detached = true;
            imageLoader.release();
            handler.removeCallbacks(timeoutRunnable);
            if (!fallbackShown) {
            }
        }
    }

    private com.nd.android.launcherbussinesssdk.analytics.AdPageInfo createPageInfo() {
        // Each registration gets a fresh page-info object carrying the same page ID that the
        // result view reports in its page start and end events.
        return new com.nd.android.launcherbussinesssdk.analytics.AdPageInfo(46060001, 0);
    }
}
