package com.nd.hilauncherdev.readme.v6readme;

import android.content.Context;

import com.felink.android.launcher91.themeshop.performance.AvoidLeakHandler;

/**
 * The wizard's delayed tasks, dropped once the wizard is gone.
 */
class ReadMeHandler extends AvoidLeakHandler<ReadMeWizardAvtivity> {

    ReadMeHandler(Context context, ReadMeWizardAvtivity activity) {
        super(activity);
    }
}
