package com.nd.hilauncherdev.widget.wallpaper.v7;

/**
 * The auto-hide countdown ran out: the wallpaper bar goes away.
 */
class HideRunnable implements Runnable {
    final WallpaperWidgetDrawer drawer;

    HideRunnable(WallpaperWidgetDrawer drawer) {
        this.drawer = drawer;
    }

    @Override
    public void run() {
        drawer.hide();
    }
}
