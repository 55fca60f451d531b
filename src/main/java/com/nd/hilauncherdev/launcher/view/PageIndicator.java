package com.nd.hilauncherdev.launcher.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.nd.hilauncherdev.launcher.BaseLauncher;
import com.nd.hilauncherdev.settings.SettingsManager;

/**
 * The dots under the screens: the navigation pages (when the navigation screen is on) and then
 * one per desktop screen, the page in view drawn brighter.
 */
public class PageIndicator extends View {
    private final BaseLauncher launcher;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int navigationCount = 1;
    private int navigationIndex;
    private boolean navigationShown;

    public PageIndicator(BaseLauncher launcher) {
        super(launcher);
        this.launcher = launcher;
        refresh();
    }

    public void setNavigationViewChildCount(int count) {
        navigationCount = count;
        invalidate();
    }

    public void setNavigationViewChildIndex(int index) {
        navigationIndex = index;
        invalidate();
    }

    /** Marks the desktop screen in view, leaving the navigation pages. */
    public void showWorkspacePage() {
        invalidate();
    }

    /** Reads again whether the navigation pages are shown. */
    public void refresh() {
        navigationShown = SettingsManager.getInstance().isScreenNavigationView();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int nav = navigationShown ? navigationCount : 0;
        int count = nav + launcher.workspaceView.getChildCount();
        int current = launcher.navigationContainer.isOnNavigation() ? navigationIndex
                : nav + launcher.workspaceView.getCurrentScreen();
        float r = getHeight() / 4f;
        float x = (getWidth() - (count * 4 - 2) * r) / 2 + r;
        for (int i = 0; i < count; i++, x += 4 * r) {
            paint.setColor(i == current ? Color.WHITE : Color.GRAY);
            canvas.drawCircle(x, getHeight() / 2f, r, paint);
        }
    }
}
