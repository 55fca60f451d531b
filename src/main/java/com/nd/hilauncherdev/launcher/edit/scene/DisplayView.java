package com.nd.hilauncherdev.launcher.edit.scene;

import android.content.Context;
import android.gesture.Gesture;
import android.gesture.GestureStroke;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * The icon places of a custom layout, each shown as the blank icon. Places come from a drawn
 * shape (one every icon width along its strokes); a place can be dragged elsewhere, and after
 * addIcon (mode 1) the next tap adds one.
 */
public class DisplayView extends View {
    private final ArrayList<Point> points = new ArrayList<Point>();
    private Bitmap blankIcon;
    private int mode;
    private int moving = -1;

    public DisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBlankIconBitmap(int resId) {
        blankIcon = BitmapFactory.decodeResource(getResources(), resId);
    }

    private int iconSize() {
        return blankIcon == null ? 1 : Math.max(blankIcon.getWidth(), blankIcon.getHeight());
    }

    /** Places along the gesture's strokes, an icon width apart. */
    public void setGesture(Gesture gesture) {
        points.clear();
        for (GestureStroke stroke : gesture.getStrokes()) {
            float[] p = stroke.points;
            for (int i = 0; i + 1 < p.length; i += 2) {
                Point last = points.isEmpty() ? null : points.get(points.size() - 1);
                if (last == null || Math.hypot(p[i] - last.x, p[i + 1] - last.y) >= iconSize()) {
                    points.add(new Point((int) p[i], (int) p[i + 1]));
                }
            }
        }
        invalidate();
    }

    /** 0 shows and moves places; 1 waits for the tap that adds one. */
    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
        moving = -1;
    }

    /** Whether a place is being dragged. */
    public boolean isEditing() {
        return moving >= 0;
    }

    public void addIcon() {
        setMode(1);
    }

    public ArrayList<Point> getSelectedPoints() {
        return new ArrayList<Point>(points);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mode == 1) {
                    points.add(new Point(x, y));
                    mode = 0;
                    moving = points.size() - 1;
                } else {
                    for (int i = points.size() - 1; i >= 0 && moving < 0; i--) {
                        if (Math.abs(points.get(i).x - x) * 2 <= iconSize() && Math.abs(points.get(i).y - y) * 2 <= iconSize()) {
                            moving = i;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (moving >= 0) {
                    points.get(moving).set(x, y);
                }
                break;
            default:
                moving = -1;
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (blankIcon == null) {
            return;
        }
        for (Point p : points) {
            canvas.drawBitmap(blankIcon, p.x - blankIcon.getWidth() / 2f, p.y - blankIcon.getHeight() / 2f, null);
        }
    }
}
