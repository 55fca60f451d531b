package com.nd.hilauncherdev.readme.v6readme;

import com.nd.hilauncherdev.framework.view.commonview.HeaderView;

/**
 * The header's back arrow acts as the back key: web history first, then close.
 */
class AgreementGoBackListener implements HeaderView.GoBackListener {
    final UserAgreementActivity activity;

    AgreementGoBackListener(UserAgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void goBack() {
        activity.onBackPressed();
    }
}
