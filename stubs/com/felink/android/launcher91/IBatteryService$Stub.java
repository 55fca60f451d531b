package com.felink.android.launcher91;

import android.os.Binder;

/** Stands in for the AIDL-generated stub of the battery service's binder (binary name IBatteryService$Stub). */
public abstract class IBatteryService$Stub extends Binder {
}
