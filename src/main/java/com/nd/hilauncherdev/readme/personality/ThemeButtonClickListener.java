package com.nd.hilauncherdev.readme.personality;

import android.view.View;

/**
 * The recommended theme's button: download it, or apply it once downloaded.
 */
class ThemeButtonClickListener implements View.OnClickListener {
    final PersonalityGuideSlidingView owner;

    ThemeButtonClickListener(PersonalityGuideSlidingView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onThemeButtonClick();
    }
}
