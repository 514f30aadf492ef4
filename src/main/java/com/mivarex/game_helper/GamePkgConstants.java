/*
 * Package names of two games, plus preference keys that GameSwitchCRHelper reads and writes.
 */
package com.mivarex.game_helper;

/**
 * GAME_AI_LIST holds a JSON list of GameSwitchBean and GAME_MANUAL_TIME_LIST holds a
 * comma-separated list of integers, as GameSwitchCRHelper parses them.
 */
public class GamePkgConstants {

    /**
     * 王者荣耀
     */
    public static final String KPL_PKG = "com.tencent.tmgp.sgame";

    /**
     * 和平精英
     */
    public static final String PUBG_PKG = "com.tencent.tmgp.pubgmhd";

    /**
     * 其他游戏
     */
    public static String SP_KEY_OTHER_PKG = "unknown";

    /**
     * ai双击游戏列表
     */
    public static String GAME_AI_LIST = "game_ai_list";

    /**
     * 分时录屏内存管理时间配置
     */
    public static String GAME_MANUAL_TIME_LIST = "game_manual_time_list";

    /**
     * 手动录屏配置
     */
    public static String KEY_MANUAL_RECORD_CONFIG = "MAUNAL_RECORD_CONFIG";

    /**
     * 录屏性能提示
     */
    public static String KEY_RECORD_PERFORM_HINT = "record_perform_hint";

}
