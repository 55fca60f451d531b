/*
 * Holds the views of one scene preview grid cell and fills its thumbnail from the scene data.
 * Subclasses bind titles and state through bindSceneItem; bindScene is the entry point that binds
 * without the reflush flag. loadThumbnail first tries the scene's cached drawable. Otherwise it
 * shows a placeholder, then chooses a source by scene type: an online image loader, a local file
 * loader or built-in default for APT scenes, a background task for APK scenes, or a fixed
 * background for the manager cell.
 */
package com.nd.hilauncherdev.scene.shop;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.util.ThreadUtils;

/**
 * 预览项视图容器
 *
 */
public abstract class PreviewItemViewCarrier {

    /** 根视图 */
    public ViewGroup container;
    /** 进度文本 */
    public TextView sizeText;
    /** 标题文本 */
    public TextView titleText;
    /** 进度条容器 */
    public ViewGroup progressContainer;
    /** 进度条 */
    public PreviewItemProgressBar progressBar;
    /** 状态图标 */
    public ImageView statusIcon;

    public ImageView installIcon;

    /** 缩略图背景 */
    public ImageView thumbBackground;
    /** 缩略图 */
    public ImageView thumbImage;
    /** 缩略图 icon */
    public ImageView badgeIcon;


    /**
     * Plain binding path; callers that need a forced refresh call bindSceneItem with true
     * themselves.
     */
    public void bindScene(final Context context, final SimpleScene simpleScene) {
        bindSceneItem(context, simpleScene, false);
    }

    public abstract void bindSceneItem(Context context,
                                       SimpleScene simpleScene, boolean reflush);

    /**
     * Runs on the thread that owns the views, since it sets images directly; the APK branch moves
     * its work to a background task and passes the handler on to it.
     */
    public void loadThumbnail(
            final Context context,
            final Handler handler,
            final SimpleScene simpleScene,
            final SceneImageOptions sceneImageOptions) {
        // Both the reference and its referent are checked, because the cache can hold a reference
        // whose drawable is already gone.
        if (simpleScene.thumbCache != null
                && simpleScene.thumbCache.get() != null) {
            thumbImage.setImageDrawable((Drawable) simpleScene.thumbCache
                    .get());
        } else {
            // 首次进入先加载默认资源
            thumbImage.setImageResource(R.drawable.theme_shop_v6_theme_no_find_small);
            final SimpleScene.SceneType sceneType = simpleScene.sceneType;
            String picture = simpleScene.thumbUrl;
            switch (sceneType) {
                case ONLINE:
                    thumbBackground.setBackgroundDrawable(context.getResources().getDrawable(
                            R.drawable.theme_thumb_bg));
                    // The loader may answer at once through its return value or later through the
                    // callback. The callback sets the image only for a non-null drawable, so a
                    // late failure keeps whatever is already shown.
                    Drawable drawable = sceneImageOptions.loadOnline(picture, new SceneImageCallback() {

                        @Override
                        public Drawable onImage(Drawable drawable) {
                            if (drawable != null) {
                                thumbImage.setImageDrawable(drawable);
                            }
                            return drawable;
                        }
                    });
                    // A null return means nothing is ready yet; the placeholder stays until the
                    // callback delivers an image.
                    if (drawable == null) {
                        thumbImage.setImageResource(R.drawable.theme_shop_v6_theme_no_find_small);
                    } else {
                        thumbImage.setImageDrawable(drawable);
                    }
                    break;
                case LOCAL:
                    thumbBackground.setBackgroundDrawable(context.getResources().getDrawable(
                            R.drawable.theme_thumb_bg));
                    SimpleScene.InstallType installType = simpleScene.installType;
                    // Only APT and APK install types load a thumbnail here; any other install type
                    // keeps the placeholder.
                    if (installType == SimpleScene.InstallType.APT) {
                        String thumbPath = picture;
                        // An empty thumbnail path leaves the placeholder set above.
                        if (!TextUtils.isEmpty(thumbPath)) {
                            // This marker string selects the bundled default thumbnail instead of
                            // reading a file.
                            if ("scene_default_thumb_path"
                                    .equals(thumbPath)) {
                                Drawable defaultDrawable = context
                                        .getResources()
                                        .getDrawable(
                                                R.drawable.theme_shop_theme_default_thumb);
                                thumbImage
                                        .setImageDrawable(defaultDrawable);
                            } else {
                                // The callback here returns null and does not touch the view, so
                                // only the drawable returned synchronously is applied.
                                Drawable drawable2 = sceneImageOptions.loadLocal(thumbPath, new SceneImageCallback() {
                                    @Override
                                    public Drawable onImage(Drawable drawable) {
                                        return null;
                                    }
                                });
                                if (drawable2 == null) {
                                    thumbImage
                                            .setImageResource(R.drawable.theme_shop_v6_theme_no_find_small);
                                } else {
                                    thumbImage.setImageDrawable(drawable2);
                                }
                            }
                        }
                    } else if (installType == SimpleScene.InstallType.APK) {
                        // APK场景的缩略图在后台线程中加载
                        ThreadUtils.runInBackground(new ApkThumbnailTask(this, context, simpleScene, handler));
                    }
                    break;
                // The manager cell sets its image on the background view, not on thumbImage, which
                // keeps the placeholder.
                case MANAGER:
                    thumbBackground.setImageDrawable(context.getResources()
                            .getDrawable(R.drawable.theme_add_bg));
                    break;
                default:
                    break;
            }

        }
    }


}
