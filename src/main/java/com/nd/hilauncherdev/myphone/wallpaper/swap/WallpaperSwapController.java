/*
 * Both swap methods hand their work to ThreadUtils.runInBackground and report through
 * Handler.obtainMessage, so the caller's handler decides what to show. The singleton holds the
 * state shared across calls: lastLocalPath makes successive local swaps step through the folder in
 * name order, and canceled lets a caller keep an online swap from being applied while its download
 * runs.
 */
package com.nd.hilauncherdev.myphone.wallpaper.swap;

import android.content.Context;
import android.os.Handler;

import com.nd.hilauncherdev.kitset.util.FileUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtils;
import com.nd.hilauncherdev.kitset.util.WallpaperUtils;
import com.nd.hilauncherdev.net.ServerRequest;
import com.nd.hilauncherdev.net.ServerResultHeader;
import com.nd.hilauncherdev.webconnect.ServerUrls;

import org.json.JSONObject;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Swaps the wallpaper, off the UI thread. Offline it takes the next picture of the wallpaper
 * folder; online it asks the wallpaper server for one ({"url": picture address}), saves it in that
 * folder and applies it. The result goes to the caller's handler: what 1 (path, arg1 = toast to
 * show) for a local swap, what 0 (path) for an online one. A canceled online swap (it timed out)
 * applies nothing.
 */
public class WallpaperSwapController {

    private static WallpaperSwapController instance;

    /**
     * Volatile so that a setCanceled call made on the caller's thread is seen by the background
     * worker that reads the flag.
     */
    private volatile boolean canceled;
    private String lastLocalPath;

    public static synchronized WallpaperSwapController getInstance() {
        if (instance == null) {
            instance = new WallpaperSwapController();
        }
        return instance;
    }

    /** Pictures (jpg, jpeg, png) in the wallpaper folder, by name. */
    public List getLocalWallpapers(Context context) {
        List paths = new ArrayList();
        // File.list returns null when the folder is missing or unreadable, which leaves the
        // returned list empty.
        String[] names = new File(WallpaperUtils.getWallpaperDirPath()).list();
        if (names != null) {
            Arrays.sort(names);
            for (String name : names) {
                String lower = name.toLowerCase();
                if (lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png")) {
                    paths.add(WallpaperUtils.getWallpaperDirPath() + "/" + name);
                }
            }
        }
        return paths;
    }

    public void swapLocal(final Context context, final Handler handler, final int toastId) {
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                List paths = getLocalWallpapers(context);
                String path = null;
                if (!paths.isEmpty()) {
                    // indexOf gives -1 when lastLocalPath is null or no longer in the folder, so
                    // the swap starts at index 0; with 3 pictures and the last one at index 2,
                    // (2+1)%3 wraps to 0.
                    path = (String) paths.get((paths.indexOf(lastLocalPath) + 1) % paths.size());
                    // lastLocalPath advances only when the apply succeeds; a failed apply reports
                    // a null path.
                    if (WallpaperUtils.applyWallpaper(context, path)) {
                        lastLocalPath = path;
                    } else {
                        path = null;
                    }
                }
                // A message is sent in every case, with a null path for an empty folder or a
                // failed apply.
                handler.obtainMessage(1, toastId, 0, path).sendToTarget();
            }
        });
    }

    public void swapOnline(final Context context, final Handler handler, final int toastId) {
        // Cleared first so that an earlier cancel does not suppress this swap.
        canceled = false;
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                String path = downloadWallpaper(context);
                // The canceled flag is checked only after the download, so a canceled swap still
                // leaves the saved file in the folder but applies nothing and sends no message;
                // failures send nothing either.
                if (path != null && !canceled && WallpaperUtils.applyWallpaper(context, path)) {
                    handler.obtainMessage(0, toastId, 0, path).sendToTarget();
                }
            }
        });
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    private String downloadWallpaper(Context context) {
        try {
            HashMap<String, String> params = new HashMap<String, String>();
            ServerRequest.addCommonParams(params, context, "{}");
            ServerResultHeader result = new ServerRequest(ServerUrls.get(context, "wallpaper_swap",
                    "http://wallpaper.service.example/wallpaper/swap")).post(params, "{}");
            if (result == null || !result.isRequestOK()) {
                return null;
            }
            // A response without a "url" string throws JSONException, which the catch below turns
            // into null.
            String url = ServerUrls.get(context, "wallpaper_file", new JSONObject(result.getResponseJson()).getString("url"));
            String path = WallpaperUtils.getWallpaperDirPath() + "/" + FileUtils.getFileName(new URL(url).getPath(), true);
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            try {
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(15000);
                InputStream in = conn.getInputStream();
                // Creates the folder before writing, in case it does not exist yet.
                new File(path).getParentFile().mkdirs();
                boolean saved = FileUtils.writeToFile(in, path);
                return saved ? path : null;
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            // Any failure along the way, whether in the request, the JSON, the URL or the
            // download, yields null.
            return null;
        }
    }
}
