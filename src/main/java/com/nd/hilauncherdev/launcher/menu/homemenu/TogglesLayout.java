/*
 * Backs the toggles strip of the home menu. A brightness seek bar loaded from the system setting
 * writes each change through SystemToggleUtils.setBrightness. While the home menu is visible the
 * layout also listens to the SystemToggleUtils preferences and moves the bar when the stored
 * brightness changes. onVisibilityChanged starts and stops that listening, and the registered flag
 * keeps register and unregister paired.
 */
package com.nd.hilauncherdev.launcher.menu.homemenu;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggleUtils;
import com.nd.hilauncherdev.widget.systemtoggler.view.CommonSwitchView;

/**
 * Toggles布局
 * 
 */
public class TogglesLayout extends LinearLayout implements SharedPreferences.OnSharedPreferenceChangeListener, OnClickListener, OnLongClickListener {
	
	/**
	 * Fallback when the system setting is missing and default for the stored preference; a stored
	 * value equal to it is shown as 0.
	 */
	private static final int DEFAULT_BRIGHTNESS = 10;
	
	private SeekBar brightnessSeekBar;
	
	LauncherHomeMenu homeMenu;
	/**
	 * Guards against registering or unregistering the preference listener twice.
	 */
	private boolean registered = false;

	private View.OnTouchListener touchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			return false;
		}
	};
	
	public TogglesLayout(Context context) {
		this(context, null);
	}

	public TogglesLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// With a click listener the strip consumes taps, so they do not reach the home menu's own
		// listener, which would close it.
		setOnClickListener(this);
		
		brightnessSeekBar = (SeekBar) findViewById(R.id.brightness_seekbar);
		// 255 matches the 0–255 range of Settings.System.SCREEN_BRIGHTNESS.
		brightnessSeekBar.setMax(255);
		
		int brightness = DEFAULT_BRIGHTNESS;
		try {
			brightness = android.provider.Settings.System.getInt(LauncherHolder.getApplicationContext().getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS);
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}

		// Progress is set before the listener is attached, so loading the value does not write
		// brightness back.
		brightnessSeekBar.setProgress(brightness);
		brightnessSeekBar.setOnSeekBarChangeListener(seekBarListener);
		
		CommonSwitchView switchView = (CommonSwitchView) findViewById(R.id.common_switch_view);
		switchView.setOnMoreClickDelay(200);
		switchView.setOnMoreClickListener(new CommonSwitchView.OnMoreClickListener(){

			@Override
			public void onMoreClick() {
			}

			@Override
			public void onDisabledClick() {
			}
		});
	}
	
	private OnSeekBarChangeListener seekBarListener = new OnSeekBarChangeListener() {
		
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {

		}
		
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}
		
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			// fromUser is not checked, so setProgress from onSharedPreferenceChanged also calls
			// setBrightness.
			SystemToggleUtils.setBrightness(getContext(), progress);
		}
	};

	void setHomeMenu(LauncherHomeMenu homeMenu) {
		this.homeMenu = homeMenu;
	}
	
	private void registerPrefListener() {
		if (!registered) {
			registered = true;
			SystemToggleUtils.getPreferences(getContext()).registerOnSharedPreferenceChangeListener(this);
		}
	}
	
	private void unregisterPrefListener() {
		if (registered) {
			registered = false;
			SystemToggleUtils.getPreferences(getContext()).unregisterOnSharedPreferenceChangeListener(this);
		}
	}
	
	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		// Only visibility changes of homeMenu itself count; the menu hands itself over in its
		// initViews.
		if (homeMenu != null && changedView == homeMenu) {
			// VISIBLE registers; INVISIBLE or GONE unregisters, and the registered flag makes
			// repeats harmless.
			if (visibility == View.VISIBLE) {
				registerPrefListener();
			} else {
				unregisterPrefListener();
			}
		}
	}
	
	/** for toggle views
	 *  当Toggle关联的属性值改变时, 更新UI形态
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		if (key.equals("brightness")) {
			int brightness = SystemToggleUtils.getPreferences(getContext()).getInt("brightness", DEFAULT_BRIGHTNESS);
			// Example: stored 128 shows 128; a stored 10, or a missing key that falls back to 10,
			// shows 0.
			brightnessSeekBar.setProgress(brightness == DEFAULT_BRIGHTNESS ? 0 : brightness);
		}
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public boolean onLongClick(View v) {
		return false;
	}

}
