/*
 * Builds in code a screen with a header and back arrow, a list of apps with checkboxes, and a
 * start button handled by PowerAppStartListener. The apps come from CustomerAppFilter.getApps, and
 * PowerAppAdapter keeps the ticked packages. The fields are package-visible so that listeners in
 * this package can reach the adapter, optimizer, dialog and handler.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.basecontent.HiActivity;
import com.nd.hilauncherdev.framework.view.commonview.HeaderView;
import com.nd.hilauncherdev.myphone.battery.mybattery.optimize.AppOptimizer;
import com.nd.hilauncherdev.myphone.battery.mybattery.optimize.CustomerAppFilter;

/**
 * The one-tap optimize's running-apps item: the user's apps that may be stopped; the selected
 * ones are stopped and the optimize screen is told how many are left.
 */
public class MyBatteryPowerAppActivity extends HiActivity {

	Context context;
	PowerAppAdapter adapter;
	ProgressDialog progressDialog;
	AppOptimizer appOptimizer = new AppOptimizer();
	Handler handler = new Handler();
	/**
	 * Dismisses the progress dialog before finishing, so no dialog stays on the closing screen.
	 * progressDialog is only set at the end of onCreate, so this must not run earlier.
	 */
	Runnable callback = new Runnable() {
		public void run() {
			progressDialog.dismiss();
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		HeaderView header = new HeaderView(this, null);
		header.setTitle(getString(R.string.memory_cleaner));
		header.setGoBackListener(new GoBackListener(this));
		root.addView(header);
		ListView list = new ListView(this);
		// The adapter starts with every listed app ticked.
		adapter = new PowerAppAdapter(this, CustomerAppFilter.getApps(this));
		list.setAdapter(adapter);
		// -1 is MATCH_PARENT for the width. A height of 0 with weight 1 gives the list all the
		// height the header and button leave, so the button stays on screen below a long list.
		root.addView(list, new LinearLayout.LayoutParams(-1, 0, 1));
		Button start = new Button(this);
		start.setText(R.string.mycleaner_memory_depth_clean);
		start.setOnClickListener(new PowerAppStartListener(this));
		root.addView(start);
		setContentView(root);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.mybattery_bs_optimizing));
	}
}
