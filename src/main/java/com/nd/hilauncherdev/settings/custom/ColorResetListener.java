/*
 * Only the hex field text changes here; owner.color and the saved setting are not touched
 * directly, and saving still needs the confirm button.
 */
package com.nd.hilauncherdev.settings.custom;

import android.graphics.Color;
import android.view.View;

import com.nd.hilauncherdev.kitset.util.StringUtils;

/**
 * Puts the default color (white) back into the dialog.
 */
class ColorResetListener implements View.OnClickListener {
    private final ColorPickerDialog owner;

    ColorResetListener(ColorPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.hexInput.setText(StringUtils.colorToHex(Color.WHITE));
    }
}
