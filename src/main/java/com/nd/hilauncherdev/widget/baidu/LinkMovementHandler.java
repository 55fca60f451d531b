/*
 * Tracks which hot word the finger is on in the hot-word text. On a press it finds the HotWordSpan
 * under the touch, lights it and redraws the hot view. On release or cancel it turns the light off
 * again. Every event still goes to LinkMovementMethod, which does the click handling.
 */
package com.nd.hilauncherdev.widget.baidu;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Routes taps on the hot-word strip to its word spans and highlights the word while pressed.
 */
class LinkMovementHandler extends LinkMovementMethod {

    final WidgetHotView hotView;
    /**
     * The span lit by the last press; null when nothing is lit.
     */
    private HotWordSpan pressed;

    LinkMovementHandler(WidgetHotView view) {
        hotView = view;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            Layout layout = widget.getLayout();
            if (layout != null) {
                // Turns view coordinates into layout coordinates: a touch at x 120 with 10 px
                // total left padding and no scroll gives x 110.
                int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
                int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
                int off = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
                // A press that misses every span leaves pressed unchanged, and nothing is lit.
                HotWordSpan[] spans = buffer.getSpans(off, off, HotWordSpan.class);
                if (spans.length > 0) {
                    pressed = spans[0];
                    pressed.setHighlighted(true);
                    hotView.invalidate();
                }
            }
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && pressed != null) {
            // Only runs if a press lit a span, so a release without one does nothing here.
            pressed.setHighlighted(false);
            pressed = null;
            hotView.invalidate();
        }
        // Passed on even after highlighting, so the span's own click still fires on release.
        return super.onTouchEvent(widget, buffer, event);
    }
}
