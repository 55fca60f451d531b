package com.nd.hilauncherdev.kitset.util.timepicker;

import android.app.TimePickerDialog;
import android.content.Context;

/**
 * Picking a time of day (24-hour clock).
 */
public class TimePickerUtil {

    /** {hour, minute} from "HH:mm"; {0, 0} when the text is no time. */
    public static int[] parseTime(String text) {
        try {
            String[] parts = text.trim().split(":");
            return new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1])};
        } catch (Exception e) {
            return new int[]{0, 0};
        }
    }

    public static void show(Context context, int hour, int minute, TimePickerDialog.OnTimeSetListener listener) {
        new TimePickerDialog(context, listener, hour, minute, true).show();
    }
}
