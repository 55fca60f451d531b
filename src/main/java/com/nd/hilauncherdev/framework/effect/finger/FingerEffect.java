/*
 * Plays a growing, fading ring, or the theme's picture, at each touch-down point over the host
 * layout without taking the touch. dispatchTouchEvent stores each down with its time; onDraw
 * scales and fades each mark over DURATION ms, drops finished ones and asks for another frame
 * while any remain. pause stops recording and wipes marks on screen; resume turns recording back
 * on.
 */
package com.nd.hilauncherdev.framework.effect.finger;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A see-through layer over the launcher that plays a short effect where a finger touches down.
 * It never takes the touch: the views below handle it as usual.
 */
public class FingerEffect extends View {

    private static final long DURATION = 400;

    private final ViewGroup host;
    /**
     * Each entry is {x, y, touch time minus base}; base is reset whenever a touch arrives with the
     * list empty.
     */
    private final ArrayList<float[]> touches = new ArrayList<float[]>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running;
    private long base;

    public FingerEffect(ViewGroup host) {
        super(host.getContext());
        this.host = host;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void init() {
        host.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        running = true;
    }

    public void resume() {
        running = true;
    }

    public void pause() {
        running = false;
        touches.clear();
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (running && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            long now = SystemClock.uptimeMillis();
            if (touches.isEmpty()) {
                base = now;
            }
            touches.add(new float[]{event.getX(), event.getY(), now - base});
            invalidate();
        }
        // Returning false leaves the touch unconsumed, so the parent goes on to offer it to the
        // views beneath this layer.
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = SystemClock.uptimeMillis();
        FingerEffectManager manager = FingerEffectManager.getInstance();
        Drawable picture = manager.getThemePicture();
        float maxRadius = 32 * getResources().getDisplayMetrics().density;
        for (Iterator<float[]> it = touches.iterator(); it.hasNext(); ) {
            float[] t = it.next();
            // Progress is the mark's age over DURATION: a touch stored at 100 and drawn when now
            // minus base is 300 gives 0.5, so radius 0.65 of maxRadius and alpha 127.
            float progress = ((now - base) - t[2]) / (float) DURATION;
            if (progress >= 1) {
                it.remove();
                continue;
            }
            int r = (int) (maxRadius * (0.3f + 0.7f * progress));
            int alpha = (int) (255 * (1 - progress));
            if (picture != null) {
                picture.setBounds((int) t[0] - r, (int) t[1] - r, (int) t[0] + r, (int) t[1] + r);
                picture.setAlpha(alpha);
                picture.draw(canvas);
            } else {
                paint.setColor(manager.getColor());
                // setColor already applied the colour's own alpha (0xAA), which the fade then
                // scales down.
                paint.setAlpha(alpha * paint.getAlpha() / 255);
                canvas.drawCircle(t[0], t[1], r, paint);
            }
        }
        if (!touches.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }
}
