package com.mivarex.game_helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Direct access to the game settings store ("game_sp_main") for code running in the discovery
 * app itself; other apps go through SpCRHelper and the provider.
 */
public class SPHelperImpl {
    private static final String SP_NAME = "game_sp_main";

    public static SharedPreferences getSP(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores a String, Integer, Long, Boolean or Float; other values are ignored.
     */
    public static synchronized void save(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getSP(context).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            return;
        }
        editor.apply();
    }

    /**
     * The value of key read as type ("string", "int", "long", "boolean", "float"), as text; null
     * when absent or of an unknown type.
     */
    public static String get(Context context, String type, String key) {
        SharedPreferences sp = getSP(context);
        if (!sp.contains(key)) {
            return null;
        }
        switch (type) {
            case "string":
                return sp.getString(key, null);
            case "int":
                return String.valueOf(sp.getInt(key, 0));
            case "long":
                return String.valueOf(sp.getLong(key, 0L));
            case "boolean":
                return String.valueOf(sp.getBoolean(key, false));
            case "float":
                return String.valueOf(sp.getFloat(key, 0f));
            default:
                return null;
        }
    }

    public static boolean contains(Context context, String key) {
        return getSP(context).contains(key);
    }
}
