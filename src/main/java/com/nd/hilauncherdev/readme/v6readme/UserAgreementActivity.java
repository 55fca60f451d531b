/*
 * Shows the web page named by the EXTRA_URL intent extra under a header titled with EXTRA_TITLE,
 * switching between the WebView and a no-network prompt. onCreate finishes at once when the URL is
 * empty and checks connectivity once. It then either loads the page or shows the prompt, whose
 * retry text is handled by RetryClickListener. Back steps through the WebView history before
 * closing, and finish tears the WebView down and plays the exit animation.
 */
package com.nd.hilauncherdev.readme.v6readme;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.framework.view.commonview.HeaderView;
import com.nd.hilauncherdev.kitset.commonview.CommonViewFactory;
import com.nd.hilauncherdev.kitset.commonview.MaterialEffectsListener;
import com.nd.hilauncherdev.kitset.commonview.MaterialTextView;
import com.nd.hilauncherdev.kitset.util.NetworkUtils;
import com.nd.hilauncherdev.kitset.util.StringUtils;

public class UserAgreementActivity extends Activity {

    public static final String EXTRA_URL = "user_agreement_url";
    public static final String EXTRA_TITLE = "user_agreement_title";

    private static final int STATE_NO_NETWORK = 1;
    private static final int STATE_WEB = 2;
    private int currentState = STATE_WEB;

    private HeaderView headerView;
    private LinearLayout errorLayout;
    private View errorView;

    WebView webView;
    ProgressBar progressBar;
    String url;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.readme_agreement_layout);
        webView = (WebView) findViewById(R.id.activity_readme_webview);
        progressBar = (ProgressBar) findViewById(R.id.activity_readme_progress);
        headerView = (HeaderView) findViewById(R.id.activity_readme_header);
        errorLayout = (LinearLayout) findViewById(R.id.activity_readme_webview_nullSearchInfos);
        // The prompt view keeps its clickable text in its tag, and the retry listener is attached
        // to that text.
        errorView = CommonViewFactory.createPromptView(this, errorLayout, 0);
        ((MaterialTextView) errorView.getTag()).setMaterialEffectsOnClickListener(retryListener);
        url = getIntent().getStringExtra(EXTRA_URL);
        title = getIntent().getStringExtra(EXTRA_TITLE);
        // Checked after the prompt is built but before any WebView setup, so an empty URL closes
        // the screen without loading anything.
        if (StringUtils.isEmpty(url)) {
            finish();
            return;
        }
        headerView.setGoBackListener(new AgreementGoBackListener(this));
        headerView.setTitle(title);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new AgreementChromeClient(this));
        webView.removeAllViews();
        if (NetworkUtils.isNetworkAvailable(this)) {
            webView.loadUrl(url);
            showState(STATE_WEB);
        } else {
            showState(STATE_NO_NETWORK);
        }
    }

    /**
     * As a field initializer this runs at construction, so the listener already exists when
     * onCreate attaches it.
     */
    private MaterialEffectsListener retryListener = new RetryClickListener(this);

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Destroys and nulls the WebView after super.finish, so onBackPressed's null check then falls
     * through to the default. The custom animation replaces the default close transition.
     */
    @Override
    public void finish() {
        super.finish();
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
        overridePendingTransition(R.anim.activity_anim_out, R.anim.activity_finish_anim_in);
    }

    /**
     * Hides both areas first and then shows one, so any value other than the two constants leaves
     * both hidden. The header shows the network message for the prompt and the extra title for the
     * page.
     */
    public void showState(int state) {
        errorLayout.setVisibility(View.GONE);
        webView.setVisibility(View.GONE);
        switch (state) {
            case STATE_NO_NETWORK:
                errorLayout.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.VISIBLE);
                headerView.setTitle(getString(R.string.launcher_search_check_network));
                break;
            case STATE_WEB:
                webView.setVisibility(View.VISIBLE);
                headerView.setTitle(title);
                break;
            default:
                break;
        }
    }

}
