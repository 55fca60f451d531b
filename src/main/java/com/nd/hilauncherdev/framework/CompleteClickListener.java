/*
 * Collects, in list order, a SerializableAppInfo for each ticked chooser item, then sets the
 * result and finishes; setResult comes before finish so the caller gets the list.
 */
package com.nd.hilauncherdev.framework;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.nd.hilauncherdev.app.SerializableAppInfo;
import com.nd.hilauncherdev.framework.view.chooser.ChooserItem;

import java.util.ArrayList;

/**
 * The chooser's done button: returns the ticked apps in the "result" extra and closes.
 */
class CompleteClickListener implements View.OnClickListener {

    final AppChooserListActivity activity;

    CompleteClickListener(AppChooserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ArrayList<SerializableAppInfo> result = new ArrayList<SerializableAppInfo>();
        // The items are held as plain Objects, so each one is cast, and anything other than a
        // ChooserItem would throw here.
        for (Object o : activity.chooserItems) {
            ChooserItem item = (ChooserItem) o;
            if (item.selected) {
                result.add(new SerializableAppInfo(item.shortcutInfo));
            }
        }
        Intent data = new Intent();
        data.putExtra(AppChooserListActivity.EXTRA_RESULT, result);
        // With nothing ticked, the list is empty but the result is still RESULT_OK.
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
