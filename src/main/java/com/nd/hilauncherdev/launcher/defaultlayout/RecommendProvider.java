package com.nd.hilauncherdev.launcher.defaultlayout;

import android.content.Context;

import com.nd.android.launcherbussinesssdk.ad.recommend.RecommendManager;
import com.nd.android.launcherbussinesssdk.ad.recommend.model.RecommendItem;

import java.util.List;

/**
 * Apps the recommendation service suggests for the first-run desktop.
 */
public class RecommendProvider {
    /**
     * The launcher's recommended-app slot of the recommendation service.
     */
    static final int RECOMMEND_SLOT = 608;

    public static List<RecommendItem> getRecommendItems(Context context) {
        return RecommendManager.getInstance().getItems(RECOMMEND_SLOT);
    }
}
