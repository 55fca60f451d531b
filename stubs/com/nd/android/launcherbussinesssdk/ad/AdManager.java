package com.nd.android.launcherbussinesssdk.ad;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad SDK's loader. This build serves no ads: every load reports "no ad" to its
 * listener on the main thread, after the caller's own code has run.
 */
public class AdManager {
    /** Error code of a load that found no ad. */
    public static final int NO_AD = 0;
    private static final AdManager INSTANCE = new AdManager();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void loadAd(com.nd.android.launcherbussinesssdk.ad.base.request.AdRequest request) {
        noAd(request.listener);
    }

    public void loadAd(com.nd.android.launcherbussinesssdk.ad.load.request.AdRequest request) {
        noAd(request.listener);
    }

    public static void noAd(final AdLoadListener listener) {
        if (listener != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onErrorCallBack(NO_AD);
                }
            });
        }
    }

    public static void noAd(final AdListener listener) {
        if (listener != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(NO_AD);
                }
            });
        }
    }
}
