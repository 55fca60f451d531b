/*
 * Saves owner.textSize to SettingsManager, writes it as the preference summary, then dismisses the
 * owner's dialog.
 */
package com.nd.hilauncherdev.settings.custom;

import android.preference.Preference;
import android.view.View;

import com.nd.hilauncherdev.settings.SettingsManager;

/**
 * Stores the chosen app name size and shows it as the entry's summary.
 */
class FontSizeConfirmListener implements View.OnClickListener {
    private final FontSizeDialog owner;
    private final Preference preference;

    FontSizeConfirmListener(FontSizeDialog owner, Preference preference) {
        this.owner = owner;
        this.preference = preference;
    }

    @Override
    public void onClick(View v) {
        SettingsManager.getInstance().setTextSize(owner.textSize);
        // The preference may be null; then the size is still saved and the dialog closed, and only
        // the summary update is skipped.
        if (preference != null) {
            preference.setSummary(String.valueOf(owner.textSize));
        }
        owner.getDialog().dismiss();
    }
}
