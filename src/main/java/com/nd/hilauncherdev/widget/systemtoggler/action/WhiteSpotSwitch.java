package com.nd.hilauncherdev.widget.systemtoggler.action;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.nd.hilauncherdev.framework.view.prompt.FunctionNewPrompt;
import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;

/**
 * The floating dot: clears its "new" mark and opens the accessibility settings where it is set up.
 */
public class WhiteSpotSwitch extends SwitchItem {

    public WhiteSpotSwitch(ShortcutInfo info) {
        super(info);
    }

    @Override
    public void onToggle(Context context, int mode) {
        FunctionNewPrompt.setWhiteSpotShown();
        IntentUtils.startActivitySafely(context, new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
    }
}
