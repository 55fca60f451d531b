/*
 * Takes three message kinds that carry lists built elsewhere and puts them into the activity's
 * adapters. Messages that arrive once the activity is finishing are dropped. Each case hides its
 * loading view and enables the first button of its footer.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

/**
 * Puts the data loaded in the background on the battery screen: the mode list, the timed list
 * (with its "none yet" note when empty) and the two power-usage rankings.
 */
class MainHandler extends Handler {

	static final int MSG_SD_DATA = 0;
	static final int MSG_TIME_DATA = 1;
	static final int MSG_USAGE_DATA = 2;

	final MyBatteryActivity activity;

	MainHandler(MyBatteryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		MyBatteryActivity a = activity;
		// Drops late results once finishing, so views being torn down are left alone.
		if (a.isFinishing()) return;
		switch (msg.what) {
		case MSG_SD_DATA:
			a.sdModeData = (List) msg.obj;
			// The items are copied into the adapter's own list, while the received list is kept as
			// sdModeData.
			a.sdModeItems.clear();
			a.sdModeItems.addAll(a.sdModeData);
			a.sdModeAdapter.notifyDataSetChanged();
			a.sdModeView.setVisibility(View.GONE);
			a.sdModeFooter.setBottomEnabled(0, true);
			break;
		case MSG_TIME_DATA:
			a.timeSwitchData = (List) msg.obj;
			a.timeDataLoaded = true;
			a.timeSwitchItems.clear();
			a.timeSwitchItems.addAll(a.timeSwitchData);
			a.timeSwitchAdapter.notifyDataSetChanged();
			// The note view shows only when the received timed list is empty.
			a.timeSwitchView.setVisibility(a.timeSwitchItems.isEmpty() ? View.VISIBLE : View.GONE);
			a.timeSwitchFooter.setBottomEnabled(0, true);
			break;
		case MSG_USAGE_DATA:
			// lists[0] feeds the app-usage list and lists[1] the hardware list; new adapters are
			// made on each message.
			Object[] lists = (Object[]) msg.obj;
			a.powerUsageAdapter = new PowerUsageAdapter(a, (List) lists[0]);
			a.powerUsageListView.setAdapter(a.powerUsageAdapter);
			a.batteryAdapter = new BatteryAdapter(a, (List) lists[1]);
			a.hardwareListView.setAdapter(a.batteryAdapter);
			a.powerUsageView.setVisibility(View.GONE);
			a.powerUsageFooter.setBottomEnabled(0, true);
			break;
		}
	}
}
