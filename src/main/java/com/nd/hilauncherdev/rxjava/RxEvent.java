package com.nd.hilauncherdev.rxjava;

/**
 * The events posted on the RxEventBus.
 */
public class RxEvent {
    /** The launcher posted a notification of its own. */
    public static final int PUSH_NOTIF = 1;
}
