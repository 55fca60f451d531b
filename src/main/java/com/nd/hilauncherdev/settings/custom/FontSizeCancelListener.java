package com.nd.hilauncherdev.settings.custom;

import android.view.View;

/**
 * Closes the font size dialog without a change.
 */
class FontSizeCancelListener implements View.OnClickListener {
    private final FontSizeDialog owner;

    FontSizeCancelListener(FontSizeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.getDialog().dismiss();
    }
}
