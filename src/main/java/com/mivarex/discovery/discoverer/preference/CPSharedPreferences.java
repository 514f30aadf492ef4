package com.mivarex.discovery.discoverer.preference;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.mivarex.discovery.discoverer.GameSwitchBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Shared preferences of one domain kept by the app's DiscovererProvider, so every process (the
 * main one and the game dock's persist one) reads and writes the same values. Each read and each
 * edit is one call() of the provider; a failed call reads as the default.
 */
public class CPSharedPreferences {
    private static final String TAG = CPSharedPreferences.class.getSimpleName();
    public static final String AUTHORITY = "com.mivarex.discovery.discoverer.provider";
    private static final Uri URI = Uri.parse("content://" + AUTHORITY);
    private static final String KEY_RESULT = "key_invoke_result";
    private static final String KEY_SP_KEY = "key_sp_key";
    private static final String KEY_VALUE_TYPE = "key_sp_value_type";
    private static final String KEY_VALUE = "key_sp_value";
    private static final String KEY_OP_TYPE = "key_sp_op_type";
    private static final String KEY_REASON = "key_sp_reason";
    private static final String KEY_APPLY_TYPE = "key_sp_apply_type";
    private static final int TYPE_STRING = 1, TYPE_INT = 2, TYPE_LONG = 3, TYPE_FLOAT = 4, TYPE_BOOLEAN = 5,
            TYPE_STRING_SET = 6;
    private static final int OP_SAVE = 2, OP_CLEAR = 3, OP_REMOVE = 4;
    private static final Map<String, CPSharedPreferences> sInstances = new HashMap<>();

    private final Context mContext;
    private final String mDomain;

    private CPSharedPreferences(Context context, String domain) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mDomain = domain;
    }

    public static synchronized CPSharedPreferences getSp(Context context, String domain) {
        CPSharedPreferences sp = sInstances.get(domain);
        if (sp == null) {
            sp = new CPSharedPreferences(context, domain);
            sInstances.put(domain, sp);
        }
        return sp;
    }

    private Bundle call(String method, String arg, Bundle extras) {
        try {
            Bundle result = mContext.getContentResolver().call(URI, method, arg, extras);
            if (result != null) {
                result.setClassLoader(GameSwitchBean.class.getClassLoader());
            }
            return result;
        } catch (Exception e) {
            Log.e(TAG, method + " failed", e);
            return null;
        }
    }

    private Bundle queryValue(String key, int type, Bundle request) {
        request.putString(KEY_SP_KEY, key);
        request.putInt(KEY_VALUE_TYPE, type);
        Bundle result = call("method_query_value", mDomain, request);
        return result != null ? result : request;
    }

    public String getString(String key, String defValue) {
        Bundle request = new Bundle();
        request.putString(KEY_VALUE, defValue);
        return queryValue(key, TYPE_STRING, request).getString(KEY_VALUE, defValue);
    }

    public int getInt(String key, int defValue) {
        Bundle request = new Bundle();
        request.putInt(KEY_VALUE, defValue);
        return queryValue(key, TYPE_INT, request).getInt(KEY_VALUE, defValue);
    }

    public long getLong(String key, long defValue) {
        Bundle request = new Bundle();
        request.putLong(KEY_VALUE, defValue);
        return queryValue(key, TYPE_LONG, request).getLong(KEY_VALUE, defValue);
    }

    public float getFloat(String key, float defValue) {
        Bundle request = new Bundle();
        request.putFloat(KEY_VALUE, defValue);
        return queryValue(key, TYPE_FLOAT, request).getFloat(KEY_VALUE, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        Bundle request = new Bundle();
        request.putBoolean(KEY_VALUE, defValue);
        return queryValue(key, TYPE_BOOLEAN, request).getBoolean(KEY_VALUE, defValue);
    }

    public Set<String> getStringSet(String key, Set<String> defValues) {
        String[] values = queryValue(key, TYPE_STRING_SET, new Bundle()).getStringArray(KEY_VALUE);
        return values == null || values.length == 0 ? defValues : new HashSet<>(Arrays.asList(values));
    }

    public boolean contains(String key) {
        Bundle request = new Bundle();
        request.putString(KEY_SP_KEY, key);
        Bundle result = call("method_contain_key", mDomain, request);
        return result != null && result.getBoolean(KEY_RESULT);
    }

    /**
     * The provider lists no whole domain, so there is nothing to return.
     */
    public Map<String, ?> getAll() {
        throw new UnsupportedOperationException("the discoverer provider has no getAll");
    }

    public List<GameSwitchBean> getSupportGames() {
        Bundle result = call("method_query_supported_games", null, null);
        ArrayList<GameSwitchBean> games = result == null ? null : result.getParcelableArrayList(KEY_RESULT);
        return games == null ? new ArrayList<>() : games;
    }

    public int[] getManualDurations() {
        Bundle result = call("method_query_manual_durations", null, null);
        int[] durations = result == null ? null : result.getIntArray(KEY_RESULT);
        return durations == null ? new int[0] : durations;
    }

    public boolean isServiceRunning(String className) {
        Bundle result = call("method_query_running_service", className, null);
        return result != null && result.getBoolean(KEY_RESULT);
    }

    public Editor edit(int switchType) {
        return new Editor(switchType);
    }

    /**
     * Collects the changes and sends them in one call; commit and apply differ only in how the
     * provider stores them.
     */
    public class Editor {
        private final int mSwitchType;
        private final ArrayList<Bundle> mOps = new ArrayList<>();

        private Editor(int switchType) {
            mSwitchType = switchType;
        }

        private Bundle save(String key, int type) {
            Bundle op = new Bundle();
            op.putInt(KEY_OP_TYPE, OP_SAVE);
            op.putString(KEY_SP_KEY, key);
            op.putInt(KEY_VALUE_TYPE, type);
            op.putInt(KEY_REASON, mSwitchType);
            mOps.add(op);
            return op;
        }

        public Editor putString(String key, String value) {
            save(key, TYPE_STRING).putString(KEY_VALUE, value);
            return this;
        }

        public Editor putInt(String key, int value) {
            save(key, TYPE_INT).putInt(KEY_VALUE, value);
            return this;
        }

        public Editor putLong(String key, long value) {
            save(key, TYPE_LONG).putLong(KEY_VALUE, value);
            return this;
        }

        public Editor putFloat(String key, float value) {
            save(key, TYPE_FLOAT).putFloat(KEY_VALUE, value);
            return this;
        }

        public Editor putBoolean(String key, boolean value) {
            save(key, TYPE_BOOLEAN).putBoolean(KEY_VALUE, value);
            return this;
        }

        public Editor putStringSet(String key, Set<String> values) {
            save(key, TYPE_STRING_SET).putStringArrayList(KEY_VALUE,
                    values == null ? new ArrayList<>() : new ArrayList<>(values));
            return this;
        }

        public Editor remove(String key) {
            Bundle op = new Bundle();
            op.putInt(KEY_OP_TYPE, OP_REMOVE);
            op.putString(KEY_SP_KEY, key);
            mOps.add(op);
            return this;
        }

        public Editor clear() {
            Bundle op = new Bundle();
            op.putInt(KEY_OP_TYPE, OP_CLEAR);
            mOps.add(op);
            return this;
        }

        public boolean commit() {
            return send(true);
        }

        public void apply() {
            send(false);
        }

        private boolean send(boolean commit) {
            Bundle request = new Bundle();
            request.putParcelableArrayList(KEY_RESULT, mOps);
            request.putBoolean(KEY_APPLY_TYPE, commit);
            Bundle result = call("method_edit", mDomain, request);
            return result != null && result.getBoolean(KEY_RESULT);
        }
    }
}
