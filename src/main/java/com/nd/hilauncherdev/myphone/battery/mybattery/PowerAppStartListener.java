/*
 * Starts optimizing the apps chosen in the activity's adapter, or shows a toast when none are
 * chosen. It shows the progress dialog, hands the list to the app optimizer with the activity's
 * handler and callback, and broadcasts a customer_app result whose size is the number of apps left
 * unselected.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.Intent;
import android.view.View;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.util.ToastUtils;

import java.util.List;

class PowerAppStartListener
implements android.view.View.OnClickListener {

final MyBatteryPowerAppActivity activity;

PowerAppStartListener(MyBatteryPowerAppActivity mybatterypowerappactivity)
{
 activity = mybatterypowerappactivity;
}

public void onClick(View view)
{
 if(activity.adapter.getSelectedApps().size() == 0)
 {
	 ToastUtils.show(activity.context, activity.getString(R.string.mycleaner_no_data_selected));
 } else
 {
     activity.progressDialog.show();
     List list = activity.adapter.getSelectedApps();
     Intent intent = new Intent();
     intent.setAction("com.android.pandahome2.bs.optimize.phone.speed");
     intent.putExtra("flag", "customer_app");
     // Example: 5 apps listed with 3 selected gives size 2; selecting all 5 gives 0.
     intent.putExtra("size", activity.adapter.getCount() - list.size());
     activity.appOptimizer.optimize(activity.context, list, activity.handler, activity.callback);
     activity.context.sendBroadcast(intent);
     return;
 }
}

}
