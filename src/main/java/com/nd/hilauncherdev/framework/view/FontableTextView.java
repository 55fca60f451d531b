package com.nd.hilauncherdev.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text in the app's text font; this build ships no font of its own, so it is the system's.
 */
public class FontableTextView extends TextView {

    public FontableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
