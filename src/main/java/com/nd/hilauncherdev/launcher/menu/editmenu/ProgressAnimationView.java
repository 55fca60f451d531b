/*
 * Draws an arc that grows clockwise from the top into a full ring while a ValueAnimator runs. Each
 * frame stores the sweep angle and invalidates; onDraw paints the arc inside the view's bounds.
 */
package com.nd.hilauncherdev.launcher.menu.editmenu;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A blue ring drawn round once over a given time.
 */
public class ProgressAnimationView extends View implements ValueAnimator.AnimatorUpdateListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float sweep;

    public ProgressAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 3 dp: at density 2 it is 6 pixels wide.
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 3);
        paint.setColor(0xFF2196F3);
    }

    public void startProgress(int duration, Animator.AnimatorListener listener) {
        // Values are degrees of sweep, 0 to 360; the caller's listener is told when the ring is
        // complete.
        ValueAnimator animator = ValueAnimator.ofFloat(0, 360);
        animator.setDuration(duration);
        animator.addUpdateListener(this);
        animator.addListener(listener);
        animator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        sweep = (Float) animation.getAnimatedValue();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke keeps the ring's outer edge inside the view; the start
        // angle of -90 puts the arc's start at twelve o'clock.
        float inset = paint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(oval, -90, sweep, false, paint);
    }
}
