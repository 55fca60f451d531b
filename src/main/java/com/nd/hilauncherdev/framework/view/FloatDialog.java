package com.nd.hilauncherdev.framework.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.hilauncherdev.kitset.util.DisplayUtils;

/**
 * A small window floating over the screen with a message and one button.
 */
public class FloatDialog implements View.OnClickListener {

    private final Context context;
    private Dialog dialog;
    private boolean closeable = true;
    private View.OnClickListener buttonListener;

    public FloatDialog(Context context) {
        this.context = context;
    }

    /** false: the back key and touches outside do not close it. */
    public void setCloseable(boolean closeable) {
        this.closeable = closeable;
    }

    /** Shows message over a button; the button closes the window, then runs listener. */
    public void showMessage(CharSequence message, CharSequence button, View.OnClickListener listener) {
        buttonListener = listener;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = DisplayUtils.dipToPx(context, 16);
        content.setPadding(pad, pad, pad, pad);
        TextView text = new TextView(context);
        text.setText(message);
        content.addView(text);
        Button ok = new Button(context);
        ok.setText(button);
        ok.setOnClickListener(this);
        content.addView(ok);
        dialog = new Dialog(context);
        dialog.setCancelable(closeable);
        dialog.setContentView(content);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        closeIfShowing();
        if (buttonListener != null) {
            buttonListener.onClick(v);
        }
    }

    /** Closes the window; true when it was showing. */
    public boolean closeIfShowing() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            return true;
        }
        return false;
    }
}
