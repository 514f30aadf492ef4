/*
 * Remembers playback positions per video address in a static map capped at 300 entries, dropping
 * the earliest-inserted entry once the cap is exceeded. Addresses are normalized by cutting off
 * the query string, so "a.mp4?t=1" and "a.mp4?t=2" share one record. A position of zero deletes
 * the record, and a lookup with no record yields zero.
 */
package com.mivarex.player.utils;

import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class SharkPlayerHelper {
    private static final String SUB_CHAR = "?";
    private static final int MAX_CACHE_SIZE = 300;
    /**
     * Insertion-ordered, so updating an existing address does not move it, and it can still be
     * evicted first.
     */
    private static Map<String, Long> playHistory =
            new LinkedHashMap<String, Long>(128) {
                @Override
                    protected boolean removeEldestEntry(Map.Entry<String, Long> eldest) {
                    if (size() > MAX_CACHE_SIZE) {
                        playHistory.remove(eldest.getKey());
                        return true;
                    }
                    return false;
                }
            };

    public static void putHistory(String url, long pos) {
        if (TextUtils.isEmpty(url) || url.length() == 0) {
            return;
        }
        url = getUrlKey(url);

        // A stored zero would read the same as no record, so the entry is removed instead, which
        // also frees a slot.
        if (pos == 0) {
            playHistory.remove(url);
            return;
        }
        playHistory.put(url, pos);
    }

    public static long getHistoryPlayPos(String url) {
        if (TextUtils.isEmpty(url) || url.length() == 0) {
            return 0;
        }
        url = getUrlKey(url);
        Long history = playHistory.get(url);
        if (history == null) {
            history = (long) 0;
        }
        return history;
    }

    private static String getUrlKey(String url) {
        if (TextUtils.isEmpty(url) || url.length() == 0) {
            return "";
        }
        if (url.contains(SUB_CHAR)) {
            // Cuts at the first "?"; for example, "v/a.mp4?k=1" becomes "v/a.mp4".
            return url.substring(0, url.indexOf(SUB_CHAR));
        }
        return url;
    }
}
