package com.nd.hilauncherdev.scene.shop;

/**
 * Closes the detail page's progress dialog if it is still up.
 */
class HideDialogTask implements Runnable {
    final SceneShopDetailActivity activity;

    HideDialogTask(SceneShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
