package com.nd.hilauncherdev.dynamic.bean;

/**
 * The loader screen that runs plugin screens for a host, in the host's process.
 */
public class ActivityProcess {
    public final Class loaderActivity;

    public ActivityProcess(Class loaderActivity) {
        this.loaderActivity = loaderActivity;
    }
}
