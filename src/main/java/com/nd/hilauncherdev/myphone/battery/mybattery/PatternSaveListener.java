/*
 * Saves the edited battery pattern on click and, only when savePattern reports success, spreads
 * the change: a pattern in use is re-applied through PatternManager, any other just triggers the
 * data-change notice, then a success toast shows and the activity closes. On failure the screen
 * stays open.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.PatternManager;

class PatternSaveListener
        implements android.view.View.OnClickListener {

    final BatteryPatternActivity activity;
    final EditText text;

    PatternSaveListener(BatteryPatternActivity batterypatternactivity, EditText edittext)
    {
        activity = batterypatternactivity;
        text = edittext;
    }

    public void onClick(View view)
    {
        if(activity.savePattern(text, false))
        {
            if(activity.pattern.isCurrentUsing) {
                PatternManager.getInstance(activity.context).applyPattern(activity.pattern.id);
            } else {
                PatternManager.getInstance(activity.context).notifyChange("com.mybattery.SD_DATA_CHANGE");
            }
            Toast.makeText(activity.context, activity.context.getString(R.string.save_mode_suc), Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }

}
