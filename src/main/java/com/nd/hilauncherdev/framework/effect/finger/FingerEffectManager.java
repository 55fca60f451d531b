package com.nd.hilauncherdev.framework.effect.finger;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.theme.data.SpringTheme;

/**
 * The finger effect in use: a built-in one by index, or the picture of a spring theme.
 */
public class FingerEffectManager {

    /** Ring colours of the built-in effects, by index. */
    private static final int[] COLORS = {0xAAFFFFFF, 0xAAFFD54F, 0xAA4FC3F7, 0xAAF06292, 0xAA81C784};

    private static final FingerEffectManager INSTANCE = new FingerEffectManager();

    private int effectIndex = 0;
    private Drawable themePicture;

    public static FingerEffectManager getInstance() {
        return INSTANCE;
    }

    public void setEffect(int index) {
        effectIndex = index;
        themePicture = null;
    }

    /** The theme's "finger_effect" picture replaces the built-in ring; with none the ring stays. */
    public void applyTheme(SpringTheme theme, boolean apply) {
        if (!apply) {
            return;
        }
        Context context = LauncherHolder.getApplicationContext();
        themePicture = theme.getDrawable(context, "finger_effect");
        if (themePicture != null) {
            effectIndex = -1;
        }
    }

    int getColor() {
        return COLORS[Math.max(0, effectIndex) % COLORS.length];
    }

    Drawable getThemePicture() {
        return themePicture;
    }
}
