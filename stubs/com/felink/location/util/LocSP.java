package com.felink.location.util;

import android.content.Context;

import java.util.Locale;

/** Stand-in for the location SDK's stored location: the country is the one of the device's locale. */
public class LocSP {
    private static final LocSP INSTANCE = new LocSP();

    public static LocSP getInstance(Context context) {
        return INSTANCE;
    }

    public String getCountryCode() {
        return Locale.getDefault().getCountry();
    }
}
