package com.nd.hilauncherdev.myphone.wallpaper.model;

/**
 * A wallpaper picture on the phone, by its file path.
 */
public class WallpaperInfo {
    public final String path;

    public WallpaperInfo(String path) {
        this.path = path;
    }
}
