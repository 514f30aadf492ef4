package com.mivarex.discovery.discoverer.util;

import android.app.Service;
import android.content.Context;

import com.mivarex.discovery.discoverer.Constants;
import com.mivarex.discovery.discoverer.GameSwitchBean;
import com.mivarex.discovery.discoverer.preference.CPSharedPreferences;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <p>Description:
 * SharedPreferences Util
 */
public class CPSPUtils {

    //游戏切换配置存储域
    public final static String GAME_CONFIG_DOMAIN = "game_sp_main";
    //sp 实例map集合
    private final static Map<String, CPSPUtils> sSpUtilMap = new HashMap<>();
    /**
     * Every read and write goes through this one CPSharedPreferences for the domain. All writes
     * pass their switchType to edit(switchType).
     */
    private final CPSharedPreferences mSp;

    private CPSPUtils(Context context, String domain) {
        mSp = CPSharedPreferences.getSp(context, domain);
    }

    /**
     * 获取工具类实例，每个 domain 只创建一个实例
     *
     * @param context Context
     * @param domain  sp file domain
     * @return CPSPUtils instance, or null if context or domain is null or empty
     */
    public static synchronized CPSPUtils getInstance(final Context context, final String domain) {
        // Callers must check for null. A null Context, a null domain or an empty domain gets no
        // instance.
        if (context == null || domain == null || domain.isEmpty()) {
            return null;
        }
        // There is one instance per domain for the life of the process. Only the Context from the
        // first call for a domain reaches CPSharedPreferences.getSp. Later calls get the cached
        // instance whatever Context they pass.
        CPSPUtils spUtils = sSpUtilMap.get(domain);
        if (spUtils == null) {
            // The method is static synchronized, so it already holds the CPSPUtils.class monitor.
            // This block re-enters that same monitor, and the second lookup gives the same result
            // as the first.
            synchronized (CPSPUtils.class) {
                spUtils = sSpUtilMap.get(domain);
                if (spUtils == null) {
                    spUtils = new CPSPUtils(context, domain);
                    sSpUtilMap.put(domain, spUtils);
                }
            }
        }
        return spUtils;
    }

    /**
     * Put the string value in SharedPreferences with asynchronous writing
     *
     * @param key   The key of sp
     * @param value The value of sp
     */
    public void put(final String key, final String value, final int switchType) {
        // Writes with apply(), so the value is not guaranteed to be on disk when this returns.
        put(key, value, switchType, false);
    }

    /**
     * Put the string value in SharedPreferences
     *
     * @param key    The key of sp
     * @param value  The value of sp
     * @param commit True to commit, false to apply
     */
    public void put(final String key, final String value, final int switchType, final boolean commit) {
        // With commit the write is synchronous. Its boolean result is dropped, so callers cannot
        // see whether the write succeeded.
        if (commit) {
            mSp.edit(switchType).putString(key, value).commit();
        } else {
            mSp.edit(switchType).putString(key, value).apply();
        }
    }

    /**
     * Return the string value in SharedPreferences
     *
     * @param key The key of sp
     * @return the string value if sp exists or {@code ""} otherwise
     */
    public String getString(final String key) {
        // An empty string is returned both for a missing key and for a stored "". Use contains()
        // to tell them apart.
        return getString(key, "");
    }

    /**
     * Return the string value in SharedPreferences
     *
     * @param key          The key of sp
     * @param defaultValue The default value if the sp doesn't exist
     * @return the string value if sp exists or {@code defaultValue} otherwise
     */
    public String getString(final String key, final String defaultValue) {
        return mSp.getString(key, defaultValue);
    }

    /**
     * Put the int value in SharedPreferences with asynchronous writing
     *
     * @param key   The key of sp
     * @param value The value of sp
     */
    public void put(final String key, final int value, final int switchType) {
        put(key, value, switchType, false);
    }

    /**
     * Put the int value in SharedPreferences
     *
     * @param key    The key of sp
     * @param value  The value of sp
     * @param commit True to commit, false to apply
     */
    public void put(final String key, final int value, final int switchType, final boolean commit) {
        if (commit) {
            mSp.edit(switchType).putInt(key, value).commit();
        } else {
            mSp.edit(switchType).putInt(key, value).apply();
        }
    }

    /**
     * Return the int value in SharedPreferences
     *
     * @param key The key of sp
     * @return the int value if sp exists or {@code -1} otherwise
     */
    public int getInt(final String key) {
        // -1 is returned both for a missing key and for a stored -1. Use contains() to tell them
        // apart.
        return getInt(key, -1);
    }

    /**
     * Return the int value in SharedPreferences
     *
     * @param key          The key of sp
     * @param defaultValue The default value if the sp doesn't exist
     * @return the int value if sp exists or {@code defaultValue} otherwise
     */
    public int getInt(final String key, final int defaultValue) {
        return mSp.getInt(key, defaultValue);
    }

    /**
     * Put the long value in SharedPreferences with asynchronous writing
     *
     * @param key   The key of sp
     * @param value The value of sp
     */
    public void put(final String key, final int switchType, final long value) {
        // In this overload switchType comes before value, unlike the String, int, float and
        // boolean overloads.
        put(key, value, switchType, false);
    }

    /**
     * Put the long value in SharedPreferences
     *
     * @param key    The key of sp
     * @param value  The value of sp
     * @param commit True to commit, false to apply
     */
    public void put(final String key, final long value, final int switchType, final boolean commit) {
        if (commit) {
            mSp.edit(switchType).putLong(key, value).commit();
        } else {
            mSp.edit(switchType).putLong(key, value).apply();
        }
    }

    /**
     * Return the long value in SharedPreferences
     *
     * @param key The key of sp
     * @return the long value if sp exists or {@code -1} otherwise
     */
    public long getLong(final String key) {
        // -1L is returned both for a missing key and for a stored -1.
        return getLong(key, -1L);
    }

    /**
     * Return the long value in SharedPreferences
     *
     * @param key          The key of sp
     * @param defaultValue The default value if the sp doesn't exist
     * @return the long value if sp exists or {@code defaultValue} otherwise
     */
    public long getLong(final String key, final long defaultValue) {
        return mSp.getLong(key, defaultValue);
    }

    /**
     * Put the float value in SharedPreferences with asynchronous writing
     *
     * @param key   The key of sp
     * @param value The value of sp
     */
    public void put(final String key, final float value, final int switchType) {
        put(key, value, switchType, false);
    }

    /**
     * Put the float value in SharedPreferences
     *
     * @param key    The key of sp
     * @param value  The value of sp
     * @param commit True to commit, false to apply
     */
    public void put(final String key, final float value, final int switchType, final boolean commit) {
        if (commit) {
            mSp.edit(switchType).putFloat(key, value).commit();
        } else {
            mSp.edit(switchType).putFloat(key, value).apply();
        }
    }

    /**
     * Return the float value in SharedPreferences
     *
     * @param key The key of sp
     * @return the float value if sp exists or {@code -1} otherwise
     */
    public float getFloat(final String key) {
        // -1f is returned both for a missing key and for a stored -1f.
        return getFloat(key, -1f);
    }

    /**
     * Return the float value in SharedPreferences
     *
     * @param key          The key of sp
     * @param defaultValue The default value if the sp doesn't exist
     * @return the float value if sp exists or {@code defaultValue} otherwise
     */
    public float getFloat(final String key, final float defaultValue) {
        return mSp.getFloat(key, defaultValue);
    }

    /**
     * Put the boolean value in SharedPreferences with asynchronous writing
     *
     * @param key   The key of sp
     * @param value The value of sp
     */
    public void put(final String key, final boolean value, final int switchType) {
        put(key, value, switchType, false);
    }

    /**
     * Put the boolean value in SharedPreferences
     *
     * @param key    The key of sp
     * @param value  The value of sp
     * @param commit True to commit, false to apply
     */
    public void put(final String key, final boolean value, final int switchType, final boolean commit) {
        if (commit) {
            mSp.edit(switchType).putBoolean(key, value).commit();
        } else {
            mSp.edit(switchType).putBoolean(key, value).apply();
        }
    }

    /**
     * Return the boolean value in SharedPreferences
     *
     * @param key The key of sp
     * @return the boolean value if sp exists or {@code false} otherwise
     */
    public boolean getBoolean(final String key) {
        // false is returned both for a missing key and for a stored false.
        return getBoolean(key, false);
    }

    /**
     * Return the boolean value in SharedPreferences
     *
     * @param key          The key of sp
     * @param defaultValue The default value if the sp doesn't exist
     * @return the boolean value if sp exists or {@code defaultValue}
     * otherwise
     */
    public boolean getBoolean(final String key, final boolean defaultValue) {
        return mSp.getBoolean(key, defaultValue);
    }

    /**
     * Put the set of string value in SharedPreferences with asynchronous writing
     *
     * @param key    The key of sp
     * @param values The value of sp
     */
    public void put(final String key, final Set<String> values, final int switchType) {
        put(key, values, switchType, false);
    }

    /**
     * Put the set of string value in SharedPreferences
     *
     * @param key    The key of sp
     * @param values The value of sp
     * @param commit True to commit, false to apply
     */
    public void put(final String key, final Set<String> values, final int switchType, final boolean commit) {
        if (commit) {
            mSp.edit(switchType).putStringSet(key, values).commit();
        } else {
            mSp.edit(switchType).putStringSet(key, values).apply();
        }
    }

    /**
     * Return the set of string value in SharedPreferences
     *
     * @param key The key of sp
     * @return the set of string value if sp exists
     * or {@code Collections.<String>emptySet()} otherwise
     */
    public Set<String> getStringSet(final String key) {
        // The default is the immutable Collections.emptySet(). Adding to the set returned for a
        // missing key throws UnsupportedOperationException.
        return getStringSet(key, Collections.<String>emptySet());
    }

    /**
     * Return the set of string value in SharedPreferences
     *
     * @param key          The key of sp
     * @param defaultValue The default value if the sp doesn't exist
     * @return the set of string value if sp exists
     * or {@code defaultValue} otherwise
     */
    public Set<String> getStringSet(final String key, final Set<String> defaultValue) {
        return mSp.getStringSet(key, defaultValue);
    }

    /**
     * This uses Constants.SwitchReason.DEFAULT as the switch type and writes with apply(). T is
     * erased, so the call lands on the Object overload below.
     */
    public <T> void put(final String key, final T value) {
        put(key, value, Constants.SwitchReason.DEFAULT.getCode(), false);
    }

    public <T> void put(final String key, final int switchType, final T value) {
        put(key, value, switchType, false);
    }

    /**
     * Put the value in SharedPreferences
     *
     * @param key    The key of sp
     * @param value  The value of sp (String, Integer, Long, Boolean or Float)
     * @param commit True to commit, false to apply
     */
    public void put(final String key, final Object value, final int switchType, final boolean commit) {
        // Dispatch is by runtime type and covers only String, Integer, Long, Boolean and Float. A
        // Set<String> or a null value reaches the IllegalArgumentException. Use the Set overload
        // directly for sets.
        if (value instanceof String) {
            put(key, (String) value, switchType, commit);
        } else if (value instanceof Integer) {
            // The cast unboxes the value, so the call picks the int overload and does not recurse
            // into this one.
            put(key, (int) value, switchType, commit);
        } else if (value instanceof Long) {
            put(key, (long) value, switchType, commit);
        } else if (value instanceof Boolean) {
            put(key, (boolean) value, switchType, commit);
        } else if (value instanceof Float) {
            put(key, (float) value, switchType, commit);
        } else {
            throw new IllegalArgumentException("unsupported type of value");
        }
    }

    /**
     * Return all values in SharedPreferences
     *
     * @return all values in SharedPreferences
     */
    public Map<String, ?> getAll() {
        return mSp.getAll();
    }

    /**
     * Return if sp contains the preference.
     *
     * @param key The key of sp
     * @return {@code true}: yes<br>
     * {@code false}: no
     */
    public boolean contains(final String key) {
        return mSp.contains(key);
    }

    /**
     * remove asynchronously
     *
     * @param key The key of sp
     */
    public void remove(final String key, final int switchType) {
        // Removes with apply(). A getX call made right after still sees the removal in memory, but
        // the disk write may be pending.
        remove(key, switchType, false);
    }

    /**
     * remove synchronously or asynchronously
     *
     * @param key    The key of sp
     * @param commit True to commit, false to apply
     */
    public void remove(final String key, final int switchType, final boolean commit) {
        if (commit) {
            mSp.edit(switchType).remove(key).commit();
        } else {
            mSp.edit(switchType).remove(key).apply();
        }
    }

    /**
     * 异步删除所有
     *
     * @param switchType 切换类型说明
     */
    public void clear(final int switchType) {
        clear(switchType, false);
    }

    /**
     * 删除所有
     *
     * @param switchType 切换类型说明
     * @param commit     是否立即提交
     */
    public void clear(final int switchType, final boolean commit) {
        // The boolean from commit() is dropped here as well.
        if (commit) {
            mSp.edit(switchType).clear().commit();
        } else {
            mSp.edit(switchType).clear().apply();
        }
    }

    /**
     * @return 所有已配置游戏列表
     */
    public List<GameSwitchBean> getSupportGames() {
        return mSp.getSupportGames();
    }

    /**
     * @return 手动配置的持续时长
     */
    public int[] getManualDurations() {
        return mSp.getManualDurations();
    }

    /**
     * @param clazz service
     * @return true if service is running
     */
    public <T extends Service> boolean isServiceRunning(Class<T> clazz) {
        // The lookup is by the fully qualified class name. For a given class it is equivalent to
        // the String overload.
        return mSp.isServiceRunning(clazz.getName());
    }

    /**
     * @param className service类路径
     * @return true if service is running
     */
    public boolean isServiceRunning(String className) {
        return mSp.isServiceRunning(className);
    }

    /**
     * 是否空格
     *
     * @param s 键
     * @return {@code true}: 空格<br>{@code false}: 不是空格
     */
    private static boolean isSpace(final String s) {
        if (s == null) return true;
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
