/*
 * Maps a reel symbol number to its drawable and keeps the player's score in a shared-preferences
 * file opened in multi-process mode. getItemResId and the two score methods are independent static
 * helpers that share only the file name.
 */
package com.nd.hilauncherdev.myphone.slotmachine;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.dorado.android.launcher91.R;

/**
 * 随机图标及积分存储
 */
public class SlotPrefs {

    private static final String SP_NAME = "slot_sp";

    /**
     * Numbers 0 to 4 map to slot_item1 through slot_item5. Any other value, negative or above 4,
     * falls back to slot_item1.
     */
    public static int getItemResId(int number) {
        int resId = R.drawable.slot_item1;
        if (number == 0) {
            resId = R.drawable.slot_item1;
        } else if (number == 1) {
            resId = R.drawable.slot_item2;
        } else if (number == 2) {
            resId = R.drawable.slot_item3;
        } else if (number == 3) {
            resId = R.drawable.slot_item4;
        } else if (number == 4) {
            resId = R.drawable.slot_item5;
        }
        return resId;
    }

    public static void saveScore(Context context, int score) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_MULTI_PROCESS);
        Editor editor = sharedPreferences.edit();
        editor.putInt("slot_score", score);
        // commit writes synchronously, so the score is stored by the time saveScore returns.
        editor.commit();
    }

    public static int getScore(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_MULTI_PROCESS);
        // A score that was never saved reads as 100.
        int score = sharedPreferences.getInt("slot_score", 100);
        return score;
    }
}
