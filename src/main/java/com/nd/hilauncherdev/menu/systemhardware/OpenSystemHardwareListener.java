package com.nd.hilauncherdev.menu.systemhardware;

import android.content.Intent;
import android.view.View;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.util.ActivityStarter;

class OpenSystemHardwareListener implements View.OnClickListener {

    final PandaHomeCheckMainActivity activity;

    OpenSystemHardwareListener(PandaHomeCheckMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, SystemHardwareTestActivity.class);
        // The extra carries the system_hardware string itself; SystemHardwareTestActivity compares
        // against that same string to show device details instead of a crash log file.
        intent.putExtra("filename", activity.getResources().getString(R.string.system_hardware));
        ActivityStarter.startActivity(activity, intent);
    }

}
