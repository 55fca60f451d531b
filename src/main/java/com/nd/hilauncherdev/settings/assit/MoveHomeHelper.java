package com.nd.hilauncherdev.settings.assit;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the screen that moves the desktop of another launcher onto this one.
 */
public class MoveHomeHelper {

    /**
     * firstMove: the first import (no default screen chosen yet) rather than continuing one.
     */
    public static void moveHome(Activity activity, boolean firstMove) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.nd.hilauncherdev.settings.assit.movedesk.MoveDeskItemPreActivity");
        intent.putExtra("extra_is_fisrt_move_desk", firstMove);
        activity.startActivity(intent);
    }
}
