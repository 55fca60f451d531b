package com.nd.android.launcherbussinesssdk.ad.recommend;

import com.nd.android.launcherbussinesssdk.ad.recommend.model.RecommendItem;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the ad SDK's recommended apps: no slot has any in this build. */
public class RecommendManager {
    private static final RecommendManager INSTANCE = new RecommendManager();

    public static RecommendManager getInstance() {
        return INSTANCE;
    }

    public List<RecommendItem> getItems(int slot) {
        return new ArrayList<RecommendItem>();
    }
}
