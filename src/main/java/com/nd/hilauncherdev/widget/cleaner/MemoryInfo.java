package com.nd.hilauncherdev.widget.cleaner;

import com.nd.hilauncherdev.kitset.util.BatteryInfo;

/**
 * Memory figures of the cleaner card: the used percent before and after a clean and the MB it
 * freed.
 */
class MemoryInfo {

    private final CleanerForThirdLauncher view;
    private final BatteryInfo batteryInfo;
    private int startPercent, usedPercent, releasedMemory;

    MemoryInfo(CleanerForThirdLauncher view, BatteryInfo batteryInfo) {
        this.view = view;
        this.batteryInfo = batteryInfo;
    }

    private int readUsedPercent() {
        int[] usage = batteryInfo.getMemoryUsage(view.getContext());
        return (int) (usage[0] * 100f / usage[1]);
    }

    void load() {
        usedPercent = readUsedPercent();
    }

    void release() {
        startPercent = readUsedPercent();
        releasedMemory = batteryInfo.cleanMemory(true);
        usedPercent = readUsedPercent();
    }

    int getStartPercent() {
        return startPercent;
    }

    int getUsedPercent() {
        return usedPercent;
    }

    /** Percent points the last clean took off the used memory. */
    int getReleaseDegree() {
        return startPercent - usedPercent;
    }

    int getReleasedMemory() {
        return releasedMemory;
    }
}
