/*
 * Keeps its ColorPickerDialog only to reach that dialog on click; nothing goes to SettingsManager
 * here, so a color picked so far is dropped.
 */
package com.nd.hilauncherdev.settings.custom;

import android.view.View;

/**
 * Closes the color dialog without a change.
 */
class ColorCancelListener implements View.OnClickListener {
    private final ColorPickerDialog owner;

    ColorCancelListener(ColorPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.getDialog().dismiss();
    }
}
