package com.nd.hilauncherdev.app;

import android.content.pm.ResolveInfo;

/**
 * One entry of the app chooser: an activity that handles the intent, or a special (promoted)
 * entry that is only reported when tapped.
 */
public class ResolveItem {
    public ResolveInfo info;
    public boolean isSpecial;
    public Promotion promotion;

    /** A promoted app shown among the choices. */
    public static class Promotion {
        public int promotionId;
    }
}
