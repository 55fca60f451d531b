/*
 * Builds and refreshes the tile views for system toggle switches, as shown in a widget strip or in
 * a menu or grid. createView inflates one of two layouts, depending on bk. It then asks
 * createDescriptor to read the live system state for the switch, which is chosen by its title
 * resource id, and to supply an icon, a ShortcutInfo carrying an intent and an action object. The
 * state sets the icon tint (theme colors or fixed constants) and the bk highlight bar, and
 * applyBackground sets the selector background. createView stores the title id as the view id, and
 * refreshView later reads it back to rebuild the descriptor and redraw the same view without
 * inflating again.
 */
package com.nd.hilauncherdev.widget.systemtoggler.model;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.app.AppCache;
import com.nd.hilauncherdev.app.ToggleInfo;
import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.framework.view.prompt.FunctionNewPrompt;
import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggleUtils;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.kitset.util.ColorUtils;
import com.nd.hilauncherdev.kitset.util.NetworkUtils;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;
import com.nd.hilauncherdev.myphone.battery.device.BatteryOvertimeUtils;
import com.nd.hilauncherdev.myphone.battery.device.DeviceControl;
import com.nd.hilauncherdev.theme.ThemeManager;
import com.nd.hilauncherdev.widget.systemtoggler.action.AirplaneSwitch;
import com.nd.hilauncherdev.widget.systemtoggler.action.AlarmClockAction;
import com.nd.hilauncherdev.widget.systemtoggler.action.AppManagerSwitch;
import com.nd.hilauncherdev.widget.systemtoggler.action.AutoLockSwitch;
import com.nd.hilauncherdev.widget.systemtoggler.action.AutoRotateSwitch;
import com.nd.hilauncherdev.widget.systemtoggler.action.AutoSyncSwitch;
import com.nd.hilauncherdev.widget.systemtoggler.action.BatterySwitch;
import com.nd.hilauncherdev.widget.systemtoggler.action.BluetoothSwitch;
import com.nd.hilauncherdev.widget.systemtoggler.action.BrightnessSwitch;
import com.nd.hilauncherdev.widget.systemtoggler.action.ClockSwitch;
import com.nd.hilauncherdev.widget.systemtoggler.action.DataConnectionSwitch;
import com.nd.hilauncherdev.widget.systemtoggler.action.FlashlightSwitch;
import com.nd.hilauncherdev.widget.systemtoggler.action.GpsSwitch;
import com.nd.hilauncherdev.widget.systemtoggler.action.LargeCapacitySwitch;
import com.nd.hilauncherdev.widget.systemtoggler.action.ExtraToggleAction;
import com.nd.hilauncherdev.widget.systemtoggler.action.MyBatteryBrightnessSwitch;
import com.nd.hilauncherdev.widget.systemtoggler.action.OffScreenSwitch;
import com.nd.hilauncherdev.widget.systemtoggler.action.OthersSwitch;
import com.nd.hilauncherdev.widget.systemtoggler.action.RingModeAction;
import com.nd.hilauncherdev.widget.systemtoggler.action.RingModeSwitch;
import com.nd.hilauncherdev.widget.systemtoggler.action.RingSwitch;
import com.nd.hilauncherdev.widget.systemtoggler.action.ScreenOvertimeSwitch;
import com.nd.hilauncherdev.widget.systemtoggler.action.SwitchItem;
import com.nd.hilauncherdev.widget.systemtoggler.action.TactilityReactionSwitch;
import com.nd.hilauncherdev.widget.systemtoggler.action.TwoDimensionCodeSwitch;
import com.nd.hilauncherdev.widget.systemtoggler.action.UpdateCheckSwitch;
import com.nd.hilauncherdev.widget.systemtoggler.action.VibrationModeAction;
import com.nd.hilauncherdev.widget.systemtoggler.action.WhiteSpotSwitch;
import com.nd.hilauncherdev.widget.systemtoggler.action.WifiSwitch;

public class SwitchViewFactory {

	/**
	 * Tint for on-state icons in the unthemed path, and the fallback argument when the theme's on
	 * color is looked up.
	 */
	public static final int ON_COLOR = Color.parseColor("#fffdc705");
	
	/**
	 * Off tint used only when theme colors are requested; the unthemed path uses the lighter
	 * LIGHT_OFF_COLOR instead.
	 */
	private static final int OFF_COLOR = Color.parseColor("#4C000000");
	private static final int LIGHT_OFF_COLOR = Color.parseColor("#4Cffffff");
	
	/**
	 * State codes compared against the descriptor's state; any other value, such as stateFlag,
	 * matches neither tint branch.
	 */
	private static byte STATE_OFF = 0;
	private static byte STATE_ON = 1;
	
	/**
	 * Starting state before a switch case assigns one. Cases that never assign state (clock, app
	 * manager, battery, white spot, ring, and unknown ids) keep -1, so neither tint branch builds
	 * a bitmap and the icon view receives null.
	 */
	static byte stateFlag = -1;
	
	/**
	 * Created once when the class loads, from the application context rather than any caller's
	 * context, and shared by every createView call.
	 */
	private static LayoutInflater inflater = LayoutInflater.from( LauncherHolder.getApplicationContext());

	/**
	 * Builds a new switch tile and registers the switch's toggle info with mAppCache as a side
	 * effect. bk selects the widget layout with a highlight bar; otherwise the grid layout with a
	 * text label is used. isMenu and useThemeColor only affect the background and the tint.
	 */
	public static View createView(SwitchConfig mConfig, Context mContext, AppCache mAppCache, 
			SwitchInfo switchInfo, boolean isMenu, boolean bk, boolean useThemeColor) {

		int switchId = switchInfo.id;
		byte state = stateFlag;
		// The unboxing on the next line requires titles to hold an entry for this switch id. The
		// title resource id then becomes the key for everything below, including the descriptor
		// lookup and the view id.
		Integer integer = mConfig.titles.get(switchId);
		int item = integer;

		View view;
		ImageView tab_bg = null;
		Bitmap bitmap = null;
		int iconId;
		// Only the widget layout has the highlight bar and only the grid layout gets its label
		// set, so tab_bg stays null when bk is false.
		if (bk) {
			view = (View) inflater.inflate(R.layout.widget_system_switch_detail_item, null);
			tab_bg = (ImageView) view.findViewById(R.id.tab_bottom_onclick);
		} else {
			view =  (View) inflater.inflate(R.layout.system_switch_detail_gridview_item, null);
			((TextView) view.findViewById(R.id.switch_text)).setText(mContext.getResources().getString(item));
			// On screens not counted as large, the label is held at exactly two lines whatever the
			// title length.
			if(!NetworkUtils.isLargeScreen(mContext)){
				((TextView) view.findViewById(R.id.switch_text)).setMaxLines(2);
				((TextView) view.findViewById(R.id.switch_text)).setLines(2);
			}
		} 
		// Passing switchInfo lets detail-capable switches set its hasDetail flag; refreshView
		// passes null, so refreshing never touches that flag.
		SwitchDescriptor descriptor = createDescriptor(mContext, switchInfo, item);
		iconId = descriptor.iconRes;
		state = descriptor.state;
		ToggleInfo toggleInfo = descriptor.toggleInfo;
		ShortcutInfo info = descriptor.shortcutInfo;
		
		//功能显示new特殊处理
		View item_new_flag = view.findViewById(R.id.item_new_flag);
		// The new badge shows only on the white-spot switch, recognised by its intent action, and
		// only while the prompt helper allows it; every other tile hides the badge.
		if("com.nd.android.launcher91.SETTING_SETTING_WHITESPOT".equals(info.intent.getAction()) 
				&& FunctionNewPrompt.shouldShowWhiteSpotNew()){
			item_new_flag.setVisibility(View.VISIBLE);
		}else{
			item_new_flag.setVisibility(View.GONE);
		}
		
		// Only the on case is handled here; refreshView also hides the bar when the state is off.
		if (bk && state == STATE_ON) {
			tab_bg.setVisibility(View.VISIBLE);
		}
			
		applyBackground(view, isMenu, bk);
		
		ImageView switchicon =  (ImageView) view.findViewById(R.id.switch_icon);
		
		// The themed path looks up the on and off colors under theme keys, passing ON_COLOR and
		// OFF_COLOR as the defaults. The unthemed path uses ON_COLOR and LIGHT_OFF_COLOR directly.
		if(useThemeColor)
		{
			if (state == STATE_ON) {
				// Each call decodes the icon resource again and tints the result; no bitmap is
				// kept between calls.
				bitmap = BitmapUtils.applyTint(BitmapFactory.decodeResource(mContext.getResources(), iconId),
						ColorUtils.getColor(ThemeManager.getInstance().getThemeValue("system_switch_icon_on_color"),
								ON_COLOR));
			} else if (state == STATE_OFF) {
				bitmap = BitmapUtils.applyTint(BitmapFactory.decodeResource(mContext.getResources(), iconId),
						ColorUtils.getColor(ThemeManager.getInstance().getThemeValue("system_switch_icon_off_color"),
								OFF_COLOR));
			}
		}
		else
		{
			if (state == STATE_ON) {
				bitmap = BitmapUtils.applyTint(BitmapFactory.decodeResource(mContext.getResources(), iconId), ON_COLOR);
			} else if (state == STATE_OFF) {
				bitmap = BitmapUtils.applyTint(BitmapFactory.decodeResource(mContext.getResources(), iconId), LIGHT_OFF_COLOR);
			}
		}
		
		
		switchicon.setImageBitmap(bitmap);
		
		// Storing the title resource id as the view id is what lets refreshView identify the
		// switch from the view alone.
		view.setId(item);
		// The plain tag holds the ShortcutInfo with the switch intent; the keyed tag holds the
		// SwitchInfo.
		view.setTag(info);
		view.setTag(R.id.system_switcher_holder, switchInfo);
		// Each created view adds its toggle info to the cache.
		mAppCache.addToggleInfo(toggleInfo);
			
		return view;
	}

	/**
	 * Maps a title resource id to the switch's current state, icon resource, action object and a
	 * ShortcutInfo whose intent carries a switch-specific action string. It reads live system
	 * settings, so two calls can disagree. switchInfo may be null, in which case no hasDetail flag
	 * is set. Unknown ids give state -1, icon 0, a null action and a ShortcutInfo without an
	 * intent.
	 */
	private static SwitchDescriptor createDescriptor(Context context, SwitchInfo switchInfo, int item) {
		
		int iconId = 0;
		byte state = stateFlag;
		SwitchItem switcher;

		ShortcutInfo info = new ShortcutInfo(2015);
		switch (item) {
			case R.string.sys_wifi:
				state = SystemToggleUtils.isWifiEnabled(context) ? STATE_ON : STATE_OFF;
				iconId = R.drawable.ic_switch_wifi_on;
		
				info.intent = new Intent("com.nd.android.launcher91.SETTING_WIFI");
				switcher = new WifiSwitch(info);
				break;
			case R.string.sys_gps:
				state = SystemToggleUtils.isGpsEnabled(context) ? STATE_ON : STATE_OFF;
				iconId = R.drawable.ic_switch_gps;
				info.intent = new Intent("com.nd.android.launcher91.SETTING_GPS");
				switcher = new GpsSwitch(info);
				break;
			case R.string.sys_bluetooth:
				state = SystemToggleUtils.isBluetoothEnabled() ? STATE_ON : STATE_OFF;
				iconId = R.drawable.ic_switch_bluetooth_on;
		
				info.intent = new Intent("com.nd.android.launcher91.SETTING_BLUETOOTH");
				switcher = new BluetoothSwitch(info);
				break;
			case R.string.sys_brightness:
				// Mode 1, 2, 3 and -1 pick the min, middle, max and automatic icons with the state
				// on. Mode 0 reuses the max icon but reports off, and any other mode leaves icon 0
				// with the state on.
				int brightnessMode = SystemToggleUtils.getBrightnessMode(context);
				state = STATE_ON;
				if (brightnessMode == 1) {
					iconId = R.drawable.ic_switch_brightness_min;
				} else if (brightnessMode == -1) {
					iconId = R.drawable.ic_switch_brightness_automatic;
				} else if (brightnessMode == 2) {
					iconId = R.drawable.ic_switch_brightness_middle;
				} else if (brightnessMode == 3) {
					iconId = R.drawable.ic_switch_brightness_max;
				} else if (brightnessMode == 0) {
					iconId = R.drawable.ic_switch_brightness_max;
					state = STATE_OFF;
				}
		
				info.intent = new Intent("com.nd.android.launcher91.SETTING_BRIGHTNESS");
				switcher = new BrightnessSwitch(info);
				break;
			case R.string.sys_data_connection:
				// Data counts as on only when mobile data is enabled and either a data connection
				// is up or the machine name contains a particular model substring, which skips the
				// connection check on that device. Example: data enabled but not connected on
				// another device gives off.
				state = SystemToggleUtils.isMobileDataOn(context) ? 
						((NetworkUtils.getMachineName().contains("EVO 4G")||SystemToggleUtils.isMobileDataConnected(context))? STATE_ON : STATE_OFF)
							: STATE_OFF;
				iconId = R.drawable.ic_switch_network_on;
				info.intent = new Intent("com.nd.android.launcher91.SETTING_CONN_DATA");
				switcher = new DataConnectionSwitch(info);
				break;
			case R.string.sys_autorotate:
				state = SystemToggleUtils.isAutoRotateEnabled(context) ? STATE_ON : STATE_OFF;
				iconId = R.drawable.ic_switch_gravity;
		
				info.intent = new Intent("com.nd.android.launcher91.SETTING_AUTOROTATE");
				switcher = new AutoRotateSwitch(info);
				break;
			case R.string.sys_autolockscreen:
				state = SystemToggleUtils.isAutoLockEnabled(context) ? STATE_ON : STATE_OFF;
				iconId = R.drawable.ic_switch_autolock;
				info.intent = new Intent("com.nd.android.launcher91.SETTING_AUTOLOCKSCREEN");
				switcher = new AutoLockSwitch(info);
				break;
			// Clock, app manager, battery, white spot and ring set hasDetail and leave the state
			// at -1. Alarm, others and off-screen also set hasDetail but always report on.
			case R.string.sys_clock:
					iconId = R.drawable.ic_switch_clock;
					info.intent = new Intent("com.nd.android.launcher91.SETTING_CLOCK");
					switcher = new ClockSwitch(info);
					if (switchInfo != null)
						switchInfo.hasDetail = true;
				break;
			case R.string.sys_alarm:
					iconId = R.drawable.ic_switch_alarm;
					info.intent = new Intent("com.nd.android.launcher91.SETTING_ALARM_CLOCK");
					switcher = new AlarmClockAction(info);
					if (switchInfo != null)
						switchInfo.hasDetail = true;
					state = STATE_ON;
				break;
			case R.string.twodimensioncode_scan:
				iconId = R.drawable.ic_switch_twodimensioncode_scan;
				info.intent = new Intent("com.nd.android.launcher91.TWO_DIMENSION_CODE_SCAN_SWITCH");
				switcher = new TwoDimensionCodeSwitch(info);
				state = STATE_ON;
				break;
			case R.string.sys_app_mgr:
				iconId = R.drawable.ic_switch_app_mgr;
				info.intent = new Intent("com.nd.android.launcher91.APP_MANAGE");
				switcher = new AppManagerSwitch(info);
				if (switchInfo != null){
					switchInfo.hasDetail = true;
				}
				break;
			case R.string.sys_battery:
				iconId = R.drawable.ic_switch_battery;
				info.intent = new Intent("com.nd.android.launcher91.CHECK_BATTERY");
				switcher = new BatterySwitch(info);
				if (switchInfo != null){
					switchInfo.hasDetail = true;
				}
				break;
			case R.string.sys_others:
					iconId = R.drawable.ic_switch_others;
					info.intent = new Intent("com.nd.android.launcher91.SETTING_OTHERS");
					switcher = new OthersSwitch(info);
					if (switchInfo != null)
						switchInfo.hasDetail = true;
					state = STATE_ON;
				break;
			case R.string.sys_auto_sync:
					state = SystemToggleUtils.isAutoSyncEnabled() ? STATE_ON : STATE_OFF;
					iconId = R.drawable.ic_switch_sync_on;
					info.intent = new Intent("com.nd.android.launcher91.SETTING_AUTO_SYNC");
					switcher = new AutoSyncSwitch(info);
				break;	
			case R.string.sys_airplane_mode:
				state = SystemToggleUtils.isAirplaneModeOn(context) ? STATE_ON : STATE_OFF;
				iconId = R.drawable.ic_switch_air;
				info.intent = new Intent("com.nd.android.launcher91.SETTING_FLY_MODE");
				switcher = new AirplaneSwitch(info);
				break;
			case R.string.sys_mount_sdcard:
				// Inverted test: the tile reads on when the SD card is not mounted, matching its
				// unmount icon.
				state = SystemToggleUtils.isSdcardMounted()?STATE_OFF:STATE_ON;
				iconId = R.drawable.sys_unmount_sdcard;
				info.intent = new Intent("com.nd.android.launcher91.SETTING_MOUNT_SDCARD");
				switcher = new ExtraToggleAction(info);
				break;
		
			case R.string.sys_mybattery_brightness:
				// Same mode-to-icon mapping as the brightness switch, except that mode 0 gets its
				// own zero icon; the state is always on.
				int mybattery_brightness = SystemToggleUtils.getBrightnessMode(context);
				if (mybattery_brightness == 1) {
					iconId = R.drawable.ic_switch_brightness_min;
				} else if (mybattery_brightness == -1) {
					iconId = R.drawable.ic_switch_brightness_automatic;
				} else if (mybattery_brightness == 2) {
					iconId = R.drawable.ic_switch_brightness_middle;
				} else if (mybattery_brightness == 3) {
					iconId = R.drawable.ic_switch_brightness_max;
				} else if (mybattery_brightness == 0) {
					iconId = R.drawable.ic_switch_brightness_zero;
				} 
				info.intent = new Intent("com.nd.android.launcher91.SETTING_BRIGHTNESS");
				switcher = new MyBatteryBrightnessSwitch(info);
				state = STATE_ON;
				break;
			case R.string.sys_large_capacity :
				state = SystemToggleUtils.isLargeCapacityEnabled() ? STATE_ON : STATE_OFF;
				iconId = R.drawable.ic_switch_large_capacity;
				info.intent = new Intent("com.nd.android.launcher91.SETTING_LARGE_CAPACITY");
				switcher = new LargeCapacitySwitch(info);
				break;
			case R.string.sys_tactility_reaction:
				// A haptic feedback value of zero means off; any other value means on.
				int haptic = DeviceControl.getHapticFeedback(context);
				state = haptic == 0 ? STATE_OFF : STATE_ON;
				iconId = R.drawable.ic_switch_tactility_reaction_on;
				info.intent = new Intent("com.nd.android.launcher91.SETTING_TACTILITY_REACTION");
				switcher = new TactilityReactionSwitch(info);
				break;
			case R.string.sys_whitespot:
				iconId = R.drawable.ic_switch_whitespot;
				info.intent = new Intent("com.nd.android.launcher91.SETTING_SETTING_WHITESPOT");
				switcher = new WhiteSpotSwitch(info);
				if (switchInfo != null){
					switchInfo.hasDetail = true;
				}
				break;
			case R.string.switcher_volume_ring:
				// On whenever the media volume is above zero, off at zero.
				if (DeviceControl.getMediaVolume(context)>0) {
					state = STATE_ON;
				} else {
					state = STATE_OFF;
				}
				info.intent = new Intent("com.nd.android.launcher91.SETTING_ONLY_RING");
				switcher = new RingModeAction(info);
				if (switchInfo != null) {
					switchInfo.hasDetail = true;
				}
				iconId = R.drawable.ic_switch_ringer_on;
				break;			
			case R.string.sys_ring:
					iconId = R.drawable.ic_switch_ring;
					info.intent = new Intent("com.nd.android.launcher91.SETTING_RING");
					switcher = new RingSwitch(info);
					if (switchInfo != null)
						switchInfo.hasDetail = true;
				break;
	
			case R.string.sys_ring_mode:
				int ringMode = SystemToggleUtils.getRingerMode(context);
				// Any ringer mode other than silent, vibrate included, counts as on and picks the
				// ringer-on icon.
				if (ringMode != AudioManager.RINGER_MODE_SILENT) {
					iconId = R.drawable.ic_switch_ringer_on;
					state = STATE_ON;
				} else {
					iconId = R.drawable.ic_switch_ringer_off;
					state = STATE_OFF;
				}
				info.intent = new Intent("com.nd.android.launcher91.SETTING_RING_MODE");
				switcher = new RingModeSwitch(info);
				break;
			case R.string.vibrator:
				// Ringer mode 1 forces the vibrate setting to 1 before the test, so the tile reads
				// on in that mode whatever the setting returned. Example: vibrateSetting 0 with
				// ringerMode 1 gives on.
				int vibrateSetting = DeviceControl.getVibrateSetting2(context);
				int ringerMode = DeviceControl.getRingerMode2(context);
				if(ringerMode == 1){
					vibrateSetting = 1;
				}
				if (1 == vibrateSetting) {
					state = STATE_ON;
				} else {
					state = STATE_OFF;
				}
				info.intent = new Intent("com.nd.android.launcher91.SETTING_ONLY_VIRBATION");
				switcher = new VibrationModeAction(info);
				iconId = R.drawable.battery_ic_switch_vibration_on;
				break;
			case R.string.settings_personal_update_check:
					iconId = R.drawable.update_check_icon;
					info.intent = new Intent("com.nd.android.launcher91.SETTING_UPDATE_CHECK");
					switcher = new UpdateCheckSwitch(info);
					state = STATE_ON;
				break;
			case R.string.panda_widget_offscreen:
				iconId = R.drawable.panda_widget_offscreen;
				info.intent = new Intent("com.nd.android.launcher91.SETTING_WIDGET_OFFSCREEN");
				switcher = new OffScreenSwitch(info);
				if (switchInfo != null){
					switchInfo.hasDetail = true;
				}
				state = STATE_ON;
			break;
			case R.string.panda_widget_flashlight:
				// Reads a static field of SystemToggleUtils, so the tile shows whatever that field
				// last held.
				state = SystemToggleUtils.flashlightOn?STATE_ON:STATE_OFF;
				iconId = R.drawable.panda_widget_flashlight;
				info.intent = new Intent("com.nd.android.launcher91.SETTING_WIDGET_FLASHLIGHT");
				switcher = new FlashlightSwitch(info);
			break;
			case R.string.sys_screen_overtime:

					// The current screen-off timeout is reduced to an index. Indexes 0 through 6
					// pick icons from 15 s up to 15 m, and any other index leaves icon 0 while the
					// state still reports on.
					int overtimeIndex = BatteryOvertimeUtils.getOvertimeIndex(DeviceControl.getScreenOffTimeout(context));
					switch (overtimeIndex) {
					case 0:
						iconId = R.drawable.ic_switch_screen_overtime_15s;
						break;
					case 1:
						iconId = R.drawable.ic_switch_screen_overtime_30s;
						break;
					case 2:
						iconId = R.drawable.ic_switch_screen_overtime_1m;
						break;
					case 3:
						iconId = R.drawable.ic_switch_screen_overtime_2m;
						break;
					case 4:
						iconId = R.drawable.ic_switch_screen_overtime_5m;
						break;
					case 5:
						iconId = R.drawable.ic_switch_screen_overtime_10m;
						break;
					case 6:
						iconId = R.drawable.ic_switch_screen_overtime_15m;
						break;
					default:
						break;
					}
					state = STATE_ON;
					info.intent = new Intent("com.nd.android.launcher91.SETTING_SCREEN_OVERTIME");
					switcher = new ScreenOvertimeSwitch(info);
				break;
			
			// Unknown title ids produce no action and no intent.
			default :
				switcher = null;
				break;
		}
	
		return new SwitchDescriptor( state, iconId, switcher, info);
	}

	// Re-reads the switch state and updates the text, highlight and icon of an existing switch view.
	public static void refreshView(Context context, View view, boolean isMenu, boolean bk, boolean isThemeColor) {
		if (null == view) {
			return;
		}
		// Relies on createView having stored the title resource id as the view id; that id drives
		// both the label text and the descriptor lookup.
		int id = view.getId();
		byte state = stateFlag;
		int iconId = 0;		
		int item = id;

		ImageView tab_bg = null;
		Bitmap bitmap = null;

		// Same layout split as createView: bk views carry the highlight bar, and other views have
		// their label text reset from the id.
		if (bk) {
			tab_bg = (ImageView) view.findViewById(R.id.tab_bottom_onclick);
		} else {
			 TextView switchText = (TextView) view.findViewById(R.id.switch_text);
			 switchText.setText(context.getResources().getString(item));;
		} 
		// With null switchInfo no hasDetail flag changes. Only the icon and the state are used, so
		// the action and toggle info are not registered again.
		SwitchDescriptor descriptor = createDescriptor(context, null, item);
		iconId = descriptor.iconRes;
		state = descriptor.state;
		
		// Unlike createView, the bar is hidden again when the state is off, so repeated refreshes
		// track the switch in both directions.
		if (bk) {
			if (state == STATE_ON) {
				tab_bg.setVisibility(View.VISIBLE);
			} else {
				tab_bg.setVisibility(View.GONE);
			}
		}
		
		// Reapplied on every refresh with the same inputs that creation used.
		applyBackground(view, isMenu, bk);
		
		ImageView switchicon =  (ImageView) view.findViewById(R.id.switch_icon);
		
		if(isThemeColor)
		{
			if (state == STATE_ON) {
				bitmap = BitmapUtils.applyTint(BitmapFactory.decodeResource(context.getResources(), iconId),
						ColorUtils.getColor(ThemeManager.getInstance().getThemeValue("system_switch_icon_on_color"),
								ON_COLOR));
			} else if (state == STATE_OFF) {
				bitmap = BitmapUtils.applyTint(BitmapFactory.decodeResource(context.getResources(), iconId),
						ColorUtils.getColor(ThemeManager.getInstance().getThemeValue("system_switch_icon_off_color"),
								OFF_COLOR));
			}
		}
		else
		{
			if (state == STATE_ON) {
				bitmap = BitmapUtils.applyTint(BitmapFactory.decodeResource(context.getResources(), iconId), ON_COLOR);
			} else if (state == STATE_OFF) {
				bitmap = BitmapUtils.applyTint(BitmapFactory.decodeResource(context.getResources(), iconId), LIGHT_OFF_COLOR);
			}
		}
		
		switchicon.setImageBitmap(bitmap);
	}
	
	/**
	 * Picks a selector from bk and isMenu but applies it only when isMenu is true; otherwise the
	 * background image stays as inflated. Example: bk true and isMenu true gives the widget mask
	 * selector, while bk true and isMenu false changes nothing. Views without an iv_background
	 * image are skipped.
	 */
	private static void applyBackground(View view, boolean isMenu, boolean bk) {
		int resId = bk ? R.drawable.widget_system_upper_mask_selector : (isMenu ? R.drawable.switch_menu_item_selector: R.drawable.switch_detail_item_selector);
		ImageView imageView = (ImageView) view.findViewById(R.id.iv_background);
		if (null != imageView) {
			if (isMenu) {
				imageView.setImageResource(resId);
				imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			}
		}
	}
}
