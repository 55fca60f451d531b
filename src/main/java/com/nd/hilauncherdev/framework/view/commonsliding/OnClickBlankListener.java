package com.nd.hilauncherdev.framework.view.commonsliding;

import android.view.View;

/** Told when a sliding view is tapped where it has no item. */
public interface OnClickBlankListener {

    void onClickBlank(View v);
}
