package com.nd.hilauncherdev.kitset.crop;

/**
 * Told about edits on the crop screen; the screen keeps the one it was given.
 */
public interface EditorCallback {
}
