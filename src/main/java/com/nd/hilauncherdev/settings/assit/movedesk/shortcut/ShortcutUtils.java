/*
 * Fills a MoveDeskItemPreCellInfo's ContentValues, and for folders its child list, from the
 * ShortcutConfig tables. putItemValues is the entry point: it picks a branch by action id range
 * and hands off to putItemTypeValues, putWidgetValues or putIntentFromComponent. putItemTypeValues
 * may in turn call the two folder builders. Every helper writes into the cell passed in rather
 * than returning new data, so keys already on the cell, such as its span, stay unless overwritten.
 * extractComponent and applyCellLayout are standalone helpers for intent strings and cell
 * positions, not called by the others here.
 */
package com.nd.hilauncherdev.settings.assit.movedesk.shortcut;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.app.data.icon.theme.ThemeIconLoader;
import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.kitset.util.AppUtil;
import com.nd.hilauncherdev.launcher.CustomIconType;
import com.nd.hilauncherdev.launcher.ShortcutHelper;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;
import com.nd.hilauncherdev.settings.assit.movedesk.MoveDeskItemPreCellInfo;
import com.nd.hilauncherdev.theme.config.ThemeComponents;
import com.nd.hilauncherdev.theme.resolver.ComponentResolver;

import java.net.URISyntaxException;
import java.util.ArrayList;

public class ShortcutUtils {

    /**
     * 初始化窗口小部件数据
     *
     * @param widgetId 小部件标识符
     * @param cellInfo 当前item对象
     */
    public static void putWidgetValues(MoveDeskItemPreCellInfo cellInfo, int widgetId) {
        ContentValues values = cellInfo.values;

        Object[] widgetData = (Object[]) ShortcutConfig.widgetInfo.get(widgetId);

        // Ids absent from widgetInfo leave the values completely unchanged.
        if (widgetData != null) {
            // The widget id itself is stored as itemType, with no bound app widget (-1) and this
            // app's own package as icon package.
            values.put("itemType", widgetId);
            values.put("container", -100);
            values.put("appWidgetId", -1);
            values.put("iconPackage", LauncherHolder.getApplicationContext().getPackageName());

            // The weather widget keeps the span already on the cell, which must already hold
            // spanY: a height of 2 picks the 4x2 layout and any other height the 4x1.
            if (widgetId == 10000) {
                if (values.getAsInteger("spanY").intValue() == 2)
                    values.put("iconResource", "iweather_widget_panda_4x2");
                else
                    values.put("iconResource", "iweather_widget_panda_4x1");

            } else {
                // Other widgets take span and resource from the table; for example, 2018 becomes
                // 2x1 with widget_memory_clean_2x1.
                values.put("spanX", (Integer) widgetData[1]);
                values.put("spanY", (Integer) widgetData[2]);
                values.put("iconResource", (String) widgetData[0]);
            }
        }
    }

    /**
     * 初始化item项数据
     *
     * @param cellInfo 当前item对象
     * @param actionId 快捷动作标识符
     * @return -1:未匹配, 1:已写入, 2:组件不存在
     */
    public static int putItemValues(Context context, MoveDeskItemPreCellInfo cellInfo, int actionId) {
        // Stays -1 when the id's range has no matching table entry, for example 101 or 10; the
        // value 2 only comes from the system-app branch.
        int result = -1;

        ContentValues values = cellInfo.values;

        // 内置功能组件
        if (actionId / 100 == 1) {

            // Ids 100 to 199 land here. The check order matters: 1001 divided by 100 is 10, so
            // thousands never match this branch.
            if (ShortcutConfig.componentInfo.containsKey(actionId)) {
                Object[] actionInfos = (Object[]) ShortcutConfig.componentInfo.get(actionId);

                ShortcutInfo shortcutInfo = new ShortcutInfo();
                shortcutInfo.iconBitmap = ThemeIconLoader.getIcon(shortcutInfo, null,
                        "com_nd_hilauncherdev_safecenter_safecenteractivity");
                shortcutInfo.title = context.getText((Integer) actionInfos[0]);

                Intent intent = new Intent();
                // setClassName with a Context uses the app's own package, so the stored intent
                // points at an activity inside this app; for 108 it names this package and
                // MyFileActivity's class.
                intent.setClassName(context, (String) actionInfos[1]);

                shortcutInfo.intent = intent;
                shortcutInfo.componentName = intent.getComponent();
                shortcutInfo.itemType = 2012;
                String intentString = String.format(ShortcutConfig.INTENT_FORMAT, shortcutInfo.componentName.getPackageName(),
                        shortcutInfo.componentName.getClassName());
                values.put("title", (String) shortcutInfo.title);
                values.put("intent", intentString);
                values.put("itemType",
                        shortcutInfo.itemType);

                result = 1;
            }

            // 特殊图标及文件夹
        } else if (actionId / 1000 == 1) {
            // For 1000 to 1999, putItemTypeValues compares the mapped code, not the action id.
            if (ShortcutConfig.titleResIds.containsKey(actionId)) {
                putItemTypeValues(context, cellInfo, (Integer) ShortcutConfig.titleResIds.get(actionId));
                result = 1;
            }

            // 窗口小部件
        } else if (actionId / 10000 == 1) {
            // For 10000 to 19999, the mapped value is a widgetInfo key; for example, 10002 becomes
            // widget 2025.
            if (ShortcutConfig.titleResIds.containsKey(actionId)) {
                putWidgetValues(cellInfo, (Integer) ShortcutConfig.titleResIds.get(actionId));
                result = 1;
            }
            // 系统应用
        } else if (actionId > 50) {
            // Every other id above 50 lands here, including 51 to 53 and anything from 200 to 999;
            // a component that does not resolve yields 2.
            if (ShortcutConfig.componentInfo.containsKey(actionId)) {
                String componentName = (String) ((Object[]) ShortcutConfig.componentInfo.get(actionId))[0];
                result = putIntentFromComponent(context, cellInfo, componentName) ? 1 : 2;
            }
        } else {
            // Ids of 50 and below, negatives included, come here: the titleResIds string is
            // resolved and its text passed to the shortcut helper, whose ShortcutInfo supplies
            // title, intent, type and icon.
            if (ShortcutConfig.titleResIds.containsKey(actionId)) {
                ShortcutInfo info = com.nd.hilauncherdev.shortcut.ShortcutHelper.getInstance().createShortcutInfo(context, context.getString((Integer) ShortcutConfig.titleResIds.get(actionId)));
                values.put("title", info.title
                        .toString());
                values.put("intent", null != info.intent ? info.intent
                        .toUri(0)
                        : null);
                values.put("itemType",
                        info.itemType);
                values.put("iconType",
                        0);
                if (null != info.iconResource) {
                    values.put("iconPackage",
                            info.iconResource.packageName);
                    values.put("iconResource",
                            info.iconResource.resourceName);
                }
                result = 1;
            }
        }
        return result;
    }

    /**
     * 初始化快捷方式一级文件夹数据
     */
    public static void putFolderShortcuts(Context context, MoveDeskItemPreCellInfo cellInfo) {
        try {
            ContentValues values = cellInfo.values;
            // Builds a top-level folder (itemType 2, container -100) whose children are one
            // shortcut per FOLDER_TITLE_RES_IDS entry.
            values.put("container",
                    -100);
            values.put("title",
                    String.format(context.getString(R.string.folder_91shortcut),
                            context.getString(R.string.application_name_short)));
            values.put("itemType",
                    2);
            // An existing child list is appended to, not replaced.
            if (cellInfo.items == null)
                cellInfo.items = new ArrayList<ContentValues>();

            for (int i = 0; i < ShortcutHelper.FOLDER_TITLE_RES_IDS.length; i++) {
                ShortcutInfo info = com.nd.hilauncherdev.shortcut.ShortcutHelper.getInstance().createShortcutInfo(context, context.getString(ShortcutHelper.FOLDER_TITLE_RES_IDS[i]));
                ContentValues infoValues = new ContentValues();
                // Child screen values number from 0, as in the theme folder.
                infoValues.put("screen", i);
                // Each child is placed at cell (1,1) with a 1x1 span; the argument order is cellX,
                // cellY, spanX, spanY, as applyCellLayout shows.
                ShortcutHelper.putCellInfo(infoValues, 1, 1, 1, 1);
                infoValues.put("title",
                        info.title.toString());
                infoValues.put("intent",
                        null != info.intent ? info.intent.toUri(0) : null);
                infoValues.put("itemType",
                        info.itemType);
                infoValues.put("iconType",
                        0);
                if (null != info.iconResource) {
                    infoValues.put("iconPackage",
                            info.iconResource.packageName);
                    infoValues.put("iconResource",
                            info.iconResource.resourceName);
                }
                cellInfo.items.add(infoValues);
            }
        } catch (Exception e) {
            // Any failure is only printed, so children added before it stay in the list and no
            // exception reaches the caller.
            e.printStackTrace();
        }
    }

    /**
     * 初始化主题一级文件夹数据
     */
    public static void putThemeFolderValues(Context context, MoveDeskItemPreCellInfo cellInfo) {
        try {
            ContentValues values = cellInfo.values;
            values.put("container",
                    -100);
            values.put("title",
                    context.getText(R.string.folder_kitset).toString());
            values.put("itemType",
                    2);
            if (cellInfo.items == null) {
                cellInfo.items = new ArrayList<ContentValues>();
            }

            // Adds one untitled child of itemType 0 per ThemeComponents.COMPONENTS entry, its
            // intent resolved and normalized the same way putIntentFromComponent does.
            for (int i = 0; i < ThemeComponents.COMPONENTS.length; i++) {
                ContentValues infoValues = new ContentValues();
                infoValues.put("screen", i);
                ShortcutHelper.putCellInfo(infoValues, 1, 1, 1, 1);
                infoValues.put("title", "");
                infoValues.put("itemType",
                        0);
                infoValues.put("intent",
                        AppUtil.normalizeIntent(ComponentResolver.getInstance()
                                .resolveIntent(ThemeComponents.COMPONENTS[i]))
                                .toUri(0));
                cellInfo.items.add(infoValues);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据Component初始化item项Intent数据
     */
    public static boolean putIntentFromComponent(Context context, MoveDeskItemPreCellInfo cellInfo, String componentName) {
        boolean result = true;

        ContentValues values = cellInfo.values;
        // Title and itemType are written before the check, so they stay on the cell even when the
        // method returns false.
        values.put("title", "");
        values.put("itemType",
                0);

        Intent intent = ComponentResolver.getInstance().resolveIntent(componentName);
        String uri = AppUtil.normalizeIntent(intent).toUri(0);

        boolean intentExist = false;
        try {
            // Round-tripping the URI through Intent.parseUri is the existence test: the item only
            // counts as found if the parsed intent names a component, and a parse error also
            // counts as not found.
            final Intent temp = Intent.parseUri(uri, 0);
            if (temp.getComponent() != null)
                intentExist = true;
        } catch (URISyntaxException ignored) {
            ignored.printStackTrace();
        }

        if (intentExist)
            values.put("intent", uri);
        else
            result = false;

        return result;
    }

    /**
     * 根据itemType处理特殊图标类型
     *
     * @param cellInfo 当前item对象
     * @param itemType 当前图标项类型
     */
    public static void putItemTypeValues(Context context, MoveDeskItemPreCellInfo cellInfo, int itemType) {
        ContentValues values = cellInfo.values;

        // The three custom icon types become itemType 5 with a matching iconType; 1002 builds the
        // shortcut folder and 1005 the theme folder; any other value adds nothing but the
        // appWidgetId below.
        if (itemType == CustomIconType.TYPE_1003) {
            values.put("iconType",
                    CustomIconType.TYPE_1003);
            values.put("itemType",
                    5);

        } else if (itemType == CustomIconType.TYPE_1004) {
            values.put("iconType",
                    CustomIconType.TYPE_1004);
            values.put("itemType",
                    5);

        } else if (itemType == CustomIconType.TYPE_1001) {
            values.put("iconType",
                    CustomIconType.TYPE_1001);
            values.put("itemType",
                    5);

        } else if (itemType == ShortcutConfig.SHORTCUT_1002) {
            putFolderShortcuts(context, cellInfo);

        } else if (itemType == ShortcutConfig.SHORTCUT_1005) {
            putThemeFolderValues(context, cellInfo);
        }
        // Set on every path, so even an unmatched type leaves appWidgetId at -1.
        values.put("appWidgetId",
                -1);
    }

    /**
     * 提取Component
     */
    public static String extractComponent(String intentStr) {
        // Returns the text from "component=" up to, but not including, ";end", with the prefix
        // kept; for example, "#Intent;component=a/b;end" gives "component=a/b". Returns null when
        // either marker is missing.
        int start = intentStr.indexOf("component=");
        int end = intentStr.indexOf(";end");
        if (start == -1 || end == -1)
            return null;

        intentStr = intentStr.substring(start, end);
        return intentStr;
    }

    public static void applyCellLayout(ContentValues values) {
        // Rewrites the cell's position and span through putCellInfo from its own cellX, cellY,
        // spanX and spanY, so all four must be present; null values are skipped.
        if (values != null)
            ShortcutHelper.putCellInfo(values,
                    values.getAsInteger("cellX").intValue(),
                    values.getAsInteger("cellY").intValue(),
                    values.getAsInteger("spanX").intValue(), values
                    .getAsInteger("spanY").intValue());
    }

}
