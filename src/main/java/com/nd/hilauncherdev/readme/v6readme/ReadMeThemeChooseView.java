/*
 * Shows two theme cards, a default theme at index 0 and a recommended theme at index 1, and lets
 * the user select one. It downloads the recommended theme on demand and applies the selection when
 * applySelectedTheme is called. initViews inflates the layout, builds both ThemeItem entries in
 * loadThemes, sets their previews and registers a download/install receiver. A tap flows from
 * onClick through setSelected to updateStates, which sets the state icons and calls
 * animateSelection to enlarge the chosen preview and shrink the other. hideProgress and
 * updateProgress render download progress from the second ThemeItem's downloadState and progress,
 * and every method assumes exactly those two entries in that order.
 */
package com.nd.hilauncherdev.readme.v6readme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorado.android.launcher91.R;
import com.felink.android.launcher91.themeshop.theme.download.ThemeAppDownUtil;
import com.felink.android.launcher91.themeshop.theme.helper.ThemeHelper;
import com.felink.android.launcher91.themeshop.theme.model.ThemeDetail;
import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.framework.view.RoundProgressBar;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.DebugLog;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.kitset.util.ToastUtils;
import com.nd.hilauncherdev.theme.ThemeManager;
import com.nd.hilauncherdev.theme.db.ThemeDownloadDao;
import com.nd.hilauncherdev.webconnect.downloadmanage.constant.DownloadManageConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Read me page that lets the user choose between the default theme and a recommended theme.
 */
public class ReadMeThemeChooseView extends RelativeLayout implements View.OnClickListener {

    /**
     * Passed unchanged as the last argument to ThemeHelper when applying a theme; changed only
     * through setAutoLauncher.
     */
    private boolean autoLauncher = true;

    /**
     * After loadThemes it holds the default theme at index 0 and the recommended theme at index 1.
     * Most methods index it directly without size checks.
     */
    private List themeItems;
    /**
     * Maps the recommended theme's detail id ("5892") to its ThemeItem; the default theme is never
     * added.
     */
    HashMap themeById = new HashMap();

    private ImageView pageArrow;
    private ImageView topImage;
    private LinearLayout theme6500Layout;
    private ImageView theme6500Image;
    private ImageView theme6500StateImage;
    private LinearLayout theme6000Layout;
    private ImageView theme6000Image;

    private ImageView theme6000StateImage;
    private View theme6000StateLayout;
    private RoundProgressBar theme6000Progress;
    /**
     * Scale holders running from 0.9 to 1.0 and back. The "Up" pair grows the newly selected
     * preview and the "Down" pair shrinks the other, matching the static 1.0 and 0.9 scales used
     * when not animating.
     */
    com.nineoldandroids.animation.PropertyValuesHolder scaleXUp = com.nineoldandroids.animation.PropertyValuesHolder.ofFloat("scaleX", (float) ((double) 0.90F), (float) ((double) 1.0F));
    com.nineoldandroids.animation.PropertyValuesHolder scaleYUp = com.nineoldandroids.animation.PropertyValuesHolder.ofFloat("scaleY", (float) ((double) 0.90F), (float) ((double) 1.0F));
    com.nineoldandroids.animation.PropertyValuesHolder scaleXDown = com.nineoldandroids.animation.PropertyValuesHolder.ofFloat("scaleX", (float) ((double) 1.0F), (float) ((double) 0.90F));
    com.nineoldandroids.animation.PropertyValuesHolder scaleYDown = com.nineoldandroids.animation.PropertyValuesHolder.ofFloat("scaleY", (float) ((double) 1.0F), (float) ((double) 0.90F));

    /**
     * Time of the last accepted click, which onClick compares against to drop clicks that come
     * within 100 ms.
     */
    private long lastClickTime = 0;

    public ReadMeThemeChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ReadMeThemeChooseView(Context context) {
        super(context);
        initViews();
    }

    /**
     * The views must be found before loadThemes and updateThumbnails run, and loadThemes must run
     * before updateThumbnails, which reads themeItems.get(0) and get(1).
     */
    private void initViews() {

        LayoutInflater.from(getContext()).inflate(R.layout.readme_v6_new_themechoose, this, true);
        topImage = (ImageView)findViewById(R.id.top_img);
        theme6500Layout = (LinearLayout)findViewById(R.id.theme_6500_layout);
        theme6500Image = (ImageView)findViewById(R.id.theme_6500_img);
        theme6500StateImage = (ImageView)findViewById(R.id.theme_6500_state_img);
        theme6000Layout = (LinearLayout)findViewById(R.id.theme_6000_layout);
        theme6000Image = (ImageView)findViewById(R.id.theme_6000_img);
        theme6000StateLayout = findViewById(R.id.theme_6000_state_layout);
        theme6000StateImage = (ImageView)findViewById(R.id.theme_6000_state_img);
        theme6000Progress = (RoundProgressBar)findViewById(R.id.theme_6000_state_progress);

        // The arrow's background has to be an AnimationDrawable, because the cast on the next line
        // would otherwise throw.
        pageArrow = (ImageView)findViewById(R.id.page_arrow);
        ((AnimationDrawable)pageArrow.getBackground()).start();

        theme6500Layout.setOnClickListener(this);
        theme6000Layout.setOnClickListener(this);
        theme6500StateImage.setOnClickListener(this);
        theme6000StateImage.setOnClickListener(this);

        // model and data
        loadThemes();

        // Preview images come from bundled drawables set in loadThemes; nothing is fetched from
        // the network here.
        updateThumbnails();
        // Registration happens here and again on attach. The installReceiverRegistered flag turns
        // the second call into a no-op.
        registerInstallReceiver();

    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Regaining focus refreshes the state icons from the current ThemeItem fields without
        // animation.
        if (hasWindowFocus) {
            this.updateStates(false);
        }
    }

    private BroadcastReceiver themeInstallReceiver = new ThemeDownloadReceiver(this);
    private boolean installReceiverRegistered = false;

    /**
     * The flag is set before registering, so repeated calls register the receiver only once.
     */
    public void registerInstallReceiver() {
        if (installReceiverRegistered)
            return;
        installReceiverRegistered = true;
        IntentFilter filter = new IntentFilter(DownloadManageConstants.ACTION_DOWNLOAD_STATE);
        filter.addAction("nd.pandahome.response.theme.apt.install");
        getContext().registerReceiver(themeInstallReceiver, filter);
    }
    /**
     * Clearing the flag lets a later attach register the receiver again.
     */
    private void unregisterInstallReceiver() {
        if (themeInstallReceiver != null && installReceiverRegistered) {
            installReceiverRegistered = false;
            getContext().unregisterReceiver(themeInstallReceiver);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        DebugLog.debug("Read me onFinishInflate");
    }

    private void updateThumbnails() {
        ThemeItem theme6500Item = (ThemeItem) this.themeItems.get(0);
        ThemeItem theme6000Item = (ThemeItem) this.themeItems.get(1);

            this.theme6500Image.setImageResource(theme6500Item.previewResId);
            this.theme6000Image.setImageResource(theme6000Item.previewResId);

    }

    /**
     * Brings the selected preview to scale 1.0 and the other to 0.9, either over 100 ms or
     * immediately. Pivots are reset to each image's current centre every time, so a 300 px wide
     * image gets pivotX 150 and scaling stays centred even after a resize.
     */
    private void animateSelection(boolean animate) {
        ThemeItem theme6500Item = (ThemeItem) this.themeItems.get(0);
        ThemeItem theme6000Item = (ThemeItem) this.themeItems.get(1);
        if (theme6500Item.selected) {
            if (animate) {
                com.nineoldandroids.view.ViewHelper.setPivotX((View) this.theme6500Image, (float) (this.theme6500Image.getWidth() / 2));
                com.nineoldandroids.view.ViewHelper.setPivotY(this.theme6500Image, this.theme6500Image.getHeight() / 2);
                com.nineoldandroids.view.ViewHelper.setPivotX(this.theme6000Image, (float) (this.theme6000Image.getWidth() / 2));
                com.nineoldandroids.view.ViewHelper.setPivotY(this.theme6000Image, this.theme6000Image.getHeight() / 2);

                com.nineoldandroids.animation.ObjectAnimator.ofPropertyValuesHolder(this.theme6500Image, new com.nineoldandroids.animation.PropertyValuesHolder[]{this.scaleXUp, this.scaleYUp}).setDuration(100L).start();
                com.nineoldandroids.animation.ObjectAnimator.ofPropertyValuesHolder(this.theme6000Image, new com.nineoldandroids.animation.PropertyValuesHolder[]{this.scaleXDown, this.scaleYDown}).setDuration(100L).start();

            } else {
                com.nineoldandroids.view.ViewHelper.setPivotX((View) this.theme6500Image, (float) (this.theme6500Image.getWidth() / 2));
                com.nineoldandroids.view.ViewHelper.setPivotY(this.theme6500Image, this.theme6500Image.getHeight() / 2);
                com.nineoldandroids.view.ViewHelper.setPivotX(this.theme6000Image, (float) (this.theme6000Image.getWidth() / 2));
                com.nineoldandroids.view.ViewHelper.setPivotY(this.theme6000Image, this.theme6000Image.getHeight() / 2);
                com.nineoldandroids.view.ViewHelper.setScaleX(this.theme6500Image, (float) 1.0F);
                com.nineoldandroids.view.ViewHelper.setScaleY(this.theme6500Image, (float) 1.0F);
                com.nineoldandroids.view.ViewHelper.setScaleX(this.theme6000Image, (float) 0.9F);
                com.nineoldandroids.view.ViewHelper.setScaleY(this.theme6000Image, (float) 0.9F);

            }
        }
        if (theme6000Item.selected) {
            if (animate) {
                com.nineoldandroids.view.ViewHelper.setPivotX((View) this.theme6500Image, (float) (this.theme6500Image.getWidth() / 2));
                com.nineoldandroids.view.ViewHelper.setPivotY(this.theme6500Image, this.theme6500Image.getHeight() / 2);
                com.nineoldandroids.view.ViewHelper.setPivotX(this.theme6000Image, (float) (this.theme6000Image.getWidth() / 2));
                com.nineoldandroids.view.ViewHelper.setPivotY(this.theme6000Image, this.theme6000Image.getHeight() / 2);

                com.nineoldandroids.animation.ObjectAnimator.ofPropertyValuesHolder(this.theme6000Image, new com.nineoldandroids.animation.PropertyValuesHolder[]{this.scaleXUp, this.scaleYUp}).setDuration(100L).start();
                com.nineoldandroids.animation.ObjectAnimator.ofPropertyValuesHolder(this.theme6500Image, new com.nineoldandroids.animation.PropertyValuesHolder[]{this.scaleXDown, this.scaleYDown}).setDuration(100L).start();

            } else {
                com.nineoldandroids.view.ViewHelper.setPivotX((View) this.theme6500Image, (float) (this.theme6500Image.getWidth() / 2));
                com.nineoldandroids.view.ViewHelper.setPivotY(this.theme6500Image, this.theme6500Image.getHeight() / 2);
                com.nineoldandroids.view.ViewHelper.setPivotX(this.theme6000Image, (float) (this.theme6000Image.getWidth() / 2));
                com.nineoldandroids.view.ViewHelper.setPivotY(this.theme6000Image, this.theme6000Image.getHeight() / 2);
                com.nineoldandroids.view.ViewHelper.setScaleX(this.theme6000Image, (float) 1.0F);
                com.nineoldandroids.view.ViewHelper.setScaleY(this.theme6000Image, (float) 1.0F);
                com.nineoldandroids.view.ViewHelper.setScaleX(this.theme6500Image, (float) 0.9F);
                com.nineoldandroids.view.ViewHelper.setScaleY(this.theme6500Image, (float) 0.9F);

            }
        }
    }

    /**
     * When the default theme is selected, its finish icon shows. When the recommended theme is
     * selected, its state layout shows a finish icon if installed and a download icon otherwise.
     * An unselected recommended theme keeps the layout visible with the download icon only when
     * downloadState is 0 and progress is above 0. With downloadState 0 and progress 0 the
     * visibility is left as it was, and any other downloadState hides the layout.
     */
    private void updateStates(boolean animate) {
        ThemeItem theme6500Item = (ThemeItem) this.themeItems.get(0);
        ThemeItem theme6000Item = (ThemeItem) this.themeItems.get(1);

        if (theme6500Item.selected) {
            theme6500StateImage.setVisibility(View.VISIBLE);
            theme6500StateImage.setImageResource(R.drawable.readme_page_btn_finish);
            animateSelection(animate);
        } else {
            theme6500StateImage.setVisibility(View.INVISIBLE);
        }

        if (theme6000Item.selected) {
            theme6000StateLayout.setVisibility(View.VISIBLE);
            if (theme6000Item.installed) {
                theme6000StateImage.setImageResource(R.drawable.readme_page_btn_finish);
            } else {
                theme6000StateImage.setImageResource(R.drawable.readme_page_btn_download);
            }
            animateSelection(animate);
        } else { // unselect
            if (theme6000Item.downloadState == 0) {
                if (theme6000Item.progress > 0) {
                    theme6000StateLayout.setVisibility(View.VISIBLE);
                    theme6000StateImage.setImageResource(R.drawable.readme_page_btn_download);
                }
            } else {
                theme6000StateLayout.setVisibility(View.INVISIBLE);
            }
        }

    }

    // Load theme infors
    private void loadThemes() {
        // The list is reused on repeated calls and cleared first, so it never holds more than two
        // items.
        if (this.themeItems == null) {
            this.themeItems = new ArrayList();
        }
        this.themeItems.clear();

        ThemeItem theme6500Item = new ThemeItem(this);
        theme6500Item.name = "Default";
        theme6500Item.themeId = "0";
        theme6500Item.previewResId = R.drawable.theme_default_prview;
        theme6500Item.installed = true;
        theme6500Item.selected = true;

        ThemeItem theme6000Item = new ThemeItem(this);
        theme6000Item.name = "Purple Sparkle";
        // themeId stays empty until a local install is found. applySelectedTheme uses it only when
        // installed is true.
        theme6000Item.themeId = "";
        theme6000Item.previewResId = R.drawable.theme6000_default_prview;
        theme6000Item.installed = false;
        theme6000Item.selected = false;
        ThemeDetail themeDetail = new ThemeDetail();
        themeDetail.setName("Purple Sparkle");
        themeDetail.setId("5892");
        themeDetail.setDownloadUrl("http://res.themes.example/2016/10/28/36a075f19eed445e8ee60012247e343a.apt");
        themeDetail.setLargePostersUrl("http://img.themes.example/2016/10/28/1c2dcee7965e47ea9839812b8daf44e7-1.jpg");

        // The stored local id for detail 5892 counts as installed only if ThemeManager still finds
        // that theme. If the check throws, installed keeps the false value set above.
        String downloadedThemePath = ThemeDownloadDao.getInstance(getContext()).getLocalThemeId(themeDetail.getId());
        try {
            if (ThemeManager.getInstance().isThemeExist(getContext(), downloadedThemePath)) {
                theme6000Item.themeId = downloadedThemePath;
                theme6000Item.installed = true;
            } else {
                theme6000Item.installed = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        theme6000Item.themeDetail = themeDetail;

        // This order matters because every other method reads index 0 as the default theme and
        // index 1 as the recommended theme.
        this.themeItems.add(theme6500Item);
        this.themeItems.add(theme6000Item);

        themeById.put(theme6000Item.themeDetail.getId(), theme6000Item);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerInstallReceiver();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterInstallReceiver();
    }

    @Override
    public void onClick(View v) {
        // Clicks less than 100 ms after the last accepted one are ignored, so a second tap 60 ms
        // later does nothing. A rejected click does not move lastClickTime.
        if (System.currentTimeMillis() - this.lastClickTime > 100) {
            this.lastClickTime = System.currentTimeMillis();
            int clickId = v.getId();
            if (clickId == R.id.theme_6500_layout) {
                selectTheme(0, true);
            } else if (clickId == R.id.theme_6500_img) {

            } else if (clickId == R.id.theme_6500_state_img) {

            } else if (clickId == R.id.theme_6000_layout) {
                selectTheme(1, true);
            } else if (clickId == R.id.theme_6000_img) {

            } else if (clickId == R.id.theme_6000_state_img) {
                ThemeItem theme6000Item = (ThemeItem)this.themeItems.get(1);
                // A download starts only when the recommended theme is not installed and its
                // downloadState is not 0. Tapping this icon does not change the selection.
                if (!theme6000Item.installed && theme6000Item.downloadState != 0) {
                    HiAnalytics.submitEvent(getContext(), 66202301,"3");
                    ThemeDetail themeDetail = theme6000Item.themeDetail;
                    ThemeAppDownUtil.startDownTheme(getContext(), themeDetail.getId(), themeDetail.getDownloadUrl(), themeDetail.getName(), themeDetail.getLargePostersUrl(), themeDetail.getCid());
                    ToastUtils.show(getContext(), R.string.txt_start_download_theme);
                }
            }
            return;
        }
    }

    /**
     * setSelected runs before updateStates so that the icons and scales reflect the new selection.
     */
    private void selectTheme(int pos, boolean animate) {
        setSelected(pos);
        updateStates(animate);

    }

    /**
     * Any position other than 0 or 1 leaves both selected flags unchanged.
     */
    private void setSelected(int selectedPos) {
            if (selectedPos == 0) {
                ((ThemeItem) themeItems.get(0)).selected = true;
                ((ThemeItem) themeItems.get(1)).selected = false;
            } else if (selectedPos == 1) {
                ((ThemeItem) themeItems.get(0)).selected = false;
                ((ThemeItem) themeItems.get(1)).selected = true;
            }
    }

    /**
     * The default theme is applied with its themeId "0". The recommended theme is applied only
     * when installed, with label "4" marking that path. If it is not installed, only the "2" event
     * is sent and nothing is applied.
     */
    public void applySelectedTheme() {
        ThemeItem theme6500Item = (ThemeItem) this.themeItems.get(0);
        if (theme6500Item.selected) {
            ThemeHelper.applyThemeWithoutDialogCrossProcessEx(LauncherHolder.getApplicationContext(), theme6500Item.themeId, true, true, this.autoLauncher);
            HiAnalytics.submitEvent(LauncherHolder.getApplicationContext(), 66202301, "1");
        } else {
            ThemeItem theme6000Item = (ThemeItem) this.themeItems.get(1);
            if (theme6000Item.selected) {
                HiAnalytics.submitEvent(LauncherHolder.getApplicationContext(), 66202301, "2");
                if (theme6000Item.installed) {
                    HiAnalytics.submitEvent(getContext(), 66202301,"4");
                    ThemeHelper.applyThemeWithoutDialogCrossProcessEx(LauncherHolder.getApplicationContext(), theme6000Item.themeId, true, true, this.autoLauncher);
                } 
            }
        }
    }

    public void refresh() {

    }

    /**
     * Has an effect only if called before applySelectedTheme.
     */
    public void setAutoLauncher(boolean auto) {
        this.autoLauncher = auto;
    }

    /**
     * Package-private entry point for same-package code. It hides the progress ring, then
     * recomputes the state icons without animation.
     */
    final void hideProgress() {
        this.theme6000Progress.setVisibility(INVISIBLE);
        updateStates(false);
    }

    /**
     * Does nothing while the recommended theme's detail id is empty. States 3 and 8 leave the view
     * as it is, and state 7 hides the ring and refreshes the icons. Any other state shows the ring
     * at the item's progress, so progress 40 draws 40.
     */
    final void updateProgress() {
        ThemeItem theme6000Item = (ThemeItem)this.themeItems.get(1);
        if (!StringUtils.isEmpty(theme6000Item.themeDetail.getId())) {
            switch (theme6000Item.downloadState) {
                case 3: {
                    break;
                }
                case 7: {
                    this.theme6000Progress.setVisibility(INVISIBLE);
                    this.updateStates(false);
                }
                case 8: {
                    break;
                }
                default:{
                    this.theme6000Progress.setVisibility(VISIBLE);
                    this.theme6000Progress.setProgress(theme6000Item.progress);
                    break;
                }

            }
        }
    }

}
