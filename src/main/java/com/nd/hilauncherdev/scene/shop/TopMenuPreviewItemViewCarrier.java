/*
 * Fills a preview item's views from a SimpleScene according to the scene's type. Online scenes
 * show the thumbnail and a progress area whose text follows the download state. Local scenes hide
 * the progress area, show the status icon when the scene is in use, and can show a badge in
 * theme-manage mode. Manager items hide the thumbnail, the progress area and both icons. The views
 * it sets are not declared here, so they come from PreviewItemViewCarrier.
 */
package com.nd.hilauncherdev.scene.shop;

import android.content.Context;
import android.view.View;

import com.dorado.android.launcher91.R;

/**
 * 顶部菜单预览项视图运载器,提供相关操作
 */
public class TopMenuPreviewItemViewCarrier extends PreviewItemViewCarrier {

    /**
     * Holds the same string that bindSceneItem passes literally to DebugLog.
     */
    public static final String TAG = "TopMenuPreviewItemViewCarrier";

    public String itemName;

    @Override
    public void bindSceneItem(Context context,
                                    SimpleScene scene, boolean isthememanage) {
        DebugLog.debug(
                "TopMenuPreviewItemViewCarrier",
                "dispatchViewByScene : scene : name-->" + scene.name
                        + ", type-->" + scene.sceneType + ", state-->"
                        + scene.downloadState + ", downloaded-->"
                        + scene.downloadStarted + ", downloadProgress-->"
                        + scene.progress);
        String label = scene.name;
        int progress = scene.progress;
        OnlineSceneDownloader.SceneDownloadTaskState state = scene.downloadState;
        SimpleScene.SceneType type = scene.sceneType;
        titleText.setText(label);
        // progress is a percentage scaled by 0.01 before setProgress, so 45 becomes 0.45f; the bar
        // is set for every type, even when it ends up hidden.
        progressBar.setProgress(progress * 0.01f);
        switch (type) {
            case ONLINE:
                thumbImage.setVisibility(View.VISIBLE);
                statusIcon.setVisibility(View.INVISIBLE);
                badgeIcon.setVisibility(View.INVISIBLE);
                this.progressContainer.setVisibility(View.VISIBLE);
                sizeText.setVisibility(View.VISIBLE);
                // When downloadStarted is false, downloadState is ignored: the bar is hidden and
                // the download label is shown.
                if (scene.downloadStarted) {
                    switch (state) {
                        case READY:
                            progressBar.setVisibility(View.INVISIBLE);
                            sizeText.setText(context.getResources().getString(
                                    R.string.scene_shop_download));
                            break;
                        case COMPLETED:
                            progressBar.setVisibility(View.INVISIBLE);
                            sizeText.setText(context.getResources().getString(
                                    R.string.scene_shop_installing));
                            break;
                        case DOWNLOADING:
                            progressBar.setVisibility(View.VISIBLE);
                            // Exactly 100 shows the installing label instead of "100%"; any other
                            // value shows its percentage, for example "45%".
                            if (progress == 100) {
                                sizeText.setText(context.getResources()
                                        .getString(
                                                R.string.scene_shop_installing));
                            } else {
                                sizeText.setText(progress
                                        + "%");
                            }
                            break;
                        case PAUSE:
                            progressBar.setVisibility(View.VISIBLE);
                            if (progress == 100) {
                                sizeText.setText(context.getResources()
                                        .getString(
                                                R.string.scene_shop_installing));
                            } else {
                                // Example: progress 30 shows "30%(" followed by the pause string
                                // and ")".
                                sizeText.setText(progress
                                        + "%("
                                        + context
                                        .getResources()
                                        .getString(
                                                R.string.scene_shop_pause)
                                        + ")");
                            }
                            break;
                        // Any other state changes neither the bar's visibility nor sizeText, so
                        // the values from an earlier bind stay.
                        default:
                            break;
                    }
                } else {
                    progressBar.setVisibility(View.INVISIBLE);
                    sizeText.setText(context.getResources().getString(
                            R.string.scene_shop_download));
                }
                break;
            case LOCAL:
                // 首页，我的场景
                thumbImage.setVisibility(View.VISIBLE);
                this.progressContainer.setVisibility(View.INVISIBLE);
                // isSceneInUse is asked twice, once for the status icon and once again for the
                // badge.
                statusIcon.setVisibility(SceneOperator.getInstance().isSceneInUse(scene.sceneId) ? View.VISIBLE : View.INVISIBLE);
                // The badge shows only in theme-manage mode, for a scene that is not in use and
                // whose id is not "-1"; when isthememanage is false it is always hidden.
                if (!isthememanage || SceneOperator.getInstance().isSceneInUse(scene.sceneId) || "-1".equals(scene.sceneId)) {
                    badgeIcon.setVisibility(View.INVISIBLE);
                } else {
                    badgeIcon
                            .setVisibility(View.VISIBLE);
                }
                break;
            // MANAGER sets only the thumbnail, the container and the icons, leaving sizeText and
            // progressBar visibility as an earlier bind left them.
            case MANAGER:
                // 首页，我的场景，管理
                thumbImage.setVisibility(View.INVISIBLE);
                this.progressContainer.setVisibility(View.INVISIBLE);
                statusIcon.setVisibility(View.INVISIBLE);
                badgeIcon.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

}
