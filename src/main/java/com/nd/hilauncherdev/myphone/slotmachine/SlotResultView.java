/*
 * Shows the slot machine's result message, and sometimes an ad, in one of two stacked pages that
 * the result animation moves between. After a spin, rollAdChance decides whether an ad is wanted
 * and starts loading one. showResult then fills the page that is not currentPage with either a tip
 * text or the bound ad, and starts a half-second animator. dispatchDraw paints only currentPage
 * unless isAdShowing is set; in that case it paints both pages, shifted by scrollOffset. The
 * constructors load the tip strings and the ad placement config, while view lookups and the
 * animator are set up in onFinishInflate, so the result methods need inflation to have finished.
 */
package com.nd.hilauncherdev.myphone.slotmachine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorado.android.launcher91.R;
import com.nd.android.launcherbussinesssdk.ad.AdListener;
import com.nd.android.launcherbussinesssdk.ad.AdManager;
import com.nd.android.launcherbussinesssdk.ad.bean.AdInfo;
import com.nd.android.launcherbussinesssdk.ad.load.request.AdRequest;
import com.nd.android.launcherbussinesssdk.ad.load.request.AdRequestBuilder;
import com.nd.android.launcherbussinesssdk.ad.server.CustomADObtainController;
import com.nd.android.launcherbussinesssdk.base.AdAppInfo;
import com.nd.hilauncherdev.framework.view.commonview.CustomAdImageView;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.ImageLoadUtils;
import com.nd.hilauncherdev.kitset.util.DisplayUtils;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.search.engine.SearchCacheManager;
import com.nineoldandroids.animation.ObjectAnimator;

public class SlotResultView extends FrameLayout {

    private SearchCacheManager searchManager;
    private TextView adTitleView, adButton;
    private RatingBar adRatingBar;
    /**
     * 第1页布局
     */
    private FrameLayout page1Layout;
    private LinearLayout page1AdLayout;
    private FrameLayout page1AdImageContainer;
    private CustomAdImageView page1AdImageView;
    private TextView page1TipView;

    /**
     * 第2页布局
     */
    private FrameLayout page2Layout;
    private LinearLayout page2AdLayout;
    private FrameLayout page2AdImageContainer;
    private CustomAdImageView page2AdImageView;
    private TextView page2TipView;

    /**
     * The page on screen. The three fields after it alias page 1's views as set in
     * onFinishInflate.
     */
    FrameLayout currentPage;
    TextView page1Text;
    ImageView page1AdImage;
    FrameLayout page1AdContainer;

    /**
     * otherPage and the ad fields after it point at whichever page is not currentPage; showPage
     * reassigns them before each result.
     */
    FrameLayout otherPage;
    TextView otherPageText;
    private View adLayout;
    ImageView adImage;
    FrameLayout adImageContainer;

    private ObjectAnimator resultAnimator;
    /**
     * Vertical offset that dispatchDraw applies to both pages while isAdShowing is set.
     */
    float scrollOffset = 0;

    /**
     * Five tip strings. The last is a format template that takes the profit; the first four are
     * plain losing messages.
     */
    private String[] tips;
    private String resultText = "";

    /**
     * The loaded ad, if any. showPage binds an ad only when this is non-null.
     */
    AdInfo adResult;
    /**
     * When false, dispatchDraw paints only currentPage.
     */
    boolean isAdShowing = false;
    /**
     * Set to true once an ad has been bound into a page.
     */
    boolean adBound = false;
    private String adSlotId = "";

    private CustomADObtainController.AdPidConfig adPidConfig;

    public SlotResultView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTips();
    }

    public SlotResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTips();
    }

    public SlotResultView(Context context) {
        super(context);
        initTips();
    }

    /**
     * Runs from every constructor, so tips and adPidConfig exist before inflation. The order of
     * the five resources decides which string is the winning template.
     */
    private void initTips() {
        tips = new String[]{getResources().getString(R.string.slot_tip_1),
                getResources().getString(R.string.slot_tip_2),
                getResources().getString(R.string.slot_tip_3),
                getResources().getString(R.string.slot_tip_4),
                getResources().getString(R.string.slot_tip_5)};
        loadAdPidConfig();
    }

    @Override
    protected void onFinishInflate() {
        // Resolves the views of both pages: page 1 starts as currentPage and page 2 as the target
        // for the next result. Both ad image views get a height-to-width scale of 0.5.
        super.onFinishInflate();
        searchManager = SearchCacheManager.getInstance();
        page1Layout = (FrameLayout) findViewById(R.id.slot_result_page_1_layout);
        page1AdLayout = (LinearLayout) findViewById(R.id.slot_result_page_1_ad_layout);
        page1AdImageContainer = (FrameLayout) findViewById(R.id.slot_result_page_1_ad_img_container);
        page1AdImageView = (CustomAdImageView) findViewById(R.id.slot_result_page_1_ad_img);
        page1AdImageView.setHeightCompareWidthScale(0.5f);
        page1TipView = (TextView) findViewById(R.id.slot_result_page_1_tv);

        page2Layout = (FrameLayout) findViewById(R.id.slot_result_page_2_layout);
        page2AdLayout = (LinearLayout) findViewById(R.id.slot_result_page_2_ad_layout);
        page2AdImageContainer = (FrameLayout) findViewById(R.id.slot_result_page_2_ad_img_container);
        page2AdImageView = (CustomAdImageView) findViewById(R.id.slot_result_page_2_ad_img);
        page2AdImageView.setHeightCompareWidthScale(0.5f);
        page2TipView = (TextView) findViewById(R.id.slot_result_page_2_tv);

        currentPage = page1Layout;
        page1Text = page1TipView;
        page1AdImage = page1AdImageView;
        page1AdContainer = page1AdImageContainer;

        otherPage = page2Layout;
        adLayout = page2AdLayout;
        adImage = page2AdImageView;
        adImageContainer = page2AdImageContainer;
        adButton = (TextView) findViewById(R.id.slot_result_page_2_ad_btn);
        adTitleView = (TextView) findViewById(R.id.slot_result_page_2_ad_title_tv);
        adRatingBar = (RatingBar) findViewById(R.id.slot_result_page_2_ad_ratingbar);
        otherPageText = page2TipView;

        // isAnimating and showResult both use resultAnimator, so it has to be created here along
        // with the views.
        createResultAnimator();
    }

    private void loadAdPidConfig() {
        // Every pid passed in requestAd is read from this config, so requestAd depends on it
        // having been loaded.
        adPidConfig = CustomADObtainController.getInstance().getAdPidConfig(getContext(), 91998);
    }

    private void preloadImage(String url) {
        // Integer.MIN_VALUE for both sizes is Glide's original-size marker, so the image is
        // fetched into the cache at full resolution without a target view.
        Glide.with(getContext()).load(url).preload(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    private void loadAdImage(ImageView imageView, String url, Drawable placeholder) {
        ImageLoadUtils.loadImage(getContext(), imageView, url);
    }

    private void fadeIn(View view, int duration, float startAlpha) {
        // Alpha goes from startAlpha to fully opaque over duration milliseconds, starting slowly
        // and speeding up.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", startAlpha, 1f);
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.start();
    }

    private void requestAd() {
        // The requested image width is 250 dp in pixels, for example 750 px at density 3.
        int imgWidth = DisplayUtils.dipToPx(getContext(), 250f);
        // Each network pid comes from adPidConfig, and the outcome is delivered to adListener.
        AdRequest request = new AdRequestBuilder(getContext()).setDuPid(adPidConfig
                .getDuPidInt()).setMoboveePid(adPidConfig.moboveePid).setAdmobPid(adPidConfig.admobPid)
                .setCustomPid(adPidConfig.customPid).setBatmobiPid(adPidConfig.batmobiPid).setMopubPid(adPidConfig.mopubPid)
                .setSlotId(adSlotId).setImageWidth(imgWidth).setListener(adListener).build();
        AdManager.getInstance().loadAd(request);
    }

    private AdListener adListener = new SlotResultAdListener(this);

    private boolean adLoading = false;
    private boolean showAd = false;

    public boolean isAnimating() {
        // resultAnimator exists only after onFinishInflate, so calling this earlier fails.
        return resultAnimator.isRunning();
    }

    /**
     * No ad after three equal results; otherwise an ad is requested with a 50% chance.
     */
    public void rollAdChance(int result1, int result2, int result3) {
        if (result1 == result2 && result2 == result3) {
            showAd = false;
        } else {
            // Math.random() is below 1, so doubling and truncating gives 0 or 1. For example, 0.73
            // gives 1.46, which is cast to 1, so showAd becomes true.
            int group = (int) (Math.random() * 2);
            if (group == 1) {
                showAd = true;
            } else {
                showAd = false;
            }
        }
        // Loading starts here, before showResult, which binds the ad only if adResult has been set
        // by then.
        if (showAd) {
            requestAd();
        }
    }

    Handler handler = new Handler();

    private void createResultAnimator() {
        // Animates a "result" property from 1 to 0 over 500 ms. The update listener receives every
        // frame and the other listener receives the start and end.
        resultAnimator = ObjectAnimator.ofFloat(this, "result", 1f, 0f);
        resultAnimator.setDuration(500);
        resultAnimator.addUpdateListener(new ResultScrollUpdateListener(this));
        resultAnimator.addListener(new ResultScrollListener(this));
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // While switching, the other page slides in from above and the current page moves down
        if (!isAdShowing) {
            // Without an ad transition only the current page is painted, so whatever otherPage
            // holds stays off screen.
            currentPage.draw(canvas);
        } else {
            // With a height of 400 and a scrollOffset of 100, otherPage is drawn at y = -100 and
            // currentPage at y = 300, so the pages always stay one view height apart. save and
            // restore keep each translation from affecting the next draw.
            canvas.save();
            canvas.translate(0, 0 - scrollOffset);
            otherPage.draw(canvas);
            canvas.restore();
            canvas.save();
            canvas.translate(0, getHeight() - scrollOffset);
            currentPage.draw(canvas);
            canvas.restore();
        }
    }

    public void showResult(boolean result, int profit) {
        if (result) {
            // A win uses the last tip as a format string with the profit, for example filling its
            // placeholder with 20. A win never shows an ad, even when one was rolled.
            resultText = String.format(tips[tips.length - 1], profit);
            showPage(false);
        } else {
            // A loss picks among the first tips.length - 1 entries. With five tips, Math.random()
            // * 4 truncates to 0 through 3; for example, 0.6 gives 2.4 and index 2.
            int index = (int) (Math.random() * (tips.length - 1));
            resultText = tips[index];
            showPage(showAd);
        }
        // Started only after the page content is set, so the animation already shows the new text
        // or ad.
        resultAnimator.start();
    }

    /**
     * Points otherPage and its ad views at whichever page is not currentPage, then fills that page
     * with the ad or with resultText. currentPage itself is not changed here.
     */
    private void showPage(boolean ad) {
        if (currentPage == page1Layout) {
            otherPage = page2Layout;
            adLayout = page2AdLayout;
            adImage = page2AdImageView;
            adImageContainer = page2AdImageContainer;
            // The button, title and rating views differ per page, so they are looked up again on
            // each call.
            adButton = (TextView) findViewById(R.id.slot_result_page_2_ad_btn);
            adTitleView = (TextView) findViewById(R.id.slot_result_page_2_ad_title_tv);
            adRatingBar = (RatingBar) findViewById(R.id.slot_result_page_2_ad_ratingbar);
            otherPageText = page2TipView;
        } else if (currentPage == page2Layout) {
            otherPage = page1Layout;
            adLayout = page1AdLayout;
            adImage = page1AdImageView;
            adImageContainer = page1AdImageContainer;
            adButton = (TextView) findViewById(R.id.slot_result_page_1_ad_btn);
            adTitleView = (TextView) findViewById(R.id.slot_result_page_1_ad_title_tv);
            adRatingBar = (RatingBar) findViewById(R.id.slot_result_page_1_ad_ratingbar);
            otherPageText = page1TipView;
        }

        // If an ad was wanted but adResult is still null, the text is shown instead, so a slow or
        // failed load still shows the message.
        if (ad) {
            if (adResult != null) {
                adBound = true;
                adLayout.setVisibility(View.VISIBLE);
                otherPageText.setVisibility(View.GONE);
                bindAdView(adLayout, adImageContainer);
            } else {
                adLayout.setVisibility(View.GONE);
                otherPageText.setVisibility(View.VISIBLE);
                otherPageText.setText(resultText);
            }
        } else {
            adLayout.setVisibility(View.GONE);
            otherPageText.setVisibility(View.VISIBLE);
            otherPageText.setText(resultText);
        }
    }

    /**
     * Inflates a fresh ad view and registers it with adResult inside the container, then fills the
     * image, button text, title and rating from adResult. adResult is read without a null check,
     * so callers must make sure it is set.
     */
    private void bindAdView(View parentView, FrameLayout adcontainer) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.slot_result_ad_view, null);
        CustomAdImageView imageView = (CustomAdImageView) view.findViewById(R.id.slot_result_ad_img);
        adResult.registerView(adcontainer, view, createAdSize());
        loadAdImage(imageView, adResult.getImageUrl(), getContext().getResources().getDrawable(R.drawable.theme_shop_v6_theme_no_find_small));
        TextView titleView = (TextView) view.findViewById(R.id.slot_result_ad_title_tv);
        TextView buttonView = (TextView) view.findViewById(R.id.slot_result_ad_btn);
        RatingBar ratingBar = (RatingBar) view.findViewById(R.id.slot_result_ad_ratingbar);
        // An empty button text from the ad is replaced with the common download label.
        buttonView.setText(StringUtils.isEmpty((CharSequence) adResult.getButtonText()) ? getContext().getText(R.string.common_button_download) : adResult.getButtonText());
        titleView.setText(adResult.getTitle());
        ratingBar.setRating(adResult.getRating());
        HiAnalytics.submitEvent(getContext(), 66600514, "3");
        if (adResult.needsViewBinding()) {
            adResult.setImageView(imageView);
            adResult.setButtonView(buttonView);
            adResult.setTitleView(titleView);
            adResult.setRatingView(ratingBar);
        }
    }

    private AdAppInfo createAdSize() {
        return new AdAppInfo(46110001, 0);
    }
}
