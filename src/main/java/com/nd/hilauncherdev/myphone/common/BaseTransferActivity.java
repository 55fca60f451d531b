package com.nd.hilauncherdev.myphone.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.dorado.android.launcher91.R;

/**
 * Entry screen of a plugin tool: shows the tool's description while it hands over to the plugin's
 * main screen, named by the extra "pluginLoaderActivity.MainClassName" (or the plugin package's
 * MainActivity). A plugin that is not installed leaves the description up with a message.
 */
public abstract class BaseTransferActivity extends Activity {

    private TextView descriptionView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        descriptionView = new TextView(this);
        setContentView(descriptionView);
        initAppManagerPlugin();
    }

    /** Sets the title and description, then loads the plugin. */
    public abstract void initAppManagerPlugin();

    protected void setPluginDescription(int resId) {
        descriptionView.setText(resId);
    }

    /**
     * The plugin's classes come with the app in jarName; its main screen gets this screen's
     * extras.
     */
    protected void loadPlugin(String packageName, String jarName) {
        String mainClass = getIntent().getStringExtra("pluginLoaderActivity.MainClassName");
        Intent intent = new Intent(getIntent());
        intent.setClassName(this, mainClass != null ? mainClass : packageName + ".MainActivity");
        if (getPackageManager().resolveActivity(intent, 0) == null) {
            Toast.makeText(this, R.string.dyanmic_plugin_err_activity_not_found, Toast.LENGTH_SHORT).show();
            return;
        }
        startActivity(intent);
        finish();
    }
}
