/*
 * Turns server timestamps into year-month-day text through one formatter held by a single shared
 * instance.
 */
package com.user.quhua.helper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatHelper {
    private static final DateFormatHelper INSTANCE = new DateFormatHelper();
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    public static DateFormatHelper getInstance() {
        return INSTANCE;
    }

    /**
     * A server time in seconds since the epoch, as a date like 2024-01-31.
     */
    public String formatDate(long seconds) {
        // Date takes milliseconds, so seconds are scaled by 1000: 1700000000 becomes 1700000000000
        // ms before formatting.
        return format.format(new Date(seconds * 1000));
    }
}
