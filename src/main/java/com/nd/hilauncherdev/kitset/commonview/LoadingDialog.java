package com.nd.hilauncherdev.kitset.commonview;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A spinner with a message, shown while something loads.
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context, CharSequence message) {
        super(context);
        setMessage(message);
    }
}
