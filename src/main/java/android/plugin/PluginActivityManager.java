/*
 * Runs plugin activities inside a host ActivityGroup by swapping each start request for a proxy
 * intent, and destroys those activities when the host is torn down. startActivity resolves the
 * target class from the plugin path and the intent. It then builds a proxy intent from the plugin
 * path, package, class name and the group's ActivityProcess, records the id, and hands the proxy
 * to LocalActivityManager. dispatchDestroy reads the recorded ids back. The constructor casts the
 * host to ActivityGroup, so any other Activity throws ClassCastException.
 */
package android.plugin;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.dynamic.bean.ActivityProcess;
import com.nd.hilauncherdev.dynamic.util.PluginIntentResolver;
import com.nd.hilauncherdev.dynamic.util.ProxyActivityHelper;
import com.nd.hilauncherdev.kitset.util.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PluginActivityManager extends LocalActivityManager {
    private ActivityGroup activityGroup;
    private String pluginPath;
    private String pluginPackage;

    /**
     * Holds the ids of successful startActivity calls in call order. Nothing removes them, so
     * dispatchDestroy visits every id ever started.
     */
    private List startedActivities = new ArrayList();

    public PluginActivityManager(Activity activity, boolean multipleTasks, String pluginPath, String pluginPackage) {
        super(activity, multipleTasks);
        this.activityGroup = (ActivityGroup) activity;
        this.pluginPath = pluginPath;
        this.pluginPackage = pluginPackage;
    }

    @Override
    public Window startActivity(String id, Intent intent) {
        String intentClassName = PluginIntentResolver.resolveActivityClassName(this.pluginPath, intent);
        // An empty class name means the plugin has no activity for this intent
        if ("".contains(intentClassName)) {
            // Returns null without starting anything or recording the id, so no window exists for
            // it.
            ToastUtils.show(this.activityGroup, R.string.dyanmic_plugin_err_activity_not_found);
            return null;
        }

        ActivityProcess activityProcess = ProxyActivityHelper.getActivityProcess(this.activityGroup);
        Intent proxyIntent = ProxyActivityHelper.createProxyIntent(activityGroup, pluginPath, pluginPackage, intentClassName, intent, activityProcess);
        startedActivities.add(id);
        return super.startActivity(id, proxyIntent);
    }

    @Override
    public void dispatchDestroy(boolean finishing) {
        Activity activity;
        for (Iterator it = startedActivities.iterator(); it.hasNext();) {
            String id = (String) it.next();
            activity = getActivity(id);
            // getActivity gives null for ids the base manager no longer holds, so only live
            // activities are destroyed.
            if (activity != null)
                destroyActivity(id, finishing);
        }
    }

}
