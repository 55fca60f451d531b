package com.nd.hilauncherdev.ad;

/**
 * Told when the power-save result asks for an ad of its slot.
 */
public interface PowerSaveAdCallback {
    void onAdRequest(int adType);
}
