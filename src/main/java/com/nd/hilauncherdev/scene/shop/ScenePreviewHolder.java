package com.nd.hilauncherdev.scene.shop;

import android.content.Context;
import android.view.View;

/**
 * Views of one online scene tile. The mark shows on scenes already installed.
 */
class ScenePreviewHolder extends SceneItemHolder {

    @Override
    void bindScene(Context context, SimpleScene scene) {
        nameText.setText(scene.name);
        usingMark.setVisibility(SimpleSceneDataModel.getInstance().isDownloaded(scene.sceneId)
                ? View.VISIBLE : View.INVISIBLE);
        upgradeMark.setVisibility(View.INVISIBLE);
    }
}
