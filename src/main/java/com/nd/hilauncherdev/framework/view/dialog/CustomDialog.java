package com.nd.hilauncherdev.framework.view.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The app's dialog window: title, message or content view, and up to two buttons. Built by
 * DialogFactory and DialogBuilder.
 */
public class CustomDialog extends AlertDialog {

    public CustomDialog(Context context) {
        super(context);
    }
}
