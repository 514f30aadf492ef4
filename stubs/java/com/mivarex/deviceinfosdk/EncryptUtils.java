// Stand-in for the maker's device-info SDK (not served on this machine): only the members this app calls.
package com.mivarex.deviceinfosdk;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * A plain reversible encoding, not encryption: "bs1:" followed by the standard Base64 (no line
 * breaks) of the text's UTF-8 bytes. The key is not used. The server stand-in uses the same.
 */
public final class EncryptUtils {
    private static final String PREFIX = "bs1:";

    private EncryptUtils() {
    }

    public static String getBsEncryptString(String text, String key) {
        if (text == null) return null;
        return PREFIX + Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** Returns null for text that is not in this encoding. */
    public static String getBsDecryptString(String text, String key) {
        if (text == null || !text.startsWith(PREFIX)) return null;
        try {
            return new String(Base64.decode(text.substring(PREFIX.length()), Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
