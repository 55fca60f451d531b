/*
 * Entry screen of the launcher self-check. onCreate sets the title, asks WeatherRequestHelper for
 * the country code and fills a text view through CountryCodeCallback, then wires four rows to
 * listener classes that each keep a reference to this activity. The progressDialog and handler
 * fields are package-visible so these helpers can show a dialog and post work back.
 */
package com.nd.hilauncherdev.menu.systemhardware;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.framework.view.commonview.HeaderView;
import com.nd.hilauncherdev.weather.provider.service.WeatherRequestHelper;

/**
 * Entry page of the launcher self-check.
 */
public class PandaHomeCheckMainActivity extends Activity {

    /**
     * Assigned by CleanConfigListener each time the clean task starts.
     */
    ProgressDialog progressDialog;
    /**
     * Created while the activity is created, so it posts to the main thread.
     */
    Handler handler = new Handler();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pandahome_check_main_activity);
        HeaderView head = (HeaderView) findViewById(R.id.head_view);
        head.setTitle(getResources().getString(R.string.pandahome_check_title));
        head.setGoBackListener(new PandaHomeCheckMainGoBackListener(this));

        TextView countryCodeText = (TextView) findViewById(R.id.pandahome_check_main_countrycode_item_textview);
        WeatherRequestHelper.loadCountryCode(this, false, new CountryCodeCallback(this,
                countryCodeText));

        findViewById(R.id.pandahome_check_main_activity_system_hardware)
                .setOnClickListener(new OpenSystemHardwareListener(this));

        findViewById(R.id.pandahome_check_main_activity_log)
                .setOnClickListener(new LogClickListener(this));

        findViewById(R.id.pandahome_expire_default_theme)
                .setOnClickListener(new ExpireDefaultThemeListener(this));

        findViewById(R.id.pandahome_check_clean_config_container)
                .setOnClickListener(new CleanConfigListener(this));
    }

}
