package com.nd.hilauncherdev.framework;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.framework.view.dialog.CustomDialog;

/**
 * Builds the app's dialogs. A null listener makes its button just close the dialog; an icon of
 * -1 means none. The dialogs are returned unshown.
 */
public class DialogFactory {

    public static CustomDialog createDialog(Context context, int icon, CharSequence title, CharSequence message,
                                            View content, CharSequence positive, CharSequence negative,
                                            DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel) {
        CustomDialog dialog = new CustomDialog(context);
        if (icon != -1) {
            dialog.setIcon(icon);
        }
        dialog.setTitle(title);
        dialog.setMessage(message);
        if (content != null) {
            dialog.setView(content);
        }
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, positive, ok);
        if (negative != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negative, cancel);
        }
        return dialog;
    }

    public static CustomDialog createDialog(Context context, int icon, CharSequence title, CharSequence message,
                                            CharSequence positive, CharSequence negative,
                                            DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel) {
        return createDialog(context, icon, title, message, null, positive, negative, ok, cancel);
    }

    /** With the usual confirm and cancel buttons. */
    public static CustomDialog createDialog(Context context, int icon, CharSequence title, CharSequence message,
                                            DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel) {
        return createDialog(context, icon, title, message, null, context.getText(R.string.common_button_confirm),
                context.getText(R.string.common_button_cancel), ok, cancel);
    }

    public static CustomDialog createConfirmDialog(Context context, CharSequence title, CharSequence message,
                                                   DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel) {
        return createDialog(context, -1, title, message, ok, cancel);
    }

    public static CustomDialog createConfirmDialog(Context context, CharSequence title, CharSequence message,
                                                   DialogInterface.OnClickListener ok) {
        return createDialog(context, -1, title, message, ok, null);
    }

    /**
     * A view laid over the parent's content (added to it when it is a ViewGroup): state 1 a
     * loading indicator, else an empty one. Returned so the caller can hide it when the content is in.
     */
    public static View createStateView(Context context, View parent, int state) {
        return addStateView(parent, state == 1 ? new ProgressBar(context) : new View(context));
    }

    /** The message shown over the parent's content while it has nothing to show. */
    public static View createEmptyStateView(Context context, View parent, int state, int messageId) {
        return addStateView(parent, createMessageView(messageId, context));
    }

    public static View createLoadingView(Context context, ViewGroup parent, int state) {
        return createStateView(context, parent, state);
    }

    private static View addStateView(View parent, View view) {
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return view;
    }

    /** A full-screen message in place of a screen's content, e.g. when its data cannot load. */
    public static View createMessageView(int messageId, Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(messageId);
        return view;
    }
}
