package com.nd.hilauncherdev.myphone.slotmachine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;

/**
 * One reel. Its symbols (0 to 4) run downwards in a loop; position is counted in symbols, and the
 * symbol shown in the window at a whole position p is p mod 5. stopAt spins the reel (started or
 * not) for a few more turns and lands it on the given symbol.
 */
public class SlotRoller extends View {

    private static final int SYMBOLS = 5;

    private float position;
    private boolean rolling;
    private int result;
    private ResultCallback resultCallback;
    private ValueAnimator animator;
    private Rect rect = new Rect();

    public SlotRoller(Context context) {
        super(context);
    }

    public SlotRoller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlotRoller(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setResultCallback(ResultCallback callback) {
        this.resultCallback = callback;
    }

    public boolean isRolling() {
        return rolling;
    }

    public int getResult() {
        return result;
    }

    /** Spins freely, one turn every 400 ms, until stopAt. */
    public void start() {
        rolling = true;
        animate(position, position + SYMBOLS, 400, new LinearInterpolator()).setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    public void stopAt(int symbol) {
        rolling = true;
        result = symbol;
        float from = position;
        int whole = (int) Math.ceil(from);
        int target = whole + 2 * SYMBOLS + ((symbol - whole) % SYMBOLS + SYMBOLS) % SYMBOLS;
        animate(from, target, 1000, new DecelerateInterpolator()).addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rolling = false;
                if (resultCallback != null) {
                    resultCallback.onSpinResult();
                }
            }
        });
        animator.start();
    }

    private ValueAnimator animate(float from, float to, long duration, Interpolator interpolator) {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                position = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        return animator;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int cell = getHeight();
        int first = (int) Math.floor(position);
        // The symbol at position k sits (position - k) cells below the window, so the reel runs down.
        for (int k = first - 1; k <= first + 1; k++) {
            Bitmap bitmap = SlotResourceManager.getInstance().getBitmap(getContext(), ((k % SYMBOLS) + SYMBOLS) % SYMBOLS);
            int top = (int) ((position - k) * cell);
            rect.set(0, top, getWidth(), top + cell);
            if (bitmap != null && !bitmap.isRecycled()) {
                canvas.drawBitmap(bitmap, null, rect, null);
            }
        }
    }
}
