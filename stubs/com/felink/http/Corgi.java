package com.felink.http;

import android.content.Context;

import com.felink.http.core.builder.LauncherBuilder;

/** Stands in for the maker's HTTP client as a client of the local data server: builds requests sent there. */
public class Corgi {
    public static LauncherBuilder hw(Context context) {
        return new LauncherBuilder(context);
    }
}
