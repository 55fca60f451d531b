package com.nd.hilauncherdev.kitset.util;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dorado.android.launcher91.R;

/**
 * Starts apps the way a home screen does: in their own task, toasting when the target is gone.
 */
public class ActivityStarter {

    public static boolean startActivity(Context context, Intent intent) {
        return start(context, intent, null);
    }

    /** The new activity grows out of the tapped icon. */
    public static boolean startFromView(View v, Context context, Intent intent) {
        if (intent == null) {
            return false;
        }
        ActivityOptions opts = ActivityOptions.makeScaleUpAnimation(v, 0, 0, v.getWidth(), v.getHeight());
        return start(context, intent, opts);
    }

    private static boolean start(Context context, Intent intent, ActivityOptions opts) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent, opts == null ? null : opts.toBundle());
            return true;
        } catch (Exception e) {
            ToastUtils.show(context, R.string.activity_not_found);
            return false;
        }
    }
}
