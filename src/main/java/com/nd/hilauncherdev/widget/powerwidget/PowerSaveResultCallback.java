/*
 * Forwards the result view's events to the presenter: being shown asks for an ad of the given
 * type, and a close dismisses the window.
 */
package com.nd.hilauncherdev.widget.powerwidget;

/**
 * The result window's events, handled by its presenter.
 */
class PowerSaveResultCallback {

    private final PowerSaveResultPresenter presenter;

    PowerSaveResultCallback(PowerSaveResultPresenter presenter) {
        this.presenter = presenter;
    }

    void onShown(int adType) {
        presenter.showAd(adType);
    }

    void onClose() {
        presenter.dismissResultView();
    }
}
