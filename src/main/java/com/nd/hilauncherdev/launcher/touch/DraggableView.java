package com.nd.hilauncherdev.launcher.touch;

/**
 * A view the drag controller may pick up and carry (icons, folders).
 */
public interface DraggableView {
}
