/*
 * Sets the launcher's default-mode flag from the intent's style id, then starts this package's
 * home screen and finishes, so nothing of its own is shown.
 */
package com.nd.hilauncherdev.launcher.extensions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.launcher.Launcher;

/**
 * Switches the launcher's style ("styleId": "-2" flat, "-1" default) and returns to the launcher.
 */
public class ApplyNewStyleInLauncher extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any value but "-2", a missing extra included, turns default mode on.
        Launcher.isDefaultMode = !"-2".equals(getIntent().getStringExtra("styleId"));
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                .setPackage(getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        IntentUtils.startActivitySafely(this, home);
        finish();
    }
}
