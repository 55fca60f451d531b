package com.nd.hilauncherdev.readme.v6readme;

/**
 * An app the wizard offers on its second page. downloadType 1 opens a store link and 2 downloads
 * the APK; iconPath is an asset name, a local file or an http URL.
 */
class RecommendAppInfo {
    String name;
    String description;
    String packageName;
    String downloadUrl;
    int downloadType;
    String iconPath;
}
