/*
 * Reacts to a tap on the apply button of the newer install page. It first marks the tap on the
 * owning ReadMeSlidingView, then either shows a network-down toast or swaps the main layout for
 * the progress layout.
 */
package com.nd.hilauncherdev.readme;

import android.view.View;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.util.NetworkUtils;
import com.nd.hilauncherdev.kitset.util.ToastUtils;

class ApplyClickListener implements View.OnClickListener {
    final ReadMeSlidingView owner;

    ApplyClickListener(ReadMeSlidingView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Set before the network check, so the tap is remembered even when offline and a rebuilt
        // install page can see it.
        owner.applyClicked = true;

        if (!NetworkUtils.isNetworkAvailable(owner.context)) {
            ToastUtils.show(owner.context, owner.context.getString(R.string.frame_viewfacotry_net_break_text));
        } else {
            // Once the owner has recorded a finished install, the tap changes no visibility.
            if (!owner.applied) {
                owner.progressLayout.setVisibility(View.VISIBLE);
                owner.mainLayout.setVisibility(View.INVISIBLE);
            }
        }
    }
}
