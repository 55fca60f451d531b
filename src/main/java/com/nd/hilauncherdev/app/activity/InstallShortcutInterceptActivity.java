/*
 * Shows the shortcut-install requests that were held back and lets the user choose which ones to
 * add. onCreate moves every pending intent out of InterceptedShortcutHolder into shortcuts, then
 * builds a checkable list over them. The two buttons get listeners that receive this activity and
 * read shortcuts and shortcutAdapter directly.
 */
package com.nd.hilauncherdev.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Window;
import android.widget.Button;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.app.ShortcutCheckListener;
import com.nd.hilauncherdev.app.ShortcutAdapter;
import com.nd.hilauncherdev.app.ShortcutItemHolder;
import com.nd.hilauncherdev.launcher.InterceptedShortcutHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 拦截添加快捷方式的广播
 */
public class InstallShortcutInterceptActivity extends Activity implements ShortcutCheckListener {

    private RecyclerView recyclerView;
    private Button interceptButton;
    private Button restoreButton;
    /**
     * Package-visible so the button listeners can read the pending intents and their checked
     * states.
     */
    List shortcuts;
    ShortcutAdapter shortcutAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 取出被拦截的快捷方式, 没有则直接结束.
        if (getIntent() == null) {
            finish();
        } else {
            shortcuts = new ArrayList();
            // Copying and then clearing the shared holder gives these intents to this screen
            // alone, so a later launch does not list them again. With none pending, the activity
            // closes before any layout is set.
            shortcuts.addAll(InterceptedShortcutHolder.interceptedIntents);
            InterceptedShortcutHolder.interceptedIntents.clear();
            if (shortcuts.size() == 0) {
                finish();
            } else {
                // requestWindowFeature must run before setContentView, or Android throws.
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                setContentView(R.layout.intercept_install_shortcut_activity);
                bindViews();
                setupList();
                bindClickListeners();
            }
        }
    }

    private void bindViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        interceptButton = (Button) findViewById(R.id.intercept);
        restoreButton = (Button) findViewById(R.id.restore_shortcut);
    }

    private void setupList() {
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter gets an array in the same order as shortcuts, so a row position is also an
        // index into shortcuts; RestoreShortcutListener relies on this.
        shortcutAdapter = new ShortcutAdapter((Intent[]) shortcuts.toArray(new Intent[0]), this);
        recyclerView.setAdapter(shortcutAdapter);
        shortcutAdapter.setCheckListener(this);
        interceptButton.setText(getString(R.string.intercept_shortcut));
        restoreButton.setText(getString(R.string.restore_shortcut));
    }

    private void bindClickListeners() {
        interceptButton.setOnClickListener(new InterceptClickListener(this));
        restoreButton.setOnClickListener(new RestoreShortcutListener(this));
    }


    @Override
    public void onItemCheckToggled(ShortcutItemHolder itemHolder, int position) {
        // Toggles the row's checkbox, then records its new state in the adapter's checked map
        // under the row position.
        itemHolder.checkBox.toggle();
        assert shortcutAdapter != null;
        shortcutAdapter.getCheckedStates().put(position, itemHolder.checkBox.isChecked());
    }
}
