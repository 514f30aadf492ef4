package com.mivarex.analyticssdk.d;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's settings ("pref_config") and its event store: events wait in a small database until an
 * upload task sends them.
 */
public final class SdkStorage {

    public static final String PREF_NAME = "pref_config";

    /** One stored event. */
    public static final class Event {
        public final long rowId;
        public final long eventId;
        public final String content;
        public final long ts;

        Event(long rowId, long eventId, String content, long ts) {
            this.rowId = rowId;
            this.eventId = eventId;
            this.content = content;
            this.ts = ts;
        }
    }

    private static EventDb sDb;
    private static Context sContext;

    private SdkStorage() {
    }

    /** The SDK keeps its data with the application it first ran in. */
    private static synchronized Context app(Context context) {
        if (sContext == null) {
            sContext = context.getApplicationContext();
        }
        return sContext;
    }

    private static SharedPreferences sp(Context context) {
        return app(context).getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String def) {
        return sp(context).getString(key, def);
    }

    public static void saveLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key, long def) {
        return sp(context).getLong(key, def);
    }

    private static synchronized SQLiteDatabase db(Context context) {
        if (sDb == null) {
            sDb = new EventDb(app(context));
        }
        return sDb.getWritableDatabase();
    }

    public static long insertEvent(Context context, long eventId, String content, long ts, int priority) {
        ContentValues values = new ContentValues();
        values.put("event_id", eventId);
        values.put("content", content);
        values.put("ts", ts);
        values.put("priority", priority);
        return db(context).insert(EventDb.TABLE, null, values);
    }

    /** The oldest events of one priority, at most limit of them. */
    public static List<Event> queryEvents(Context context, int priority, int limit) {
        List<Event> list = new ArrayList<>();
        Cursor c = db(context).query(EventDb.TABLE, new String[]{"_id", "event_id", "content", "ts"},
                "priority = ?", new String[]{String.valueOf(priority)}, null, null, "_id", String.valueOf(limit));
        try {
            while (c.moveToNext()) {
                list.add(new Event(c.getLong(0), c.getLong(1), c.getString(2), c.getLong(3)));
            }
        } finally {
            c.close();
        }
        return list;
    }

    public static void deleteEvents(Context context, List<Event> events) {
        SQLiteDatabase db = db(context);
        db.beginTransaction();
        try {
            for (Event e : events) {
                db.delete(EventDb.TABLE, "_id = ?", new String[]{String.valueOf(e.rowId)});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Number of stored events of one priority, or of all when priority is negative. */
    public static int countEvents(Context context, int priority) {
        Cursor c = priority < 0
                ? db(context).rawQuery("SELECT COUNT(*) FROM " + EventDb.TABLE, null)
                : db(context).rawQuery("SELECT COUNT(*) FROM " + EventDb.TABLE + " WHERE priority = ?",
                new String[]{String.valueOf(priority)});
        try {
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    private static final class EventDb extends SQLiteOpenHelper {
        static final String TABLE = "events";

        EventDb(Context context) {
            super(context, "bs_analytics_events.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, event_id INTEGER,"
                    + " content TEXT, ts INTEGER, priority INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
