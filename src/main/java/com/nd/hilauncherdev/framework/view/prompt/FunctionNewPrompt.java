package com.nd.hilauncherdev.framework.view.prompt;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.hilauncherdev.datamodel.LauncherHolder;

/**
 * "New" marks on functions the user has not opened yet: each shows until its function is opened.
 */
public class FunctionNewPrompt {

    private static SharedPreferences prefs() {
        return LauncherHolder.getApplicationContext().getSharedPreferences("function_new_prompt", Context.MODE_PRIVATE);
    }

    public static boolean shouldShowWhiteSpotNew() {
        return !prefs().getBoolean("whitespot", false);
    }

    public static void setWhiteSpotShown() {
        prefs().edit().putBoolean("whitespot", true).commit();
    }
}
