package com.nd.hilauncherdev.widget.variety;

import com.nd.hilauncherdev.launcher.config.LauncherPaths;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Templates of the variety widget, one preview picture (.png) each in the template dir.
 */
public class VarietyWidgetManager {
    public static String getTemplateDir() {
        return LauncherPaths.getBaseDir() + "/widget/variety/";
    }

    /**
     * The widget came in 5600: makes its template dir.
     */
    public static void init() {
        new File(getTemplateDir()).mkdirs();
    }

    /**
     * The templates sorted by file name.
     */
    public static List<VarietyTemplate> getTemplates() {
        List<VarietyTemplate> list = new ArrayList<VarietyTemplate>();
        String[] names = new File(getTemplateDir()).list();
        if (names != null) {
            Arrays.sort(names);
            for (String name : names) {
                if (name.endsWith(".png")) {
                    list.add(new VarietyTemplate(getTemplateDir() + name));
                }
            }
        }
        return list;
    }
}
