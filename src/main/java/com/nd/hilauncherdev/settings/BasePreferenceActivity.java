package com.nd.hilauncherdev.settings;

import android.preference.Preference;
import android.preference.PreferenceActivity;

/**
 * Base of the settings screens: a preference list whose items report their clicks to the screen.
 */
public class BasePreferenceActivity extends PreferenceActivity implements Preference.OnPreferenceClickListener {

    /**
     * A click no subclass handles is left to the preference itself.
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        return false;
    }

    /**
     * The screens are built from their own XML; no fragment may be injected by name.
     */
    @Override
    protected boolean isValidFragment(String fragmentName) {
        return false;
    }
}
