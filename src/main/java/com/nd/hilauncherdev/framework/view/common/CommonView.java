/*
 * A FrameLayout that adds no behaviour; it serves only as a plain container.
 */
package com.nd.hilauncherdev.framework.view.common;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A plain container view.
 */
public class CommonView extends FrameLayout {

    public CommonView(Context context) {
        super(context);
    }
}
