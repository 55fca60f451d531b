/*
 * Shows a plain notice that the battery is full, with one button that closes the screen. The
 * layout is built in code as a vertical LinearLayout holding the text and then the button, so no
 * layout resource is read.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.basecontent.HiActivity;

/**
 * Opened from the first battery-full notice: says the battery is full (so it can be unplugged).
 */
public class MyBatteryFullTipActivity extends HiActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		TextView text = new TextView(this);
		text.setText(R.string.mybattery_battery_isfull_notifi);
		root.addView(text);
		Button ok = new Button(this);
		ok.setText(R.string.common_button_i_know);
		// Closing is the only action: finish() returns to the screen below, and nothing is stored.
		ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		root.addView(ok);
		setContentView(root);
	}
}
