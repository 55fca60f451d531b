package com.nd.hilauncherdev.framework.view.commonview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A whole screen built in code: the title bar, the content filling the middle and a bottom bar
 * of buttons.
 */
public class MyphoneContainer extends LinearLayout {

    private final HeaderView header;
    private final FooterView footer;

    public MyphoneContainer(Context context) {
        super(context);
        setOrientation(VERTICAL);
        header = new HeaderView(context, null);
        footer = new FooterView(context);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows the title and puts content above the bottom bar, which gets the given visibility. */
    public void initContainer(String title, View content, int bottomVisibility) {
        header.setTitle(title);
        addView(content, 1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        footer.setVisibility(bottomVisibility);
    }

    public void setGoBackListener(HeaderView.GoBackListener listener) {
        header.setGoBackListener(listener);
    }

    public void setButtons(String[] texts, int[] icons, View.OnClickListener[] listeners) {
        footer.setButtons(texts, icons, listeners);
    }

    public void setBottomBgVisibility(int visibility) {
        footer.setVisibility(visibility);
    }
}
