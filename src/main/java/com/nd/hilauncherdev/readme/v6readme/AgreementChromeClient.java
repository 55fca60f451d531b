/*
 * Feeds each WebView progress report (0 to 100) into the agreement activity's shared progressBar.
 */
package com.nd.hilauncherdev.readme.v6readme;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the page's loading progress in the bar, hidden once loaded.
 */
class AgreementChromeClient extends WebChromeClient {
    final UserAgreementActivity activity;

    AgreementChromeClient(UserAgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.progressBar.setProgress(newProgress);
        // At 100 the bar is removed from the layout with GONE, while a report of 99 still shows it
        // at 99.
        activity.progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
    }
}
