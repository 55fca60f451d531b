package com.nd.hilauncherdev.framework.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
    private int windowFlags;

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

    /** false: touches outside the window go on to the screen below it. */
    public void setInterceptOutsideTouch(boolean intercept) {
        setWindowFlag(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, !intercept);
    }

    /** true: the window hides the status bar, as a full-screen home screen does. */
    public void setFollowFullScreen(boolean follow) {
        setWindowFlag(WindowManager.LayoutParams.FLAG_FULLSCREEN, follow);
    }

    /** false: the window takes no key presses. */
    public void setFocusable(boolean focusable) {
        setWindowFlag(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, !focusable);
    }

    private void setWindowFlag(int flag, boolean on) {
        windowFlags = on ? windowFlags | flag : windowFlags & ~flag;
    }

    /**
     * Shows view in a window of width x height px (0: the view's size), y + marginTop px below the
     * top, centred across, with the given window animation.
     */
    public void showAsDialog(View view, int width, int height, int marginTop, int y, int animStyle) {
        showWindow(view, width, height, marginTop + y, animStyle, 0);
    }

    /** As showAsDialog, in a window over other apps, for a context that cannot show dialogs. */
    public void showAsFloatWindow(View view, int width, int height, int marginTop, int y, int animStyle) {
        showWindow(view, width, height, marginTop + y, animStyle, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
    }

    private void showWindow(View view, int width, int height, int top, int animStyle, int type) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(closeable);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (type != 0) {
            window.setType(type);
        }
        window.addFlags(windowFlags);
        window.setWindowAnimations(animStyle);
        window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = width > 0 ? width : WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = height > 0 ? height : WindowManager.LayoutParams.WRAP_CONTENT;
        lp.y = top;
        window.setAttributes(lp);
        dialog.show();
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
