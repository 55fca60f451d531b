package com.nd.hilauncherdev.myphone.battery.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One power mode (a row of mode_inf). Each setting holds -1 to keep the device's current value;
 * see PowerModeItem for the encodings. details is rebuilt from the database after the pattern
 * travels in an Intent.
 */
public class Pattern implements Serializable {

	public int id;
	public String name;
	public String locName;
	public String extra;
	public boolean editable;
	public boolean isCurrentUsing;

	public int brightness;
	public int timeout;
	public int ringer;
	public int wifi;
	public int gprs;
	public int sync;
	public int haptic_feedback;
	public int phone;
	public int vibrator;
	public int bluetooth;

	public transient ArrayList<PowerModeItem> details;
}
