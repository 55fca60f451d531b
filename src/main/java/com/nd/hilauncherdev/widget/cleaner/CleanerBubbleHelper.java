/*
 * Shows a tip bubble over the first 1x1 cleaner widget in the launcher workspace, at most once per
 * configured number of hours. showBubbleTip checks the interval stored in AppSettings, scans every
 * screen for cleaner widgets, and shows the bubble only when that first widget sits on the screen
 * currently in view. It then stamps the time, so the next call waits out the interval.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.content.Context;
import android.view.View;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.framework.view.bubble.Bubble;
import com.nd.hilauncherdev.framework.view.bubble.BubbleBuilder;
import com.nd.hilauncherdev.framework.view.bubble.BubbleManager;
import com.nd.hilauncherdev.kitset.config.AppSettings;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.Workspace;
import com.nd.hilauncherdev.launcher.screens.CellLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 清理加速气泡帮助类
 */
public class CleanerBubbleHelper {
    private static final int BUBBLE_DURATION_MS = 7000;

    /**
     * 尝试显示气泡提示处理
     */
    public static void showBubbleTip(
            WeakReference<Launcher> launcherWeakReference) {
        // The interval check comes first, so the workspace is not walked when it is not yet time.
        if (!isTimeToShowBubble())
            return;

        if (launcherWeakReference.get() == null)
            return;

        Launcher launcher = launcherWeakReference.get();
        List widgets = CleanerBubbleHelper.findCleanerWidgets(launcher.getWorkspace());
        if (null == widgets || widgets.size() == 0)
            return;

        View rela = (View) widgets.get(0);
        if (null == rela) {
            AppSettings.getInstance().setLastCleanerBubbleTime(System.currentTimeMillis());
            return;
        }

        // The widget must be a direct child of the visible screen; on any other screen the call
        // returns without stamping the time, so the next call tries again.
        if (rela.getParent() != launcher.getWorkspace().getCurrentCellLayout())
            return;

        String notifyContent = pickBubbleText(launcher);

        Bubble bubble = new BubbleBuilder(rela)
                .setText(notifyContent)
                .setDuration(BUBBLE_DURATION_MS)
                .build();

        // An earlier bubble on the same view is removed first, so two bubbles do not stack on one
        // widget.
        BubbleManager.getInstance().removeBubble(rela);
        BubbleManager.getInstance().showBubble(bubble, rela);

        AppSettings.getInstance().setLastCleanerBubbleTime(System.currentTimeMillis());
    }

    private static String pickBubbleText(Context mContext) {
        if (mContext == null) return "";

        String[] notifyContents = mContext.getResources().getStringArray(R.array.cleaner_widget_bubble_tip_array);

        // Math.random() is below 1, so the index stays within 0 to length-1; with 4 entries, 0.99
        // gives index 3.
        int contentIndex = (int) (Math.random() * notifyContents.length);

        return notifyContents[contentIndex];
    }

    private static boolean isTimeToShowBubble() {
        long lastShowBubbleTime = AppSettings.getInstance().getLastCleanerBubbleTime();
        long currBubbleTime = System.currentTimeMillis();
        // Hours become milliseconds, e.g. 24 gives 86,400,000. Math.abs below makes a stored time
        // in the future count the same as one in the past.
        int showTimeInterval = AppSettings.getInstance().getCleanerBubbleIntervalHours() * 60 * 60 * 1000;

        return Math.abs(currBubbleTime - lastShowBubbleTime) > showTimeInterval;
    }

    /**
     * Returns null for a null workspace, otherwise a possibly empty list of cleaner widgets that
     * are direct children of a screen, in screen order and then child order.
     */
    public static List findCleanerWidgets(Workspace workspace) {
        if (workspace == null)
            return null;

        List<View> result = new ArrayList<View>();

        for (int i = 0; i < workspace.getChildCount(); i++) {
            CellLayout cl = (CellLayout) workspace.getChildAt(i);
            if (cl == null)
                continue;
            for (int j = 0; j < cl.getChildCount(); j++) {
                View v = cl.getChildAt(j);
                if (v instanceof CleanerWidget1x1) {
                    result.add(v);
                }
            }
        }

        return result;
    }

    public static void reportEventCode(int code) {
    }

    public static void reportEvent(String event) {
    }
}
