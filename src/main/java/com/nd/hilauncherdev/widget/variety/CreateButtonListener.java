package com.nd.hilauncherdev.widget.variety;

import android.view.View;

/**
 * Create: the icon places become a template; the dialog closes once it is saved.
 */
class CreateButtonListener implements View.OnClickListener {
    private final CustomTemplateDialog dialog;

    CreateButtonListener(CustomTemplateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.saveTemplate()) {
            dialog.dismiss();
        }
    }
}
