/*
 * Stores and reads typed settings through a content provider, with the value type and key encoded
 * as path segments of the URI. save puts the value, a reason code and the caller's package name
 * into ContentValues, inserts them at the type-specific URI, then notifies observers of that URI.
 * The reason-less overloads pass SwitchReason.DEFAULT. Reads call ContentResolver.getType on the
 * same URI shape and treat the returned string as the stored value, parsing it to the requested
 * type. A blank result, the text "null" or text that fails to parse gives the caller's default.
 * Every public method is static synchronized, so all calls run one at a time on the class lock.
 */
package com.mivarex.game_helper;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

public class SpCRHelper {

    /**
     * Base of every URI; getUri appends "/type/key" to it.
     */
    private static final String CONTENT_URI = "content://com.mivarex.discovery.gamedata.provider";
    public static final String SEPARATOR = "/";

    /**
     * For example, type "int" and key "volume" give the base followed by "/int/volume"; the key is
     * not encoded, so a key containing "/" becomes extra path segments.
     */
    private static Uri getUri(String type, String key) {
        return Uri.parse(CONTENT_URI + SEPARATOR + type + SEPARATOR + key);
    }

    /**
     * The URI type segment comes from the value's runtime class. A null or unsupported value
     * reaches the IllegalArgumentException, which the catch below only prints, so nothing is
     * inserted. A null reason fails at getCode before the try and throws to the caller.
     */
    public static synchronized <T> void save(Context context, String key, T value, SwitchReason reason) {
        ContentResolver cr = context.getContentResolver();
        ContentValues cv = new ContentValues();
        cv.put("reason", reason.getCode());
        try {
            // The provider receives the writer's package name alongside the value.
            cv.put("pkgName", context.getPackageName());
            Uri uri = null;
            if (value instanceof String) {
                cv.put("value", (String) value);
                uri = getUri("string", key);
            } else if (value instanceof Integer) {
                cv.put("value", (Integer) value);
                uri = getUri("int", key);
            } else if (value instanceof Long) {
                cv.put("value", (Long) value);
                uri = getUri("long", key);
            } else if (value instanceof Boolean) {
                cv.put("value", (Boolean) value);
                uri = getUri("boolean", key);
            } else if (value instanceof Float) {
                cv.put("value", (Float) value);
                uri = getUri("float", key);
            } else {
                throw new IllegalArgumentException("value type isn't supported");
            }
            if (uri != null) {
                cr.insert(uri, cv);
                // Notifying after the insert lets observers registered on this URI read the new
                // value.
                cr.notifyChange(uri, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These overloads exist so callers without a reason get DEFAULT; each re-enters the generic
     * save, which is fine because synchronized locks are reentrant.
     */
    public static synchronized void save(Context context, String key, String value) {
        save(context, key, value, SwitchReason.DEFAULT);
    }

    public static synchronized void save(Context context, String key, Integer value) {
        save(context, key, value, SwitchReason.DEFAULT);
    }

    public static synchronized void save(Context context, String key, Long value) {
        save(context, key, value, SwitchReason.DEFAULT);
    }

    @Deprecated
    public static synchronized void save(Context context, String key, Boolean value) {
        save(context, key, value, SwitchReason.DEFAULT);
    }

    public static synchronized void save(Context context, String key, Float value) {
        save(context, key, value, SwitchReason.DEFAULT);
    }

    /**
     * Returns true whenever the query yields a cursor, whether or not it has rows, and closes it
     * at once. type must be one of the segments save uses ("string", "int", "long", "boolean",
     * "float").
     */
    public static synchronized boolean hasResolver(Context context, String type, String key) {
        ContentResolver cr = context.getContentResolver();
        Cursor query = cr.query(getUri(type, key), null, null, null, null);
        if (query == null) {
            return false;
        }
        query.close();
        return true;
    }

    /**
     * The provider answers through getType, so the returned string is the value itself; null,
     * empty or "null" return defaultValue.
     */
    public static synchronized String getSp(Context context, String key, String defaultValue) {
        ContentResolver cr = context.getContentResolver();
        String type = cr.getType(getUri("string", key));
        if (isBlank(type)) {
            return defaultValue;
        }
        return type;
    }

    /**
     * For example, "42" gives 42, while "abc" throws NumberFormatException and falls back to
     * defaultValue.
     */
    public static synchronized int getSp(Context context, String key, int defaultValue) {
        ContentResolver cr = context.getContentResolver();
        String type = cr.getType(getUri("int", key));
        int result = defaultValue;
        if (isBlank(type)) {
            return result;
        }
        try {
            result = Integer.parseInt(type);
        } catch (NumberFormatException e) {
            result = defaultValue;
        }
        return result;
    }

    public static synchronized Long getSp(Context context, String key, Long defaultValue) {
        ContentResolver cr = context.getContentResolver();
        String type = cr.getType(getUri("long", key));
        Long result = defaultValue;
        if (isBlank(type)) {
            return result;
        }
        try {
            result = Long.parseLong(type);
        } catch (NumberFormatException e) {
            result = defaultValue;
        }
        return result;
    }

    /**
     * Boolean.parseBoolean returns true only for "true" in any case, so "yes" or "1" give false,
     * not defaultValue.
     */
    public static synchronized boolean getSp(Context context, String key, boolean defaultValue) {
        ContentResolver cr = context.getContentResolver();
        String type = cr.getType(getUri("boolean", key));
        boolean result = defaultValue;
        if (isBlank(type)) {
            return result;
        }
        try {
            result = Boolean.parseBoolean(type);
        } catch (NumberFormatException e) {
            result = defaultValue;
        }
        return result;
    }

    /**
     * For example, "1.5" gives 1.5f, while "x" gives defaultValue.
     */
    public static synchronized float getSp(Context context, String key, float defaultValue) {
        ContentResolver cr = context.getContentResolver();
        String type = cr.getType(getUri("float", key));
        float result = defaultValue;
        if (isBlank(type)) {
            return result;
        }
        try {
            result = Float.parseFloat(type);
        } catch (NumberFormatException e) {
            result = defaultValue;
        }
        return result;
    }

    /**
     * The literal "null" counts as blank, so a provider that turns a missing value into that text
     * still yields the default.
     */
    private static boolean isBlank(String string) {
        if (string == null || TextUtils.isEmpty(string) || TextUtils.equals(string, "null")) {
            return true;
        }
        return false;
    }

    /**
     * save stores reasonCode in the "reason" column, not the ordinal, so the numbers here must
     * stay stable.
     */
    public enum SwitchReason {
        DEFAULT(0),
        SELF(1),
        PMR_ENERGY_SAVE(2),
        PMR_PERFORMANCE(3),
        GAME_DOCK(4),
        SHARK_SPACE_SETTING(5),
        PMR_ENDURANCE_KEEP(6);

        private int reasonCode;

        SwitchReason(int reasonCode) {
            this.reasonCode = reasonCode;
        }

        public int getCode() {
            return reasonCode;
        }
    }

    /**
     * These codes are separate from SwitchReason's: PMR_ENERGY_SAVE is 4 here but 2 there, so
     * compare codes only within one enum.
     */
    public enum StopRecordReason {
        DOCK_ROAST_MODE(1),
        DOCK_BLOCK_LIST(2),
        PMR_PERFORMANCE(3),
        PMR_ENERGY_SAVE(4);

        private int reasonCode;

        StopRecordReason(int reasonCode) {
            this.reasonCode = reasonCode;
        }

        public int getCode() {
            return reasonCode;
        }
    }
}
