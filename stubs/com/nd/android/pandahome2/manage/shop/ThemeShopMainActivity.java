package com.nd.android.pandahome2.manage.shop;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** Stand-in for the theme shop's main screen: a plain screen naming the tab asked for. */
public class ThemeShopMainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String tab = getIntent().getStringExtra("tab");
        TextView text = new TextView(this);
        text.setText("Theme shop" + (tab == null ? "" : " (" + tab + ")") + ": not part of this build.");
        setContentView(text);
    }
}
