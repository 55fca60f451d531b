package com.nd.hilauncherdev.kitset.commonview;

import android.app.Dialog;
import android.content.Context;

/**
 * The app's plain dialog window; CommonDialogBuilder fills it with a title, content and buttons.
 */
public class CommonDialog extends Dialog {

    public CommonDialog(Context context) {
        super(context);
    }
}
