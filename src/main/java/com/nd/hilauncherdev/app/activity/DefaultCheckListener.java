package com.nd.hilauncherdev.app.activity;

import android.view.View;
import android.widget.CompoundButton;

/**
 * While "set as default" is ticked, the hint on how to clear a default shows.
 */
class DefaultCheckListener implements CompoundButton.OnCheckedChangeListener {
    final AppResolverSelectActivity activity;

    DefaultCheckListener(AppResolverSelectActivity activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.clearDefaultHint.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }
}
