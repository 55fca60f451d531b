/*
 * Shows the slot machine layout, sends an analytics event on creation, and releases the shared
 * SlotResourceManager when destroyed.
 */
package com.nd.hilauncherdev.myphone.slotmachine;

import android.app.Activity;
import android.os.Bundle;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;

public class SlotMachineActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slot_machine_activity);

        HiAnalytics.submitEvent(this, 66600514, "1");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SlotResourceManager.getInstance().release();
    }

}
