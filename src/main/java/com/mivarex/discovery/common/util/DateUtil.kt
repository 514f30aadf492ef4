package com.mivarex.discovery.common.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateUtil {
    const val H_M_S = "HH:mm:ss"
    const val dateFormatYMD = "yyyy-MM-dd"
    const val dateFormatYMDHMS = "yyyy-MM-dd HH:mm:ss"

    /** A null date gives "". */
    @JvmStatic
    fun getStringByFormat(date: Date?, format: String): String =
        if (date == null) "" else SimpleDateFormat(format, Locale.getDefault()).format(date)

    @JvmStatic
    fun getStringByFormat(millis: Long, format: String): String = getStringByFormat(Date(millis), format)

    @JvmStatic
    fun getCurrentDate(format: String): String = getStringByFormat(Date(), format)

    /** Current time for file names, e.g. "20240131235959123". */
    @JvmStatic
    fun getSimpleCurrentTime(): String = getCurrentDate("yyyyMMddHHmmssSSS")

    @JvmStatic
    fun getCurrentYear(): String = getCurrentDate("yyyy")

    /** A duration in milliseconds as "mm:ss", or "HH:mm:ss" from one hour on. */
    @JvmStatic
    fun strFromTime(millis: Int): String {
        val seconds = maxOf(0, millis) / 1000
        val h = seconds / 3600
        val m = seconds % 3600 / 60
        val s = seconds % 60
        return if (h > 0) String.format(Locale.US, "%02d:%02d:%02d", h, m, s)
        else String.format(Locale.US, "%02d:%02d", m, s)
    }

    /** A duration in milliseconds in the given pattern, e.g. 65000 with [H_M_S] gives "00:01:05". */
    @JvmStatic
    fun strFromTime1(millis: Int, format: String): String =
        SimpleDateFormat(format, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Date(maxOf(0, millis).toLong()))

    @JvmStatic
    fun getDateByOffset(date: Date, field: Int, offset: Int): Date =
        Calendar.getInstance().apply {
            time = date
            add(field, offset)
        }.time

    /** 00:00:00.000 of the day of [millis]. */
    @JvmStatic
    @JvmOverloads
    fun getFirstTimeOfDay(millis: Long = System.currentTimeMillis()): Long =
        Calendar.getInstance().apply {
            timeInMillis = millis
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis

    @JvmStatic
    fun getFirstTimeOfDay(date: Date): Long = getFirstTimeOfDay(date.time)

    /** 23:59:59.999 of the day of [millis]. */
    @JvmStatic
    @JvmOverloads
    fun getLastTimeOfDay(millis: Long = System.currentTimeMillis()): Long =
        getDateByOffset(Date(getFirstTimeOfDay(millis)), Calendar.DAY_OF_MONTH, 1).time - 1

    @JvmStatic
    fun getLastTimeOfDay(date: Date): Long = getLastTimeOfDay(date.time)

    @JvmStatic
    fun getFirstTime(date: Date): Long = getFirstTimeOfDay(date.time)

    @JvmStatic
    fun getEndTime(date: Date): Long = getLastTimeOfDay(date.time)
}
