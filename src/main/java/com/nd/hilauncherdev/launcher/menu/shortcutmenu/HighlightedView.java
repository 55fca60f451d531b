package com.nd.hilauncherdev.launcher.menu.shortcutmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows a copy of a launcher view (e.g. a folder icon) at that view's place on the screen, above
 * the screen that covers the launcher.
 */
public class HighlightedView extends View {
    private View dragingView;

    public HighlightedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragingView(View view) {
        dragingView = view;
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        setTranslationX(location[0]);
        setTranslationY(location[1]);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (dragingView != null) {
            dragingView.draw(canvas);
        }
    }
}
