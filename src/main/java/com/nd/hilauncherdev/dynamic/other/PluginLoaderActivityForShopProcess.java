/*
 * Hosts a plugin's activity inside the shop process and forwards the plugin's own start and bind
 * requests. The static helpers pass work to PluginStarter, and service requests name
 * PluginLoaderServiceForShopProcess as the hosting service. launchPluginActivity builds a
 * PluginContext over the plugin path and class loader, then reuses or creates the plugin's
 * Application, cached by pluginPath. It then loads the target class by reflection, registers it
 * with pluginActivityProxy, attaches it to this activity and runs its onCreate. Any failure shows
 * a toast and finishes the activity, and a missing plugin source also schedules
 * PluginSrcNotFoundTask in the background.
 */
package com.nd.hilauncherdev.dynamic.other;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.dynamic.PluginLoaderActivityBase;
import com.nd.hilauncherdev.dynamic.PluginSrcNotFoundException;
import com.nd.hilauncherdev.dynamic.check.PluginVersionChecker;
import com.nd.hilauncherdev.dynamic.starter.PluginStarter;
import com.nd.hilauncherdev.kitset.util.ThreadUtils;
import com.nd.hilauncherdev.kitset.util.ToastUtils;

/**
 * 功能：下载商店被动态加载后在这个类中被实例化
 */
public class PluginLoaderActivityForShopProcess extends PluginLoaderActivityBase {

    /**
     * Shared by all instances and read only by getPluginState; the local named pluginHelper in
     * launchPluginActivity is a PluginContext and hides this field.
     */
    private static PluginVersionChecker pluginHelper = new PluginVersionChecker();

    public static void startPluginActivity(Context context, String pluginName, String targetClassName, Intent intent,
                                           int loadFlag, boolean showBackground) {
        PluginStarter.startActivity(context, pluginName, targetClassName, intent, loadFlag, showBackground);
    }

    public static ComponentName startPluginService(Context context, String pluginName, String targetClassName,
                                                   Intent intent) {
        return PluginStarter.startService(PluginLoaderServiceForShopProcess.class, context, pluginName, targetClassName, intent);
    }

    public static boolean bindPluginService(Context context, String packageName, String serviceName, Intent intent) {
        return PluginStarter.bindService(PluginLoaderServiceForShopProcess.class, context, packageName, serviceName, intent);
    }

    @Override
    public int getPluginState() {
        // The state comes from the shared checker, given the host context, this loader's plugin
        // path and its required minimum version.
        return pluginHelper.getPluginState(hostContext, pluginPath, pluginMinVersion);
    }

    @Override
    public void launchPluginActivity(String pluginName, String targetClassName, Bundle savedInstanceState,
                                     Intent mIntent) {
        try {
            // This context is the one handed both to the plugin Application and to the attached
            // activity.
            PluginContext pluginHelper = new PluginContext(getApplicationContext(), 0, pluginPath, pluginTargetClass, pluginClassLoader);
            // 创建或者加载 plugin 中的 Application
            Application mPluginApplication = (Application) pluginApplications.getApplication(pluginPath);
            // Applications are cached per pluginPath, so a later launch of the same plugin reuses
            // the first one. With a null or empty pluginName nothing is created and the
            // Application stays null.
            if (mPluginApplication == null && pluginName != null && !"".equals(pluginName)) {
                mPluginApplication = (Application) PluginInstrumentation.createApplication(pluginClassLoader, pluginName, pluginHelper);
                pluginApplications.putApplication(pluginPath, mPluginApplication);
            }

            // With a null or empty target class name no activity is created and no error is
            // raised.
            if (targetClassName != null && !"".equals(targetClassName)) {
                //通过加载Class并实例化的方式来调用目标Activity
                Class<?> mPluginActivityClass = pluginClassLoader.loadClass(targetClassName);
                // The class must have a public no-argument constructor; otherwise
                // NoSuchMethodException lands in the first catch.
                Object mPluginActivityObject = mPluginActivityClass.getConstructor().newInstance();
                pluginActivityProxy.setPluginClass(mPluginActivityClass);
                pluginActivityProxy.setPluginInstance(mPluginActivityObject);
                // mPluginApplication holds the registered application, or null if none could be created.
                PluginInstrumentation.attachActivity(this, mPluginActivityClass, mPluginActivityObject, mPluginApplication, pluginHelper, pluginTargetClass);
                // 重新设置Intent
                ((Activity) mPluginActivityObject).setIntent(mIntent);
                // The plugin's onCreate runs last, after the proxy, the attachment and the intent
                // are in place, and it receives null as its saved state.
                PluginInstrumentation.callOnCreate(pluginActivityProxy, null);
            }
        } catch (NoSuchMethodException e) {
            ToastUtils.show(this, R.string.dyanmic_plugin_err_coding_wrong);
            e.printStackTrace();
            finish();
        } catch (PluginSrcNotFoundException e) {
            e.printStackTrace();

            // 注意此处会有较长时间的异步操作
            ThreadUtils.runInBackground(new PluginSrcNotFoundTask(this, e));
            // The activity finishes at once and does not wait for the background task.
            finish();
        } catch (Exception e) {
            // Any other failure is logged, shown to the user, and the activity is closed.
            ToastUtils.show(this, R.string.dyanmic_plugin_err_coding_wrong);
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void startActivityForPlugin(Intent mIntent, int requestCode, boolean startBackground) {
        // Each forwarding method marks the caller's intent as not explicit before handing it on,
        // so the given Intent object itself is changed.
        mIntent.putExtra("is_explicit_intent", false);// 重要
        // The requestCode is passed on in the loadFlag position of startPluginActivity.
        startPluginActivity(this, pluginPath, pluginTargetClass, mIntent, requestCode, startBackground);
    }

    @Override
    public ComponentName startServiceForPlugin(Intent mIntent) {
        mIntent.putExtra("is_explicit_intent", false);// 重要
        return startPluginService(this, pluginPath, pluginTargetClass, mIntent);
    }

    @Override
    public boolean bindServiceForPlugin(Intent mIntent) {
        mIntent.putExtra("is_explicit_intent", false);// 重要
        return bindPluginService(this, pluginPath, pluginTargetClass, mIntent);
    }
}
