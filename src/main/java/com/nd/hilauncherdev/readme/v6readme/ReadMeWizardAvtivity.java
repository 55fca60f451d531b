/*
 * Runs the first-launch readme wizard in one of two modes, chosen in onCreate by
 * ContextUtil.isPrimeReadme. In prime mode a single page is the content view, and its start button
 * and agreement link are its only actions. Otherwise a two-page ViewPager is built and page two is
 * filled with a recommended app. That app comes from a hard-coded list that depends on
 * ChannelConfig.channelType, and listeners, background tasks and an ad view are wired up around
 * it. The download button, the launch button and the touch hook in dispatchTouchEvent share
 * selectedApp and the downloadPending flag. The helper listeners and tasks all receive this
 * Activity so they can call back into it.
 */
package com.nd.hilauncherdev.readme.v6readme;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorado.android.launcher91.R;
import com.felink.android.launcher91.themeshop.performance.AvoidLeakHandler;
import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.framework.view.commonview.ImageViewCheckBox;
import com.nd.hilauncherdev.kitset.Analytics.BussinessAnalytics;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.AppUtil;
import com.nd.hilauncherdev.kitset.util.ChannelConfig;
import com.nd.hilauncherdev.kitset.util.ContextUtil;
import com.nd.hilauncherdev.kitset.util.DisplayUtils;
import com.nd.hilauncherdev.kitset.util.FileUtils;
import com.nd.hilauncherdev.kitset.util.ImageLoadUtils;
import com.nd.hilauncherdev.kitset.util.NetworkUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtils;
import com.nd.hilauncherdev.net.UrlParamsHelper;
import com.nd.hilauncherdev.readme.v6readme.view.ReadMeBubbleManager;
import com.nd.hilauncherdev.readme.v6readme.view.ReadMePage2AdView;
import com.nd.hilauncherdev.readme.v6readme.view.ReadMePage2CenterView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ReadMeWizardAvtivity extends Activity implements View.OnClickListener {

    /**
     * The pager pages are inflated detached from the window; both stay null in prime mode, so
     * findPageOneViewById and findPageTwoViewById only work on the non-prime path.
     */
    View page1View;
    View page2View;
    private ViewPager viewPager;

    // page1

    private Button primeStartButton;
    private View dotLayout;
    private TextView agreementText;
    /**
     * Looked up only in initViewPager, so it is null in prime mode; bindListeners attaches its
     * listener only when it is non-null.
     */
    private ImageViewCheckBox smartLockCheckBox;

    // page2
    private ImageViewCheckBox appCheckBox;
    private LinearLayout checkboxLayout;
    private TextView appTextView;
    ImageView appIcon;
    TextView appSloganText;
    ReadMePage2CenterView centerView;
    ReadMePage2AdView adView;
    TextView appNameText;
    Button downloadButton;
    Button launchButton;

    /**
     * The app page two shows and the download acts on. The load methods set it, and
     * refreshRecommendedApp, onClick, startAppDownload and prepareDownload read it;
     * prepareDownload rewrites its iconPath and downloadUrl on this same object.
     */
    RecommendAppInfo selectedApp = null;
    /**
     * Candidates whose package is not installed, in fixed order; element 0 becomes selectedApp
     * when the list is non-empty.
     */
    List recommendedApps = new ArrayList();

    private final int readmeMode = 1;
    /**
     * finish sends the page-end analytics event only while this is true.
     */
    boolean pageStatsStarted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Has to come before either setContentView call, because window features cannot be
        // requested once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (ContextUtil.isPrimeReadme(this)) {
            setContentView(R.layout.readme_v6_new_page1);

            initPageOne();

        } else {
            setContentView(R.layout.readme_v6_activity);
            // The pager and its inflated pages must exist before initViews, since initPageOne and
            // initPageTwo look up views inside page1View and page2View.
            initViewPager();
            // Channel type 1 gets store-link candidates, and types 2 and 4 get direct-download
            // candidates; any other value leaves selectedApp null and recommendedApps empty.
            if (ChannelConfig.channelType == 1) {
                loadRecommendedAppsPlayStore();
            } else if (ChannelConfig.channelType == 2
                    || ChannelConfig.channelType == 4) {
                loadRecommendedAppsCn();
            }
            initViews();
            bindListeners();
            // The ad view is notified only when a network is available at creation time.
            if (NetworkUtils.isNetworkAvailable(this)) {
                adView.notifyAdLoaded();
            }
        }
    }

    /**
     * Hands both pages to ReadMePagerAdapter in order, page one then page two, on the layout's
     * sliding_viewpager.
     */
    private void initViewPager() {
        page1View = View.inflate(this, R.layout.readme_v6_new_page1, null);
        page2View = View.inflate(this, R.layout.readme_v6_new_page2, null);

        final List viewList = new ArrayList();
        viewList.add(page1View);
        viewList.add(page2View);

        ReadMePagerAdapter viewListAdapter = new ReadMePagerAdapter(this, viewList);
        viewPager = (ViewPager) this.findViewById(R.id.sliding_viewpager);
        viewPager.setAdapter(viewListAdapter);

        smartLockCheckBox = (ImageViewCheckBox) page1View.findViewById(R.id.smart_lock_checkbox);

        // The whole checkbox row, not just the box, is removed when the channel has no smart lock
        // option.
        if (!ChannelConfig.showSmartLockOption()) {
            page1View.findViewById(R.id.layout_cb).setVisibility(View.GONE);
        }
    }

    private void initViews() {
        initPageOne();
        initPageTwo();
    }

    public Context getActivityContext() {
        return this;
    }

    /**
     * Looks up the same ids either in the Activity content (prime mode, where page one is the
     * content view) or in the detached page1View. The start button is shown in place of the page
     * dots only in prime mode.
     */
    private void initPageOne() {
        if (ContextUtil.isPrimeReadme(ReadMeWizardAvtivity.this)) {
            primeStartButton = (Button) findActivityViewById(R.id.readme_start_prime);
            dotLayout = findActivityViewById(R.id.readme_page1_dot_layout);
            agreementText = (TextView) findActivityViewById(R.id.readme_agree);
            primeStartButton.setVisibility(View.VISIBLE);
            dotLayout.setVisibility(View.GONE);
            primeStartButton.setOnClickListener(this);
        } else {
            primeStartButton = (Button) findPageOneViewById(R.id.readme_start_prime);
            dotLayout = findPageOneViewById(R.id.readme_page1_dot_layout);
            agreementText = (TextView) findPageOneViewById(R.id.readme_agree);
            primeStartButton.setVisibility(View.GONE);
            dotLayout.setVisibility(View.VISIBLE);
        }
        // The agreement line is the plain lead-in plus a space, followed by the terms string. A
        // UserAgreementSpan covers the whole terms string, so a 12-character string gets a span
        // from 0 to 12.
        agreementText.setText(getResources().getString(R.string.readme_agreement_me) + " ");
        String terms = getResources().getString(R.string.readme_agreement_terms);
        SpannableString termsSpan = new SpannableString(terms);
        termsSpan.setSpan(new UserAgreementSpan(this), 0, terms.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight hides the tap flash on the link. LinkMovementMethod routes taps
        // to the span's onClick, and turning off long-click keeps a long press from being handled
        // as a separate gesture.
        agreementText.setHighlightColor(Color.TRANSPARENT);
        agreementText.append(termsSpan);
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setLongClickable(false);
    }

    /**
     * Binds the page-two views and sets the default not-installed state: checkbox row and download
     * button shown, launch button invisible, box checked. refreshRecommendedApp later sets the
     * same four views from selectedApp.
     */
    private void initPageTwo() {
        appIcon = (ImageView) findPageTwoViewById(R.id.readme_recommend_app_icon);
        appSloganText = (TextView) findPageTwoViewById(R.id.readme_app_slogan);
        // The slogan is dropped when the first reported screen dimension is 320 or less.
        if (DisplayUtils.getScreenSize()[0] <= 320) {
            appSloganText.setVisibility(View.GONE);
        }
        centerView = (ReadMePage2CenterView) findPageTwoViewById(R.id.readme_center_view);
        adView = (ReadMePage2AdView) findPageTwoViewById(R.id.readme_ad_view);
        adView.setAdLoadedCallback(new HomeGoBackListener(this));
        appNameText = (TextView) findPageTwoViewById(R.id.readme_app_name);
        appCheckBox = (ImageViewCheckBox) findPageTwoViewById(R.id.readme_app_checkbox);
        downloadButton = (Button) findPageTwoViewById(R.id.readme_download);
        launchButton = (Button) findPageTwoViewById(R.id.readme_start);
        checkboxLayout = (LinearLayout) findPageTwoViewById(R.id.layout_cb);
        checkboxLayout.setOnClickListener(this);
        appTextView = (TextView) findPageTwoViewById(R.id.readme_app_textview);
        appTextView.setOnClickListener(this);
        checkboxLayout.setVisibility(View.VISIBLE);
        downloadButton.setVisibility(View.VISIBLE);
        launchButton.setVisibility(View.INVISIBLE);
        appCheckBox.setChecked(true);

    }

    /**
     * Builds two fixed candidates with downloadType 2, which onClick routes to prepareDownload,
     * and with asset icon names. Each is added only if its package is not installed, and the first
     * remaining one is selected. If both are installed, a fallback entry for the second package is
     * built with names from string resources, so selectedApp is non-null afterwards. For example,
     * if only the first package is installed, the list holds one entry and the second app is
     * selected.
     */
    private void loadRecommendedAppsCn() {

        recommendedApps.clear();
        selectedApp = new RecommendAppInfo();
        selectedApp.name = "Dorado Clean";
        selectedApp.description = "Dorado Clean clear junk files, boost speed and save power for your Android phone";
        selectedApp.packageName = "com.felink.clean2";
        selectedApp.downloadUrl = "http://res.download.example/ops/com.felink.clean2_2.0.2(2.0.2.1)_3yxkkyA9d62D5bIhJclOnUiEJAhfbDDo.apk";
        selectedApp.downloadType = 2;
        selectedApp.iconPath = "readme_dorado_icon.png";

        if (!AppUtil.isAppInstalled(this, selectedApp.packageName)) {
            recommendedApps.add(selectedApp);
        }
        selectedApp = new RecommendAppInfo();
        selectedApp.name = "Pixel Phone";
        selectedApp.description = "PixelPhone (PP) is a powerful dialer and contact manager.";
        selectedApp.packageName = "pixelrush.xphonefree";
        selectedApp.downloadUrl = "http://res.download.example/ops/pixelrush.xphonefree_3.9.9.6(3.9.9.6)_4IWKg0mgKrigjdtWgpGXNuwSdgMrQx4v.apk";
        selectedApp.downloadType = 2;
        selectedApp.iconPath = "readme_pp_icon.png";

        if (!AppUtil.isAppInstalled(this, selectedApp.packageName)) {
            recommendedApps.add(selectedApp);
        }

        if (recommendedApps != null && recommendedApps.size() > 0) {
            selectedApp = (RecommendAppInfo) recommendedApps.get(0);
        } else {
            selectedApp = new RecommendAppInfo();
            selectedApp.name = getString(R.string.readme_app_PP_name);
            selectedApp.description = getString(R.string.readme_app_PP_desc);
            selectedApp.packageName = "pixelrush.xphonefree";
            selectedApp.downloadUrl = "http://res.download.example/ops/pixelrush.xphonefree_3.9.9.6(3.9.9.6)_4IWKg0mgKrigjdtWgpGXNuwSdgMrQx4v.apk";
            selectedApp.downloadType = 2;
            selectedApp.iconPath = "pixel_ phone_icon.png";
        }
        // The refresh task is only started when a network is available; it runs off the main
        // thread and receives this Activity.
        if (NetworkUtils.isNetworkAvailable(this)) {
            ThreadUtils.runInBackground(new RecommendAppRefreshTask(this));
        }
    }

    /**
     * Builds the same two candidates as loadRecommendedAppsCn, but with store-page links and
     * downloadType 1, which onClick routes to startAppDownload. There is no fallback here: if both
     * packages are installed, selectedApp stays the last entry built, the second package.
     */
    private void loadRecommendedAppsPlayStore() {
        recommendedApps.clear();
        selectedApp = new RecommendAppInfo();
        selectedApp.name = "Dorado Clean";
        selectedApp.description = "Dorado Clean clear junk files, boost speed and save power for your Android phone";
        selectedApp.packageName = "com.felink.clean2";
        selectedApp.downloadUrl = "https://play.google.com/store/apps/details?id=com.felink.clean2&referrer=utm_source%3D91%2520launcher%26utm_campaign%3D3yxkkyA9d62D5bIhJclOnUiEJAhfbDDo";
        selectedApp.downloadType = 1;
        selectedApp.iconPath = "readme_dorado_icon.png";
        if (!AppUtil.isAppInstalled(this, selectedApp.packageName)) {
            recommendedApps.add(selectedApp);
        }
        selectedApp = new RecommendAppInfo();
        selectedApp.name = "Pixel Phone";
        selectedApp.description = "PixelPhone (PP) is a powerful dialer and contact manager.";
        selectedApp.packageName = "pixelrush.xphonefree";
        selectedApp.downloadUrl = "https://play.google.com/store/apps/details?id=pixelrush.xphonefree&referrer=utm_source%3D91launcher%26utm_medium%3Dwelcomepage";
        selectedApp.downloadType = 1;
        selectedApp.iconPath = "readme_pp_icon.png";
        if (!AppUtil.isAppInstalled(this, selectedApp.packageName)) {
            recommendedApps.add(selectedApp);
        }
        if (recommendedApps != null && recommendedApps.size() > 0) {
            selectedApp = (RecommendAppInfo) recommendedApps.get(0);
        }
        if (NetworkUtils.isNetworkAvailable(this)) {
            ThreadUtils.runInBackground(new IconGoBackListener(this));
        }
    }

    /**
     * Called only on the non-prime path and after initViews, because it attaches to buttons and
     * checkboxes that initViews looks up.
     */
    private void bindListeners() {
        viewPager.addOnAttachStateChangeListener(new EffectsCloseListener(this));
        viewPager.addOnPageChangeListener(new ReadMePageChangeListener(this));
        launchButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        appCheckBox.setOnCheckedChangeListener(new AppCheckedChangeListener(this));
        if (smartLockCheckBox != null) {
            smartLockCheckBox.setOnCheckedChangeListener(new SmartLockCheckedChangeListener(this));
        }
    }

    private View findPageOneViewById(int id) {
        return page1View.findViewById(id);
    }

    /**
     * Redraws page two from selectedApp. It clears downloadPending, re-enables the download button
     * and hides the ad view, then sets the slogan (parsed as HTML), the name and the icon. Icon
     * paths starting with "http" are loaded by ImageLoadUtils; any other path is read from assets,
     * and a failed decode keeps the old icon. The installed check then swaps between the launch
     * button and the download row. Expects selectedApp and its iconPath to be non-null.
     */
    final void refreshRecommendedApp() {
        downloadPending = false;
        downloadButton.setClickable(true);
        adView.setVisibility(View.GONE);
        appSloganText.setText(Html.fromHtml(selectedApp.description));
        appNameText.setText(selectedApp.name);
        if (selectedApp.iconPath.startsWith("http")) {
            ImageLoadUtils.loadImage(getApplicationContext(), appIcon, selectedApp.iconPath);
        } else {
            Bitmap bitmap = loadAssetBitmap(selectedApp.iconPath);
            if (bitmap != null)
                appIcon.setImageBitmap(bitmap);
        }

        if (AppUtil.isAppInstalled(getApplicationContext(), selectedApp.packageName)) {
            checkboxLayout.setVisibility(View.GONE);
            downloadButton.setVisibility(View.INVISIBLE);
            launchButton.setVisibility(View.VISIBLE);
            appCheckBox.setChecked(false);
        } else {
            checkboxLayout.setVisibility(View.VISIBLE);
            downloadButton.setVisibility(View.VISIBLE);
            launchButton.setVisibility(View.INVISIBLE);
            appCheckBox.setChecked(true);
        }

    }

    private View findPageTwoViewById(int id) {
        return page2View.findViewById(id);
    }

    private View findActivityViewById(int id) {
        return this.findViewById(id);
    }

    /**
     * Left empty so the back key does not close the wizard; leaving goes through finish.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Dispatches by view id to the download button, the launch button and the prime start button.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.readme_download: {
                if (selectedApp != null) {
                    // Type 1 downloads through startAppDownload; type 2 goes through
                    // prepareDownload except on channel 1. In every case the click is counted and
                    // a DownloadClickTask is posted on the handler to run one second later.
                    if (selectedApp.downloadType == 1) {
                        startAppDownload(ReadMeWizardAvtivity.this);
                    } else if (selectedApp.downloadType == 2
                            && ChannelConfig.channelType != 1) {
                        prepareDownload(getApplicationContext());
                    }
                }
                HiAnalytics.submitEvent(this, 66202302, "1");
                handler.dealPostDelayed(new DownloadClickTask(this), 1000L);
                break;
            }
            case R.id.readme_start: {
                BussinessAnalytics.submitClickEvent(this, 46120001, 0, 10, 1, 1);
                HiAnalytics.submitEvent(this, 66202302, "2");
                finish();
                break;
            }
            case R.id.readme_start_prime: {
                finish();
                break;
            }
        }
    }

    /**
     * The page-end event is sent after super.finish, and only if pageStatsStarted is set.
     */
    @Override
    public void finish() {
        super.finish();
        if (pageStatsStarted) {
            BussinessAnalytics.submitPageEndEvent(getApplicationContext(), 46120001);
        }
    }

    /**
     * Resets the shared ReadMeBubbleManager instance and releases image loading tied to this
     * Activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ReadMeBubbleManager.getInstance().reset();
        ImageLoadUtils.release(getActivityContext());

    }

    /**
     * Passes the package name and URL to the RecommendAppDownloader instance; does nothing when
     * selectedApp is null.
     */
    public void startAppDownload(Context context) {
        if (selectedApp != null) {
            String downloadUrl = selectedApp.downloadUrl;
            RecommendAppDownloader.getInstance().download(context, selectedApp.packageName, downloadUrl);
        }
    }

    /**
     * Prepares selectedApp for DownloadTask before it runs. An empty icon path becomes null, a
     * remote one becomes its cache file path under CACHES_HOME_MARKET, and an asset one is copied
     * to disk, or becomes null if the copy fails. After a toast naming the app, a URL containing
     * "http" gets extra query parameters from UrlParamsHelper. All of these changes are made on
     * selectedApp itself.
     */
    public void prepareDownload(Context context) {
        if (TextUtils.isEmpty(selectedApp.iconPath)) {
            selectedApp.iconPath = null;
        } else {
            if (selectedApp.iconPath.startsWith("http")) {
                selectedApp.iconPath = LauncherHolder.getCacheFilePath(selectedApp.iconPath, LauncherHolder.CACHES_HOME_MARKET);
            } else {
                selectedApp.iconPath = copyIconFromAssets(selectedApp.iconPath);
            }
        }
        Toast.makeText(context,
                context.getString(R.string.drawer_before_download_widget_tip, selectedApp.name + " "),
                Toast.LENGTH_SHORT).show();

        if (!TextUtils.isEmpty(selectedApp.downloadUrl)) {
            if (selectedApp.downloadUrl.contains("http")) {
                StringBuffer stringBuffer = new StringBuffer(selectedApp.downloadUrl);
                UrlParamsHelper.appendParams(context, stringBuffer, null);
                selectedApp.downloadUrl = stringBuffer.toString();
            }
        }
        ThreadUtils.runInBackground(new DownloadTask(this, context));
    }

    /**
     * Copies an asset to LauncherHolder.DOWNLOAD_DIR plus "icon/" under the same file name and
     * returns that path; for example "readme_pp_icon.png" gives DOWNLOAD_DIR +
     * "icon/readme_pp_icon.png". It returns null if the asset cannot be opened or the write fails,
     * and closes the stream whenever it was opened.
     */
    private String copyIconFromAssets(String fileName) {
        String iconPath = null;
        String dir = LauncherHolder.DOWNLOAD_DIR + "icon/";
        InputStream inputStream = null;
        try {
            inputStream = getAssets().open(fileName);
            if (inputStream != null) {
                iconPath = dir + fileName;
                FileUtils.createDir(dir);
                if (!FileUtils.writeToFile(inputStream, iconPath)) {
                    iconPath = null;
                }
            }
        } catch (Exception e) {
            iconPath = null;
            Log.i("DEBUG", "load data/file dir recommand icon error.", e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return iconPath;
    }

    /**
     * Returns null when the asset cannot be opened; BitmapFactory.decodeStream also returns null
     * for data it cannot decode.
     */
    private Bitmap loadAssetBitmap(String fileName) {
        AssetManager am = getResources().getAssets();
        Bitmap bitmap = null;
        try {
            InputStream is = am.open(fileName);
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {

        }
        return bitmap;
    }

    /**
     * Created at construction with this Activity passed twice; DownloadClickTask and
     * AdAreaClickTask are posted on it with a one-second delay.
     */
    AvoidLeakHandler handler = new ReadMeHandler(this, this);

    /**
     * Sees every touch before normal dispatch. A finger-up inside the download button's on-screen
     * bounds counts as a download click when downloadPending is true, the app box is checked and
     * the ad view is visible, and it schedules an AdAreaClickTask one second later. Raw
     * coordinates are used because downloadRect is in screen coordinates. The event is always
     * passed on, so the views underneath still receive it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        if (ev.getAction() == MotionEvent.ACTION_UP && downloadPending && appCheckBox.isChecked()
                && adView.getVisibility() == View.VISIBLE) {
            updateDownloadRect();
            if (downloadRect.contains(x, y)) {
                HiAnalytics.submitEvent(this, 66202302, "1");
                handler.dealPostDelayed(new AdAreaClickTask(this), 1000L);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private Rect downloadRect = new Rect();
    /**
     * Reused on every qualifying touch so no array is allocated per event.
     */
    private int[] locationOnScreen = new int[2];
    /**
     * Cleared by refreshRecommendedApp and checked in dispatchTouchEvent.
     */
    boolean downloadPending = false;

    /**
     * Recomputed on each qualifying touch so it follows the button's current screen position. For
     * example, a 200x60 button at screen (40, 900) gives left 40, top 900, right 240, bottom 960.
     */
    private void updateDownloadRect() {
        if (downloadButton != null) {
            downloadButton.getLocationOnScreen(locationOnScreen);
            downloadRect.left = locationOnScreen[0];
            downloadRect.top = locationOnScreen[1];
            downloadRect.right = downloadRect.left + downloadButton.getWidth();
            downloadRect.bottom = downloadRect.top + downloadButton.getHeight();
        }
    }

    boolean initialized = false;
}
