/*
 * Draws a single line of the view's text in white and slides it one pixel left per frame, starting
 * just past the right edge and restarting once it has fully left on the left side. prepareScroll
 * must run before the view first draws, because the paint and the cached text are set only there.
 * startScroll and stopScroll flip a flag that onDraw reads to decide whether to schedule the next
 * frame. Tapping the view opens the download manager screen.
 */
package com.nd.hilauncherdev.menu.personal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.webconnect.downloadmanage.constant.DownloadManageConstants;

/**
 * TextView that scrolls its text horizontally.<br>
 * Usage:
 * <pre>
 * {@code
 * 1. prepare
 * this.autoTitle.prepareScroll(getWindowManager());
 * 2. start scrolling
 * this.autoTitle.startScroll();
 * 3. stop scrolling
 * this.autoTitle.stopScroll();
 * }
 * </pre>
 */
public class AutoScrollTextView extends TextView implements View.OnClickListener {
    public static final String TAG = AutoScrollTextView.class.getSimpleName();
    private static final String OPEN_ACTION = DownloadManageConstants.ACTION_DOWNLOAD_MANAGE;

    private static final String SHOW_TYPE_KEY = "SHOW_TYPE";
    private static final int DEFAULT_SHOW_TYPE = 0;

    /**
     * Scroll geometry in pixels, all filled by prepareScroll; onDraw places the text at startX -
     * scrollX.
     */
    private float textWidth = 0.0f;
    private float viewWidth = 0.0f;
    private float scrollX = 0.0f;
    private float baselineY = 0.0f;
    private float startX = 0.0f;
    private float endX = 0.0f;
    /**
     * Read by onDraw on every frame, so clearing it stops the animation after the current frame.
     */
    public boolean scrolling = false;

    private Paint paint = null;
    private String text = "";

    private Context context;

    public AutoScrollTextView(Context context) {
        super(context);
        this.context = context;
        initListener();
    }

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initListener();
    }

    public AutoScrollTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initListener();
    }

    private void initListener() {
        setOnClickListener(this);
    }

    /**
     * Measures the text and computes the scroll bounds; falls back to the display width
     * when the view has not been laid out yet.
     */
    public void prepareScroll(WindowManager manager) {
        paint = getPaint();
        paint.setColor(context.getResources().getColor(R.color.white));

        text = getText().toString();
        textWidth = paint.measureText(text);
        viewWidth = getWidth();
        // Before layout getWidth() is 0, so the display width stands in for the view width.
        if (viewWidth == 0 && manager != null) {
            viewWidth = manager.getDefaultDisplay().getWidth();
        }
        // With viewWidth 300 and textWidth 100, startX is 400 and endX 500, so the first frame
        // draws the text at x = 400 - 100 = 300, just past the right edge.
        scrollX = textWidth;
        startX = viewWidth + textWidth;
        endX = viewWidth + textWidth * 2;
        // Baseline is one text size below the top padding, which keeps a single line inside the
        // view.
        baselineY = getTextSize() + getPaddingTop();
    }

    public void startScroll() {
        scrolling = true;
        invalidate();
    }

    public void stopScroll() {
        scrolling = false;
        invalidate();
    }

    /*
     * (non-Javadoc)
     * @see android.widget.TextView#onDraw(android.graphics.Canvas)
     */
    @Override
    public void onDraw(Canvas canvas) {
        // Only the cached text is drawn, with the paint from prepareScroll; TextView's own drawing
        // is not called.
        canvas.drawText(text, startX - scrollX, baselineY, paint);
        if (scrolling) {
            // Each frame moves the text one pixel left, so speed depends on the frame rate.
            scrollX += 1.0f;
            // With the numbers above, scrollX passes 500 when x drops below -100, meaning the text
            // is fully off the left edge; resetting to textWidth puts it back at x = 300.
            if (scrollX > endX) {
                scrollX = textWidth;
            }
            // Requesting another draw from inside onDraw is what keeps the animation running while
            // scrolling is true.
            invalidate();
        }
    }

    @Override
    public void onClick(View v) {
        // Every click sends the same intent with show type 0.
        Intent intent = new Intent(OPEN_ACTION);
        intent.putExtra(SHOW_TYPE_KEY, DEFAULT_SHOW_TYPE);
        context.startActivity(intent);
    }
}
