package com.nd.hilauncherdev.settings.custom;

import android.view.View;

/**
 * The close button of the icon size list.
 */
class IconSizeButtonListener implements View.OnClickListener {
    private final IconSizeDialog owner;

    IconSizeButtonListener(IconSizeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.getDialog().dismiss();
    }
}
