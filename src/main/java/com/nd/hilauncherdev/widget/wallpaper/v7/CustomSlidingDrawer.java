package com.nd.hilauncherdev.widget.wallpaper.v7;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SlidingDrawer;

/**
 * A SlidingDrawer whose handle holds buttons: a touch that starts on one of the views named by
 * setTouchableIds goes to that view instead of dragging the drawer.
 */
public class CustomSlidingDrawer extends SlidingDrawer {
    private int[] touchableIds;

    public CustomSlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchableIds(int[] ids) {
        touchableIds = ids;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (touchableIds != null) {
            Rect rect = new Rect();
            for (int id : touchableIds) {
                View view = findViewById(id);
                if (view != null && view.isShown() && view.getGlobalVisibleRect(rect)
                        && rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    return false;
                }
            }
        }
        return super.onInterceptTouchEvent(event);
    }
}
