/*
 * Shows a network-failure panel with two buttons. One opens the system wireless settings and the
 * other asks the registered RetryListener to retry. The buttons exist only when the view is built
 * with attributes, as it is when inflated from layout XML.
 */
package com.nd.hilauncherdev.scene.shop;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dorado.android.launcher91.R;

/**
 * 联网错误提示
 */
public class NetworkFailureView extends LinearLayout implements View.OnClickListener {

  private RetryListener listener;

  private Button         sysSettingButton;
  private Button         refreshButton;

  public NetworkFailureView(Context context) {
    // This constructor inflates no layout, so the buttons stay null and no click handling is
    // wired.
    super(context);
  }

  public NetworkFailureView(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(R.layout.scene_shop_network_failure_item, this, true);
    initViews();
  }

  private void initViews() {
    sysSettingButton = (Button) findViewById(R.id.scene_shop_network_failure_btn_sys_setting);
    sysSettingButton.setOnClickListener(this);
    refreshButton = (Button) findViewById(R.id.scene_shop_network_failure_btn_refresh);
    refreshButton.setOnClickListener(this);
  }

  public void setListener(RetryListener listener) {
    this.listener = listener;
  }

  @Override
  public void onClick(View view) {
    if (view == sysSettingButton) {
      try {
        Intent settingIntent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
        settingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(settingIntent);
      } catch (Exception e) {
        // If no settings screen can be launched, a short toast is shown instead of the exception
        // propagating.
        Toast.makeText(getContext(), R.string.frame_viewfacotry_show_netsetting_err,
            Toast.LENGTH_SHORT).show();
      }
    }
    if (view == refreshButton) {
      // Without a listener set, tapping refresh does nothing.
      if (listener != null) {
        listener.onRetry();
      }
    }
  }
}
