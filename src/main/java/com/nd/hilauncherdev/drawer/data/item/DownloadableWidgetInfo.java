package com.nd.hilauncherdev.drawer.data.item;

import com.nd.hilauncherdev.drawer.widget.DrawerWidgetInfo;

/**
 * A widget whose app has to be downloaded first; the download and the app share its
 * identification (the app's package).
 */
public class DownloadableWidgetInfo extends DrawerWidgetInfo {
    private String identification;
    private boolean downloading;

    public DownloadableWidgetInfo(String identification) {
        this.identification = identification;
    }

    public String getIdentification() {
        return identification;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }
}
