package com.nd.hilauncherdev.scene.shop;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.hilauncherdev.kitset.util.ImageLoadUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtils;
import com.nd.hilauncherdev.scene.HomeSceneUtil;

/**
 * Views of one local scene tile. The "using" mark shows on the scene on the home screen.
 */
class SceneItemHolder {
    ViewGroup itemLayout;
    ImageView thumbBackground;
    ImageView thumbView;
    ImageView usingMark;
    ImageView upgradeMark;
    TextView nameText;

    void bindScene(Context context, SimpleScene scene) {
        nameText.setText(scene.name);
        usingMark.setVisibility(HomeSceneUtil.getInstance(context).getCurrentSceneId().equals(scene.sceneId)
                ? View.VISIBLE : View.INVISIBLE);
        upgradeMark.setVisibility(View.INVISIBLE);
    }

    /**
     * Web thumbnails load through ImageLoadUtils; local files are decoded off the UI thread and
     * shown only if the view still shows the same scene (its tag is the thumbnail path).
     */
    void loadThumb(Context context, final Handler handler, SimpleScene scene, final SceneImageOptions options) {
        final String path = scene.thumbUrl;
        thumbView.setImageDrawable(null);
        if (path == null) {
            return;
        }
        if (path.startsWith("http")) {
            ImageLoadUtils.loadImage(context, thumbView, path);
            return;
        }
        final ImageView view = thumbView;
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = options.decode(path);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (path.equals(view.getTag())) {
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }
}
