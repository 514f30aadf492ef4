/*
 * Formats a duration in seconds as zero-padded mm:ss, or as hh:mm:ss once it reaches an hour.
 */
package com.mivarex.player.utils;

public class Utils {

    /**
     * For example, 3725 gives hour 1, minute 2 and second 5, so "01:02:05", while 125 gives
     * "02:05". Hours above 99 print at full length.
     */
    public static String formattedTime(long second) {
        long hour = second / 3600;
        long minute = (second % 3600) / 60;
        long secondircle = second % 60;// 小时数，分钟数，秒数如果是个位要补0
        String hourstr, minutestr, secondstr;
        if (hour < 10) {
            hourstr = "0" + hour;
        } else {
            hourstr = hour + "";
        }
        if (minute < 10) {
            minutestr = "0" + minute;
        } else {
            minutestr = minute + "";
        }
        if (secondircle < 10) {
            secondstr = "0" + secondircle;
        } else {
            secondstr = secondircle + "";
        }
        return hour > 0 ? (hourstr + ":" + minutestr + ":" + secondstr)
                : (minutestr + ":" + secondstr);

    }
}
