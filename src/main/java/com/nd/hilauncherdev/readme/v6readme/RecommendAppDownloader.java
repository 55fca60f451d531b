/*
 * A lazily created single instance opens a recommended app's listing. It uses the Google Play app,
 * by package name, when that app is installed, and otherwise opens the supplied URL in whatever
 * handles it.
 */
package com.nd.hilauncherdev.readme.v6readme;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.nd.hilauncherdev.kitset.util.AppUtil;

/**
 * Gets a store-listed app: its store page in the store app when that is installed, otherwise the
 * given web link.
 */
class RecommendAppDownloader {
    private static final String STORE_PACKAGE = "com.android.vending";
    private static RecommendAppDownloader instance;

    static RecommendAppDownloader getInstance() {
        if (instance == null) {
            instance = new RecommendAppDownloader();
        }
        return instance;
    }

    void download(Context context, String packageName, String url) {
        Intent intent;
        if (AppUtil.isAppInstalled(context, STORE_PACKAGE)) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            // Pinning the package sends the market URI to the Play app rather than to another app
            // that also handles market links.
            intent.setPackage(STORE_PACKAGE);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
        // NEW_TASK lets callers pass a non-Activity context, such as an application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
