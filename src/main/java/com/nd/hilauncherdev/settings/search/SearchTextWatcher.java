package com.nd.hilauncherdev.settings.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the settings as the user types: the matches fill the list (a tap opens the setting's
 * screen); with no match the "no result" text shows instead.
 */
class SearchTextWatcher implements TextWatcher {
    final SettingSearchActivity activity;

    SearchTextWatcher(SettingSearchActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        String keyword = s.toString().trim();
        List results = keyword.length() == 0 ? new ArrayList()
                : SettingSearchManager.getInstance().searchAll(activity, keyword);
        activity.resultList.setAdapter(new SettingSearchAdapter(activity, results));
        activity.resultList.setOnItemClickListener(new ResultClickListener(activity));
        boolean none = keyword.length() > 0 && results.isEmpty();
        activity.noResultView.setVisibility(none ? View.VISIBLE : View.GONE);
        activity.resultList.setVisibility(none ? View.GONE : View.VISIBLE);
    }
}
