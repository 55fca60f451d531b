package com.nd.hilauncherdev.settings;

import android.content.Context;
import android.preference.PreferenceCategory;
import android.util.AttributeSet;

/**
 * A titled group of entries in the settings screens' preference files.
 */
public class PromptPreferenceCategory extends PreferenceCategory {

    public PromptPreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
