/*
 * Closes the dialog passed in when the cancel button is tapped.
 */
package com.nd.hilauncherdev.widget.variety;

import android.view.View;

/**
 * Cancel: the dialog closes without a template.
 */
class CancelButtonListener implements View.OnClickListener {
    private final CustomTemplateDialog dialog;

    CancelButtonListener(CustomTemplateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
