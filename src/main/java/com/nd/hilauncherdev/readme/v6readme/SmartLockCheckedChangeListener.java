/*
 * Writes each tick or untick of the wizard's smart-lock box to the default shared preferences as
 * smart_lock_enabled.
 */
package com.nd.hilauncherdev.readme.v6readme;

import android.preference.PreferenceManager;

import com.nd.hilauncherdev.framework.view.commonview.ImageViewCheckBox;

/**
 * Keeps the user's smart-lock choice from the first page.
 */
class SmartLockCheckedChangeListener implements ImageViewCheckBox.OnCheckedChangeListener {
    final ReadMeWizardAvtivity activity;

    SmartLockCheckedChangeListener(ReadMeWizardAvtivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(ImageViewCheckBox view, boolean isChecked) {
        // apply() writes to disk in the background, but the new value is visible to readers in
        // this process at once.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putBoolean("smart_lock_enabled", isChecked).apply();
    }
}
