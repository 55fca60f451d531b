/*
 * Builds drawables for launcher UI elements from the current theme. Each public method asks
 * ThemeManager for named images. Only getHomeLightIcon and getIconTrayExpandDrawable fall back to
 * the app's built-in resources; the others use whatever getThemeDrawable returns. Pressed and
 * normal pairs are wrapped in a StateListDrawable keyed on state_pressed.
 */
package com.nd.hilauncherdev.theme.launcher;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.util.DrawableUtils;
import com.nd.hilauncherdev.theme.ThemeManager;
import com.nd.hilauncherdev.theme.settings.ThemeSettings;

/**
 * <pre>
 * 主题下的通用功能Drawable
 * 
 * </pre>
 */
public class ThemeDrawables {

    public static Drawable getHomeLightIcon(Context appContext) {
        String key = "home_light_hl";
        // The replace turns "home_light_hl" into "launcher_light_hl", so the theme is asked for
        // the launcher-prefixed name while the fallback still uses R.drawable.home_light_hl.
        key = key.replace( "home", "launcher");

        Drawable homeLightDrawable = ThemeManager.getInstance().getCurrentTheme().getDrawable(key, false, false);
        if(homeLightDrawable == null){
            // A theme without this image falls back to the built-in icon, so the method does not
            // return null from this path.
            homeLightDrawable = appContext.getResources().getDrawable(R.drawable.home_light_hl); //主题未提供时使用默认icon
        }
        return homeLightDrawable;
    }


    /**
     * 返回抽屉展开收缩的伪Drawable
     * 
     * @return
     */
    public static Drawable getIconTrayExpandDrawable(Context appContext) {
    	Resources res = appContext.getResources();

		// The built-in pair is loaded first and is used unchanged for the default theme.
		Drawable drawable1 = res.getDrawable(R.drawable.pandahome_style_icon_tray_expand);
		Drawable drawable2 = res.getDrawable(R.drawable.pandahome_style_icon_tray_expand_pressed);

        StateListDrawable sld = new StateListDrawable();
		// For other themes, the normal image becomes the theme's expand image, or the built-in one
		// if the theme lacks it. The pressed image is the theme's pressed image when present,
		// otherwise the same as the normal image, so a theme that supplies only the normal image
		// shows no change on press.
		if(!ThemeSettings.getInstance(appContext).isDefaultTheme()){
			drawable2 = ThemeManager.getInstance().getCurrentTheme().getDrawable("pandahome_style_icon_tray_expand", false, false);
			if(drawable2 == null){
				drawable2 = res.getDrawable(R.drawable.pandahome_style_icon_tray_expand);
			}
			Drawable drawable3 = ThemeManager.getInstance().getCurrentTheme().getDrawable("pandahome_style_icon_tray_expand_pressed", false, false);
			if(drawable3 == null){
				drawable1 = drawable2;
			}else{
				drawable1 = drawable2;
				drawable2 = drawable3;
			}
		}
        // The two state sets are disjoint (not pressed versus pressed), so exactly one entry
        // matches at any time.
        sld.addState(new int[] {-android.R.attr.state_pressed}, drawable1);
        sld.addState(new int[] {android.R.attr.state_pressed}, drawable2);
        return sld;
    }

    /**
     * 返回dock栏的 allapps 伪Drawable
     * 
     * @return
     */
    @Deprecated
    static Drawable getDockAllAppsDrawable( Context appContext ) {
        // 普通按钮
        Drawable drable1 = DrawableUtils.toIconDrawable(
        		ThemeManager.getInstance().getThemeDrawable( "main_dock_allapps" ), appContext );

        // Both images pass through DrawableUtils.toIconDrawable before being added, unlike the
        // methods below, which add theme drawables as they are.
        StateListDrawable sld = new StateListDrawable();
        sld.addState( new int[] { -android.R.attr.state_pressed }, drable1 );

        // 按下按钮
        Drawable drable2 = DrawableUtils.toIconDrawable(
        		ThemeManager.getInstance().getThemeDrawable( "main_dock_allapps_pressed" ), appContext );
        sld.addState( new int[] { android.R.attr.state_pressed }, drable2 );

        return sld;
    }

    /**
     * 功能描述:hp box 全部应用 icon
     * 
     * @return
     */
    public static Drawable getAllAppsTabDrawable(Context mContext) {
        StateListDrawable sld = new StateListDrawable();
		// 普通按钮

		Drawable drawable1 = ThemeManager.getInstance().getThemeDrawable("panda_box_tab_all_apps_icon");
		// There is no fallback here; drawable1 is added exactly as getThemeDrawable returned it.
		sld.addState(new int[] { -android.R.attr.state_pressed }, drawable1);
		// 按下钮
		Drawable drawable2 = ThemeManager.getInstance().getThemeDrawable("panda_box_tab_all_apps_selected_icon");
		sld.addState(new int[] { android.R.attr.state_pressed }, drawable2);
        return sld;
    }

    /**
     * 功能描述:hp box 快速搜索应用 icon
     *
     * @return
     */
    public static Drawable getQuickSearchDrawable(Context mContext) {
        //普通按钮
        Drawable drable1 = ThemeManager.getInstance().getThemeDrawable("panda_box_quick_search_icon");

        StateListDrawable sld = new StateListDrawable();
        // Unlike the tray method, both states come straight from getThemeDrawable with no built-in
        // substitute.
        sld.addState(new int[]{-android.R.attr.state_pressed}, drable1);

        // 按下按钮
        Drawable drable2 = ThemeManager.getInstance().getThemeDrawable("panda_box_quick_search_pressed_icon");
        sld.addState(new int[]{android.R.attr.state_pressed}, drable2);
        return sld;
    }

    /**
     * 功能描述:更多应用 icon
     *
     * @return
     */
    public static Drawable getMoreIconDrawable(Context mContext) {
        //普通按钮
        Drawable drable1 = ThemeManager.getInstance().getThemeDrawable("panda_box_more_icon_normal");

        StateListDrawable sld = new StateListDrawable();
        // Same two-state pattern: "normal" for the unpressed state and "pressed" for the pressed
        // one.
        sld.addState(new int[]{-android.R.attr.state_pressed}, drable1);

        // 按下按钮
        Drawable drable2 = ThemeManager.getInstance().getThemeDrawable("panda_box_more_icon_pressed");
        sld.addState(new int[]{android.R.attr.state_pressed}, drable2);
        return sld;
    }
}
