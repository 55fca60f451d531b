package com.nd.hilauncherdev.framework.view.commonsliding;

import java.util.List;

/** Told when a sliding view settles on a page: its list of sources and the pages it went from and to. */
public interface OnSnapToScreenListener {

    void onSnapToScreen(List list, int fromPage, int toPage);
}
