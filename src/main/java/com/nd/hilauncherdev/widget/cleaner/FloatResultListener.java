package com.nd.hilauncherdev.widget.cleaner;

/**
 * The float result closes by itself after a while, or when the user is done with it.
 */
class FloatResultListener implements CleanResultListener {

    private final CleanerFloatController controller;

    FloatResultListener(CleanerFloatController controller) {
        this.controller = controller;
    }

    @Override
    public void onResultDetached() {
        controller.cancelDismiss();
    }

    @Override
    public void onStyleChosen(int style) {
        controller.scheduleDismiss(CleanerFloatController.DEFAULT_DISMISS_MS);
    }

    @Override
    public void onCleanFinished() {
        controller.dismiss();
    }
}
