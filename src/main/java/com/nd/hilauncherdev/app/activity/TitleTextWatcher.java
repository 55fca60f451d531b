/*
 * Hooks into the rename field's text changes; only the after-change callback does work.
 */
package com.nd.hilauncherdev.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Resizes the name's selection backdrop as the name is edited.
 */
class TitleTextWatcher implements TextWatcher {
    final AppRenameActivity activity;

    TitleTextWatcher(AppRenameActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Runs once the text holds its new value, so the width measured matches what is shown.
     */
    public void afterTextChanged(Editable s) {
        activity.updateSelectionWidth();
    }
}
