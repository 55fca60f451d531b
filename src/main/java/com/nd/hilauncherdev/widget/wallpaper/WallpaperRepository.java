package com.nd.hilauncherdev.widget.wallpaper;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.hilauncherdev.myphone.mywallpaper.util.WallpaperDirectory;
import com.nd.hilauncherdev.myphone.wallpaper.model.WallpaperInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The wallpapers saved in the wallpaper folder, and which of them the user has used: a saved
 * wallpaper is new until it is applied (or dismissed) from the wallpaper bar.
 */
public class WallpaperRepository {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("wallpaper_widget", Context.MODE_PRIVATE);
    }

    /** The saved pictures, by file name. */
    public List<WallpaperInfo> getWallpapers() {
        List<WallpaperInfo> list = new ArrayList<WallpaperInfo>();
        File[] files = new File(WallpaperDirectory.getSaveDir()).listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File f : files) {
                if (f.isFile()) {
                    list.add(new WallpaperInfo(f.getPath()));
                }
            }
        }
        return list;
    }

    public boolean isUsed(Context context, WallpaperInfo wallpaper) {
        return prefs(context).getStringSet("used", new HashSet<String>()).contains(wallpaper.path);
    }

    public void markUsed(Context context, WallpaperInfo wallpaper) {
        Set<String> used = new HashSet<String>(prefs(context).getStringSet("used", new HashSet<String>()));
        used.add(wallpaper.path);
        prefs(context).edit().putStringSet("used", used).commit();
    }
}
