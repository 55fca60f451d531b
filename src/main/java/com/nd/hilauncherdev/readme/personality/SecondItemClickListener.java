package com.nd.hilauncherdev.readme.personality;

import android.app.Activity;
import android.view.View;

/**
 * The second page's button ends the guide.
 */
class SecondItemClickListener implements View.OnClickListener {
    final PersonalityGuideSlidingView owner;

    SecondItemClickListener(PersonalityGuideSlidingView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.getContext() instanceof Activity) {
            ((Activity) owner.getContext()).finish();
        }
    }
}
