/*
 * Holds one setting row of a battery power mode: a type code, an integer value and a state, plus
 * label, key, summary and title text. formatValue turns a type and a value into display text. The
 * two getValueText methods call it with this item's type and either the item's own value or a
 * value passed in.
 */
package com.nd.hilauncherdev.myphone.battery.data;

import android.content.Context;

import com.dorado.android.launcher91.R;

/**
 * 电池电源模式详细项数据定义
 * Power Mode Item Data
 */

public class PowerModeItem {

	public String label;
	public String key;
	public String summary;
	public String title;
	
	/**
	 * One of the TYPE_ constants; it chooses how formatValue reads value.
	 */
	public int type;
	public int value;
	public int state;
	

	public static final int TYPE_BRIGHTNESS = 1;		//亮度
	public static final int TYPE_SCREEN_TIMEOUT = 2;	//休眠
	public static final int TYPE_RINGER_VOLUME = 3;		//铃声音量
	public static final int TYPE_WIFI = 4;				//Wifi
	public static final int TYPE_MOBILE_DATA = 5;		//Mobile Data
	public static final int TYPE_BLUETOOTH = 6;			//蓝牙
	public static final int TYPE_GPS = 7;				//GPS
	public static final int TYPE_SYNC = 8;
	public static final int TYPE_PHONE_CALL = 9;
	public static final int TYPE_MAX = 10;
	
	
	public static final int MODE_NONE = 0;
	public static final int MODE_SELECTED = 1;
	public static final int VALUE_ZERO = 0;

	/**
	 * These three share the numbers 4, 5 and 6 with TYPE_WIFI, TYPE_MOBILE_DATA and
	 * TYPE_BLUETOOTH, so formatValue formats them the same way as those.
	 */
	public static final int TYPE_DATA_SAVER = 4;
	public static final int TYPE_AIRPLANE = 5;
	public static final int TYPE_VIBRATE = 6;
	public static final int VALUE_OFF = 0;			
	
	public static final int VALUE_KEEP_CURRENT = -1;//当前值不改变
	public static final int VALUE_ON = 1;			
	
//	Brightness: 	value=-1, 不改变亮度; 	value=0, 	自动亮度; 	其余 value*10 为百分比亮度
//	Ringer 声音:  	value=0,	静音; 		其余 value 为百分比音量
//	Screen Timeout: value 为 15s/30s/1min/2min/5min/10min/15min 的下标
	public static final int DEFAULT_VALUE = 0;			
	public static final int VALUE_TWO = 2;			
	public static final int VALUE_THREE = 3;		
				
	
	public String getValueText(Context context) {
		return formatValue(context, type, value);
		
	}
	
	
	/**
	 * Formats itemValue with this item's type and leaves the stored value unchanged.
	 */
	public String getValueText(Context context, int itemValue) {
		return formatValue(context, type, itemValue);
	}
	
	
	public String formatValue(Context context, int itemType, int itemValue) {
		String info = "";
		// 未匹配的取值依次落入后面的分支继续解析
		switch(itemType) {
			// Example: index 3 gives "2min", and an index of 7 or more leaves info at its initial
			// value. A negative value falls through the following cases: -1 ends at the
			// keep-current text and any other negative value ends at "UNKNOWN".
			case TYPE_SCREEN_TIMEOUT:{
				String[] rounds = new String[]{"15s", "30s", "1min", "2min", "5min", "10min", "15min"};
				if (itemValue >= 0) {
					info = itemValue < rounds.length ? rounds[itemValue] : info;
					break;
				}
			}
			// Brightness 5 gives "50%". A negative value falls through, so -1 reads as keep
			// current.
			case TYPE_BRIGHTNESS:{
				if (itemValue == 0) {
					info = context.getString(R.string.mode_automatic);
					break;
				} else if(itemValue > 0) {
					info = 10 * itemValue + "%";
					break;
				}
			}
			case TYPE_RINGER_VOLUME:{
				if (itemValue == 0) {
					info = context.getString(R.string.mode_silence);
					break;
				} else if(itemValue > 0) {
					// Ringer 40 gives "40%", used as is, unlike brightness, which is scaled by 10.
					info = itemValue + "%";
					break;
				}
			}
			case TYPE_WIFI:
			case TYPE_MOBILE_DATA:
			case TYPE_BLUETOOTH:
			case TYPE_GPS:
			case TYPE_SYNC:
			case TYPE_PHONE_CALL:
			case TYPE_MAX:{
				// Only -1, 0 and 1 are recognised; any other value falls into default and gives
				// "UNKNOWN".
				if (itemValue == -1) {
					info = context.getString(R.string.mode_keep_current);
					break;
				} else if (itemValue == 0) {
					info = context.getString(R.string.mode_off);
					break;
				} else if(itemValue == 1) {
					info = context.getString(R.string.mode_on);
					break;
				}
			}
			default:{
				info = "UNKNOWN";
			}
		}
		
		return info;
	}

}
