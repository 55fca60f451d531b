package com.nd.hilauncherdev.settings.custom;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * A valid color typed into the hex field ("#RRGGBB" or "#AARRGGBB") becomes the dialog's color.
 */
class ColorHexWatcher implements TextWatcher {
    private final ColorPickerDialog owner;

    ColorHexWatcher(ColorPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() == 0) {
            return;
        }
        try {
            owner.color = Color.parseColor(s.toString());
            owner.colorPickerView.setColor(owner.color);
        } catch (IllegalArgumentException e) {
            // not a complete color yet
        }
    }
}
