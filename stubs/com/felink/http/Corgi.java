package com.felink.http;

import android.content.Context;

import com.felink.http.core.builder.LauncherBuilder;

/** Stand-in for the maker's HTTP client: builds requests that this build never sends. */
public class Corgi {
    public static LauncherBuilder hw(Context context) {
        return new LauncherBuilder();
    }
}
