/*
 * Forwards a tap in the detail page's gallery to the activity.
 */
package com.nd.hilauncherdev.scene.shop;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the full-screen preview at the tapped picture.
 */
class GalleryItemClickListener implements AdapterView.OnItemClickListener {
    final SceneShopDetailActivity activity;

    GalleryItemClickListener(SceneShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The gallery position is handed on as is, as the index the preview opens at.
        activity.openPreview(activity.currentScene, position);
    }
}
