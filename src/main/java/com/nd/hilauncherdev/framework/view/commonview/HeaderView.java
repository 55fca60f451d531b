/*
 * Builds a horizontal title bar in code: a back arrow, a title that takes whatever width the two
 * images leave, and a menu image at the right end. The back arrow's click reads goBackListener at
 * tap time, so the listener can be set or replaced at any moment, and a tap does nothing while it
 * is null. The menu's image, visibility and click handler pass straight through to its ImageView.
 */
package com.nd.hilauncherdev.framework.view.commonview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A screen's title bar: a back arrow, the title and a menu button on the right.
 */
public class HeaderView extends LinearLayout {

    /** Told when the back arrow is tapped. */
    public interface GoBackListener {
        void goBack();
    }

    private final TextView title;
    private final ImageView menu;
    private GoBackListener goBackListener;

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        ImageView back = new ImageView(context);
        back.setImageResource(android.R.drawable.ic_menu_revert);
        back.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (goBackListener != null) {
                    goBackListener.goBack();
                }
            }
        });
        addView(back);
        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // Width 0 with weight 1 gives the title all the width the two images leave, which keeps
        // the menu image at the right end.
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        menu = new ImageView(context);
        menu.setImageResource(android.R.drawable.ic_menu_more);
        addView(menu);
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setGoBackListener(GoBackListener listener) {
        goBackListener = listener;
    }

    public void setMenuVisibility(int visibility) {
        menu.setVisibility(visibility);
    }

    public void setMenuImageResource(int resId) {
        menu.setImageResource(resId);
    }

    public void setMenuListener(OnClickListener listener) {
        menu.setOnClickListener(listener);
    }
}
