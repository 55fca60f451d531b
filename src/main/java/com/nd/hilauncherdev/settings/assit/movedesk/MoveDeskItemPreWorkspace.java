package com.nd.hilauncherdev.settings.assit.movedesk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The large preview: child 0 is a fixed hint, then one layout per screen, of which only the
 * current one shows.
 */
public class MoveDeskItemPreWorkspace extends FrameLayout {

    public MoveDeskItemPreWorkspace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the screen (0 = the first layout after the hint). */
    public void setCurrentScreen(int screen) {
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == screen + 1 ? View.VISIBLE : View.INVISIBLE);
        }
        getChildAt(0).setVisibility(getChildCount() > 1 ? View.GONE : View.VISIBLE);
    }
}
