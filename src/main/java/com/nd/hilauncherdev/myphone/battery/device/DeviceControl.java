/*
 * Gathers static helpers that read and change device settings (screen brightness and timeout,
 * ringer and vibration, airplane mode, Wi-Fi, Bluetooth, mobile data, sync), turn battery
 * broadcasts and sysfs files into percentages and duration strings, and build the ongoing battery
 * notification. Most helpers are independent and go straight to a system service or to Settings.
 * The notification path shares four static fields: updateChargeNotification stores the level and
 * charging flag, builds the time text and, only when that text changed or an update is forced,
 * calls showFlowNotification. showFlowNotification assembles the RemoteViews and hands the
 * notification to a background task, and cancelNotification clears the stored texts.
 */
package com.nd.hilauncherdev.myphone.battery.device;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.provider.Settings.SettingNotFoundException;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RemoteViews;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.app.RecentAppsManager;
import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.kitset.util.ServiceUtils;
import com.nd.hilauncherdev.kitset.util.DisplayUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtils;
import com.nd.hilauncherdev.launcher.config.LauncherPaths;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;
import com.nd.hilauncherdev.myphone.battery.BrightnessActivity;
import com.nd.hilauncherdev.myphone.battery.estimate.BatteryDataSource;
import com.nd.hilauncherdev.myphone.battery.estimate.BatteryInfoProvider;
import com.nd.hilauncherdev.myphone.battery.mybattery.BatteryPrefs;
import com.nd.hilauncherdev.myphone.battery.mybattery.service.BatteryService;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatteryConfig;
import com.nd.hilauncherdev.notification.NotificationBuilder;
import com.nd.hilauncherdev.notification.NotifyRedirectActivity;
import com.nd.hilauncherdev.upgrade.UpdateVersionActivity;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Properties;

/**
 * Every member is static and no instance is ever needed; the notification members share the static
 * level, charging and text fields, so calls from different threads meet on the same state.
 */
public class DeviceControl {
	
	/** Brightness */
    /**
     * switch_toggle_brightness ico id
     */
    public static final int BRIGHTNESS_MIN_ICON = R.drawable.ic_switch_brightness_min;
    public static final int BRIGHTNESS_MIDDLE_ICON = R.drawable.ic_switch_brightness_middle;
    public static final int BRIGHTNESS_MAX_ICON = R.drawable.ic_switch_brightness_max;
    public static final int BRIGHTNESS_AUTO_ICON = R.drawable.ic_switch_brightness_automatic;
    
    public static final int LEVEL_NONE = 0;
    /**
     * Brightness range: 20%(0x33) ~ 40%(0x66) ~ 60%(0x99) ~ 80%(0xCC) ~ 100%(0xFF)
     * <b>min</b><br/>
     */
    public static final int BRIGHTNESS_LOW_LIMIT = 102;
    /**
     * Brightness range: 20%(0x33) ~ 40%(0x66) ~ 60%(0x99) ~ 80%(0xCC) ~ 100%(0xFF)<br/>
     * middle---max
     */
    public static final int BRIGHTNESS_HIGH_LIMIT = 204;
    /**
     * Upper bound for the max-brightness icon in getBrightnessIconRes; a raw brightness from 204
     * up to this value picks the max icon, and anything above it keeps the automatic icon.
     */
    public static final int BRIGHTNESS_MAX_VALUE = 255;
    
    /**
     * Status bar related
     */
    public static final int NOTIFICATION_LAYOUT = R.layout.battery_flow_notification;
    
    /**
     * Size related
     */
    public static final float DEFAULT_SCALE = 3.4f;
    
    /**
     * Battery related
     */
    public static final String BATTERY_CAPACITY_PATH = "/sys/class/power_supply/battery/capacity";
    /**
     * Read by readBatteryPresent, which parses the file's first value as an integer.
     */
    public static final String BATTERY_PRESENT_PATH = "/sys/class/power_supply/battery/present";
    
    /**
     * Shortcut type
     */
    public static final String APP_TARGET = "app";
    public static final String SEARCH_TARGET = "search";
    /**
     * SETTINGS_TARGET, TOOLBOX_TARGET and BATTERY_TARGET are put as the "app" extra on the
     * notification's button intents, so NotifyRedirectActivity receives exactly these strings.
     */
    public static final String SETTINGS_TARGET = "settings";
    public static final String TOOLBOX_TARGET = "toolbox";
    public static final String NETTRAFFIC_TARGET = "nettraffic";
    public static final String BATTERY_TARGET = "battery";
    
    /**
     * Duration milliseconds
     */
	public static final long WEEK_MILLIS = 7 * 24 * 3600 * 1000L;
	public static final long DAY_MILLIS = 24 * 3600 * 1000L;
	/**
	 * HOUR_MILLIS, TEN_HOURS_MILLIS, TEN_MINUTES_MILLIS and MINUTE_MILLIS are the digit boundaries
	 * used by splitDuration, splitMinutes and formatDuration; the trailing L makes each product a
	 * long.
	 */
	public static final long TEN_HOURS_MILLIS = 10 * 3600 * 1000L;
	public static final long HOUR_MILLIS = 3600 * 1000L;
	public static final long TEN_MINUTES_MILLIS = 600 * 1000L;
	public static final long MINUTE_MILLIS = 60 * 1000L;
    
	/**
	 * Returned by getSettingDelay for FLIGHT_MODE_KEY, twice the 150 used for most other toggles.
	 */
	public static final int FLIGHT_MODE_WEIGHT = 300;
	
	/**
     * Screen size related
     */
	// 153600 = 480*320
	public static final int SCREEN_SIZE_SMALL = 153600;
	// 307200 = 640*480
	public static final int SCREEN_SIZE_MEDIUM = 307200;
	// 518400 = 960*540
	public static final int SCREEN_SIZE_LARGE = 518400;
	// 1024000 = 1280*800
	public static final int SCREEN_SIZE_XLARGE = 1024000;
	
	/**
	 * Screen bright related
	 */
	public static final String SCREEN_BRIGHT_KEY = "screen_bright";
	/**
	 * AUTO_LOCK_TIME_KEY and RING_SIZE_KEY, together with SCREEN_BRIGHT_KEY, are the only keys
	 * getTimeoutForSetting reacts to; any other key gives a delay of 0.
	 */
	public static final String AUTO_LOCK_TIME_KEY = "auto_lock_time";
	public static final String RING_SIZE_KEY = "ring_size";
	
	/**
	 * These keys and the ones below are matched by equals in getSettingDelay, so callers must pass
	 * the same strings; an unknown or null key yields 0.
	 */
	public static final String WAP_KEY = "wap";
	public static final String WIFI_KEY = "wifi";
	public static final String BLUETOOTH_KEY = "bluetooth";
	
	public static final String VIBRATE_KEY = "vibrate";
	public static final String TOUCH_VIBRATE_KEY = "touch_vibrate";
	/**
	 * The string value is what getSettingDelay compares against, so a caller must pass this
	 * constant and not a retyped spelling.
	 */
	public static final String FLIGHT_MODE_KEY = "flyght_mode";
	
	public static final String SYNC_KEY = "sync";
	public static final String ANALYTICS_KEY = "analytics";
	
	/**
	 * Application
	 */
	public static final String SETTINGS_PACKAGE = "com.android.settings";
	
	/**
	 * These icon ids name the same drawables that getPhoneIconRes, getNetworkIconRes and
	 * getWifiIconRes return directly.
	 */
	public static final int PHONE_ON_ICON = R.drawable.ic_switch_phone_on;
	public static final int PHONE_OFF_ICON = R.drawable.ic_switch_phone_off;
	
	public static final int NETWORK_ON_ICON = R.drawable.ic_switch_network_on;
    public static final int NETWORK_OFF_ICON = R.drawable.ic_switch_network_off;
	
	public static final int WIFI_ON_ICON = R.drawable.ic_switch_wifi_on;
	public static final int WIFI_OFF_ICON = R.drawable.ic_switch_wifi_off;
    
    /**
     * Ringer related
     */
    public static final int RINGER_ON_ICON = R.drawable.ic_switch_ringer_on;
    public static final int RINGER_OFF_ICON = R.drawable.ic_switch_ringer_off;
    
    /**
     * Level last passed to updateChargeNotification; buildStatusNotification maps it to a
     * status-bar icon through getBatteryIconRes, and it stays 0 until the first update.
     */
    private static int currentLevel = 0;
    /**
     * Charging flag last passed to updateChargeNotification; it decides whether that method builds
     * charging or discharging text.
     */
    private static boolean isCharging = false;
    
    /**
     * Set by setStatusText and showFlowNotification, filled with the fetching placeholder when
     * still null, and reset to null by cancelNotification.
     */
    private static String statusText = null;
    /**
     * Text shown in the batteryValue view; updateChargeNotification compares new text with it to
     * skip reposting an unchanged notification, and cancelNotification resets it to null.
     */
    private static String chargeTimeText = null;
    
    /**
     * open the BrightnessActivity
     * 
     * @param context
     * @param progress
     */
    public static void openBrightnessPanel(Context context, int progress) {
        Intent mIntent = new Intent(context, BrightnessActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as a service or receiver, start
        // the activity.
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.putExtra("brightness", progress);
        context.startActivity(mIntent);
    }
    
    /**
     * get the screen brightness, 0 when brightness is automatic
     * @param context
     * @return
     */
    public static int getScreenBrightness(Context context) {
        int screenBrightness = 0;
        ContentResolver cr = context.getContentResolver();
        try {
            // The mode lookup defaults to automatic, so a device with no mode setting reports 0
            // exactly as automatic mode does; getBrightnessIconRes treats 0 as the automatic icon.
            int mode = Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
            if (Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC != mode) {
                // Manual brightness is the raw system value, normally 0..255; if it is missing the
                // exception leaves the result at 0.
                screenBrightness = android.provider.Settings.System.getInt(cr,
                        android.provider.Settings.System.SCREEN_BRIGHTNESS);
            }
        } catch (SettingNotFoundException e) {
            e.printStackTrace();
        }

        return screenBrightness;
    }
    
    /**
     * set the screen auto lock time
     * @param context
     * @param time
     */
    public static void setScreenOffTimeout(Context context, int time) {
        // The argument is in seconds and the setting is in milliseconds, so 30 is stored as 30000;
        // writing Settings.System needs the app to hold permission to write system settings.
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, time * 1000);
    }
    
    /**
     * get the screen auto lock time
     * @param context
     * @return
     */
    public static int getScreenOffTimeout(Context context) {
        int screenOffTime = 0;

        try {
        	// The stored value is in milliseconds, for example 15000 for a 15-second timeout.
        	screenOffTime = android.provider.Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);
        } catch (SettingNotFoundException e) {
            // A missing setting falls back to one minute, so the method then returns 60.
            screenOffTime = 60 * 1000;
            e.printStackTrace();
        }

        // Integer division to seconds: 15000 becomes 15, and 1500 would become 1.
        return (screenOffTime / 1000);
    }
    
    /**
     * set the ringer volume
     * @param context
     * @param volume
     */
    public static void setMediaVolume(Context context, int volume) {
        // Despite the method name, the ringer stream is read and written, not the music stream.
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The requested volume is clamped to 0..max; with max 7, a request of 9 is stored as 7 and
        // -2 as 0.
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
        //开启静音
        if (volume <= 0) {
            // Only the zero case passes FLAG_PLAY_SOUND; the other branches pass no flags.
            audioManager.setStreamVolume(AudioManager.STREAM_RING, 0, AudioManager.FLAG_PLAY_SOUND);
        } else if (volume > max) {
            audioManager.setStreamVolume(AudioManager.STREAM_RING, max, 0);
        } else {
            audioManager.setStreamVolume(AudioManager.STREAM_RING, volume, 0);
        }
    }
    
    /**
     * get the ringer volume
     * @param context
     * @return
     */
    public static int getMediaVolume(Context context) {
        // Reads the same ringer stream that setMediaVolume writes.
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int current = audioManager.getStreamVolume(AudioManager.STREAM_RING);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
        // The value is clamped to 0..max before it is returned, so callers can rely on that range.
        if (current <= 0) {
            current = 0;
        } else if (current < max) {
            current = current;
        } else {
            current = max;
        }
        return current;
    }

    /**
     * Uses reflection to reach the ConnectivityManager's private mService object and call its
     * setMobileDataEnabled(boolean); any lookup or invocation failure is thrown to the caller, and
     * toggleMobileData and setMobileData catch it.
     */
    public static void setMobileDataViaService(Context context, boolean state) 
    throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException{
    	ConnectivityManager mConnectivityManager =
    		(ConnectivityManager) context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
    	Class<?> ConnectivityManagerClass = null;
    	Field iConnectivityManagerField = null;
    	Object iConnectivityManager = null;
    	Class<?> iConnectivityManagerClass = null;
    	Method setMobileDataEnabledMethod = null;
    	ConnectivityManagerClass =
    		Class.forName(mConnectivityManager.getClass().getName());
    	// getDeclaredField only finds a field declared on the concrete class returned by
    	// getSystemService, not on a superclass, so a missing mService field raises
    	// NoSuchFieldException.
    	iConnectivityManagerField =
    		ConnectivityManagerClass.getDeclaredField("mService");
    	// setAccessible is needed because both the field and the method are not public.
    	iConnectivityManagerField.setAccessible(true);
    	iConnectivityManager =
    		iConnectivityManagerField.get(mConnectivityManager);
    	iConnectivityManagerClass =
    		Class.forName(iConnectivityManager.getClass().getName());
    	setMobileDataEnabledMethod =
    		iConnectivityManagerClass.getDeclaredMethod("setMobileDataEnabled",
    				Boolean.TYPE);
    	setMobileDataEnabledMethod.setAccessible(true);
    	setMobileDataEnabledMethod.invoke(iConnectivityManager, state);
    }
    
    
    /**
     * Older-device path: calls the private getITelephony, then enableDataConnectivity or
     * disableDataConnectivity on the object it returns; every exception is printed and swallowed,
     * so failure leaves data unchanged without any signal to the caller.
     */
    public static void setMobileDataViaTelephony(Context context, boolean state) {
    	TelephonyManager telephonyService = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    	try {
    		Method getITelephonyMethod = telephonyService.getClass().getDeclaredMethod("getITelephony");
    		getITelephonyMethod.setAccessible(true);
    		Object iTelephony = getITelephonyMethod.invoke(telephonyService);
    		if (state) {
    		    Method enableDataConnectivityMethod = iTelephony.getClass().getMethod("enableDataConnectivity");
    		    enableDataConnectivityMethod.invoke(iTelephony);
    		} else {
    		    Method disableDataConnectivityMethod = iTelephony.getClass().getMethod("disableDataConnectivity");
    		    disableDataConnectivityMethod.invoke(iTelephony);
    		}
    	} catch (Exception e) {
    	    e.printStackTrace();
    	}
    }
	
	/**
     * Check the mobile data setting is open or close.
     * 
     * @param context
     * @return
     */
    public static boolean isMobileDataSettingOn(Context context) {
        // Reads the secure "mobile_data" flag, treating a missing value as 0 and so as off;
        // getNetworkIconRes uses this flag, not the reflective isMobileDataEnabled.
        return 1 == Settings.Secure.getInt(context.getContentResolver(), "mobile_data", 0);
    }
    
    /**
     * Calls a setter only when the current state differs from the requested one. Because
     * isMobileDataEnabled returns false when its reflection fails, a request to turn data on still
     * goes ahead in that case, while a request to turn it off is skipped.
     */
    public static void toggleMobileData(Context context, boolean state) {
    	if (state) {
			if (!isMobileDataEnabled(context)) {
				try {
					// API level 9 and above use the ConnectivityManager service path; older levels
					// use the telephony path.
					if(Build.VERSION.SDK_INT >= 9) {
						setMobileDataViaService(context, state);
					}
					else {
						setMobileDataViaTelephony(context, state);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			if (isMobileDataEnabled(context)) {
				try {
					if(Build.VERSION.SDK_INT >= 9) {
						setMobileDataViaService(context, state);
					} else {
						setMobileDataViaTelephony(context, state);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
    }
    
    /**
     * set the phone data connected or not
     * 
     * @param context
     * @param enable
     */
    public static void setMobileData(Context context, boolean enable) {
        // Unlike toggleMobileData it does not check the current state; both branches pass enable
        // straight to the same version-dependent setter and print any exception.
        if (enable) {
            try {
            	if(Build.VERSION.SDK_INT >= 9) setMobileDataViaService(context, enable);
            	else setMobileDataViaTelephony(context, enable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
            	if(Build.VERSION.SDK_INT >= 9) setMobileDataViaService(context, enable);
            	else setMobileDataViaTelephony(context, enable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * the mobile net work is active or not
     * 
     * @param context
     * @return
     */
    public static boolean isMobileDataEnabled(Context mContext) {
        // Calls getMobileDataEnabled through reflection, so any failure (no such method, access
        // error, null or non-Boolean result) is printed and reported as false.
        ConnectivityManager connectivityManager = 
            (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        boolean isT3G = false;
        Class<?> cl = connectivityManager.getClass();
        Class<?>[] newcl = null;
        Method method;
        try {
            // A null parameter-type array selects the no-argument overload.
            method = cl.getMethod("getMobileDataEnabled", newcl);
            isT3G = (Boolean) method.invoke(connectivityManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isT3G;
    }
    
    /**
     * Whether wifi is enabled.
     * 
     * @param mContext
     * @return
     */
    public static boolean isWifiEnabled2(Context mContext) {
        // Asks WifiManager directly; unlike getWifiState it returns a boolean.
        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        return wifiManager.isWifiEnabled();
    }
    
    /**
     * set wifi enable
     * @param mContext
     * @param enable
     */
    public static void setWifiEnabled(Context mContext, boolean enable) {
        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        boolean isWifiOn = wifiManager.isWifiEnabled();

        if (enable) {
            // Turning Wi-Fi on first turns airplane mode off through setAirplaneMode, which writes
            // the setting and broadcasts the change; turning Wi-Fi off leaves airplane mode as it
            // is.
            if (isAirplaneModeOn(mContext)) {
                setAirplaneMode(mContext, false);
            }
            // setWifiEnabled is called only when the state actually changes, in either direction.
            if (!isWifiOn) {
                wifiManager.setWifiEnabled(true);
            }
        } else {
            if (isWifiOn) {
                wifiManager.setWifiEnabled(false);
            }
        }
    }
    
    /**
     * Same check as isWifiEnabled2, reported as 1 for on and 0 for off.
     */
    public static int getWifiState(Context context) {
    	WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return wifiManager.isWifiEnabled() ? 1 : 0;
    }

    /**
     * Turn bluetooth on or off. Returns true if a bluetooth adapter is present.
     * @param context
     * @param enabled
     * @return
     */
    public static boolean setBluetoothEnabled(Context context, boolean enabled) {
    	// The result only says an adapter exists and the call was made; enable and disable return
    	// before the radio finishes changing state, and an exception also yields false.
    	boolean result = false;
        try {
        	BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null) {
	            if (enabled) {
	            	adapter.enable();
	            } else {
	            	adapter.disable();
	            }
	            result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
	    }
        return result;
    }
    
    /**
     * Returns 0 both when there is no adapter and when it is off.
     */
    public static int getBluetoothState(Context mContext) {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        return (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) ? 1 : 0;
    }
	
    /**
     * Apply the vibrate switch to the ringer, based on the current ringer mode.
     * 
     * @param context
     * @param enable
     */
    public static void toggleRinger(Context context, boolean enable) {
        // Reads the current ringer mode and lets setRingerState decide the new mode from it and
        // the requested vibrate state.
        int ringerMode = 0;
        ringerMode = DeviceControl.getRingerMode2(context);
        setRingerState(context, ringerMode, enable);
    }
    
    /**
     * Set the ringer as SILENT/NORMAL/VIBRATE mode
     * 
     * @param mContext
     * @param ringerMode
     * @param enable
     */
    public static void setRingerState(Context mContext, int ringerMode, boolean enable) {
        // Outcome table: enable from SILENT gives VIBRATE with vibration on; enable from NORMAL
        // keeps NORMAL with vibration on; disable from NORMAL keeps NORMAL with vibration off.
        // Every other pair, including enable while already in VIBRATE and disable from SILENT or
        // VIBRATE, ends in SILENT with vibration off.
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);

        if (enable && ringerMode == AudioManager.RINGER_MODE_SILENT) {
            audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
            audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_ON);
            audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_ON);
        } else if (enable && ringerMode == AudioManager.RINGER_MODE_NORMAL) {
            //Keep NORMAL and vibrate
            audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
            audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_ON);
            audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_ON);
        } else if (!enable && ringerMode == AudioManager.RINGER_MODE_NORMAL) {
            //Keep NORMAL and not vibrate
            audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
            audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_OFF);
            audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_OFF);
        } else {
            // Reached, for example, by ringerMode VIBRATE with enable true, so that case switches
            // the phone to silent.
            audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
            audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_OFF);
            audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_OFF);
        }
    }
    
    /**
     * Get ringer mode: SILENT or VIBRATE or NORMAL
     * 
     * @param mContext
     * @return
     */
    public static int getRingerMode2(Context mContext) {
        // Returns AudioManager's SILENT, VIBRATE or NORMAL constant unchanged.
        int ringerMode = 0;
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        ringerMode = audioManager.getRingerMode();
        return ringerMode;
    }
    
    /**
     * Get Vibrate setting.
     * 
     * @param mContext
     * @return
     */
    public static int getVibrateSetting2(Context mContext) {
        // Reports only the ringer vibrate type; setRingerState also writes the notification type,
        // which this method does not read.
        int vibrateSettingRingerStatus = 0;
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        vibrateSettingRingerStatus = audioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER);
        return vibrateSettingRingerStatus;
    }
    
    /**
     * Set the button vibrate setting.
     * 
     * @param mContext
     * @param isOpen
     */
    public static void setHapticFeedback(Context mContext, boolean isOpen) {
        // Writes 1 for on and 0 for off into the system haptic feedback setting.
        Settings.System.putInt(mContext.getContentResolver(), Settings.System.HAPTIC_FEEDBACK_ENABLED, isOpen ? 1 : 0);
    }
    
    /**
     * Toggle the button vibrate setting
     * 
     * @param mContext
     */
    public static void toggleHapticFeedback(Context mContext) {
        // Flips the value read by getHapticFeedback; a missing setting reads as 0, so the first
        // toggle writes 1.
        Settings.System.putInt(mContext.getContentResolver(), 
    			Settings.System.HAPTIC_FEEDBACK_ENABLED, getHapticFeedback(mContext) == 0 ? 1 : 0);
    }
    
    /**
     * A missing setting is printed and reported as 0, the same as off.
     */
    public static int getHapticFeedback(Context context) {
    	int result = 0;
    	ContentResolver resolver = context.getContentResolver();
    	try {
    		result = Settings.System.getInt(resolver, Settings.System.HAPTIC_FEEDBACK_ENABLED);
    	} catch (SettingNotFoundException e) {
    		e.printStackTrace();
    	}
    	return result;
    }

    /**
     * Set the data sync open or close
     * 
     * @param mContext
     * @param enable
     */
    public static void setMasterSync(Context mContext, boolean enable) {
    	// The setting is device-wide; the context argument is not used.
    	ContentResolver.setMasterSyncAutomatically(enable);
    }
    
    /**
     * Whether data is synchronized automatically
     * 
     * @return
     */
    public static boolean isMasterSyncEnabled() {
    	return ContentResolver.getMasterSyncAutomatically();
    }
    
    /**
     * Check if there is available sim card.
     * 
     * @param mContext
     * @return
     */
    public static boolean isSimReady(Context mContext) {
        // Only SIM_STATE_READY counts; an absent, PIN-locked or unknown SIM all give false.
        int state = TelephonyManager.SIM_STATE_UNKNOWN;
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        state = tm.getSimState();
        if (TelephonyManager.SIM_STATE_READY == state) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Set the flight mode 
     * 
     * @param context
     * @param isAirplaneModeOn True: on, False: off
     */
    public static void setAirplaneMode(Context context, boolean isAirplaneModeOn) {
        // The setting is written only when it differs from the current value, but the change
        // broadcast below is sent every time.
        ContentResolver cr = context.getContentResolver();
        boolean isCurrentOn = isAirplaneModeOn(context);

        if (isAirplaneModeOn) {
            if (isCurrentOn) {
                //Already on so do nothing.
            } else {
                Settings.System.putInt(cr, Settings.System.AIRPLANE_MODE_ON, 1);
            }
        } else {
            if (isCurrentOn) {
                Settings.System.putInt(cr, Settings.System.AIRPLANE_MODE_ON, 0);
            } else {
                //Already off so do nothing.
            }
        }
        
        //Sync the change 
        Intent mIntent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
        // The "state" extra carries the requested value, which also matches the stored value after
        // this method runs.
        mIntent.putExtra("state", isAirplaneModeOn);
        context.sendBroadcast(mIntent);
    }
    
    /**
     * Check airplane mode open or close
     * 
     * @param mContext
     * @return
     */
    public static boolean isAirplaneModeOn(Context mContext) {
        boolean isAirplaneModeOn = false;
        // Any non-zero stored value counts as on, and a missing setting counts as off.
        isAirplaneModeOn = 0 != Settings.System.getInt(mContext.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0);
        return isAirplaneModeOn;
    }

    /**
     * Get the saved battery parameter, -1 if not saved
     * 
     * @param mContext
     * @return
     */
    public static float getBatteryParam(Context mContext) {
        // -1 is the sentinel for a parameter that was never saved.
        return BatteryConfig.getInstance(mContext).getFloat("battery_param", -1f);
    }
	
	/**
	 * save the screen level for battery
	 */
	public static void saveScreenLevel(Context context) {
		// The new DisplayMetrics object is replaced at once by the application's own metrics; only
		// the pixel width and height are used.
		DisplayMetrics dm = new DisplayMetrics();
	    dm = context.getApplicationContext().getResources().getDisplayMetrics();
		float screenLevel = getScreenScale(dm.widthPixels, dm.heightPixels);
		// For a 1080x1920 screen the product 2073600 is above SCREEN_SIZE_XLARGE, so 0.9 is stored
		// under "screen_level".
		BatteryConfig.getInstance(context).putFloat("screen_level", screenLevel);
	}
	
	/**
	 * get the screen scale
	 */
	public static float getScreenScale(int width, int height) {
		int size = width * height;
		float scale = 1;
		if (size <= SCREEN_SIZE_SMALL) {
			scale = 1.10f;
		}
		else if (size > SCREEN_SIZE_SMALL && size <= SCREEN_SIZE_MEDIUM) {
			scale = 1.05f;
		}
		else if (size > SCREEN_SIZE_MEDIUM && size <= SCREEN_SIZE_LARGE) {
			scale = 1;
		}
		else if (size > SCREEN_SIZE_LARGE && size <= SCREEN_SIZE_XLARGE) {
			scale = 0.95f;
		}
		else if (size > SCREEN_SIZE_XLARGE){
			scale = 0.9f;
		}
		
		return scale;
	}

	/**
	 * Get the delay after clicking the toggle button for some features.
	 * 
	 * @param key
	 * @param value
	 * @return
	 */
	public static long getTimeoutForSetting(String key, int value) {
		long delay = 0;
		
		// Brightness delay is inverted: brighter means shorter. A value of 0 is first treated as
		// 75, so 0 becomes 255-75=180 and 150*180/255 is 105 in integer math; 255 gives 0 and 102
		// gives 90.
		if (SCREEN_BRIGHT_KEY.equals(key)) {
			if(value == 0) {
				value = 75;
			}
			
			value = 255 - value;
			delay = 150 * value / 255;
		}
		else if(AUTO_LOCK_TIME_KEY.equals(key)) {
			// Only lock times of 15 and 30 give a delay; every other value gives 0.
			delay = getLockTimeForValue(value);
		}
		else if(RING_SIZE_KEY.equals(key)) {
			// Expects a ring size of 0..7: 0 gives 50, 3 gives 200/7 which is 28, 7 gives 0, and
			// values above 7 give a negative delay.
			delay = (7 - value) * 50 / 7;
		}
		
		return delay;
	}
	
	/**
	 * Get the switch delay for WAP, WIFI, VIBRATE(50ms)
	 * 
	 * @param key
	 * @return
	 */
	public static long getSettingDelay(String key) {
		// The starting 150 is always overwritten by one of the branches below, so an unmatched key
		// ends at 0.
		long delay = 150;
		
		if(WAP_KEY.equals(key)) {
			delay = 150;
		}
		else if(WIFI_KEY.equals(key)) {
			delay = 150;
		}
		else if(BLUETOOTH_KEY.equals(key)) {
			delay = 150;
		}
		else if(VIBRATE_KEY.equals(key)) {
			delay = 50;
		}
		else if(TOUCH_VIBRATE_KEY.equals(key)) {
			delay = 50;
		}
		else if(SYNC_KEY.equals(key)) {
			delay = 150;
		}
		else if(FLIGHT_MODE_KEY.equals(key)) {
			delay = FLIGHT_MODE_WEIGHT;
		}
		else {
			delay = 0;
		}
		
		return delay;
	}
	
	/**
	 * get the delay for an auto lock time value
	 * 
	 * @param value
	 * @return
	 */
	public static long getLockTimeForValue(int value) {
		long delay = 0;
		
		// Exact matches only: 15 gives 150, 30 gives 120, anything else 0.
		switch (value) {
			case 15:
				delay = 150;
				break;
			case 30:
				delay = 120;
				break;
			default:
				break;
		}
		
		return delay;
	}
    
    /**
     * Split a duration into digits: tens of hours, hours, tens of minutes, minutes.
     * 
     * @param millis
     * @return
     */
	public static int[] splitDuration(long millis) {
		// Produces four digits: tens of hours, hours within that ten, tens of minutes, and
		// minutes. For 37h25m (134700000 ms) the first branch gives 3 and 7, and the leftover
		// 1500000 ms gives 2 and 5, so the result is [3,7,2,5]; a duration of 100 hours or more
		// gives a first digit above 9, which clampDigits can cap.
		int[] t = new int[4];
		
		for (int i = 0; i < 2; i ++) {
			t[i] = 0;
		}
		
		if (millis >= TEN_HOURS_MILLIS) {
			t[0] = (int) (millis/TEN_HOURS_MILLIS);
			t[1] = (int) ((millis%TEN_HOURS_MILLIS)/HOUR_MILLIS);
		} else {
			t[0] = 0;
			t[1] = (int) (millis / HOUR_MILLIS);
		}
		
		// Strips whole hours first so splitMinutes always receives less than one hour.
		int[] min = splitMinutes(millis - (millis/HOUR_MILLIS)*HOUR_MILLIS);
		t[2] = min[0];
		t[3] = min[1];
		
		return t;
	}
	
	/**
	 * Clamp every digit to 0..9
	 * @param t
	 */
	public static void clampDigits(int[] t) {
		// Works in place; a null array is ignored, and [12,3,-1,5] becomes [9,3,0,5].
		if (t == null) {
			return;
		}
		
		for (int i = 0; i < t.length; i ++) {
			if (t[i] < 0) {
				t[i] = 0;
			} else if (t[i] > 9) {
				t[i] = 9;
			}
		}
	}
	
	/**
	 * Unit: ms, 1hour = 3600000ms
	 * @param millis
	 * @return
	 */
	public static int[] splitMinutes(long millis) {
		// Expects a value below one hour; anything under a minute, and anything of an hour or
		// more, returns {0,0}. For 1500000 ms the result is {2,5}, and for 540000 ms it is {0,9}.
		int[]t = {0, 0};
		if(millis < MINUTE_MILLIS) {
			t[1] = 0;
		} else if(millis >= MINUTE_MILLIS && millis < TEN_MINUTES_MILLIS){
			t[1] = (int) (millis/MINUTE_MILLIS);
		} else if(millis >= TEN_MINUTES_MILLIS && millis < HOUR_MILLIS) {
			t[0] = (int) (millis / TEN_MINUTES_MILLIS);
			t[1] = (int) ((millis%TEN_MINUTES_MILLIS)/MINUTE_MILLIS);
		}
		
		return t;
	}
	
	/**
	 * Check if the device is connected with network (include Wifi).
	 * 
	 * @param context
	 * @return
	 */
	public static boolean hasConnectedNetwork(Context context) {
		// True as soon as any network reported by the system is CONNECTED, whether mobile, Wi-Fi
		// or another type.
		boolean result = false;
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo[] networks = cm.getAllNetworkInfo();
			if (networks != null) {
				for (int i = 0; i < networks.length; i ++) {
					if (networks[i].getState() == NetworkInfo.State.CONNECTED) {
						result = true;
						break;
					}
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Check mobile network is connected(enabled?)
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isMobileNetworkActive(Context context) {
		// Only checks that the active network is of mobile type, not that it is fully connected;
		// isMobileNetworkConnected adds that check.
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		return (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE);
	}
	
	/**
	 * Check the mobile network is connected(active?)
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isMobileNetworkConnected(Context context) {
		// Requires the active network to be mobile, isConnected to be true and its state to be
		// CONNECTED; any exception is swallowed and reported as false.
		boolean ret = false;
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm != null) {
				NetworkInfo active = cm.getActiveNetworkInfo();
				if (active != null
						&& active.getType() == ConnectivityManager.TYPE_MOBILE
						&& active.isConnected()
						&& active.getState() == NetworkInfo.State.CONNECTED) {
					ret = true;
					return ret;
				}
			}
		} catch (Exception e) {
		}
		
		return ret;
	}
	
	/**
	 * Check Wifi is enabled?
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isWifiNetworkActive(Context context) {
		// True when the active network is of Wi-Fi type; no connection check is made.
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		return (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI);
	}
    
	/**
	 * kill the background app
	 * @param context
	 * @return
	 */
	public static int killBackgroundApps(Context context) {	
		// Targets processes whose importance number is greater than IMPORTANCE_SERVICE, which
		// means less important than a service. The count is the number of kill calls made, one per
		// package of each such process, so a package in two processes is counted twice and the
		// count says nothing about what was really stopped.
		int killedCount = 0;
		
		ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> procList = mActivityManager.getRunningAppProcesses();
		if (procList != null) {
			for (int i = 0; i < procList.size(); i++) {
				ActivityManager.RunningAppProcessInfo appProc = procList.get(i);
				String[] pkgList = appProc.pkgList;
				if (appProc.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE) {
					for (int j = 0; j < pkgList.length; j++) {
						
						// Below API level 8 restartPackage is used; later levels call
						// killBackgroundProcesses, which needs the kill-background-processes
						// permission.
						if (Build.VERSION.SDK_INT < 8) {
							mActivityManager.restartPackage(pkgList[j]);
						} else {
							mActivityManager.killBackgroundProcesses(pkgList[j]);
						}
						killedCount = killedCount + 1;
					}
				}
			}
		}
		
		return killedCount;
	}
	
	/**
	 * Clean memory
	 * @param context
	 * @return
	 */
	public static int[] cleanMemoryAndReport(Context context) {
		
		// report[0] is the count from killBackgroundApps and report[1] is the change in available
		// memory in megabytes.
		int[] report = new int[2];
		
		int memAVal = getAvailableMemoryMb(context);
		
		report[0] = DeviceControl.killBackgroundApps(context);
		// Both readings are independent snapshots taken right around the kill calls, so the
		// difference can be zero or negative if memory was not yet freed or other apps allocated.
		report[1] = getAvailableMemoryMb(context) - memAVal;
		
		return report;
	}
	
	private static int getAvailableMemoryMb(Context context) {
		ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		mActivityManager.getMemoryInfo(info);
		// Bytes to whole megabytes by integer division, so 805306368 bytes gives 768.
		return (int) (info.availMem / 1048576L);
	}
    
    /**
     * Time left for the missing percent, assuming the whole range 0%~100%
     * takes 3.4 hours.
     * 
     * @param percent
     * @return
     */
    public static long getDischargeMillisLeft(int percent) {
    	// Linear over 12240000 ms for the full range: 50 gives 12240000-6120000 = 6120000 ms,
    	// about 1h42m; 100 gives 0, and values above 100 give a negative result.
    	return 12240000L - percent * 12240000L / 100L;
    }
    
    /**
     * Check the Android debug mode. 1: enable, 0: disable.
     * @param context
     * @return
     */
    public static int getAdbEnabled(Context context) {
    	int result = 0;
    	ContentResolver resolver = context.getContentResolver();
    	try {
    		// A missing setting is printed and reported as 0.
    		result = Settings.Secure.getInt(resolver, Settings.Secure.ADB_ENABLED);
    	} catch (SettingNotFoundException e) {
    		e.printStackTrace();
    	}
    	return result;
    }
    
    public static void doNothing(Context context) {
    	
    }
    
    /**
     * Format millis as hours and minutes followed by the hour and minute chars.
     * @param millis 
     * @return
     */
    public static String formatDuration(Context context, long millis) {
    	String hourChar = context.getString(R.string.notification_time_hour_char);
    	String minChar = context.getString(R.string.notification_time_min_char);
    	
        String h = "";
        String m = "";

        // hours and leftMins are used only by the last branch; the first two branches build the
        // string without them.
        long hours = millis / HOUR_MILLIS;
        long leftMins = millis - (hours * HOUR_MILLIS);

        // Minutes are not zero-padded: 5430000 ms gives "1" plus the hour character, then "30"
        // plus the minute character, and 3900000 ms gives 1 hour and "5" minutes.
        if (millis < MINUTE_MILLIS) {
            h = "0";
            m = "0";
        } else if (millis >= MINUTE_MILLIS && millis < HOUR_MILLIS) {
            h = "0";
            m = String.valueOf((int)(millis/MINUTE_MILLIS));
        } else {
            h = String.valueOf((int)(hours));
            m = String.valueOf((int)(leftMins/MINUTE_MILLIS));
        }
        
        return h + hourChar + m + minChar;
        
    }
    
    /**
     * Put 0 before the digits up to 7 chars.
     * @param str
     * @return
     */
    public static String padLeftZeros(String str) {
    	// Strings of seven or more characters come back unchanged because the loop does not run;
    	// "123" becomes "0000123", while null or an empty string becomes "0000000".
    	if (str != null && !"".equals(str)) {
    		int len = 7 - str.length();
    		String zero = "";
    		for (int i = 0; i < len; i ++) {
    			zero = zero + "0";
    		}
    		str = zero + str;
    	} else {
    		str = "0000000";
    	}
    	return str;
    }

	/**
	 * Get percent of current battery
	 * @param context
	 * @param intent
	 * @return
	 */
	public static int getBatteryLevel(Context context, Intent intent) {
		// Fallback chain: the broadcast percentage, then the stored "current_capacity", then the
		// sysfs file. A value of 0 or outside 1..100 counts as invalid at each step, and
		// readBatteryCapacity returns 80 when the file cannot be read, so the chain always ends
		// with a number.
		int level = 0;
		if (intent == null) {
			level = BatteryConfig.getInstance(context).getInt("current_capacity", 0);
			if (level <= 0 || level > 100) {
				level = readBatteryCapacity();
			}
		} else {
			// Level 45 with scale 50 gives 90; when the extras are missing, level 0 and scale 100
			// give 0, which triggers the fallbacks.
			level = intent.getIntExtra("level", 0) * 100 / intent.getIntExtra("scale", 100);
			if (level <= 0 || level > 100) {
				level = BatteryConfig.getInstance(context).getInt("current_capacity", 0);
				if (level <= 0 || level > 100) {
					level = readBatteryCapacity();
				}
			}
		}

		return level;
	}
	
	/**
	 * Get percent of current battery
	 * @param intent battery changed intent
	 * @return
	 */
	public static int getLevelPercent(Intent intent) {
		int percent = 0;
		if(intent != null) {
			// No stored or sysfs fallback here; an out-of-range value is only passed through
			// clampPercent, and a null intent gives 0.
			percent = intent.getIntExtra("level", 0) * 100 / intent.getIntExtra("scale", 100);
			
            percent = clampPercent(percent);
		}
		
		return percent;
	}
	
	/**
	 * Divide the absolute value by 10 until it is at most 100.
	 * 
	 * @param percent
	 * @return
	 */
	private static int clampPercent(int percent) {
	    // Takes the absolute value, then divides by 10 until it is at most 100: 250 becomes 25,
	    // 1000 becomes 100, and -1234 becomes 12.
	    percent = Math.abs(percent);
	    while(percent > 100) {
	        percent /= 10;
	    }
	    
	    return percent;
	}
	
	/**
	 * Get battery percent
	 * @return
	 */
	public static int computePercent(Context context, int level, int scale) {
		// Same fallback rules as getBatteryLevel with an intent: 0 or above 100 moves on to the
		// stored capacity, then to the sysfs file.
		int percent = (level * 100 / scale);
		if (percent <= 0 || percent > 100) {
			percent = BatteryConfig.getInstance(context).getInt("current_capacity", 0);
			if (percent <= 0 || percent > 100) {
				percent = readBatteryCapacity();
			}
		}
		
		return percent;
	}

	/**
	 * Check if the status of battery is charging. 
	 * @param intent
	 * @return
	 */
	public static boolean isCharging(Intent intent) {
		boolean result = false;
		// A missing status extra is treated as unknown and therefore as not charging.
		int status = intent.getIntExtra("status", BatteryManager.BATTERY_STATUS_UNKNOWN);
		switch (status) {
		// Only BATTERY_STATUS_CHARGING gives true; a full battery reports false here, and
		// isChargingOrFull covers that case through the plug type.
		case BatteryManager.BATTERY_STATUS_CHARGING:
			result = true;
			break;
		case BatteryManager.BATTERY_STATUS_DISCHARGING:
			result = false;
			break;
		case BatteryManager.BATTERY_STATUS_FULL:
			result = false;
			break;
		case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
			result = false;
			break;
		case BatteryManager.BATTERY_STATUS_UNKNOWN:
			result = false;
			break;
		}
		
		return result;
	}
	
    /**
     * Get the status of plug.
     * @param intent
     * @return
     */
    public static int getPlugType(Intent intent) {
        // A missing "plugged" extra defaults to USB, so isChargingOrFull treats such an intent as
        // plugged in.
        return intent.getIntExtra("plugged", BatteryManager.BATTERY_PLUGGED_USB);
    }
    
    /**
     * Get battery percent from file /sys/class/power_supply/battery/capacity
     * @return
     */
	public static int readBatteryCapacity() {
		// Defaults to 80 when the file is missing, empty or not a number; "57\n" is trimmed and
		// parsed as 57, and the result is passed through clampPercent.
		int result = 80;
		
		String value = new BatteryFileReader().readFile(BATTERY_CAPACITY_PATH);
		if (value != null && !"".equals(value)) {
			value = value.trim();
			try {
				result = Integer.parseInt(value);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		
		return clampPercent(result);
	}

    /**
     * True when the status is charging, or when the plug type is AC or USB whatever the status,
     * for example a full battery on AC. Other plug values such as wireless count only if the
     * status is charging, and a null intent gives false.
     */
    public static boolean isChargingOrFull(Intent intent) {
        boolean result = false;
        if (intent != null) {
            int plugType = getPlugType(intent);
            boolean isCharge = isCharging(intent);
            if (!isCharge) {
                if (plugType == BatteryManager.BATTERY_PLUGGED_AC || plugType == BatteryManager.BATTERY_PLUGGED_USB) {
                    result = true;
                }
            } else {
                result = true;
            }
        }

        return result;
    }
	
	/**
	 * Check whether battery exists. 
	 * @return
	 */
	public static int readBatteryPresent() {
		// Returns the parsed value unclamped, and 80 when the file is missing, empty or not a
		// number.
		int result = 80;
		
		String value = new BatteryFileReader().readFile(BATTERY_PRESENT_PATH);
		if (value != null && !"".equals(value)) {
			value = value.trim();
			try {
				result = Integer.parseInt(value);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		
		return result;
	}
	
	/**
	 * Get the drawable id of phone status
	 * @param context
	 * @return
	 */
	public static int getPhoneIconRes(Context context) {
		
		// Airplane mode on selects the phone-off icon.
		return isAirplaneModeOn(context) ? R.drawable.ic_switch_phone_off : R.drawable.ic_switch_phone_on;
	}
	
	public static int getWifiIconRes(Context context) {
		
		// Chooses the Wi-Fi icon from WifiManager's enabled state.
		return isWifiEnabled2(context) ? R.drawable.ic_switch_wifi_on : R.drawable.ic_switch_wifi_off;
	}
	
	public static int getNetworkIconRes(Context context) {
		
		// Chooses the network icon from the secure "mobile_data" flag.
		return isMobileDataSettingOn(context) ? R.drawable.ic_switch_network_on : R.drawable.ic_switch_network_off;
	}
    
    public static int getBrightnessIconRes(Context context) {

        // Buckets the value from getScreenBrightness: 0 (automatic or unreadable) gives the
        // automatic icon, 1..101 min, 102..203 middle, and 204..255 max. For example 150 picks
        // middle, and a value above 255 keeps the automatic icon.
        int srcImage = R.drawable.ic_switch_brightness_automatic;
        
        int brightnessVal = getScreenBrightness(context);
        
        if (brightnessVal == 0) {
            srcImage = R.drawable.ic_switch_brightness_automatic;
        } else if (brightnessVal > 0 && brightnessVal < BRIGHTNESS_LOW_LIMIT) {
            srcImage = R.drawable.ic_switch_brightness_min;
        } else if (brightnessVal >= BRIGHTNESS_LOW_LIMIT 
        		&& brightnessVal < BRIGHTNESS_HIGH_LIMIT) {
            srcImage = R.drawable.ic_switch_brightness_middle;
        } else if (brightnessVal >= BRIGHTNESS_HIGH_LIMIT && brightnessVal <= BRIGHTNESS_MAX_VALUE) {
            srcImage = R.drawable.ic_switch_brightness_max;
        }
        
        return srcImage;
    }
    
	/**
     * set the general notification info.
     * 
     * @param text
     */
    public static void setStatusText(String text){
        // Only stores the text; a null text is ignored and nothing is reposted until
        // showFlowNotification runs again.
        if(text!=null&&!text.equals(statusText))
            statusText = text;
    }
    		
    
    /**
     * Synchronized on the class so concurrent callers do not interleave their reads and writes of
     * the shared text fields. The base notification comes from buildStatusNotification, the custom
     * view gets four click targets, and posting happens on a background thread through
     * NotifyUpdateTask.
     */
    public synchronized static void showFlowNotification(Context context, String text) {
        NotificationManager mNotificationMgr = 
            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        
        Notification notification = buildStatusNotification(context);

        RemoteViews mRemoteViews = new RemoteViews(context.getPackageName(), NOTIFICATION_LAYOUT);
        
        // The contentLayout view is made visible explicitly only from API level 14.
        if (Build.VERSION.SDK_INT >= 14) {
            mRemoteViews.setViewVisibility(R.id.contentLayout, View.VISIBLE);
        }
        // A non-null argument replaces statusText; updateChargeNotification passes null, which
        // keeps the previous status text.
        if(text!=null&&!text.equals(statusText))
            statusText = text;
        // Until real text arrives, both fields show the "fetching" string, and only chargeTimeText
        // is written into the batteryValue view.
        if(statusText==null)
            statusText = context.getString(R.string.netflow_info_fetching);
        if(chargeTimeText==null)
            chargeTimeText = context.getString(R.string.netflow_info_fetching);
        mRemoteViews.setTextViewText(R.id.batteryValue, chargeTimeText);
        
        Intent intentSearch = new Intent(context,NotifyRedirectActivity.class);
        intentSearch.putExtra("app", TOOLBOX_TARGET);
        intentSearch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        // Each button gets its own request code (0, 2, 3, 5, and 1 for the content intent) because
        // extras are not part of a PendingIntent's identity; sharing a code would make the intents
        // to NotifyRedirectActivity collide. FLAG_CANCEL_CURRENT replaces any earlier one with the
        // same code.
        mRemoteViews.setOnClickPendingIntent(R.id.toolsBtn, 
                PendingIntent.getActivity(context, 0, intentSearch, PendingIntent.FLAG_CANCEL_CURRENT));
        
        Intent intentSetting = new Intent(context,NotifyRedirectActivity.class);
        intentSetting.putExtra("app", SETTINGS_TARGET);
        intentSetting.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        mRemoteViews.setOnClickPendingIntent(R.id.settingsBtn,
                PendingIntent.getActivity(context, 2, intentSetting, PendingIntent.FLAG_CANCEL_CURRENT));
        
        // findRecentApp never returns null: it falls back to an entry for the launcher activity,
        // so the dereferences below are covered.
        ShortcutInfo recentAppiInfo = findRecentApp(context);
        
        Intent intentRecentApp = recentAppiInfo.intent;
        // setFlags replaces the intent's existing flags rather than adding to them.
        intentRecentApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        mRemoteViews.setImageViewBitmap(R.id.recentAppImage, recentAppiInfo.iconBitmap);
        mRemoteViews.setTextViewText(R.id.recentAppText, recentAppiInfo.title);
        mRemoteViews.setOnClickPendingIntent(R.id.recentAppBtn,
                PendingIntent.getActivity(context, 3,intentRecentApp , PendingIntent.FLAG_CANCEL_CURRENT));
        
        Intent intentBattery = new Intent(context,NotifyRedirectActivity.class);
        intentBattery.putExtra("app", BATTERY_TARGET);
        intentBattery.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        mRemoteViews.setOnClickPendingIntent(R.id.batteryValue, PendingIntent.getActivity(context, 5,
                intentBattery, PendingIntent.FLAG_CANCEL_CURRENT));
        
        notification.contentView = mRemoteViews;
        
        // Tapping the body of the notification opens NotifyRedirectActivity with no "app" extra.
        notification.contentIntent = PendingIntent.getActivity(context, 1, new Intent(
                context, NotifyRedirectActivity.class), 0);
        
        // The notification is handed to NotifyUpdateTask, which receives the NotificationManager
        // and the finished notification.
        ThreadUtils.runInBackground(new NotifyUpdateTask(mNotificationMgr, notification));
    }
    
    public static void showUpdateNotification(Context context, CharSequence text) {
        NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        
        Intent intent = new Intent(context, UpdateVersionActivity.class);
        // The extra is passed to UpdateVersionActivity as given.
        intent.putExtra("analytics", "4");
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, intent, 0);

        Notification.Builder builder = new Notification.Builder(context);
        builder.setContentTitle(context.getResources().getString(R.string.application_name));
        builder.setContentText(text);
        builder.setSmallIcon(R.drawable.logo_mini);
        builder.setContentIntent(pendingIntent);
        builder.setTicker(context.getString(R.string.application_name));
        
        // Built with Notification.Builder, which needs API level 11, unlike
        // buildStatusNotification's older constructor path.
        Notification notification = builder.getNotification();
        // Replaces any flags the builder set with auto-cancel alone, so tapping the notification
        // dismisses it.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        
        // Posting is done off the caller's thread by NotifyVersionTask.
        ThreadUtils.runInBackground(new NotifyVersionTask(nm, notification));
    }

    private static Notification buildStatusNotification(Context context) {
        Notification notification = null;

        // When the "settings_mybattery_statebar_icon" preference is on, the status-bar icon shows
        // currentLevel, which is 0 until updateChargeNotification has run once.
        boolean isShowBatteryIconInStatusBar = BatteryPrefs.getInstance(context).getBoolean(
                "settings_mybattery_statebar_icon", false);
        if (isShowBatteryIconInStatusBar) {
            notification = new Notification(getBatteryIconRes(currentLevel), context
                    .getString(R.string.application_name), System.currentTimeMillis());
        } else {
            // Below API level 16 the older constructor with the search logo is used; from 16 on,
            // buildDefaultNotification supplies a minimum-priority notification.
            if (Build.VERSION.SDK_INT < 16) {
                notification = new Notification(R.drawable.logo_search, context
                        .getString(R.string.application_name), System.currentTimeMillis());
            } else {
            	notification = buildDefaultNotification(context);
            }
        }

        // Assigning instead of or-ing makes ONGOING_EVENT the only flag, so the user cannot clear
        // this notification.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        return notification;
    }
	
	public static void updateChargeNotification(Context context,
			int level, boolean charging, boolean forceUpdate) {
		// These shared fields are updated before the text is built, so a later
		// buildStatusNotification sees the new level even when no repost happens here.
		currentLevel = level;
		isCharging = charging;
		String text = "";
		if (isCharging) {
			String hint = context.getString(
					R.string.mybatter_notify_bar_charging_time);
			// Charging text uses getDischargeMillisLeft plus the time saved by BatteryService; at
			// level 50 that is 6120000 ms plus the saved amount.
			String duration = formatDuration(
					context, 
					getDischargeMillisLeft(currentLevel) + BatteryService.getSavedLeftTime(context));
			// This matches only when the two resource strings are "h" and "m" and both the hour
			// and minute values are 0; with other resource strings the full-battery text is never
			// chosen.
			if ("0h0m".equals(duration)) {
				text = context.getString(R.string.mybattery_battery_isfull_notifi);
			} else {
				text = hint + duration;
			}
		} else {
			String hint = context.getString(
					R.string.mybatter_notify_bar_discharging_time);
			// Discharging text uses the estimate from BatteryInfoProvider over a fresh
			// BatteryDataSource for the current level.
			text = hint + 
			formatDuration(context, 
					new BatteryInfoProvider(new BatteryDataSource(context)).getRemainingMillis(currentLevel));
		}
		// Reposts only when the text changed or forceUpdate is set; passing null keeps the
		// existing statusText.
		if (!text.equals(chargeTimeText) || forceUpdate) {
		    chargeTimeText = text;
			showFlowNotification(context,null);	
		}
	}
	
	public static void cancelNotification(Context context) {
		NotificationManager notificationMgr = (NotificationManager) context.getSystemService(
				Context.NOTIFICATION_SERVICE);
		// Cancels using the layout id as the notification id.
		notificationMgr.cancel(R.layout.battery_flow_notification);
        // Clearing both texts makes the next showFlowNotification show the fetching placeholder
        // until new text is set.
        statusText = null;
        chargeTimeText = null;
	}
	
    private static Notification buildDefaultNotification(Context context) {

        NotificationBuilder builder = new NotificationBuilder(context);
        builder.setTitle(context.getString(R.string.application_name))
                .setText("")
                .setWhen(System.currentTimeMillis())
                .setPriority(-2);
        Notification notification = builder.build();
        // The small icon is set on the built notification, after the builder has run.
        notification.icon = R.drawable.logo_mini;
        return notification;
    }

	public static int getBatteryIconRes(int level) {
		// Levels 0..99 map to state_battery_0..99; every other value, including 100, a negative
		// level or one above 100, keeps state_battery_101.
		int batteryResId = R.drawable.state_battery_101;
		
		switch(level){
		case 0:
			batteryResId = R.drawable.state_battery_0; 
			break;
		case 1:
			batteryResId = R.drawable.state_battery_1; 
			break;
		case 2:
			batteryResId = R.drawable.state_battery_2; 
			break;
		case 3:
			batteryResId = R.drawable.state_battery_3; 
			break;
		case 4:
			batteryResId = R.drawable.state_battery_4; 
			break;
		case 5:
			batteryResId = R.drawable.state_battery_5; 
			break;
		case 6:
			batteryResId = R.drawable.state_battery_6; 
			break;
		case 7:
			batteryResId = R.drawable.state_battery_7; 
			break;
		case 8:
			batteryResId = R.drawable.state_battery_8; 
			break;
		case 9:
			batteryResId = R.drawable.state_battery_9; 
			break;
		case 10:
			batteryResId = R.drawable.state_battery_10; 
			break;
		case 11:
			batteryResId = R.drawable.state_battery_11; 
			break;
		case 12:
			batteryResId = R.drawable.state_battery_12; 
			break;
		case 13:
			batteryResId = R.drawable.state_battery_13; 
			break;
		case 14:
			batteryResId = R.drawable.state_battery_14; 
			break;
		case 15:
			batteryResId = R.drawable.state_battery_15; 
			break;
		case 16:
			batteryResId = R.drawable.state_battery_16; 
			break;
		case 17:
			batteryResId = R.drawable.state_battery_17; 
			break;
		case 18:
			batteryResId = R.drawable.state_battery_18; 
			break;
		case 19:
			batteryResId = R.drawable.state_battery_19; 
			break;
		case 20:
			batteryResId = R.drawable.state_battery_20; 
			break;
		case 21:
			batteryResId = R.drawable.state_battery_21; 
			break;
		case 22:
			batteryResId = R.drawable.state_battery_22; 
			break;
		case 23:
			batteryResId = R.drawable.state_battery_23; 
			break;
		case 24:
			batteryResId = R.drawable.state_battery_24; 
			break;
		case 25:
			batteryResId = R.drawable.state_battery_25; 
			break;
		case 26:
			batteryResId = R.drawable.state_battery_26; 
			break;
		case 27:
			batteryResId = R.drawable.state_battery_27; 
			break;
		case 28:
			batteryResId = R.drawable.state_battery_28; 
			break;
		case 29:
			batteryResId = R.drawable.state_battery_29; 
			break;
		case 30:
			batteryResId = R.drawable.state_battery_30; 
			break;
		case 31:
			batteryResId = R.drawable.state_battery_31; 
			break;
		case 32:
			batteryResId = R.drawable.state_battery_32; 
			break;
		case 33:
			batteryResId = R.drawable.state_battery_33; 
			break;
		case 34:
			batteryResId = R.drawable.state_battery_34; 
			break;
		case 35:
			batteryResId = R.drawable.state_battery_35; 
			break;
		case 36:
			batteryResId = R.drawable.state_battery_36; 
			break;
		case 37:
			batteryResId = R.drawable.state_battery_37; 
			break;
		case 38:
			batteryResId = R.drawable.state_battery_38; 
			break;
		case 39:
			batteryResId = R.drawable.state_battery_39; 
			break;
		case 40:
			batteryResId = R.drawable.state_battery_40; 
			break;
		case 41:
			batteryResId = R.drawable.state_battery_41; 
			break;
		case 42:
			batteryResId = R.drawable.state_battery_42; 
			break;
		case 43:
			batteryResId = R.drawable.state_battery_43; 
			break;
		case 44:
			batteryResId = R.drawable.state_battery_44; 
			break;
		case 45:
			batteryResId = R.drawable.state_battery_45; 
			break;
		case 46:
			batteryResId = R.drawable.state_battery_46; 
			break;
		case 47:
			batteryResId = R.drawable.state_battery_47; 
			break;
		case 48:
			batteryResId = R.drawable.state_battery_48; 
			break;
		case 49:
			batteryResId = R.drawable.state_battery_49; 
			break;
		case 50:
			batteryResId = R.drawable.state_battery_50; 
			break;
		case 51:
			batteryResId = R.drawable.state_battery_51; 
			break;
		case 52:
			batteryResId = R.drawable.state_battery_52; 
			break;
		case 53:
			batteryResId = R.drawable.state_battery_53; 
			break;
		case 54:
			batteryResId = R.drawable.state_battery_54; 
			break;
		case 55:
			batteryResId = R.drawable.state_battery_55; 
			break;
		case 56:
			batteryResId = R.drawable.state_battery_56; 
			break;
		case 57:
			batteryResId = R.drawable.state_battery_57; 
			break;
		case 58:
			batteryResId = R.drawable.state_battery_58; 
			break;
		case 59:
			batteryResId = R.drawable.state_battery_59; 
			break;
		case 60:
			batteryResId = R.drawable.state_battery_60; 
			break;
		case 61:
			batteryResId = R.drawable.state_battery_61; 
			break;
		case 62:
			batteryResId = R.drawable.state_battery_62; 
			break;
		case 63:
			batteryResId = R.drawable.state_battery_63; 
			break;
		case 64:
			batteryResId = R.drawable.state_battery_64; 
			break;
		case 65:
			batteryResId = R.drawable.state_battery_65; 
			break;
		case 66:
			batteryResId = R.drawable.state_battery_66; 
			break;
		case 67:
			batteryResId = R.drawable.state_battery_67; 
			break;
		case 68:
			batteryResId = R.drawable.state_battery_68; 
			break;
		case 69:
			batteryResId = R.drawable.state_battery_69; 
			break;
		case 70:
			batteryResId = R.drawable.state_battery_70; 
			break;
		case 71:
			batteryResId = R.drawable.state_battery_71; 
			break;
		case 72:
			batteryResId = R.drawable.state_battery_72; 
			break;
		case 73:
			batteryResId = R.drawable.state_battery_73; 
			break;
		case 74:
			batteryResId = R.drawable.state_battery_74; 
			break;
		case 75:
			batteryResId = R.drawable.state_battery_75; 
			break;
		case 76:
			batteryResId = R.drawable.state_battery_76; 
			break;
		case 77:
			batteryResId = R.drawable.state_battery_77; 
			break;
		case 78:
			batteryResId = R.drawable.state_battery_78; 
			break;
		case 79:
			batteryResId = R.drawable.state_battery_79; 
			break;
		case 80:
			batteryResId = R.drawable.state_battery_80; 
			break;
		case 81:
			batteryResId = R.drawable.state_battery_81; 
			break;
		case 82:
			batteryResId = R.drawable.state_battery_82; 
			break;
		case 83:
			batteryResId = R.drawable.state_battery_83; 
			break;
		case 84:
			batteryResId = R.drawable.state_battery_84; 
			break;
		case 85:
			batteryResId = R.drawable.state_battery_85; 
			break;
		case 86:
			batteryResId = R.drawable.state_battery_86; 
			break;
		case 87:
			batteryResId = R.drawable.state_battery_87; 
			break;
		case 88:
			batteryResId = R.drawable.state_battery_88; 
			break;
		case 89:
			batteryResId = R.drawable.state_battery_89; 
			break;
		case 90:
			batteryResId = R.drawable.state_battery_90; 
			break;
		case 91:
			batteryResId = R.drawable.state_battery_91; 
			break;
		case 92:
			batteryResId = R.drawable.state_battery_92; 
			break;
		case 93:
			batteryResId = R.drawable.state_battery_93; 
			break;
		case 94:
			batteryResId = R.drawable.state_battery_94; 
			break;
		case 95:
			batteryResId = R.drawable.state_battery_95; 
			break;
		case 96:
			batteryResId = R.drawable.state_battery_96; 
			break;
		case 97:
			batteryResId = R.drawable.state_battery_97; 
			break;
		case 98:
			batteryResId = R.drawable.state_battery_98; 
			break;
		case 99:
			batteryResId = R.drawable.state_battery_99; 
			break;
		}
		
		return batteryResId;
	}
    
    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int pxToDp(Context context, int px) {
        // Divides by display density and rounds half up: 75 px at density 2.0 is 37.5 + 0.5,
        // giving 38 dp.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }
    
    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dpToPx(Context context, int dp) {
        // Multiplies by density and rounds half up: 10 dp at density 1.5 is 15 + 0.5 = 15.5, which
        // truncates to 15 px.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
    
    /**
     * 获取手机电池厂商提供的电池最大容量
     * @param context
     * @return
     */
    public static float getBatteryDesignCapacity(Context context) {
    	// Falls back to 1500 when the asset file has no usable entry for this device.
    	return loadCapacityFromAssets(context, 1500);
    }
    
    /**
     * Looks up the upper-cased, trimmed Build.MODEL in the "battery_info.properties" asset. A
     * missing file, missing key, empty value or unparsable number leaves the default, because
     * Float.valueOf throws before the assignment. A parsed 0 is also replaced by the default, and
     * the stream is closed in finally on every path.
     */
    public static float loadCapacityFromAssets(Context context, float defval) {
    	float capacity = defval;
    	InputStream in = null;
    	try {
    		in = context.getAssets().open("battery_info.properties");
    		Properties p = new Properties();
    		p.load(in);
    		String mode = android.os.Build.MODEL.trim();
    		String value = p.getProperty(mode.toUpperCase());
    		if (value != null && !"".equals(value)) {
    			capacity = Float.valueOf(value);
    		}
    		if(capacity == 0) {
    			capacity = defval;
    		}
    	} catch (Exception e) {
    		e.printStackTrace();
    	} finally {
    		if (in != null) {
    			try {
    				in.close();
    			} catch (Exception e) {
    				e.printStackTrace();
    			}
    		}
    	}
    	
    	return capacity;
    }
    
    /**
     * 生成电池info图片（带电池信息的状态栏图标）
     */
    public static Bitmap createBatteryBitmap(Context context, int level, boolean isCharge) {
        // Draws a 60x34 dp bitmap: background, a fill bar scaled by level, a highlight over the
        // bar, an optional charge mark, then the percentage text.
        double percent = (double)level / 100;
        String levelText = String.valueOf(level) + "%";
        
        int width = DisplayUtils.dipToPx(context, 60);
        int height = DisplayUtils.dipToPx(context, 34);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);  
        Canvas canvas = new Canvas();  
        canvas.setBitmap(bitmap);
        
        Drawable dg = context.getResources().getDrawable(R.drawable.battery_bg_horizontal);
        dg.setBounds(0, 0, width, height);
        dg.draw(canvas);
        
        Drawable levelDrawable;
        // The double percent is compared with float literals: level 20 gives 0.2, which is not
        // above 0.2f widened to double, so it is low; level 70 gives 0.7, which is above 0.7f
        // widened, so it is high.
        if (percent <= 0.2f) {
            levelDrawable = context.getResources().getDrawable(R.drawable.battery_low_power_horizontal);
        } else if (percent > 0.2f && percent < 0.7f) {
            levelDrawable = context.getResources().getDrawable(R.drawable.battery_normal_power_horizontal);
        } else {
            levelDrawable = context.getResources().getDrawable(R.drawable.battery_high_power_horizontal);
        }
        
        // The bar starts at 7 dp and grows with level across width minus 15 dp. At density 1 with
        // width 60, level 50 gives 0.5*45.5 + 7 = 29.75, truncated to 29, and level 100 gives 52.
        int right = (int) (percent * (width - DisplayUtils.dipToPx(context, 15f) + 0.5f) + DisplayUtils.dipToPx(context, 7f));
        // The fill is inset 2 dp from the top and 3 dp from the bottom; the highlight below uses
        // the same bounds so it covers only the filled part.
        levelDrawable.setBounds(DisplayUtils.dipToPx(context, 7f), DisplayUtils.dipToPx(context, 2f), right, height - DisplayUtils.dipToPx(context, 3f));
        levelDrawable.draw(canvas);
        
        Drawable highlight = context.getResources().getDrawable(R.drawable.battery_highlight_horizontal);
        highlight.setBounds(DisplayUtils.dipToPx(context, 7f), DisplayUtils.dipToPx(context, 2f), right, height - DisplayUtils.dipToPx(context, 3f));
        highlight.draw(canvas);
        
        // The charge mark is drawn at its intrinsic size in the bottom-left corner; save and
        // restore undo the translate so the text below is not shifted.
        if (isCharge) {
            Drawable chargeDrawable = context.getResources().getDrawable(R.drawable.battery_notify_charge);
            chargeDrawable.setBounds(0, 0, chargeDrawable.getIntrinsicWidth(), chargeDrawable.getIntrinsicHeight());
            canvas.save();
            canvas.translate(0, height - chargeDrawable.getIntrinsicHeight());
            chargeDrawable.draw(canvas);
            canvas.restore();
        }
        
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setTextSize(DisplayUtils.dipToPx(context, 14f));
        // x centers the text horizontally; y puts the baseline half the text height (descent minus
        // ascent) below the middle of the area that leaves a 6 dp bottom margin.
        canvas.drawText(levelText, width / 2 - (int)p.measureText(levelText) / 2, (height - DisplayUtils.dipToPx(context, 6f)) / 2 + (int)(-p.ascent() + p.descent()) / 2, p);
        
        return bitmap;
    }
    
    private static ShortcutInfo findRecentApp(Context context) {

	    // Scans up to eight recent apps and returns the first one whose package is neither this
	    // app's own package nor one of five fixed package names, after filling in a missing icon
	    // or title on that same ShortcutInfo; entries with no component or package are skipped
	    // too.
	    List<ShortcutInfo> recentApps = RecentAppsManager.getInstance().getRecentApps(context, 8);
	    if (recentApps != null) {
	        for (ShortcutInfo shortcutInfo : recentApps) {
	            if (shortcutInfo.componentName != null) {
	                String mComponent = shortcutInfo.componentName.getPackageName();
	                if (mComponent != null) {
	                    // 如果是Launcher
	                    String defLauncherPackageName = context.getPackageName();
	                    String flightMode = "com.nd.android.smarthome";
	                    String defLauncher = "com.nd.android.ilauncher";
	                    String bilauncher = "com.nd.android.widget.pandahome.flashlight";
	                    String shortcutslot = "com.nd.shortcut.shortcutslot";
	                    String anyshare = "com.nd.android.anyshare";
	                    // && binds tighter than ||, so the null check guards only the comparison
	                    // with this app's own package name.
	                    if (defLauncherPackageName != null && defLauncherPackageName.equals(mComponent) || flightMode.equals(mComponent) || defLauncher.equals(mComponent)
	                            || bilauncher.equals(mComponent) || shortcutslot.equals(mComponent) || anyshare.equals(mComponent)) {
	                        continue;
	                    }
	                    if (shortcutInfo.iconBitmap == null) {
	                        // A missing icon is fetched from the launcher icon cache by the
	                        // shortcut's intent.
	                        shortcutInfo.iconBitmap = LauncherHolder.getIconCache().getIcon(shortcutInfo.intent);
	                    }
	                    if ("".equals(shortcutInfo.title) || shortcutInfo.title == null) {
	                        try {
	                            PackageManager pm = context.getPackageManager();
	                            // The label comes from the application that owns the shortcut's
	                            // activity; if the lookup fails the title stays as it was.
	                            shortcutInfo.title = pm.getApplicationLabel(pm.getActivityInfo(shortcutInfo.intent.getComponent(), 
	                                    PackageManager.GET_META_DATA).applicationInfo);
	                        } catch (Exception e) {
	                            e.printStackTrace();
	                        }
	                    }
	                    return shortcutInfo;
	                }
	            }
	        }
	    }

        // Fallback entry that points at the launcher activity in LauncherPaths.PKG_NAME, titled
        // with the application name and iconed from the icon cache.
        ShortcutInfo defaultInfo = new ShortcutInfo();
        defaultInfo.title = context.getString(R.string.application_name);
        defaultInfo.sourceType = 0;
        Intent mIntent = new Intent();
        mIntent.setClassName(LauncherPaths.PKG_NAME, "com.nd.hilauncherdev.launcher.Launcher");
        mIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        defaultInfo.intent = mIntent;
        defaultInfo.iconBitmap = LauncherHolder.getIconCache().getIcon(mIntent);

        return defaultInfo;
    }
    
    /**
     * 启动网络流量监控服务
     */
    public static void startNetTrafficService(Context context) {
        // Starts the traffic service only when ServiceUtils does not report it running in this
        // package; the intent names the service class explicitly, and any exception from
        // startService is printed and ignored.
        if (!ServiceUtils.isServiceRunning(context, context.getPackageName(),
                "com.nd.hilauncherdev.myphone.nettraffic.service.NetTrafficBytesFloatService")) {
            Intent intent = new Intent();
            intent.setClassName(context,
                    "com.nd.hilauncherdev.myphone.nettraffic.service.NetTrafficBytesFloatService");
            try {
                context.startService(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
