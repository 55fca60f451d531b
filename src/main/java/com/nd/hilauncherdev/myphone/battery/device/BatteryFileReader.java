package com.nd.hilauncherdev.myphone.battery.device;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * Reads small system files such as the battery's sysfs entries.
 */
public class BatteryFileReader {

	/** The file's first line, or null when it cannot be read. */
	public String readFile(String path) {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader(path));
			return reader.readLine();
		} catch (Exception e) {
			return null;
		} finally {
			try {
				if (reader != null) reader.close();
			} catch (Exception e) {
			}
		}
	}
}
