/*
 * Activity that shows a pending self update or a promoted product and starts its download. On
 * creation it loads UpdateInfo itself and finishes with a toast when there is none. Otherwise it
 * fills the layout in one of two modes, chosen by whether productId is empty. The update button
 * passes the info to UpdateHelper.startDownload only when a network is available. finish is
 * overridden so that each call, from the close button or after a download starts, plays the same
 * closing animation.
 */
package com.nd.hilauncherdev.upgrade;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.ImageLoadUtils;
import com.nd.hilauncherdev.kitset.util.NetworkUtils;
import com.nd.hilauncherdev.weather.app.view.MessageToast;

/**
 * 检查更新
 */
public class UpdateVersionActivity extends Activity implements View.OnClickListener{

	private TextView titleView;
	private TextView versionView;
	private TextView descView;
	private TextView updateButton;
	private ImageView closeButton;
	
	ImageView iconView;
	
	private UpdateInfo updateInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		updateInfo = UpdateInfoLoader.getInstance().getUpdateInfo(this);
		// On this path the layout is never inflated and showUpdateInfo never runs, so the view
		// fields stay null.
		if (updateInfo == null) {
			MessageToast.show(getApplicationContext(), R.string.launcher_about_upgrade_lastest, 0);
			finish();
		} else {
			setContentView(R.layout.launcher_upgrade_layout);
			showUpdateInfo(updateInfo);

			// An optional "analytics" string extra, when present, is submitted with HiAnalytics
			// under the fixed event id.
			String analytics = null;
			if(getIntent() != null){
				analytics = getIntent().getStringExtra("analytics");
			}
			if(analytics != null){
				HiAnalytics.submitEvent(UpdateVersionActivity.this, 65900416, analytics);
			}
		}
	}

	private void showUpdateInfo(UpdateInfo info) {
		closeButton = (ImageView) findViewById(R.id.delView);
		iconView = (ImageView) findViewById(R.id.app_icon);

		descView = (TextView) findViewById(R.id.desc);
		titleView = (TextView) findViewById(R.id.title);
		versionView = (TextView) findViewById(R.id.app_name_ver);
		updateButton = (TextView) findViewById(R.id.update_btn);
		
		updateButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		
		// descFormat is used only in self-update mode; product mode shows productDesc directly.
		String descFormat = String.format(getString(R.string.launcher_about_upgrade_popwin_intro), getString(R.string.application_name), info.versionName);
		// An empty productId means the launcher is updating itself, so the bundled logo and a
		// version line built from versionName are shown.
		if(TextUtils.isEmpty(info.productId)){
			titleView.setText(R.string.launcher_about_upgrade_popwin_title_update);
			versionView.setText(getString(R.string.application_name) + " V" + info.versionName);
			descView.setText(descFormat);
			updateButton.setText(getString(R.string.launcher_about_upgrade_popwin_check_update));
			
			iconView.setImageResource(R.drawable.logo);
		} else {
			titleView.setText(R.string.launcher_about_upgrade_popwin_title_product);
			versionView.setText(info.productName + " V" + info.productVersion);
			descView.setText(info.productDesc);
			updateButton.setText(getString(R.string.launcher_about_upgrade_popwin_enjoy));
			
			// The layout's default icon stays until the remote icon is loaded.
			ImageLoadUtils.loadImage(this, iconView, info.productIconUrl, true);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.delView:
			finish();
			break;
		case R.id.update_btn:
			// Without a network the screen stays open, so the user can try again.
			if (!NetworkUtils.isNetworkAvailable(this)) {
				Toast.makeText(this, getString(R.string.launcher_about_upgrade_network_error), Toast.LENGTH_SHORT).show();
			} else {
				// The download is handed off before finish, and finish then closes the screen with
				// the custom animation.
				UpdateHelper.startDownload(this, updateInfo);
				finish();
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void finish() {
		super.finish();
		// The transition is set after super.finish so it replaces the default closing animation.
		overridePendingTransition(R.anim.activity_anim_out, R.anim.activity_finish_anim_in);
	}
}
