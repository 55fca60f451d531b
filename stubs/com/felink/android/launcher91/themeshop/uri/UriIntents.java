package com.felink.android.launcher91.themeshop.uri;

import android.content.Context;
import android.content.Intent;

import com.nd.android.pandahome2.manage.shop.ThemeShopMainActivity;

/** Stand-in for the theme shop's intent builder: opens the theme shop screen on a tab. */
public class UriIntents {
    public static Intent getThemeTabIntent(Context context, String tab, int index) {
        Intent intent = new Intent(context, ThemeShopMainActivity.class);
        intent.putExtra("tab", tab);
        intent.putExtra("index", index);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
