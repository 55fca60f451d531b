/*
 * Writes each keyboard change into the activity's keyboardShown flag, which ResultScrollListener
 * reads before hiding the keyboard.
 */
package com.nd.hilauncherdev.settings.search;

/**
 * Remembers whether the soft keyboard is up.
 */
class KeyboardStateListener implements KeyboardListenRelativeLayout.OnKeyboardStateChangedListener {
    final SettingSearchActivity activity;

    KeyboardStateListener(SettingSearchActivity activity) {
        this.activity = activity;
    }

    public void onKeyboardStateChanged(boolean shown) {
        activity.keyboardShown = shown;
    }
}
