/*
 * Saves whatever owner.color holds at click time, whether the picker or the hex field set it last,
 * to SettingsManager, and only then dismisses the owner's dialog.
 */
package com.nd.hilauncherdev.settings.custom;

import android.view.View;

import com.nd.hilauncherdev.settings.SettingsManager;

/**
 * Stores the chosen color as the app name color.
 */
class ColorConfirmListener implements View.OnClickListener {
    private final ColorPickerDialog owner;

    ColorConfirmListener(ColorPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        SettingsManager.getInstance().setTextColor(owner.color);
        owner.getDialog().dismiss();
    }
}
