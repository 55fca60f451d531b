package com.nd.hilauncherdev.settings.custom;

import com.nd.hilauncherdev.kitset.util.StringUtils;

/**
 * A color touched on the picker becomes the dialog's color and fills the hex field.
 */
class ColorPickListener {
    private final ColorPickerDialog owner;

    ColorPickListener(ColorPickerDialog owner) {
        this.owner = owner;
    }

    void colorChanged(int color) {
        owner.color = color;
        owner.hexInput.setText(StringUtils.colorToHex(color));
    }
}
