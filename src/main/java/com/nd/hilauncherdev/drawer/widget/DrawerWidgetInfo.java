/*
 * Models one entry in a launcher drawer's widget list by adding widget metadata to DrawerItemBase.
 * Entries are built-in widgets made by static factories, dynamic widgets parsed from a
 * DynamicWidgetBundle, and control entries such as show-more and show-less. Each factory starts
 * from the constructor's defaults and then overwrites inherited fields (kind, type, title, spans,
 * sizeLabel, drawable) plus its own key, preview resource and numeric threshold. isAvailable
 * checks that threshold against the second-to-last value of the AppSettings version history.
 * equals and hashCode use only package name, type, spanX and spanY.
 */
package com.nd.hilauncherdev.drawer.widget;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.dynamic.model.DynamicWidgetBundle;
import com.nd.hilauncherdev.dynamic.model.DynamicWidgetEntry;
import com.nd.hilauncherdev.kitset.config.AppSettings;
import com.nd.hilauncherdev.widget.variety.VarietyTemplatesActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DrawerWidgetInfo extends DrawerItemBase {

    /**
     * Values for the inherited type field; isDynamicType and the static is*Widget helpers at the
     * end of the class test against them.
     */
    public static final int TYPE_SYSTEM_WIDGET = 1000;
    public static final int TYPE_WIDGET = 1001;
    public static final int TYPE_LEGACY_WIDGET = 1002;
    public static final int TYPE_DYNAMIC_WIDGET = 1004;
    public static final int TYPE_PLACEHOLDER = 1003;
    public static final int TYPE_ADD_WIDGET = 1005;
    public static final int TYPE_SHOW_MORE = 1006;
    public static final int TYPE_SHOW_LESS = 1007;
    public static final int TYPE_OTHER = 1008;

    private String source;

    protected String packageName;

    private String key;

    /**
     * Starts as an empty string rather than null; parseDynamicWidgets replaces it with the sized
     * title when the size string parses.
     */
    private String summary = "";

    private boolean configurable;

    private int order;

    private String description;

    private String subtitle;

    protected String className;

    /**
     * Compared in isAboveThreshold against a value read from the version history; the factories
     * set fixed values such as 3000, 5000 or 6200.
     */
    private int threshold;

    /**
     * Written by both setSelected and setChosen, so the two setters are interchangeable.
     */
    private boolean selected = false;

    /**
     * -1 marks "no preview resource"; factories that supply a drawable instead, such as
     * createIconAppWidget, leave it at -1.
     */
    private int previewResId = -1;

    private ComponentName component;

    private boolean resizable;

    /**
     * Lazily filled by getIcon when nothing was set through setIcon.
     */
    private Drawable icon;

    /**
     * Among the factories here only createVarietyWidget assigns it, so getWidgetClass returns null
     * for every other item unless a subclass sets it.
     */
    protected Class widgetClass;

    /**
     * Defaults that factories may override afterwards: createSystemWidget changes kind to 4 and
     * createContactWidget1x1 changes sortOrder to 2023.
     */
    public DrawerWidgetInfo() {
        kind = 1;
        sortOrder = 10000;
    }

    public Drawable getIcon() {
        // Falls back to the PackageManager's default activity icon and caches it, so later calls
        // return the same Drawable; calling setIcon(null) makes the next call fetch the fallback
        // again.
        if (icon == null) {
            icon = LauncherHolder.getApplicationContext().getPackageManager().getDefaultActivityIcon();
        }
        return icon;
    }

    /**
     * 获取widget来源
     */
    public String getSource() {
        return source;
    }

    /**
     * 设置widget来源
     */
    public void setSource(String source) {
        this.source = source;
    }

    /**
     * 获得Widget属于的应用程序
     */
    public String getPackageName2() {
        return this.packageName;
    }

    /**
     * 设置Widget属于的应用程序
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * @return 获得key值
     */
    public String getKey() {
        return key;
    }

    /**
     * 设置 key值
     */
    public void setKey(String key) {
        this.key = key;
    }

    /**
     * 是否有配置项
     */
    public boolean isConfigurable() {
        return configurable;
    }

    /**
     * 设置 是否有配置项
     */
    public void setConfigurable(boolean configurable) {
        this.configurable =  configurable;
    }

    /**
     * 返回显示顺序
     */
    public int getOrder() {
        return order;
    }

    /**
     * 设置显示顺序
     */
    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * 获取描述
     */
    public String getDescription() {
        return description;
    }

    /**
     * 设置描述
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }


    /**
     * 取得Item的类名
     */
    public String getClassName() {
        return this.className;
    }

    /**
     * 设置Item的类名
     */
    public void setClassName(String className) {
        this.className = className;
    }

    /**
     * 获取摘要信息
     */
    public String getSummary() {
        return summary;
    }

    /**
     * 设置摘要信息
     */
    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * @return 阀值
     */
    public int getThreshold() {
        return threshold;
    }

    /**
     * 设置阀值
     */
    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getPreviewResId() {
        return previewResId;
    }

    public void setPreviewResId(int previewResId) {
        this.previewResId = previewResId;
    }

    public Class getWidgetClass() {
        return widgetClass;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // A null package name contributes 0, so with null package, type 1001, spanX 4 and spanY 1
        // the result is 31*31 + 1001 + 1*31 + 4 = 1997.
        result = prime * result
                + ((packageName == null) ? 0 : packageName.hashCode());
        // Uses the same four fields as equals, so equal objects get equal hash codes; key, title
        // and threshold do not take part.
        return result * prime + type + spanY * prime + spanX;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Exact class comparison means an instance of a subclass never equals a plain
        // DrawerWidgetInfo, even with identical fields.
        if (getClass() != obj.getClass())
            return false;
        DrawerWidgetInfo other = (DrawerWidgetInfo) obj;
        // Null-safe package comparison: two null package names count as equal, and null never
        // equals a non-null name.
        if (packageName == null) {
            if (other.packageName != null)
                return false;
        } else if (!packageName.equals(other.packageName))
            return false;
        if (type != other.type)
            return false;
        if (spanX != other.spanX)
            return false;
        if (spanY != other.spanY)
            return false;
        return true;
    }

    /**
     * Sets kind 4 and an empty size label; it leaves package name, spans and threshold at their
     * defaults.
     */
    public static DrawerWidgetInfo createSystemWidget() {
        DrawerWidgetInfo info = new DrawerWidgetInfo();
        info.kind = 4;
        info.type = TYPE_SYSTEM_WIDGET;
        info.title = LauncherHolder.getApplicationContext().getString(R.string.drawer_widget_system_widget );
        info.drawable = LauncherHolder.getApplicationContext().getResources().getDrawable(R.drawable.edit_mode_widget_system);
        info.sizeLabel = "";
        return info;
    }

    @Deprecated
    public static DrawerWidgetInfo createFeedbackWidget() {
        DrawerWidgetInfo info = new DrawerWidgetInfo();
        info.kind = 1;
        info.type = TYPE_WIDGET;
        info.title = LauncherHolder.getApplicationContext().getString(R.string.widget_feedback);
        info.drawable = LauncherHolder.getApplicationContext().getResources().getDrawable(R.drawable.logo);
        info.sizeLabel = "4x1";
        info.key = "widget_panda_feedback_widget";
        info.packageName = LauncherHolder.getApplicationContext().getPackageName();
        info.spanX = 4;
        info.spanY = 1;
        info.threshold = 3000;
        return info;
    }

    /**
     * The remaining built-in factories all follow one pattern: TYPE_WIDGET, the launcher's own
     * package name, a sizeLabel text that matches spanX and spanY, a fixed key and a threshold.
     */
    public static DrawerWidgetInfo createIconAppWidget() {
        DrawerWidgetInfo info = new DrawerWidgetInfo();
        info.kind = 1;
        info.type = TYPE_WIDGET;
        info.title = LauncherHolder.getApplicationContext().getString(R.string.widget_iconapp);
        info.drawable = LauncherHolder.getApplicationContext().getResources().getDrawable(R.drawable.logo);
        info.sizeLabel = "4x2";
        info.key = "widget_icon_app";
        info.packageName = LauncherHolder.getApplicationContext().getPackageName();
        info.spanX = 4;
        info.spanY = 2;
        info.threshold = 3000;
        return info;
    }

    public static DrawerWidgetInfo createMemoryCleanWidget2x1() {
        DrawerWidgetInfo info = new DrawerWidgetInfo();
        info.kind = 1;
        info.type = TYPE_WIDGET;
        // The size suffix in the title tells this item apart from createMemoryCleanWidget1x1,
        // which shares the same string resource.
        info.title = LauncherHolder.getApplicationContext().getString(R.string.widget_memoryclean) + "(2x1)";
        info.previewResId = R.drawable.widget_panda_memory_clean;
        info.sizeLabel = "2x1";
        info.key = "widget_memory_clean_2x1";
        info.packageName = LauncherHolder.getApplicationContext().getPackageName();
        info.spanX = 2;
        info.spanY = 1;
        info.threshold = 3000;
        // Marked resizable. createIconAppWidget, createFeedbackWidget and createVarietyWidget do
        // not call setResizable, so they keep the default of false.
        info.setResizable(true);
        return info;
    }

    public static DrawerWidgetInfo createPowerWidget4x1() {
        DrawerWidgetInfo info = new DrawerWidgetInfo();
        info.kind = 1;
        info.type = TYPE_WIDGET;
        info.title = LauncherHolder.getApplicationContext().getString(R.string.widget_powerwidget) + "(4x1)";
        info.previewResId = R.drawable.widget_panda_power_widget;
        info.sizeLabel = "4x1";
        info.key = "widget_powerwidget_4x1";
        info.packageName = LauncherHolder.getApplicationContext().getPackageName();
        info.spanX = 4;
        info.spanY = 1;
        info.threshold = 3000;
        info.setResizable(true);
        return info;
    }

    public static DrawerWidgetInfo createPowerWidget4x2() {
        DrawerWidgetInfo info = new DrawerWidgetInfo();
        info.kind = 1;
        info.type = TYPE_WIDGET;
        info.title = LauncherHolder.getApplicationContext().getString(R.string.widget_powerwidget) + "(4x2)";
        info.previewResId = R.drawable.widget_panda_power_widget_4x2;
        info.sizeLabel = "4x2";
        info.key = "widget_powerwidget_4x2";
        info.packageName = LauncherHolder.getApplicationContext().getPackageName();
        info.spanX = 4;
        info.spanY = 2;
        info.threshold = 3000;
        info.setResizable(true);
        return info;
    }

    public static DrawerWidgetInfo createBaiduSearchWidget() {
        DrawerWidgetInfo info = new DrawerWidgetInfo();
        info.kind = 1;
        info.type = TYPE_WIDGET;
        info.title = LauncherHolder.getApplicationContext().getString(R.string.widget_baidu);
        info.previewResId = R.drawable.widget_panda_baidu_search;
        info.sizeLabel = "4x1";
        info.key = "baidu_widget_view";
        info.packageName = LauncherHolder.getApplicationContext().getPackageName();
        info.spanX = 4;
        info.spanY = 1;
        info.threshold = 3000;
        info.setResizable(true);
        return info;
    }

    public static DrawerWidgetInfo createSwitchWidget() {
        DrawerWidgetInfo info = new DrawerWidgetInfo();
        info.kind = 1;
        info.type = TYPE_WIDGET;
        info.title = LauncherHolder.getApplicationContext().getString(R.string.widget_toggle);
        info.previewResId = R.drawable.widget_panda_switch;
        info.sizeLabel = "4x1";
        info.key = "widget_switch_view";
        info.packageName = LauncherHolder.getApplicationContext().getPackageName();
        info.spanX = 4;
        info.spanY = 1;
        info.threshold = 3000;
        info.setResizable(true);
        return info;
    }

    public static DrawerWidgetInfo createAnalogClockWidget() {
        DrawerWidgetInfo info = new DrawerWidgetInfo();
        info.kind = 1;
        info.type = TYPE_WIDGET;
        info.title = LauncherHolder.getApplicationContext().getString(R.string.widget_analogclock);
        info.previewResId = R.drawable.widget_panda_analog_clock;
        info.sizeLabel = "2x2";
        info.key = "widget_analogclock";
        info.packageName = LauncherHolder.getApplicationContext().getPackageName();
        info.spanX = 2;
        info.spanY = 2;
        info.threshold = 3000;
        info.setResizable(true);
        return info;
    }

    public boolean isAvailable() {
        // Passes the AppSettings version history to isAboveThreshold, so the result can change
        // when that history changes.
        return isAboveThreshold(AppSettings.getInstance().getVersionHistory());
    }

    /**
     *  阀值大于列表倒数第二个值时可用
     */
    public boolean isAboveThreshold(ArrayList listThreshold) {
        if (listThreshold != null && listThreshold.size() >= 2) {
            // The cast assumes every element is an Integer; any other element type throws
            // ClassCastException.
            int count = ((Integer) listThreshold.get(listThreshold.size() - 2)).intValue();

            // Strictly greater: a threshold equal to the compared value gives false.
            return threshold > count;
        }
        // A null list, or one with fewer than two entries, always gives false.
        return false;
    }

    /**
     * The only factory here that overrides sortOrder, replacing the constructor's 10000.
     */
    public static DrawerWidgetInfo createContactWidget1x1() {
        DrawerWidgetInfo info = new DrawerWidgetInfo();
        info.kind = 1;
        info.sortOrder = 2023;
        info.type = TYPE_WIDGET;
        info.title = LauncherHolder.getApplicationContext().getString(R.string.drawer_shortcut_contact);
        info.previewResId = R.drawable.searchbox_icon_default_contact;
        info.sizeLabel = "1x1";
        info.key = "widget_contact_1x1";
        info.packageName = LauncherHolder.getApplicationContext().getPackageName();
        info.spanX = 1;
        info.spanY = 1;
        info.threshold = 3520;
        info.setResizable(true);
        return info;
    }

    public static DrawerWidgetInfo createMemoryCleanWidget1x1() {
        DrawerWidgetInfo info = new DrawerWidgetInfo();
        info.kind = 1;
        info.type = TYPE_WIDGET;
        info.title = LauncherHolder.getApplicationContext().getString(R.string.widget_memoryclean) + "(1x1)";
        info.previewResId = R.drawable.widget_panda_memory_clean_1x1;
        info.sizeLabel = "1x1";
        info.key = "widget_memory_clean_1x1";
        info.packageName = LauncherHolder.getApplicationContext().getPackageName();
        info.spanX = 1;
        info.spanY = 1;
        info.threshold = 5000;
        info.setResizable(true);
        return info;
    }

    public static DrawerWidgetInfo createWeatherWidget4x2() {
        DrawerWidgetInfo info = new DrawerWidgetInfo();
        info.kind = 1;
        info.type = TYPE_WIDGET;
        info.title = LauncherHolder.getApplicationContext().getString(R.string.launcher_widget_weather_clock) + "(4x2)";
        info.previewResId = R.drawable.widget_weather_preview_4x2;
        info.sizeLabel = "4x2";
        info.key = "widget_weather_view_skin_4x2";
        info.packageName = LauncherHolder.getApplicationContext().getPackageName();
        info.spanX = 4;
        info.spanY = 2;
        info.threshold = 6200;
        info.setResizable(true);
        return info;
    }

    public static DrawerWidgetInfo createWeatherWidget4x1() {
        DrawerWidgetInfo info = new DrawerWidgetInfo();
        info.kind = 1;
        info.type = TYPE_WIDGET;
        info.title = LauncherHolder.getApplicationContext().getString(R.string.launcher_widget_weather_clock) + "(4x1)";
        info.previewResId = R.drawable.widget_weather_preview_4x1;
        info.sizeLabel = "4x1";
        info.key = "widget_weather_view_skin_4x1";
        info.packageName = LauncherHolder.getApplicationContext().getPackageName();
        info.spanX = 4;
        info.spanY = 1;
        info.threshold = 6200;
        info.setResizable(true);
        return info;
    }

    public static DrawerWidgetInfo createWallpaperWidget1x1() {
        DrawerWidgetInfo info = new DrawerWidgetInfo();
        info.kind = 1;
        info.type = TYPE_WIDGET;
        info.title = LauncherHolder.getApplicationContext().getString(R.string.widget_wallpaper_1x1_title) + "(1x1)";
        info.previewResId = R.drawable.widget_wallpaper_1x1_preview;
        info.sizeLabel = "1x1";
        info.key = "widget_wallpaper_1x1";
        info.packageName = LauncherHolder.getApplicationContext().getPackageName();
        info.spanX = 1;
        info.spanY = 1;
        info.threshold = 5000;
        info.setResizable(true);
        return info;
    }

    /**
     * Takes its spans from the caller, but sets no sizeLabel and no resizable flag, and it always
     * uses the 4x4 preview resource whatever spans are passed in.
     */
    public static DrawerWidgetInfo createVarietyWidget(int spanX, int spanY) {
        DrawerWidgetInfo info = new DrawerWidgetInfo();
        info.kind = 1;
        info.type = TYPE_WIDGET;
        info.title = LauncherHolder.getApplicationContext().getString(R.string.widget_variety_title);
        info.previewResId = R.drawable.widget_variety_4x4_preview;
        info.key = "widget_variety";
        info.packageName = LauncherHolder.getApplicationContext().getPackageName();
        info.spanX = spanX;
        info.spanY = spanY;
        info.threshold = 5350;
        // Stores an activity class that callers can read through getWidgetClass.
        info.widgetClass = VarietyTemplatesActivity.class;
        return info;
    }

    public ComponentName getComponent() {
        return this.component;
    }

    public void setComponent(ComponentName component) {
        this.component = component;
    }

    /**
     * Only title, drawable and type are set, so kind stays at the constructor default of 1 and the
     * spans and package name keep their defaults.
     */
    public static DrawerWidgetInfo createEditShowMore(Context context) {
        DrawerWidgetInfo info = new DrawerWidgetInfo();
        info.title = context.getString(R.string.launcher_edit_show_more);
        info.drawable = context.getResources().getDrawable(R.drawable.edit_mode_show_more);
        info.type = TYPE_SHOW_MORE;
        return info;
    }

    public static DrawerWidgetInfo createEditShowLess(Context context) {
        DrawerWidgetInfo info = new DrawerWidgetInfo();
        // Uses the same string and drawable as createEditShowMore; only the type constant tells
        // the two entries apart.
        info.title = context.getString(R.string.launcher_edit_show_more);
        info.drawable = context.getResources().getDrawable(R.drawable.edit_mode_show_more);
        info.type = TYPE_SHOW_LESS;
        return info;
    }

    /**
     * Creates one TYPE_DYNAMIC_WIDGET item for each entry in the bundle's entry map and returns
     * them in entry-set iteration order; an empty map gives an empty list.
     */
    public static List parseDynamicWidgets(DynamicWidgetBundle bundle, String launcherVersion, String sdkVersion) {
        List items = new ArrayList(0);

        Set<Map.Entry<String, DynamicWidgetEntry>> entries = bundle.getEntries().entrySet();
        for (Map.Entry<String, DynamicWidgetEntry> entry : entries) {
            DrawerWidgetInfo info = new DrawerWidgetInfo();

            // Package, component and order come from the bundle, so all items from one bundle
            // share them.
            info.setPackageName(bundle.getPackageName());
            info.setComponent(bundle.getComponent());
            info.setOrder(bundle.getOrder());

            info.setType(DrawerWidgetInfo.TYPE_DYNAMIC_WIDGET);
            DynamicWidgetEntry dynamicWidget = (DynamicWidgetEntry) entry.getValue();
            // Dots in the package name become underscores, so package "a.b.c" with entry id "w1"
            // gives "a_b_c_w1".
            info.setDescription(bundle.getPackageName().replaceAll("\\.", "_") + "_" + dynamicWidget.getId());
            info.setKey(dynamicWidget.getId());
            info.setSizeLabel(dynamicWidget.getSize());
            // All dynamic items share this fixed threshold, whatever the bundle contains.
            info.setThreshold(5220);
            // 尺寸格式为 "宽x高"
            String[] sizes = dynamicWidget.getSize().split("[x]");
            // A size without "x" yields one element, so the title, summary and spans stay as they
            // were; non-numeric parts throw NumberFormatException from parseInt.
            if (sizes.length > 1) {
                // Appends the size to whatever title the item already holds, e.g. "(4x2)", and
                // then copies that result into the summary.
                info.setTitle(info.getTitle() + "(" + dynamicWidget.getSize() + ")");
                info.setSummary(info.getTitle());
                info.setSpanX(Integer.parseInt(sizes[0]));
                info.setSpanY(Integer.parseInt(sizes[1]));
            }

            items.add(info);
        }
        return items;
    }

    public boolean isDynamicType() {
        return this.type == TYPE_DYNAMIC_WIDGET;
    }

    public boolean isResizable() {
        return resizable;
    }

    public void setResizable(boolean resizable) {
        this.resizable = resizable;
    }

    /**
     * Writes the same field as setSelected.
     */
    public void setChosen(boolean chosen) {
        selected = chosen;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    /**
     * Tests for TYPE_LEGACY_WIDGET, the same check that isLegacyWidget performs.
     */
    public static boolean isFeedbackWidget(DrawerWidgetInfo item) {
        return item != null && (item.type == TYPE_LEGACY_WIDGET);
    }

    /**
     * All four static helpers return false for a null item instead of throwing.
     */
    public static boolean isNormalWidget(DrawerWidgetInfo item) {
        return item != null && (item.type == TYPE_WIDGET);
    }

    public static boolean isLegacyWidget(DrawerWidgetInfo item) {
        return item != null && (item.type == TYPE_LEGACY_WIDGET);
    }

    public static boolean isDynamicWidget(DrawerWidgetInfo item) {
        return item != null && (item.type == TYPE_DYNAMIC_WIDGET);
    }
}
