/*
 * Creates and manages the launcher's built-in widgets from a static table keyed by item type. Each
 * table row holds a view name, a flag string, a column span, a row span, a flag saying whether the
 * view may be inflated, and a layout resource. createWidgetView picks the view path from the item
 * type, and createWidgetViewByType first rewrites a panda item's type by matching its name against
 * the table. createWidgetInfo and fillWidgetSpan read spans from the same rows for new items and
 * database rows. The class also keeps the last Baidu search view for pause and resume, builds the
 * chooser dialog, and deletes widget rows and host ids.
 */
package com.nd.hilauncherdev.launcher;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SimpleAdapter;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.drawer.widget.DrawerWidgetInfo;
import com.nd.hilauncherdev.kitset.config.AppSettings;
import com.nd.hilauncherdev.kitset.invoke.WidgetInvoker;
import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.info.ItemInfo;
import com.nd.hilauncherdev.launcher.info.LauncherWidgetInfo;
import com.nd.hilauncherdev.launcher.model.PandaWidgetInfo;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;
import com.nd.hilauncherdev.launcher.support.LauncherAppWidgetHost;
import com.nd.hilauncherdev.launcher.view.PandaWidgetViewContainer;
import com.nd.hilauncherdev.widget.baidu.WidgetView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Title: LauncherWidgetHelper
 * @Description:Widget创建帮助
 */
public class LauncherWidgetHelper {

    public static final String TAG = "LauncherWidgetHelper";

    /** 喂款意见反馈 */
    public static final String WIDGET_FEEDBACK = "widget_feedback";

    /** 喂款icon应用 */
    public static final String WIDGET_ICON_APP = "widget_iconapp";

    /** 内存清理器2x1 */
    public static final String WIDGET_CLEANER = "widget_cleaner";

    /** 内存清理器1x1 */
    public static final String WIDGET_CLEANER_1X1 = "widget_cleaner_1x1";

    /** 壁纸1x1 */
    public static final String WIDGET_WALLPAPER_1X1 = "widget_wallpaper_1x1";

    public static final String TICKET_WIDGET_1X1 = "ticket_widget_1x1";

    /** 电池管理器4x1 */
    public static final String WIDGET_POWER = "widget_power";

    /** 电池管理器4x2 */
    public static final String WIDGET_POWER_4X2 = "widget_power_4x2";

    /** 百度搜索 */
    public static final String WIDGET_BAIDU = "widget_baidu";

    /** 开关控制 */
    public static final String WIDGET_TOGGLER = "widget_toggler";

    /** 淘宝 */
    public static final String WIDGET_TAOBAO = "widget_taobao";

    /** 流量统计 */
    public static final String WIDGET_FLOW_4X1 = "widget_flow_4x1";

    /** 正点闹钟 */
    public static final String ZDCLOCK_PACKAGE = "com.zdworks.android.zdclock";

    /** 91黄历天气 */
    public static final String IWEATHER_PACKAGE = "com.iweather.widget";

    /** 91时钟天气 */
    public static final String PANDA_CLOCK_WEATHER_PACKAGE = "com.nd.android.widget.pandahome.clockweather";

    /** 91微博小助手 */
    public static final String PANDA_WEIBO_PACKAGE = "com.nd.android.widget.pandahome.weibo";

    /** 杂志GoGoGo4x4 */
    public static final String WIDGET_VARIETY_4X4 = "widget_variety_4x4";

    private static final String KEY_TITLE = "title";
    private static final String KEY_ICON = "icon";

    /**
     * Row layout is {name, flag, spanX, spanY, inflatable, layoutId}; for example, key 2021 gives
     * flag widget_power_4x2, a 4x2 span and an inflatable layout. Names in column 0 are all
     * distinct, and so are flags in column 1, so each lookup below finds at most one row.
     */
    static Map widgetTable = new HashMap();
    static {

        // 百度搜索，指定4列，1行
        widgetTable.put(2020, new Object[] { "baidu_widget_view", WIDGET_BAIDU, 4, 1, false, R.layout.baidu_widget_view });
        // 电池管理器4x1
        widgetTable.put(2019, new Object[] { "widget_powerwidget_4x1", WIDGET_POWER, 4, 1, true, R.layout.widget_powerwidget_4x1 });
        // 电池管理器4x2
        widgetTable.put(2021, new Object[] { "widget_powerwidget_4x2", WIDGET_POWER_4X2, 4, 2, true, R.layout.widget_powerwidget_4x2 });

        // 内存清理器 2x1
        widgetTable.put(2018, new Object[] { "widget_memory_clean_2x1", WIDGET_CLEANER, 2, 1, true, R.layout.widget_memory_clean_2x1 });
        // 壁纸 1x1
        widgetTable.put(2025, new Object[] { WIDGET_WALLPAPER_1X1, WIDGET_WALLPAPER_1X1, 1, 1, true, R.layout.widget_wallpaper_1x1 });
        // 内存清理器 1x1
        widgetTable.put(2024, new Object[] { "widget_memory_clean_1x1", WIDGET_CLEANER_1X1, 1, 1, true, R.layout.widget_memory_clean_1x1 });
        // 开关控制
        widgetTable.put(1007, new Object[] { "widget_switch_view", WIDGET_TOGGLER, 4, 1, true, R.layout.widget_switch_view });
        // 时钟,指定2列，2行
        widgetTable.put(1000, new Object[] { "widget_analogclock", "", 2, 2, true, R.layout.widget_analogclock });
        // 91杂志GoGoGo
        widgetTable.put(2032, new Object[] { "widget_variety", WIDGET_VARIETY_4X4, 4, 4, true, R.layout.widget_variety });
        // Weather clock 4x1 and 4x2
        widgetTable.put(2022, new Object[] { "widget_weather_view_skin_4x1", "widget_weather_view_skin_4x1", 4, 1, true, R.layout.widget_weather_view_skin_4x1 });
        widgetTable.put(2023, new Object[] { "widget_weather_view_skin_4x2", "widget_weather_view_skin_4x2", 4, 2, true, R.layout.widget_weather_view_skin_4x2 });
    }

    /**
     * Types 1012 and 10000 go to WidgetViewFactory. Any other type is inflated from its table row,
     * and only when that row's inflatable column is true; otherwise the result is null.
     */
    public static View createWidgetView(LauncherWidgetInfo info, Launcher launcher) {
        View widgetView = null;
        switch (info.itemType) {
            case 1012:
            case 10000: {
                widgetView = WidgetViewFactory.createView(launcher, info);
                break;
            }
            case 2020: {
                // 百度搜索
                if (!AppSettings.getInstance().isSearchWidgetHidden()) {
                    widgetView = createBaiduWidgetView(launcher, info);
                    break;
                }
                // 未创建时按其他WIDGET处理
            }
            default: // 其他WIDGET
                // For example, type 2022 finds a row with true in column 4 and inflates
                // widget_weather_view_skin_4x1. An unknown type gives a null row and a null view.
                Object[] o = (Object[])widgetTable.get(info.itemType);
                if (o != null && (Boolean)o[4]) {
                    widgetView = inflateWidgetView(launcher, info, (Integer)o[5]);
                }
                break;
        }
        return widgetView;
    }

    /**
     * 创建占位WidgetView
     */
    public static View createPlaceholderView(Launcher launcher, LauncherWidgetInfo info) {
        // Always returns null, whatever the arguments.
        return null;
    }

    /**
     * 检查Drawer Widget类型
     */
    public static View createWidgetViewByType(LauncherWidgetInfo info, Launcher launcher) {
        if (info instanceof PandaWidgetInfo) {
            String pkgName = ((PandaWidgetInfo)info).widgetName;
            // Matches the panda widget's name against column 0 and takes that row's key as the new
            // item type. With no match, itemType keeps its old value. Other item types skip the
            // scan.
            for (Object o : widgetTable.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                Object[] value = (Object[]) entry.getValue();
                if (value[0].equals(pkgName)) {
                    info.itemType = (Integer) entry.getKey();
                    break;
                }
            }
        }
        return createWidgetView(info, launcher);
    }


    /**
     * 创建自定义Widget
     */
    public static LauncherWidgetInfo createWidgetInfo(int tag) {
        // Spans come from columns 2 and 3. A tag with no table row returns null, and callers must
        // handle that.
        Object[] o = (Object[]) widgetTable.get(tag);
        if (o != null) {
            return newWidgetInfo(tag, (Integer) o[2], (Integer) o[3]);
        }
        return null;
    }

    /** 添加联系人快捷 */
    public static View addContactWidget(BaseLauncher launcher, DrawerWidgetInfo item) {
        View shortcut = null;
        // Only the widget_contact_1x1 key does anything; any other key returns null.
        if ("widget_contact_1x1".equals(item.getKey())) {
            shortcut = createContactShortcut(launcher, item);
            // 选择联系人
            Intent selectPerson = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            selectPerson.setType(ContactsContract.Contacts.CONTENT_TYPE);
            ((Launcher)launcher).clickedView = shortcut;
            IntentUtils.startActivityForResult(launcher, selectPerson, 11003);
        }
        return shortcut;
    }

    private static View createContactShortcut(BaseLauncher launcher, ItemInfo config) {
        int position = launcher.workspaceView.getCurrentScreen();
        ViewGroup target = (ViewGroup) launcher.workspaceView.getChildAt(position);

        // Falls back to the first screen when the current index has no child view.
        if (target == null) {
            target = (ViewGroup) launcher.workspaceView.getChildAt(0);
        }

        // The item gets an empty intent and a custom icon flag. Span and cell are copied from
        // config, and the screen is the current one.
        ShortcutInfo widgetInfo = new ShortcutInfo();
        widgetInfo.container = config.container;
        widgetInfo.title = LauncherHolder.getApplicationContext().getString(R.string.drawer_shortcut_contact);
        widgetInfo.intent = new Intent();
        widgetInfo.itemType = 1;
        widgetInfo.customIcon = true;
        widgetInfo.spanX = config.spanX;
        widgetInfo.spanY = config.spanY;
        widgetInfo.cellX = config.cellX;
        widgetInfo.cellY = config.cellY;
        widgetInfo.screen = launcher.workspaceView.getCurrentScreen();
        return ShortcutFactory.createShortcutView(launcher, widgetInfo.title, widgetInfo, target);
    }

    /**
     * 数据库插入Widget
     * @param database 数据库
     * @param values 数据
     */
    public static boolean insertWidgetItem(SQLiteDatabase database, ContentValues values, String packname) {
        database.insert(LauncherProvider.TABLE_FAVORITES, null, values);

        // The row id from insert is not checked; true is returned in every case.
        return true;
    }

    /** 补充Widget的类型及跨度信息 */
    public static int[] fillWidgetSpan(ContentValues values, String flag) {
        int[] span = new int[2];
        // Looks the row up by its flag in column 1; for example, widget_power_4x2 writes itemType
        // 2021 and returns {4, 2}. The clock row stores an empty flag, so an empty flag resolves
        // to 1000 with span {2, 2}.
        for (Object o : widgetTable.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            Object[] value = (Object[]) entry.getValue();
            // widget flag一致
            if (value[1].equals(flag)) {
                values.put("itemType", (Integer) entry.getKey());

                span[0] = (Integer) value[2];
                span[1] = (Integer) value[3];
                return span;
            }
        }

        // With no match, including a null flag, itemType is set to -1 and the span to {0, 0}.
        values.put("itemType", -1);
        span[0] = 0;
        span[1] = 0;

        return span;
    }

    /**
     * Holds only the most recently created Baidu view; creating another one replaces the
     * reference.
     */
    private static WidgetView currentBaiduWidget;

    private static View createBaiduWidgetView(Launcher launcher, LauncherWidgetInfo info) {
        View widgetView = LayoutInflater.from(launcher).inflate(R.layout.baidu_widget_view, null);
        ((WidgetView)widgetView).setLauncher(launcher);
        currentBaiduWidget = ((WidgetView)widgetView);
        widgetView.setTag(info);

        return widgetView;
    }

    public static void resumeBaiduWidget() {
        // 对当前百度搜索框做判断显示状态判断
        if (currentBaiduWidget != null && currentBaiduWidget.getVisibility() == View.VISIBLE) {
            currentBaiduWidget.resume();
        }
    }

    public static void pauseBaiduWidget() {
        if (currentBaiduWidget != null && currentBaiduWidget.getVisibility() == View.VISIBLE) {
            currentBaiduWidget.pause();
        }
    }

    public static void showWidgetChooser(final Launcher launcher) {
        BaseAdapter adapter = buildWidgetChooserAdapter(launcher);

        AlertDialog.Builder wss = new AlertDialog.Builder(launcher).setTitle(R.string.widgets_choose);
        // WidgetChooserListener receives the clicked row position, so the rows in the adapter must
        // stay in the order the listener expects.
        wss.setAdapter(adapter, new WidgetChooserListener(launcher));
        wss.show();
    }

    private static BaseAdapter buildWidgetChooserAdapter(Context context) {
        Resources res = context.getResources();
        Map item;
        // 意见反馈
        item = new HashMap(2);
        item.put(KEY_TITLE, res.getString(R.string.widget_feedback));
        item.put(KEY_ICON, R.drawable.logo);
        Map item2;
        // 喂款icon应用
        item2 = new HashMap(2);
        item2.put(KEY_TITLE, res.getString(R.string.widget_iconapp));
        item2.put(KEY_ICON, R.drawable.logo);

        // Position 0 is feedback and position 1 is the icon app. The 5 is only an initial
        // capacity.
        List<Map<String, ?>> menuItems = new ArrayList<Map<String, ?>>(5);
        menuItems.add(item);
        menuItems.add(item2);

        return new SimpleAdapter(context, menuItems, R.layout.widget_title_icon_list_item, new String[] {KEY_TITLE, KEY_ICON}, new int[] {R.id.title, R.id.icon});
    }

    /**
     * 通过包名删除Widget
     */
    public static void deleteWidgetsByPackage(SQLiteDatabase db, String pakage) {
        try {
            String where = "iconPackage=?";
            String[] whereArgs = new String[] { pakage };

            // The iweather package is matched by an iconResource prefix instead of iconPackage, so
            // its where clause takes no arguments.
            if (IWEATHER_PACKAGE.equals(pakage)) {
                where = "iconResource like 'iweather_widget_panda_%'";
                whereArgs = null;
            }

            db.delete(LauncherProvider.TABLE_FAVORITES, where, whereArgs);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    public static String getWidgetDisplayName(String widgetPkg) {
        // Null or empty input and unknown packages both give an empty string; known package names
        // map to fixed Chinese display names.
        if (StringUtils.isEmpty((CharSequence) widgetPkg)) {
            return "";
        }

        if (ZDCLOCK_PACKAGE.equals(widgetPkg)) { // 闹钟
            return "正点闹钟";
        } else if (PANDA_WEIBO_PACKAGE.equals(widgetPkg)) {
            return "91微博小助手";
        } else if ("com.sds.android.ttpod".equals(widgetPkg)) {
            return "天天动听";
        } else if ("com.yoka.magazine".equals(widgetPkg)) {
            return "杂志gogogo";
        } else if ("com.iweather.widget".equals(widgetPkg)) {
            return "91黄历天气";
        } else if ("com.netease.newsreader.activity".equals(widgetPkg)) {
            return "网易新闻";
        } else if ("com.example.widgetfornine".equals(widgetPkg)) {
            return "搜狐新闻";
        } else if ("com.wcc".equals(widgetPkg)) {
            return "我查查";
        } else if ("com.douguo.recipewidget".equals(widgetPkg)) {
            return "豆果美食";
        }
        else if ("dopool.player".equals(widgetPkg)){
        	return "手机电视";
        } else if ("com.youloft.calendar.wnl".equals(widgetPkg)){
        	return "历年历";
        }

        return "";
    }

    /**
     * 删除Widget
     */
    public static void removeWidget(Launcher launcher, ItemInfo item, View child) {
        if (launcher == null || item == null) {
            return;
        }

        // Panda items are checked first, so they are torn down through WidgetInvoker and never
        // reach the app widget host. In both branches hostView is cleared.
        if (item instanceof PandaWidgetInfo) {
            PandaWidgetInfo info = (PandaWidgetInfo) item;
            if (child != null && child instanceof PandaWidgetViewContainer) {
                Object container = ((PandaWidgetViewContainer) child).getWidget();
                // Only a PandaWidgetViewContainer child has a widget to destroy; for any other
                // child only hostView is cleared.
                WidgetInvoker.destroyWidget(container, info.appWidgetId);
            }
            ((LauncherWidgetInfo) item).hostView = null;
        } else if (item instanceof LauncherWidgetInfo) {
            LauncherWidgetInfo info = (LauncherWidgetInfo) item;

            // 删除桌面对应控件
            LauncherAppWidgetHost host = launcher.getAppWidgetHost();
            // Frees the widget id in the host when one exists; hostView is cleared either way.
            if (host != null) {
                host.deleteAppWidgetId(info.appWidgetId);
            }
            ((LauncherWidgetInfo) item).hostView = null;
        }
    }

    private static View inflateWidgetView(Context context, LauncherWidgetInfo info, int resourceId) {
        View widgetView = LayoutInflater.from(context).inflate(resourceId, null);
        // The tag links the view back to its info object, as the Baidu view does.
        widgetView.setTag(info);

        return widgetView;
    }

    private static LauncherWidgetInfo newWidgetInfo(int layout, int horizontal, int vertical) {
        LauncherWidgetInfo launcherWidgetInfo = new LauncherWidgetInfo();
        // The table key passed in as layout becomes the item type, not a layout resource.
        launcherWidgetInfo.itemType = layout;
        launcherWidgetInfo.spanX = horizontal;
        launcherWidgetInfo.spanY = vertical;

        return launcherWidgetInfo;
    }

    public static boolean isIweatherWidget(ItemInfo item) {

        if (item == null) {
            return false;
        }

        String pkgName = null;
        // 限制4X2或者4X1
        if (item instanceof PandaWidgetInfo) {
            pkgName = ((PandaWidgetInfo) item).widgetName;
        } else if (item instanceof DrawerWidgetInfo) {
            pkgName = ((DrawerWidgetInfo) item).getKey();
        }

        if (pkgName != null) {
            if ("iweather_widget_panda_4x2".equals(pkgName) || "iweather_widget_panda_4x1".equals(pkgName)) {
                return true;
            }
        }

        return false;
    }

}
