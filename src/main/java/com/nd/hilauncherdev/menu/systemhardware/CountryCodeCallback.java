/*
 * Puts whatever country code the weather helper reports straight into the given TextView,
 * replacing its text; setText(null) would leave it empty.
 */
package com.nd.hilauncherdev.menu.systemhardware;

import android.widget.TextView;

import com.nd.hilauncherdev.weather.provider.service.WeatherRequestHelper;

/**
 * Shows the country code found in the self-check screen.
 */
class CountryCodeCallback implements WeatherRequestHelper.CountryCodeListener {
    final PandaHomeCheckMainActivity activity;
    final TextView textView;

    CountryCodeCallback(PandaHomeCheckMainActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onCountryCode(String countryCode) {
        textView.setText(countryCode);
    }
}
