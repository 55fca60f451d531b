package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds an item view of the drawer. While its item is carried away it shows faded; reset()
 * brings it back once the drag is over.
 */
public class DragViewWrapper extends FrameLayout {
    private static final float DRAGGED_ALPHA = 0.3f;

    public DragViewWrapper(Context context, View content) {
        super(context);
        addView(content, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setTag(content.getTag());
    }

    /** The item view held. */
    public View getContent() {
        return getChildAt(0);
    }

    public void onDragStart() {
        getContent().setAlpha(DRAGGED_ALPHA);
    }

    public void reset() {
        getContent().setAlpha(1f);
    }
}
