package com.nd.hilauncherdev.push.model;

/**
 * A change in the push client's state, passed to the handler's onStatusChanged.
 */
public class PushStatusInfo {
}
