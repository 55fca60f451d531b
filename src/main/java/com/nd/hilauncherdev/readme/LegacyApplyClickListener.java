/*
 * Handles the apply button on the install page of the legacy page set. It behaves like
 * ApplyClickListener: it records the tap on the owner, warns when there is no network, and
 * otherwise shows the progress panel.
 */
package com.nd.hilauncherdev.readme;

import android.view.View;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.util.NetworkUtils;
import com.nd.hilauncherdev.kitset.util.ToastUtils;

class LegacyApplyClickListener implements View.OnClickListener {
    final ReadMeSlidingView owner;

    LegacyApplyClickListener(ReadMeSlidingView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Written even when offline, so createLegacyPageView can restore the progress panel later.
        owner.applyClicked = true;

        if (!NetworkUtils.isNetworkAvailable(owner.context)) {
            ToastUtils.show(owner.context, owner.context.getString(R.string.frame_viewfacotry_net_break_text));
        } else {
            // After a successful install the panels stay as they are.
            if (!owner.applied) {
                owner.progressLayout.setVisibility(View.VISIBLE);
                owner.mainLayout.setVisibility(View.INVISIBLE);
            }
        }
    }
}
