package com.nd.hilauncherdev.drawer.view;

/**
 * How the drawer's screen-preview strip shows, hides and takes drops in one drawer mode.
 */
public interface DrawerState {
    boolean isShowing();

    void show();

    void hide();

    /** The drag that brought up the strip is over. */
    void finishDrag();

    /** item was dropped on the preview of the screen. */
    void addToScreen(int screen, Object item);
}
