package com.nd.hilauncherdev.kitset.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dorado.android.launcher91.R;

/**
 * Starts activities without letting a missing or forbidden target crash the caller: the user
 * gets a toast instead.
 */
public class IntentUtils {

    public static boolean startActivitySafely(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            ToastUtils.show(context, R.string.activity_not_found);
            return false;
        }
    }

    public static boolean startActivityForResult(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (Exception e) {
            ToastUtils.show(activity, R.string.activity_not_found);
            return false;
        }
    }

    /** Tells the user something in a short toast. */
    public static void showMessage(Context context, int resId) {
        ToastUtils.show(context, resId);
    }

    /** Opens the address in whatever app views it. */
    public static boolean openUri(Context context, String uri) {
        return startActivitySafely(context, new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }

    public static void showSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
