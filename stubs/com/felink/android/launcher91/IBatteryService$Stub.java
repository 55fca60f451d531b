package com.felink.android.launcher91;

import android.os.Binder;

/**
 * Stands in for the AIDL-generated stub of the battery service's binder (binary name
 * IBatteryService$Stub). The service runs in the app's own process, so callers use the binder
 * object itself.
 */
public abstract class IBatteryService$Stub extends Binder {

    public abstract boolean isCharging();

    /** Milliseconds left in the full-charge countdown. */
    public abstract long getTimeLeftMillis();
}
