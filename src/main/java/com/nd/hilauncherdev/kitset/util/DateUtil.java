package com.nd.hilauncherdev.kitset.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Dates as the screens show them.
 */
public class DateUtil {

    /** For example "2015-03-08 14:05". */
    public static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }
}
