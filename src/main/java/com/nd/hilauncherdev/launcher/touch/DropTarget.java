package com.nd.hilauncherdev.launcher.touch;

import android.graphics.Rect;

import com.nd.hilauncherdev.launcher.view.DragView;

/**
 * A view that takes drops. x, y are relative to the target; xOffset, yOffset are the touch point
 * inside the dragged view. A target whose getState() is 1 is skipped.
 */
public interface DropTarget {
    int getState();

    void getHitRect(Rect outRect);

    void getLocationOnScreen(int[] location);

    int getLeft();

    int getTop();

    void onDragEnter(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo);

    void onDragOver(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo);

    void onDragExit(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo);

    boolean acceptDrop(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo);

    void onDrop(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo);
}
