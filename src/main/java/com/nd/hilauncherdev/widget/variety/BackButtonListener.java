/*
 * Closes the dialog when the title bar's back arrow is pressed; the dialog is the one passed in.
 */
package com.nd.hilauncherdev.widget.variety;

import com.nd.hilauncherdev.framework.view.commonview.HeaderView;

/**
 * The title bar's back arrow closes the dialog.
 */
class BackButtonListener implements HeaderView.GoBackListener {
    private final CustomTemplateDialog dialog;

    BackButtonListener(CustomTemplateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void goBack() {
        dialog.dismiss();
    }
}
