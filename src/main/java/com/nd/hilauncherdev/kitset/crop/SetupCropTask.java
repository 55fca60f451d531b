package com.nd.hilauncherdev.kitset.crop;

/**
 * Ends a (re)load of the picture: run through the thread pool, it posts back to the screen's
 * handler, after the views have taken the new picture, to mark the screen loaded, let rotate and
 * apply work again and, the first time, show the hint that the crop area can be dragged.
 */
public class SetupCropTask implements Runnable {

    private final CropImageActivity activity;

    public SetupCropTask(CropImageActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.mHandler.post(new Runnable() {
            public void run() {
                activity.mLoaded = true;
                activity.setApplying(false);
                if (!activity.mInitialized && !activity.isFinishing()) {
                    activity.mInitialized = true;
                    activity.cropImageView.startHintAnimation();
                }
            }
        });
    }
}
