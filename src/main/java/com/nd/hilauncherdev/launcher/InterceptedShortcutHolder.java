package com.nd.hilauncherdev.launcher;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Shortcut-install requests held back for the user to review in the intercept screen.
 */
public class InterceptedShortcutHolder {
    public static final List<Intent> interceptedIntents = new ArrayList<Intent>();
}
