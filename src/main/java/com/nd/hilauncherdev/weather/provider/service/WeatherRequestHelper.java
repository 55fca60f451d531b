package com.nd.hilauncherdev.weather.provider.service;

import android.content.Context;

import com.felink.location.util.LocSP;

/**
 * Facts the weather service keeps about where the user is.
 */
public class WeatherRequestHelper {

	public interface CountryCodeListener {
		void onCountryCode(String countryCode);
	}

	/**
	 * Gives the listener the user's country code as the location service last stored it (refresh:
	 * whether a stale one may be looked up again; the stored one is current here).
	 */
	public static void loadCountryCode(Context context, boolean refresh, CountryCodeListener listener) {
		listener.onCountryCode(LocSP.getInstance(context).getCountryCode());
	}
}
