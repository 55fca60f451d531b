/*
 * Keeps the detail page's dot indicator in step with the gallery selection.
 */
package com.nd.hilauncherdev.scene.shop;

import android.view.View;
import android.widget.AdapterView;

/**
 * Moves the dot indicator to the preview the gallery centres.
 */
class GalleryItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final SceneShopDetailActivity activity;

    GalleryItemSelectedListener(SceneShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.indicator.setFocus(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // With no item selected, -1 is passed; real gallery positions start at 0.
        activity.indicator.setFocus(-1);
    }
}
