package com.nd.hilauncherdev.launcher.menu.editmenu;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * The edit menu's items, laid out as satellites on a circle round the anchor (the point the menu
 * was opened from). They fly out of the anchor when shown.
 */
public class MenuItemsLayout extends ViewGroup {
    private final Point anchor = new Point();
    private int radius;
    private LauncherEditMenu parentMenu;

    public MenuItemsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setParentMenu(LauncherEditMenu menu) {
        parentMenu = menu;
        for (int i = 0; i < getChildCount(); i++) {
            ((MenuItem) getChildAt(i)).setParentMenu(menu);
        }
    }

    /**
     * Centres the circle on point, kept far enough from the edges for the items to fit; the
     * finger hint's ring marks the circle, the items stay hidden until showItems.
     */
    void setAnchor(Point point) {
        int outer = 0;
        for (int i = 0; i < getChildCount(); i++) {
            outer = Math.max(outer, ((MenuItem) getChildAt(i)).getOuterHeight());
        }
        radius = outer * 3 / 2;
        int margin = radius + outer;
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        anchor.set(Math.max(margin, Math.min(width - margin, point.x)),
                Math.max(margin, Math.min(height - margin, point.y)));
        point.set(anchor.x, anchor.y);
        parentMenu.setFingerCircleSize(radius);
        setVisibility(View.INVISIBLE);
        requestLayout();
    }

    void showItems(int duration) {
        setVisibility(View.VISIBLE);
        for (int i = 0; i < getChildCount(); i++) {
            View item = getChildAt(i);
            int centerX = (item.getLeft() + item.getRight()) / 2;
            int centerY = (item.getTop() + item.getBottom()) / 2;
            ((MenuItem) item).playReturnAnimation(anchor.x - centerX, anchor.y - centerY, duration);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View item = getChildAt(i);
            // Evenly round the circle, the first item straight above the anchor.
            double angle = 2 * Math.PI * i / count - Math.PI / 2;
            int x = anchor.x + (int) (radius * Math.cos(angle));
            int y = anchor.y + (int) (radius * Math.sin(angle));
            int w = item.getMeasuredWidth() / 2;
            int h = item.getMeasuredHeight() / 2;
            item.layout(x - w, y - h, x + w, y + h);
        }
    }
}
