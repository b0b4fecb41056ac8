/*
 * Checks the device clock against a fixed cutoff.
 */
package cn.garnera.tool.market.utils;

import java.util.Calendar;

/**
 * 2017 春节红包活动的时间判断。
 */
public final class HongbaoActivationUtil {

    private HongbaoActivationUtil() {
    }

    /**
     * 活动是否还在进行：本地时间 2017-02-12 0 点之前（与启动页活动图的截止时间相同）。
     */
    public static boolean isBeforeCutoff() {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the time fields, so set() gives midnight at the start of that day in the
        // default time zone. Months are zero-based, which is why the constant is used.
        calendar.clear();
        calendar.set(2017, Calendar.FEBRUARY, 12);
        return System.currentTimeMillis() < calendar.getTimeInMillis();
    }
}
