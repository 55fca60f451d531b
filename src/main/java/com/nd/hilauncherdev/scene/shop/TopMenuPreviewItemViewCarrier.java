package com.nd.hilauncherdev.scene.shop;

import android.content.Context;
import android.view.View;

import com.dorado.android.launcher91.R;

/**
 * 顶部菜单预览项视图运载器,提供相关操作
 */
public class TopMenuPreviewItemViewCarrier extends PreviewItemViewCarrier {

    public static final String TAG = "TopMenuPreviewItemViewCarrier";

    public String itemName;

    /**
     * Sets the text and the visibility of the thumbnail, marks, online panel and state label from
     * the scene type and download state. type and downloadState must not be null, since switching
     * on a null enum throws NullPointerException.
     */
    @Override
    public void dispatchViewByScene(Context context,
                                    SimpleScene scene, boolean isthememanage) {
        DebugLog.debug(
                "TopMenuPreviewItemViewCarrier",
                "dispatchViewByScene : scene : name-->" + scene.name
                        + ", type-->" + scene.type + ", state-->"
                        + scene.downloadState + ", downloaded-->"
                        + scene.downloaded + ", downloadProgress-->"
                        + scene.downloadProgress);
        String label = scene.displayName;
        int progress = scene.downloadProgress;
        OnlineSceneDownloader.SceneDownloadTaskState state = scene.downloadState;
        SimpleScene.SceneType type = scene.type;
        nameText.setText(label);
        // downloadProgress is a percentage from 0 to 100, while the bar takes a fraction. For
        // example, 45 becomes 0.45.
        progressBar.setProgress(progress * 0.01f);
        switch (type) {
            case ONLINE:
                thumbView.setVisibility(View.VISIBLE);
                usingMark.setVisibility(View.INVISIBLE);
                manageMark.setVisibility(View.INVISIBLE);
                this.onlinePanel.setVisibility(View.VISIBLE);
                stateText.setVisibility(View.VISIBLE);
                // Only scenes flagged downloaded show their download state. Others show the plain
                // download label whatever downloadState holds.
                if (scene.downloaded) {
                    switch (state) {
                        case READY:
                            progressBar.setVisibility(View.INVISIBLE);
                            stateText.setText(context.getResources().getString(
                                    R.string.scene_shop_download));
                            break;
                        case COMPLETED:
                            progressBar.setVisibility(View.INVISIBLE);
                            stateText.setText(context.getResources().getString(
                                    R.string.scene_shop_installing));
                            break;
                        case DOWNLOADING:
                            progressBar.setVisibility(View.VISIBLE);
                            // At 100 the bytes are all in but the state is not yet COMPLETED, so
                            // the label already reads installing.
                            if (progress == 100) {
                                stateText.setText(context.getResources()
                                        .getString(
                                                R.string.scene_shop_installing));
                            } else {
                                stateText.setText(progress
                                        + "%");
                            }
                            break;
                        case PAUSE:
                            progressBar.setVisibility(View.VISIBLE);
                            if (progress == 100) {
                                stateText.setText(context.getResources()
                                        .getString(
                                                R.string.scene_shop_installing));
                            } else {
                                // Example: paused at 37 shows "37%(" + pause text + ")".
                                stateText.setText(progress
                                        + "%("
                                        + context
                                        .getResources()
                                        .getString(
                                                R.string.scene_shop_pause)
                                        + ")");
                            }
                            break;
                        default:
                            break;
                    }
                } else {
                    progressBar.setVisibility(View.INVISIBLE);
                    stateText.setText(context.getResources().getString(
                            R.string.scene_shop_download));
                }
                break;
            case LOCAL:
                // 首页，我的场景
                thumbView.setVisibility(View.VISIBLE);
                this.onlinePanel.setVisibility(View.INVISIBLE);
                usingMark.setVisibility(scene.inUse ? View.VISIBLE : View.INVISIBLE);
                // The manage mark shows only in manage mode, for a scene that is not in use and
                // whose id is not "-1". Calling equals on the literal tolerates a null id.
                if (!isthememanage || scene.inUse || "-1".equals(scene.id)) {
                    manageMark.setVisibility(View.INVISIBLE);
                } else {
                    manageMark
                            .setVisibility(View.VISIBLE);
                }
                break;
            // Manager items hide the thumbnail, the panel and both marks. Only the name set above
            // remains.
            case MANAGER:
                // 首页，我的场景，管理
                thumbView.setVisibility(View.INVISIBLE);
                this.onlinePanel.setVisibility(View.INVISIBLE);
                usingMark.setVisibility(View.INVISIBLE);
                manageMark.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

}
