package com.nd.hilauncherdev.kitset;

import java.security.MessageDigest;

/**
 * Turns a text into a fixed, file-name-safe code (its MD5 in hex), e.g. to name a downloaded file
 * after its content id.
 */
public class PrimeUtils {
	public static String encode(String text) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (Exception e) {
			return String.valueOf(text.hashCode());
		}
	}
}
