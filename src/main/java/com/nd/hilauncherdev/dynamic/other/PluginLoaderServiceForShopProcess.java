/*
 * Hosts one plugin service per instance of this service. The first start or bind whose intent
 * names an existing plugin file loads the target class, builds its plugin context and runs its
 * onCreate; the object is then kept and receives every later onStartCommand and onBind by
 * reflection. When loading fails a start stops the host and a bind returns no binder.
 */
package com.nd.hilauncherdev.dynamic.other;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.nd.hilauncherdev.dynamic.PluginLoaderActivityBase;

import java.io.File;

import dalvik.system.DexClassLoader;

/**
 * Host service of a plugin's service in the shop process: it loads the plugin service named by
 * the start intent from the plugin file and passes the start and bind calls on to it. Without
 * the plugin file the host stops.
 */
public class PluginLoaderServiceForShopProcess extends Service {

    private Object pluginService;

    /**
     * Returns true when a plugin service is ready. Once one is kept, later intents are not read,
     * so an intent naming another plugin still reaches the first one.
     */
    private boolean loadPluginService(Intent intent) {
        if (pluginService != null) {
            return true;
        }
        // The intent may be null, as when the system restarts the service without a pending start.
        String pluginPath = intent == null ? null : intent.getStringExtra(PluginLoaderActivityBase.EXTRA_PLUGIN_PATH);
        if (pluginPath == null || !new File(pluginPath).exists()) {
            return false;
        }
        try {
            String target = intent.getStringExtra(PluginLoaderActivityBase.EXTRA_TARGET_CLASS);
            ClassLoader loader = new DexClassLoader(pluginPath, getDir("plugin_dex", MODE_PRIVATE).getPath(), null,
                    getClassLoader());
            // An exception from loading, the context or the plugin's onCreate falls to the catch
            // and leaves pluginService null, so the next start or bind tries again.
            pluginService = PluginInstrumentation.createService(loader, target,
                    new PluginContext(getApplicationContext(), 0, pluginPath, target, loader));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!loadPluginService(intent)) {
            // stopSelf(startId) stops the host only if no later start has arrived.
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        try {
            // The plugin's int result is unboxed and returned; a missing method or a throwing
            // plugin gives START_NOT_STICKY.
            return (Integer) PluginInstrumentation.call(pluginService, "onStartCommand",
                    new Class[]{Intent.class, int.class, int.class}, new Object[]{intent, flags, startId});
        } catch (Exception e) {
            e.printStackTrace();
            return START_NOT_STICKY;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (!loadPluginService(intent)) {
            return null;
        }
        try {
            return (IBinder) PluginInstrumentation.call(pluginService, "onBind", new Class[]{Intent.class},
                    new Object[]{intent});
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
