/*
 * Integer command codes, where some names share a value so that either name matches the same
 * command.
 */
package com.mivarex.discovery.record.constants;

public class CommandConstants {
    // 开始录制
    public static final int COMMAND_START = 1;

    public static final int COMMAND_TRIGGER = 2;

    // 游戏录屏结束
    public static final int COMMAND_GAME_COMPLETED = 3;

    /**
     * Same value 4 as the deprecated misspelled alias below, so both names match one command.
     */
    public static final int COMMAND_FADE_OUT = 4;

    // 兼容旧版本 错误拼写
    @Deprecated
    public static final int COMMAND_FLDE_OUT = 4;

    // 打开悬浮窗
    public static final int COMMAND_OPEN_FLOAT = 5;

    // 关闭悬浮窗
    public static final int COMMAND_CLOSE_FLOAT = 6;

    // 开始自定义录屏
    public static final int COMMAND_START_CUSTOM_RECORD = 7;

    // 结束自定义录屏
    public static final int COMMAND_STOP_CUSTOM_RECORD = 8;

    /**
     * Value 9 is used only by this name.
     */
    public static final int CAMMAND_DESTORY = 9;

    @Deprecated
    public static final int CAMMAND_STOP_RECORD = 10;

    // 停止录屏
    public static final int COMMAND_STOP_RECORD = 10;


}
