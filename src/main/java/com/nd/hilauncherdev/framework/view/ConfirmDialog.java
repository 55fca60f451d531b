package com.nd.hilauncherdev.framework.view;

import android.content.Context;
import android.content.DialogInterface;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.framework.view.dialog.CustomDialog;

/**
 * Asks the user to confirm: shown as soon as it is made, with confirm and cancel buttons that
 * call the given listeners (a null one just closes the dialog).
 */
public class ConfirmDialog extends CustomDialog {

    public ConfirmDialog(Context context, CharSequence title, CharSequence message,
                         DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel) {
        super(context);
        setTitle(title);
        setMessage(message);
        setButton(BUTTON_POSITIVE, context.getText(R.string.common_button_confirm), ok);
        setButton(BUTTON_NEGATIVE, context.getText(R.string.common_button_cancel), cancel);
        show();
    }
}
