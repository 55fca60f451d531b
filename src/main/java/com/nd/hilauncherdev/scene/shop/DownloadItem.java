package com.nd.hilauncherdev.scene.shop;

/**
 * A queued scene download: its URL, the file name to save it as (empty: from the URL) and how
 * the scene installs.
 */
class DownloadItem {
    final String url;
    final String fileName;
    final SimpleScene.InstallType extra;

    DownloadItem(String url, String fileName, SimpleScene.InstallType extra) {
        this.url = url;
        this.fileName = fileName;
        this.extra = extra;
    }
}
