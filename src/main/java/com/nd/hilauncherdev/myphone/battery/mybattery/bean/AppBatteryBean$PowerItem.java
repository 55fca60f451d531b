/*
 * Formats per-app power statistics from an AppBatteryBean for display, with one constant per
 * metric. Each constant pairs a value string with a label from string resources. CPU, foreground
 * CPU, wakelock and sensor durations go through PowerFormatUtil.formatTime; memory and data sent
 * or received go through PowerFormatUtil.formatSize; the wakelock count is a whole number followed
 * by a unit string. Every constant returns the literal "0" when its metric is zero or negative, so
 * the formatters only ever see positive values.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.bean;

import android.content.Context;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.PowerFormatUtil;

public enum AppBatteryBean$PowerItem{

		CPU{
			
			@Override
			public String getDataString(Context context, AppBatteryBean app) {
				// The positive check picks the branch. A CPU time of 0 yields "0" without calling
				// formatTime, while any positive amount is formatted with the Context's resources.
				return app.getCpuTime() > 0 ? 
							PowerFormatUtil.formatTime(context, app.getCpuTime()) : "0";
			}

			@Override
			public String getDescName(Context context) {
				return context.getString(R.string.battery_history_cpu_time);
			}
			
		},
		CPU_FORE{
			
			@Override
			public String getDataString(Context context, AppBatteryBean app) {
				return app.getCpuForegroundTime() > 0 ? 
						PowerFormatUtil.formatTime(context, app.getCpuForegroundTime()) : "0";
			}

			@Override
			public String getDescName(Context context) {
				return context.getString(R.string.battery_history_cpu_fore_time);
			}
			
		},
		MEM{
			
			@Override
			public String getDataString(Context context, AppBatteryBean app) {
				return app.getMemSize() > 0 ? 
						PowerFormatUtil.formatSize(context, app.getMemSize()) : "0";
			}

			@Override
			public String getDescName(Context context) {
				return context.getString(R.string.battery_history_mem_size);
			}
			
		},
		DATA_TX{
			
			@Override
			public String getDataString(Context context, AppBatteryBean app) {
				return app.getDataTx() > 0 ? 
						PowerFormatUtil.formatSize(context, app.getDataTx()) : "0";
			}

			@Override
			public String getDescName(Context context) {
				return context.getString(R.string.battery_history_data_tx);
			}
			
		},
		DATA_RX{
			
			@Override
			public String getDataString(Context context, AppBatteryBean app) {
				return app.getDataRx() > 0 ? 
						PowerFormatUtil.formatSize(context, app.getDataRx()) : "0";
			}

			@Override
			public String getDescName(Context context) {
				return context.getString(R.string.battery_history_data_rx);
			}
			
		},
		WAKELOCK_TIME{
			
			@Override
			public String getDataString(Context context, AppBatteryBean app) {
				return app.getWakelockTime() > 0 ? 
						PowerFormatUtil.formatTime(context, app.getWakelockTime()) : "0";
			}

			@Override
			public String getDescName(Context context) {
				return context.getString(R.string.battery_history_wakelock_time);
			}
			
		},
		WAKELOCK_COUNT{
			
			@Override
			public String getDataString(Context context, AppBatteryBean app) {
				// The count is cast to int before concatenation, so the unit string always follows
				// a whole number; a count of 3 gives "3" plus the unit text.
				return app.getWakelockCount() > 0 ? 
						(int)app.getWakelockCount() + context.getString(R.string.battery_history_wakelock_unit) : "0";
			}

			@Override
			public String getDescName(Context context) {
				return context.getString(R.string.battery_history_wakelock_count);
			}
			
		},
		SENSOR_TIME{
			
			@Override
			public String getDataString(Context context, AppBatteryBean app) {
				return app.getSensorTime() > 0 ? 
						PowerFormatUtil.formatTime(context, app.getSensorTime()) : "0";
			}

			@Override
			public String getDescName(Context context) {
				return context.getString(R.string.battery_history_sensor_time);
			}
			
		};
		
		/**
		 * Each implementation reads one getter of the bean, so a null bean throws a
		 * NullPointerException there.
		 */
		public abstract String getDataString(Context context, AppBatteryBean app);
		
		/**
		 * Label resource for the metric; it does not depend on any bean.
		 */
		public abstract String getDescName(Context context);
	}
