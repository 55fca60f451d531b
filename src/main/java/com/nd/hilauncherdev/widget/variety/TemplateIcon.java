package com.nd.hilauncherdev.widget.variety;

import android.content.Intent;

/**
 * An icon place of a template: its centre (x, y) on a screen of screenWidth x screenHeight, and
 * the app it opens (null until one is chosen).
 */
public class TemplateIcon {
    final int x;
    final int y;
    final int screenWidth;
    final int screenHeight;
    final Intent intent;

    TemplateIcon(int x, int y, int screenWidth, int screenHeight, Intent intent) {
        this.x = x;
        this.y = y;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.intent = intent;
    }
}
