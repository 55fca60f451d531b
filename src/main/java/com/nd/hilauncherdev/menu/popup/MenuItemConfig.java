package com.nd.hilauncherdev.menu.popup;

/**
 * The launcher menu's items in cell order: app list, screens, share, system settings, scenes, exit
 * scene. Each key names the item's icon, and key + "_text" its title.
 */
public class MenuItemConfig {
    public static final String[] itemKeys = {"menu_fir_fir", "menu_fir_five", "menu_sec_five",
            "menu_fir_six", "menu_fir_seven", "menu_fir_exit_scene"};
}
