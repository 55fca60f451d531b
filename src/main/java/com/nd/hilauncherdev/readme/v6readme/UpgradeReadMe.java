package com.nd.hilauncherdev.readme.v6readme;

import android.content.Intent;

import com.nd.hilauncherdev.launcher.Launcher;

/**
 * Users upgrading from a version before the new wizard see it once, answered like a fresh start's
 * under request code 2009.
 */
public class UpgradeReadMe {

    public static void prepare(Launcher launcher) {
        launcher.startActivityForResult(new Intent(launcher, ReadMeWizardAvtivity.class), 2009);
    }
}
