package com.nd.hilauncherdev.webconnect.downloadmanage.model;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Asks the download manager about its downloads: the ones under way, by id.
 */
public class DownloadTaskService {
    static final Map<String, BaseDownloadInfo> TASKS = Collections.synchronizedMap(new HashMap<String, BaseDownloadInfo>());

    public DownloadTaskService(Context context) {
    }

    /** The download with this id while it is under way, else null. */
    public BaseDownloadInfo getTask(String identification) {
        return TASKS.get(identification);
    }
}
