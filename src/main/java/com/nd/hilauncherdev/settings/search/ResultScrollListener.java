/*
 * Hides the soft keyboard as soon as the results start scrolling or flinging. The keyboardShown
 * flag from KeyboardStateListener lets the hide call be skipped when the keyboard is already down.
 */
package com.nd.hilauncherdev.settings.search;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;

/**
 * Scrolling the results puts the soft keyboard away, so more results show.
 */
class ResultScrollListener implements AbsListView.OnScrollListener {
    final SettingSearchActivity activity;

    ResultScrollListener(SettingSearchActivity activity) {
        this.activity = activity;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState != SCROLL_STATE_IDLE && activity.keyboardShown) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Uses the search field's window token; flag 0 asks for no extra hide options.
            imm.hideSoftInputFromWindow(activity.searchInput.getWindowToken(), 0);
        }
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
