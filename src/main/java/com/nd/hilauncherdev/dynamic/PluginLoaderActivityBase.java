/*
 * Reads the plugin file path, target class, minimum version and background choice from the start
 * intent, then asks the subclass for the plugin's state. A too-old plugin ends the screen with a
 * toast before any plugin code is loaded. Otherwise a DexClassLoader is built over the file and
 * the subclass's launchPluginActivity takes over with the application class name, the target class
 * and the saved state. The subclass also supplies the calls a plugin uses to start further screens
 * and services through the host.
 */
package com.nd.hilauncherdev.dynamic;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.Toast;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.dynamic.check.PluginVersionChecker;

import java.io.File;

import dalvik.system.DexClassLoader;

/**
 * Host screen of a plugin activity. It is started with the plugin file and the plugin class to
 * run, loads the plugin's code from the file and hands over to launchPluginActivity. The plugin
 * asks the host to start its other screens and services.
 */
public abstract class PluginLoaderActivityBase extends Activity {

    /**
     * Intent keys shared with PluginStarter, ProxyActivityHelper and the shop-process loader
     * service, which write or read the same extras.
     */
    public static final String EXTRA_PLUGIN_PATH = "pluginLoaderActivity.PluginPath";
    public static final String EXTRA_TARGET_CLASS = "pluginLoaderActivity.MainClassName";
    public static final String EXTRA_APPLICATION_CLASS = "pluginLoaderActivity.ApplicationClassName";
    public static final String EXTRA_MIN_VERSION = "pluginLoaderActivity.MinVersion";
    public static final String EXTRA_SHOW_BACKGROUND = "pluginLoaderActivity.ShowBackground";

    /**
     * Static, so every loader screen of the process looks up the same map and a plugin's
     * Application can outlive the screen that made it.
     */
    protected static PluginApplications pluginApplications = new PluginApplications();

    protected Context hostContext;
    protected String pluginPath;
    protected String pluginTargetClass;
    protected int pluginMinVersion;
    protected ClassLoader pluginClassLoader;
    protected PluginActivityProxy pluginActivityProxy = new PluginActivityProxy();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        hostContext = getApplicationContext();
        pluginPath = intent.getStringExtra(EXTRA_PLUGIN_PATH);
        pluginTargetClass = intent.getStringExtra(EXTRA_TARGET_CLASS);
        pluginMinVersion = intent.getIntExtra(EXTRA_MIN_VERSION, 0);
        // The background stays unless the starter passed false; a ColorDrawable of 0 is fully
        // transparent, so the screen below shows through.
        if (!intent.getBooleanExtra(EXTRA_SHOW_BACKGROUND, true)) {
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        // Only STATE_TOO_OLD stops the screen here; any other state, including not found, goes on
        // to the loading step below.
        if (getPluginState() == PluginVersionChecker.STATE_TOO_OLD) {
            Toast.makeText(this, R.string.dyanmic_plugin_err_coding_wrong, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // A missing file gets no class loader; launchPluginActivity then meets it as PluginSrcNotFoundException.
        if (pluginPath != null && new File(pluginPath).exists()) {
            // Optimized dex goes to the app-private "plugin_dex" directory, with no native library
            // path; the host's own loader is the parent, so plugin code resolves framework and
            // host classes through it.
            pluginClassLoader = new DexClassLoader(pluginPath, getDir("plugin_dex", MODE_PRIVATE).getPath(), null,
                    getClassLoader());
        }
        // The application class name fills the pluginName parameter.
        launchPluginActivity(intent.getStringExtra(EXTRA_APPLICATION_CLASS), pluginTargetClass, savedInstanceState, intent);
    }

    public abstract int getPluginState();

    public abstract void launchPluginActivity(String pluginName, String targetClassName, Bundle savedInstanceState,
                                              Intent mIntent);

    /**
     * Called back by the running plugin to start its own screens and services through the host.
     */
    public abstract void startActivityForPlugin(Intent mIntent, int requestCode, boolean startBackground);

    public abstract ComponentName startServiceForPlugin(Intent mIntent);

    public abstract boolean bindServiceForPlugin(Intent mIntent);
}
