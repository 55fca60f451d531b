package com.nd.hilauncherdev.scene.shop;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import java.lang.ref.SoftReference;

/**
 * Loads the thumbnail of an APK scene (its first preview, a drawable of the scene app) off the
 * UI thread, keeps it on the scene and shows it on the tile.
 */
class ApkThumbnailTask implements Runnable {
    final PreviewItemViewCarrier carrier;
    final Context context;
    final SimpleScene scene;
    final Handler handler;

    ApkThumbnailTask(PreviewItemViewCarrier carrier, Context context, SimpleScene scene, Handler handler) {
        this.carrier = carrier;
        this.context = context;
        this.scene = scene;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            Resources res = context.getPackageManager().getResourcesForApplication(scene.packageName);
            int id = res.getIdentifier(String.format(SimpleScene.PREVIEW_NAME_FORMAT, 0), "drawable", scene.packageName);
            if (id == 0) {
                return;
            }
            final Drawable drawable = res.getDrawable(id);
            scene.thumbCache = new SoftReference(drawable);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    carrier.thumbImage.setImageDrawable(drawable);
                }
            });
        } catch (Exception e) {
            DebugLog.error("ApkThumbnailTask", "no thumbnail for " + scene.packageName);
        }
    }
}
