/*
 * Search screen for settings entries. It wires a header, a keyboard-aware layout, the input box, a
 * clear button and the result list to listener objects that each receive this activity. The views
 * and the keyboardShown flag are package-visible so those listeners can read and update them.
 */
package com.nd.hilauncherdev.settings.search;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.framework.view.commonview.HeaderView;

public class SettingSearchActivity extends Activity {
    private ImageView clearButton = null;

    ListView resultList = null;
    EditText searchInput = null;
    TextView noResultView = null;

    private KeyboardListenRelativeLayout keyboardLayout = null;

    boolean keyboardShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate but before setContentView, because features must be
        // requested before content is set. setFeatureInt follows setContentView so the title
        // layout has a window to go into.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.setting_search_layout);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.preference_activity_title);
        HeaderView headerView = (HeaderView) findViewById(R.id.head_view);
        headerView.setTitle(getResources().getString(R.string.settings_item_search));
        headerView.setGoBackListener(new SearchGoBackListener(this));

        keyboardLayout = (KeyboardListenRelativeLayout) findViewById(R.id.setting_screen_effects_layout);
        keyboardLayout.setOnKeyboardStateChangedListener(new KeyboardStateListener(this));

        searchInput = (EditText) findViewById(R.id.setting_search_input);
        searchInput.addTextChangedListener(new SearchTextWatcher(this));

        clearButton = (ImageView) findViewById(R.id.setting_search_clear);
        clearButton.setOnClickListener(new ClearClickListener(this));

        resultList = (ListView) findViewById(R.id.setting_search_list);
        resultList.setOnScrollListener(new ResultScrollListener(this));

        noResultView = (TextView) findViewById(R.id.setting_search_noresult);
    }
}
