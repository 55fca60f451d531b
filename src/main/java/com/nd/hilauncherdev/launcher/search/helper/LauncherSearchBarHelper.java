/*
 * Keeps the static context and views that the guide animation classes read, plus a show counter
 * and helpers for greeting and guide text. showWidgetSearchAnimation stores the views and posts a
 * delayed message to mHandler, which animates them. It must run before that handler gets a
 * message; otherwise the static views are null and the handler throws a NullPointerException. The
 * text methods do not depend on this state.
 */
package com.nd.hilauncherdev.launcher.search.helper;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.util.DebugLog;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LauncherSearchBarHelper {
    public static final int SECONE_BETWEEN = 4000;
    public static final int REFRESH_KEY_WORD = 1;
    public static final int RE_START_SHOW_WORD = 2;
    public static final int PER_SHOW_KEY_WORD_COUNT = 3;
    public static final int MAX_SHOW_KEY_WORD_COUNT = 1;
    public static final int SHOW_SEARCH_GUIDE = 0;
    static Context mContext;
    static ImageView mImageGif;
    static ImageView mSearchImage;
    static AnimationDrawable mAnimationDrawable;
    private static int mRecordShowCount = 0;

    /**
     * The handler is created when the class loads, so it is bound to the Looper of that thread.
     */
    public static Handler mHandler = new GuideAnimHandler();

    /**
     * Picks a greeting by hour. For example, hour 14 falls in 11 to 14 and returns
     * search_good_afternoon1. Returns null when the hour can't be read.
     */
    public static String showWelcomeContentByTime(Context context) {
        int time = getLocationTime();
        if (time == -1) {
            return null;
        }
        if (time >= 5 && time < 11) {
            return context.getString(R.string.search_good_morning);
        }
        if (time >= 11 && time < 15) {
            return context.getString(R.string.search_good_afternoon1);
        }
        if (time >= 15 && time < 20) {
            return context.getString(R.string.search_good_afternoon2);
        }
        if (time >= 20 && time < 24) {
            return context.getString(R.string.search_good_night);
        }
        if (time >= 0 && time < 5) {
            return context.getString(R.string.search_good_night_rest);
        }
        return null;
    }

    // Returns the current hour of day, or -1 if the formatted date can't be parsed.
    private static int getLocationTime() {
        long mCurrentTime = System.currentTimeMillis();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy:MM:dd:HH:mm:ss");
        String dateString = formatter.format(new Date(mCurrentTime));
        DebugLog.debug("=====dbg" + dateString);
        // The pattern yyyy:MM:dd:HH:mm:ss gives six fields with HH at index 3, so "09" becomes 9.
        String[] date = dateString.split(":");
        if (date == null || date.length > 6) {
            return -1;
        }
        return Integer.valueOf(date[3]).intValue();
    }

    public static String getRandomSearchGuide(Context context) {
        String[] guideStr = context.getResources().getStringArray(R.array.search_guide);
        if (guideStr == null || guideStr.length == 0) {
            return null;
        }
        // Math.random is below 1, so the index stays in bounds: with 4 entries, r of 0.99 gives
        // index 3.
        double r = Math.random();
        int result = (int) (guideStr.length * r);
        return guideStr[result];
    }

    public static void showWidgetSearchAnimation(Context context, ImageView imageGif, ImageView searchImage) {
        mContext = context;
        mImageGif = imageGif;
        mSearchImage = searchImage;
        Message msg = new Message();
        msg.what = 1;
        // The handler ignores what, so the value 1 has no effect on the animation.
        mHandler.sendMessageDelayed(msg, 1000L);
    }

    public static void setRecordShowConut(int recordShowCount) {
        mRecordShowCount = recordShowCount;
    }

    public static void addRecordShowCount() {
        mRecordShowCount++;
    }

    public static int getRecordShowCount() {
        return mRecordShowCount;
    }
}
