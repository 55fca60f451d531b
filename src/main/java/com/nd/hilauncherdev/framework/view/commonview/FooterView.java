/*
 * A horizontal, centred row of buttons. setButtons rebuilds the row from parallel arrays, giving
 * every button the same share of the width. The index setters address buttons by their position
 * from the last setButtons call.
 */
package com.nd.hilauncherdev.framework.view.commonview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A screen's bottom bar: a row of equal buttons, each with its text, optional icon and click
 * listener, addressed by index.
 */
public class FooterView extends LinearLayout {

    public FooterView(Context context) {
        this(context, null);
    }

    public FooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /** Replaces the buttons; icons may be null (no icons). */
    public void setButtons(String[] texts, int[] icons, View.OnClickListener[] listeners) {
        removeAllViews();
        // texts sets the button count; listeners, and icons when not null, must be at least as
        // long.
        for (int i = 0; i < texts.length; i++) {
            Button button = new Button(getContext());
            button.setText(texts[i]);
            // An icon of 0 means none; any other value is a drawable resource drawn left of the
            // text.
            if (icons != null && icons[i] != 0) {
                button.setCompoundDrawablesWithIntrinsicBounds(icons[i], 0, 0, 0);
            }
            button.setOnClickListener(listeners[i]);
            // Zero width with weight 1 splits the row equally: three buttons in 300 px get 100
            // each.
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /** A single button. */
    public void setBottomButton(String text, int icon, View.OnClickListener listener) {
        // Passing 0 as icon gives a button without an icon.
        setButtons(new String[]{text}, new int[]{icon}, new View.OnClickListener[]{listener});
    }

    public void setBottomVisibility(int index, int visibility) {
        // index must name a current button; getChildAt returns null outside the range.
        getChildAt(index).setVisibility(visibility);
    }

    public void setBottomEnabled(int index, boolean enabled) {
        getChildAt(index).setEnabled(enabled);
    }

    /**
     * The cast holds for the children setButtons adds, which are all Buttons.
     */
    public void setBottomText(int index, String text) {
        ((Button) getChildAt(index)).setText(text);
    }
}
