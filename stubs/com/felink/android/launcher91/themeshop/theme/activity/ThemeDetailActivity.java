package com.felink.android.launcher91.themeshop.theme.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** Stand-in for the theme shop's theme detail screen: a plain screen naming the theme asked for. */
public class ThemeDetailActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Theme " + getIntent().getStringExtra("themeid") + ": the theme shop is not part of this build.");
        setContentView(text);
    }
}
