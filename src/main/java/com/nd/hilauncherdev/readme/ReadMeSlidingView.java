/*
 * Drives a paged readme inside a NestedSlidingView, picking one of two page sets by comparing
 * today's date with CUTOFF_DATE. The newer set has three pages; the legacy set has four, with an
 * extra inflated page before the install page. The install page's apply listener and the
 * install-state receiver share this view's package-private fields: applyClicked, applied,
 * pageReady, state, progress and the two sizes. updateInstallState turns those fields into changes
 * on the progress and main layouts. The install receiver is registered on the application context
 * at construction and is removed through release.
 */
package com.nd.hilauncherdev.readme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.framework.view.commonsliding.NestedSlidingView;
import com.nd.hilauncherdev.framework.view.commonsliding.OnSnapToScreenListener;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItemSource;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.config.LauncherPaths;
import com.nd.hilauncherdev.webconnect.downloadmanage.constant.DownloadManageConstants;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ReadMeSlidingView extends NestedSlidingView implements OnSnapToScreenListener {
    /**
     * Compared as text with today's yyyy-MM-dd string; zero-padded dates in that format sort the
     * same as the days they name.
     */
    private static final String CUTOFF_DATE = "2014-07-13";
    public static final String WORLD_CUP_ID = "327519";

    public static final String WORLD_CUP_STATE_ACTION = "com.nd.pandahome2.install.worldcup.plugin.state";

    Context context;

    LinearLayout mainLayout;

    RelativeLayout progressLayout;
    private Button applyButton;
    private Button spareButton;
    private ProgressBar progressBar;
    private TextView sizeText;

    private LayoutInflater inflater;

    /**
     * 新用户视图3
     */
    NewUserViewThree threeView;

    /**
     * Created on the constructing thread, so the delayed ShowPageRunnable runs on that thread's
     * looper.
     */
    private Handler handler = new Handler();

    /**
     * Becomes true once updateInstallState sees the success state; after that, apply taps no
     * longer show the progress layout.
     */
    boolean applied = false;

    /**
     * When false while applyClicked is true, a rebuilt install page restores the progress view.
     * onSnapToScreen schedules ShowPageRunnable only while it is true.
     */
    boolean pageReady = true;

    String pluginId;

    private boolean unusedFirstFlag = false;
    private boolean unusedSecondFlag = false;

    SlidingPageCallback callback;

    /**
     * Set by either apply listener, so a rebuilt install page knows a download was already
     * requested.
     */
    boolean applyClicked = false;

    private boolean unusedThirdFlag = false;

    private boolean installWorldCup = false;

    public ReadMeSlidingView(Context context) {
        super(context);
        this.context = context;
        initialize();
    }

    public ReadMeSlidingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initialize();
    }

    public ReadMeSlidingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initialize();
    }

    private void initialize() {
        // Every constructed instance registers its own receiver, which stays registered until
        // release is called.
        registerInstallReceiver();
        setOnSnapToScreenListener(this);
    }

    public void setInstallWorldCup(boolean installWorldCup) {
        this.installWorldCup = installWorldCup;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Resets the inherited layoutOffset after each measure pass, whatever value the superclass
        // left there.
        layoutOffset = 0;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void init(Context context) {
        // Uses the parameter rather than the context field, which the constructors assign only
        // after super returns. inflater must be set before getItemView inflates any page.
        inflater = LayoutInflater.from(context);
    }


    @Override
    public View getItemView(SlidingItemSource source, int position) {
        if (isAfterCutoffDate()) {
            // A null reuse view means each request builds a fresh page; the cached threeView is
            // the only exception.
            return createNewPageView(position, null);
        } else {
            return createLegacyPageView(position, null);
        }
    }

    private View createNewPageView(int position, View result) {
        if (position == 0) {
            if (result == null) {
                result = new NewUserViewFirst(context);
            }
        } else if (position == 1) {
            if (result == null) {
                result = inflater.inflate(
                        R.layout.readme_readme_page_single_2, this, false);
            }

            // These fields are overwritten each time the install page is built, so
            // updateInstallState works on the latest copy.
            mainLayout = (LinearLayout) result.findViewById(R.id.Layout2_1);
            progressLayout = (RelativeLayout) result.findViewById(R.id.Layout2_2);
            applyButton = (Button) result.findViewById(R.id.readme_apply_now1);

            // The page starts with the progress panel hidden; the block below brings it back if an
            // install was already requested.
            progressLayout.setVisibility(View.INVISIBLE);

            sizeText = (TextView) result.findViewById(R.id.themeSize);
            progressBar = (ProgressBar) result.findViewById(R.id.downprocess_horizontal);

            applyButton.setOnClickListener(new ApplyClickListener(this));

            if (!pageReady && applyClicked) {
                progressLayout.setVisibility(View.VISIBLE);
                mainLayout.setVisibility(View.INVISIBLE);

                // Applies the stored state and progress to the new views right away instead of
                // waiting for the next broadcast.
                updateInstallState();
            }
        } else if (position == 2) {
            // The last page is built once and reused, so it keeps its list and bindings across
            // page requests.
            if (threeView == null) {
                threeView = new NewUserViewThree(context);
            }

            // The callback is replaced on every request and is given the page's position.
            threeView.setCallBackAction(new PageTwoCallback(this, position));

            result = threeView;
        }
        return result;
    }

    private View createLegacyPageView(int position, View result) {
        if (position == 0) {
            if (result == null) {
                result = new NewUserViewFirst(context);
            }
        } else if (position == 1) {
            if (result == null) {
                result = inflater.inflate(R.layout.readme_readme_page_single_1, this, false);
            }

        } else if (position == 2) {
            if (result == null) {
                result = inflater.inflate(
                        R.layout.readme_readme_page_single_2, this, false);
            }

            // Same wiring as the newer set's install page, which in this set sits one position
            // later, at index 2.
            mainLayout = (LinearLayout) result.findViewById(R.id.Layout2_1);
            progressLayout = (RelativeLayout) result.findViewById(R.id.Layout2_2);
            applyButton = (Button) result.findViewById(R.id.readme_apply_now1);

            progressLayout.setVisibility(View.INVISIBLE);

            sizeText = (TextView) result.findViewById(R.id.themeSize);
            progressBar = (ProgressBar) result.findViewById(R.id.downprocess_horizontal);

            applyButton.setOnClickListener(new LegacyApplyClickListener(this));

            if (!pageReady && applyClicked) {
                progressLayout.setVisibility(View.VISIBLE);
                mainLayout.setVisibility(View.INVISIBLE);

                updateInstallState();
            }
        } else if (position == 3) {
            if (threeView == null) {
                threeView = new NewUserViewThree(context);
            }

            threeView.setCallBackAction(new PageThreeCallback(this, position));

            result = threeView;
        }
        return result;
    }

    public void setCallback(SlidingPageCallback callback) {
        this.callback = callback;
    }

    public void registerInstallReceiver() {
        IntentFilter intentFilter = new IntentFilter(DownloadManageConstants.ACTION_DOWNLOAD_STATE);
        // Both actions are delivered to the same installReceiver.
        intentFilter.addAction("nd.pandahome.response.theme.apt.install");
        LauncherPaths.getApplicationContext().registerReceiver(installReceiver, intentFilter);
    }

    public void release() {
        unregisterInstallReceiver();
        if (threeView != null) {
            threeView = null;
        }
    }

    private void unregisterInstallReceiver() {
        if (installReceiver != null) {
            // 与注册时使用同一个Context注销
            LauncherPaths.getApplicationContext().unregisterReceiver(installReceiver);
        }
    }

    /**
     * Field initializers run before the constructor body, so the receiver exists when initialize
     * registers it.
     */
    private BroadcastReceiver installReceiver = new InstallStateReceiver(this);

    /**
     * Last values written by the receiver. A state of -1 matches no case in updateInstallState, so
     * nothing changes before the first broadcast.
     */
    int state = -1;
    int progress = 0;
    String totalSize = "0";
    String downloadedSize = "0";

    final void updateInstallState() {
        // Any other plugin id, or an empty one, leaves the page unchanged.
        if (!StringUtils.isEmpty(pluginId) && pluginId.equals(WORLD_CUP_ID)) {
            switch (state) {
                case 0: //正在下载
                    String progressInfo;
                    // At 100 the bar turns indeterminate and sizeText keeps its last text. Below
                    // 100, for example progress 40 with sizes 2.1M and 5.3M shows "2.1M/5.3M" and
                    // a bar at 40.
                    if (progress == 100) {
                        //安装中
                        progressBar.setIndeterminate(true);
                    } else {
                        progressInfo = (downloadedSize + "/" + totalSize);
                        sizeText.setText(progressInfo);
                        progressBar.setIndeterminate(false);
                        progressBar.setProgress(progress);
                    }
                    break;
                case 1: //下载失败
                // Both download and install failures return to the main layout so apply can be
                // tapped again; applied stays false.
                case 7: //安装失败
                    progressLayout.setVisibility(View.INVISIBLE);
                    mainLayout.setVisibility(View.VISIBLE);
                    break;
                case 3: //安装成功
                    //已完成安装
                    progressLayout.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.VISIBLE);
                    applyButton.setText(
                            context.getString(R.string.common_button_apply)
                    );
                    applied = true;
                    break;
            }
        }
    }

    @Override
    public void onSnapToScreen(List items, int fromPage, int toPage) {
        // The last page is index 2 in the newer set and 3 in the legacy set. ShowPageRunnable runs
        // 500 ms after the view snaps there.
        if (toPage == (isAfterCutoffDate() ? 2 : 3) && pageReady) {
            handler.postDelayed(new ShowPageRunnable(this), 500);
        }
    }

    public boolean isAfterCutoffDate() {
        java.util.Date date = new Date();
        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd");
        String currentDate = sdf.format(date);
        // The comparison is strict, so on the cutoff day itself the legacy pages are used.
        return currentDate.compareTo(CUTOFF_DATE) > 0;
    }
}
