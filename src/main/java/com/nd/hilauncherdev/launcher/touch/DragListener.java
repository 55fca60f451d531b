package com.nd.hilauncherdev.launcher.touch;

/**
 * Told when a drag starts and ends.
 */
public interface DragListener {
    void onDragStart(DragSource source, Object info);

    void onDragEnd();
}
