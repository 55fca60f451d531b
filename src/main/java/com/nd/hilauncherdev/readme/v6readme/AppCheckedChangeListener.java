/*
 * Swaps the wizard's download and launch buttons each time the app box is ticked or unticked,
 * writing straight to the activity's button fields.
 */
package com.nd.hilauncherdev.readme.v6readme;

import android.view.View;

import com.nd.hilauncherdev.framework.view.commonview.ImageViewCheckBox;

/**
 * A ticked app box offers the download button; unticked, the plain start button.
 */
class AppCheckedChangeListener implements ImageViewCheckBox.OnCheckedChangeListener {
    final ReadMeWizardAvtivity activity;

    AppCheckedChangeListener(ReadMeWizardAvtivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(ImageViewCheckBox view, boolean isChecked) {
        // INVISIBLE keeps the hidden button's space in the layout, so switching between the two
        // buttons does not resize it.
        activity.downloadButton.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
        activity.launchButton.setVisibility(isChecked ? View.INVISIBLE : View.VISIBLE);
    }
}
