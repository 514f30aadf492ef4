/*
 * Groups Room type converters that map Date to epoch milliseconds and map String, Int and Long
 * lists to JSON text through the shared Gson from JunkUtil. Each list converter pairs a reader and
 * a writer, and Room calls them whenever a registered list column is read or written. Reading
 * never throws and never returns null. Writing falls back to an empty string if serialisation
 * fails.
 */
package com.mivarex.discovery.dataengine.model.database

import com.mivarex.discovery.common.util.JunkUtil
import com.google.gson.reflect.TypeToken
import java.util.Date

object TypeConverter {
    /**
     * Converts between epoch milliseconds and Date, and a null passes through unchanged in both
     * directions.
     */
    class DateConverter {
        @androidx.room.TypeConverter
        fun toTimestamp(date: Long?): Date? {
            if (date == null) {
                return null
            } else {
                return Date(date)
            }
        }

        @androidx.room.TypeConverter
        fun fromTimestamp(date: Date?): Long? {
            return date?.time
        }
    }

    class ArrayListStringConverter {
        @androidx.room.TypeConverter
        fun toArrayList(jsonStr: String?): ArrayList<String> {
            // Gson returns null for a null input, and a parse exception is printed and turned into
            // null. Both cases fall through to arrayListOf(), so a missing or malformed column
            // reads as an empty list.
            return try {
                JunkUtil.getSGson().fromJson(jsonStr, object : TypeToken<ArrayList<String>>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            } ?: arrayListOf()
        }

        @androidx.room.TypeConverter
        fun fromArrayList(jsonArray: ArrayList<String>): String {
            // If Gson throws, the column receives an empty string instead of the exception
            // reaching Room.
            return runCatching { JunkUtil.getSGson().toJson(jsonArray) }
                .getOrDefault("")
        }
    }

    class ArrayListIntegerConverter {
        @androidx.room.TypeConverter
        fun toArrayList(jsonStr: String?): ArrayList<Int> {
            return try {
                // The type token makes Gson build Integer elements, so "[1,2]" reads back as [1,
                // 2] and not as doubles.
                JunkUtil.getSGson().fromJson(jsonStr, object : TypeToken<ArrayList<Int>>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            } ?: arrayListOf()
        }

        @androidx.room.TypeConverter
        fun fromArrayList(jsonArray: ArrayList<Int>): String {
            return runCatching { JunkUtil.getSGson().toJson(jsonArray) }
                .getOrDefault("")
        }
    }
    class ArrayListLongConverter {
        @androidx.room.TypeConverter
        fun toArrayList(jsonStr: String?): ArrayList<Long> {
            return try {
                // The type token makes Gson parse each JSON number as a Long, so "[3,4]" becomes
                // [3L, 4L].
                JunkUtil.getSGson().fromJson(jsonStr, object : TypeToken<ArrayList<Long>>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            } ?: arrayListOf()
        }

        @androidx.room.TypeConverter
        fun fromArrayList(jsonArray: ArrayList<Long>): String {
            return runCatching { JunkUtil.getSGson().toJson(jsonArray) }
                .getOrDefault("")
        }
    }
}
