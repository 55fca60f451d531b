/*
 * Receives theme and module requests as broadcasts and acts on them by intent action in
 * onReceiveHandler; a null intent, a null action or an unknown action does nothing. Apt install
 * requests go to an AptInstallRunnable on a background thread. Apply, module and delete requests
 * run inline through ThemeApplier and ThemeManager. The install-apply and delete branches then
 * send REFRESH_THEME_ACTION. sendDeleteDownlog is a static helper that sends the
 * delete-download-log broadcast.
 */
package com.nd.hilauncherdev.theme.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtils;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastStaticReceiver;
import com.nd.hilauncherdev.theme.data.ThemeConstants2;
import com.nd.hilauncherdev.theme.ThemeApplier;
import com.nd.hilauncherdev.theme.module.ThemeModuleItem;
import com.nd.hilauncherdev.theme.ThemeManager;
import com.nd.hilauncherdev.theme.settings.ThemeSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城应用，应用主题接收器
 */
@SuppressWarnings("rawtypes")
public class OnlineThemeOperateAssit extends HiBroadcastStaticReceiver {

    public static final String SHOP3_PACKAGE = "com.nd.hilauncherdev.shop3";

    // 主题管理广播
    public static final String THEME_MANAGE_ACTION = "nd.pandahome.THEME_MANAGE_ACTION";

    // 主题商城广播
    public static final String THEME_MARKET_ACTION = "nd.pandahome.THEME_MARKET_ACTION";

    // 应用主题的广播
    public static final String ACTION_APPLY_THEME = "nd.pandahome.request.theme.apply";

    // 应用主题模块广播
    public static final String ACTION_APPLY_THEME_MODULE = "nd.pandahome.request.theme.module.apply";

    //应用模块广播
    public static final String ACTION_APPLY_MODULE = "nd.pandahome.request.module.apply";

    // 删除下载日志广播
    public static final String ACTION_DELETE_DOWNLOG = "nd.pandahome.request.theme.delete.downlog";

    /**
     * Theme id extra, read by the apply, install-apply and delete branches and written into the
     * install response and download-log broadcasts.
     */
    public static final String EXTRA_THEME_ID = "themeid";

    /**
     * Module id and key extras; the apply-module branch needs both to be non-empty.
     */
    public static final String EXTRA_MODULE_ID = "moduleid";

    public static final String EXTRA_MODULE_KEY = "modulekey";

    /**
     * Holds a serializable List of ThemeModuleItem for the theme-module branch.
     */
    public static final String EXTRA_THEME_MODULES = "theme_modules";

    // 反馈安装成功广播
    static final String ACTION_APT_INSTALL_RESPONSE = "nd.pandahome.response.theme.apt.install";

    // 请求安装apt广播
    private static final String ACTION_APT_INSTALL = "nd.pandahome.request.theme.apt.install";

    // 安装成功，应用
    private static final String ACTION_APK_INSTALL_APPLY = "nd.pandahome.request.theme.apk.install_apply";

    // 删除主题
    private static final String ACTION_DELETE_THEME = "nd.pandahome.request.theme.delete";

    // 主题名称，用于获取安装后的主题ID
    static final String EXTRA_THEME_NAME = "themeName";

    // apt文件路径
    static final String EXTRA_APT_PATH = "aptPath";

    // 服务器上的主题ID
    static final String EXTRA_SERVER_THEME_ID = "serverThemeID";

    @Override
    public void onReceiveHandler(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                // The runnable gets this receiver, the intent and the context, and the rest of the
                // work happens off this thread.
                if (ACTION_APT_INSTALL.equals(action)) {
                    // 请求安装apt文件
                    ThreadUtils.runInBackground(new AptInstallRunnable(this, intent, context));
                } else if (ACTION_APK_INSTALL_APPLY.equals(action)) {
                    // 安装成功，应用
                    String themeid = intent.getStringExtra(EXTRA_THEME_ID);
                    // An empty id does nothing, so there is no launcher start and no refresh.
                    if (!StringUtils.isEmpty(themeid)) {
                        // 更改主题
                        Intent i = new Intent();
                        i.setClass(context, Launcher.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Example: id "abc" starts Launcher with from = "pandatheme:abc"; NEW_TASK
                        // lets a non-Activity context start it.
                        i.putExtra("from", "pandatheme:" + themeid);
                        context.startActivity(i);

                        // 通知主题商店刷新主题状态
                        Intent intentRefresh = new Intent(ThemeConstants2.REFRESH_THEME_ACTION);
                        context.sendBroadcast(intentRefresh);
                    }
                } else if (ACTION_APPLY_THEME.equals(action)) {
                    // While the launcher is on a scene only a toast is shown and nothing is
                    // applied.
                    if (LauncherHolder.isOnScene()) {
                        Toast.makeText(LauncherHolder.getApplicationContext(), LauncherHolder.getApplicationContext().getString(R.string.downloadmanager_cannot_apply_theme_on_scene), Toast.LENGTH_LONG).show();
                    } else {
                        // 获取由商城传过来的参数
                        String themeid = intent.getStringExtra(EXTRA_THEME_ID);//主题安装包ID
                        String sName = intent.getStringExtra(EXTRA_THEME_NAME);//主题名称
                        String sThemeID = intent.getStringExtra(EXTRA_SERVER_THEME_ID);//服务器端主题ID

                        if (!StringUtils.isEmpty(themeid)) {
                            // For "-1" with a name, the id comes from the installed theme of that
                            // name, and the response is sent only if that lookup is non-empty. A
                            // "-1" without a name reaches applyThemeAndNotify unchanged.
                            if ("-1".equals(themeid) && !StringUtils.isEmpty(sName)) {
                                // 通过主题名称取安装后的主题ID
                                themeid = ThemeManager.getInstance().getThemeIdByName(LauncherHolder.getApplicationContext(), sName);
                                if (!StringUtils.isEmpty(themeid)) {
                                    Intent i = new Intent(ACTION_APT_INSTALL_RESPONSE);
                                    i.putExtra(EXTRA_SERVER_THEME_ID, sThemeID);
                                    i.putExtra(EXTRA_THEME_ID, themeid);
                                    LauncherHolder.getApplicationContext().sendBroadcast(i);
                                }
                            }
                            // 应用主题
                            ThemeApplier.applyThemeAndNotify(LauncherHolder.getApplicationContext(), themeid, true, true, true);
                        }
                    }
                } else if (ACTION_APPLY_THEME_MODULE.equals(action)) {
                    // 模块组合包以键值对方式应用
                    try {
                        String themeid = intent.getStringExtra(EXTRA_THEME_ID);
                        // The unchecked cast fails with an exception if the extra is another type;
                        // the exception is caught below and only printed, and a null list is
                        // skipped.
                        List<ThemeModuleItem> tempList = (List<ThemeModuleItem>) intent.getSerializableExtra(EXTRA_THEME_MODULES);
                        if (tempList != null) {
                            ThemeManager.getInstance().applyModules(LauncherHolder
                                    .getApplicationContext(), tempList, themeid, true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (ACTION_APPLY_MODULE.equals(action)) {
                    //应用指定模块
                    String moduleId = intent.getStringExtra(EXTRA_MODULE_ID);
                    String modulekey = intent.getStringExtra(EXTRA_MODULE_KEY);
                    if (!TextUtils.isEmpty(moduleId) && !TextUtils.isEmpty(modulekey)) {
                        ThemeModuleItem tempItem = new ThemeModuleItem();
                        tempItem.setId(moduleId);
                        tempItem.setKey(modulekey);
                        // Unlike the theme module lists, this single item uses type 1, and
                        // applyModules gets no theme id.
                        tempItem.setType(1);
                        List<ThemeModuleItem> tempList = new ArrayList<ThemeModuleItem>();
                        tempList.add(tempItem);
                        ThemeManager.getInstance().applyModules(LauncherHolder
                                .getApplicationContext(), tempList, null, true);
                        //刷新模块
                        LauncherHolder.getApplicationContext().sendBroadcast(new Intent("nd.panda.module.list.refresh"));
                    }
                } else if (ACTION_DELETE_THEME.equals(action)) {
                    // 删除指定主题
                    String themeid = intent.getStringExtra(EXTRA_THEME_ID);
                    // If the theme being deleted is the current one, theme "0" is applied first,
                    // so the launcher is not left on a removed theme; then the theme is deleted
                    // and the refresh broadcast is sent.
                    if (!StringUtils.isEmpty(themeid)) {
                        ThemeSettings ts = ThemeSettings.getInstance(LauncherHolder.getApplicationContext());
                        String currentThemeID = ts.getCurrentThemeId();
                        // 判断当前应用的是否为要被删除的主题
                        if (themeid.equals(currentThemeID)) {
                            ThemeApplier.applyThemeAndNotify(LauncherHolder.getApplicationContext(), "0", true, true, false);
                        }
                        //删除
                        ThemeManager.getInstance().deleteTheme(LauncherHolder.getApplicationContext(), themeid);

                        // 通知主题商店刷新主题状态
                        Intent i = new Intent(ThemeConstants2.REFRESH_THEME_ACTION);
                        context.sendBroadcast(i);
                    }
                }
            }
        }
    }

    /**
     * 发送删除下载日志广播
     *
     * @param themeid 主题ID
     */
    public static void sendDeleteDownlog(String themeid) {
        // An empty id sends nothing; FLAG_INCLUDE_STOPPED_PACKAGES lets apps in the stopped state
        // receive the broadcast.
        if (!StringUtils.isEmpty(themeid)) {
            Intent intent = new Intent(OnlineThemeOperateAssit.ACTION_DELETE_DOWNLOG);
            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            intent.putExtra(OnlineThemeOperateAssit.EXTRA_THEME_ID, themeid);
            LauncherHolder.getApplicationContext().sendBroadcast(intent);
        }
    }
}
