package com.nd.hilauncherdev.settings.custom;

import android.view.View;

/**
 * Closes the icon size dialog without a change.
 */
class IconSizeCancelListener implements View.OnClickListener {
    private final IconSizeDialog owner;

    IconSizeCancelListener(IconSizeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.getDialog().dismiss();
    }
}
