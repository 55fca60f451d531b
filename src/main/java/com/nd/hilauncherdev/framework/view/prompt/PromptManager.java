package com.nd.hilauncherdev.framework.view.prompt;

import android.content.Context;

import com.nd.hilauncherdev.datamodel.LauncherHolder;

/**
 * Whether the "new" prompts changed since the menus last drew them; kept with the prompts
 * themselves.
 */
public class PromptManager {

    public static void setChanged(boolean changed) {
        LauncherHolder.getApplicationContext().getSharedPreferences("function_new_prompt", Context.MODE_PRIVATE)
                .edit().putBoolean("changed", changed).commit();
    }
}
