/*
 * String constants for recording settings. SP_KEY_RECORD_EFFECT is the preference key under which
 * RecordEffectHelper stores its JSON list.
 */
package com.mivarex.game_helper.effect;

public class RecordEffectConstants {

    public static String SP_KEY_RECORD_EFFECT = "key_record_effect";
    public static String AUDIO_INNER = "inner";
    public static String AUDIO_MIC = "mic";
    public static String AUDIO_MIX = "mix";

    public static String DPI_4k = "4K";
    public static String DPI_1280 = "1280p";
    public static String DPI_720 = "720p";
    public static String DPI_480 = "480p";

}
