package com.nd.hilauncherdev.readme.v6readme;

import com.nd.hilauncherdev.kitset.commonview.MaterialEffectsListener;
import com.nd.hilauncherdev.kitset.util.NetworkUtils;

/**
 * The no-network view's retry: loads the agreement again once the network is back.
 */
class RetryClickListener implements MaterialEffectsListener {
    final UserAgreementActivity activity;

    RetryClickListener(UserAgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEffectClick() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            activity.webView.loadUrl(activity.url);
            activity.showState(2);
        }
    }
}
