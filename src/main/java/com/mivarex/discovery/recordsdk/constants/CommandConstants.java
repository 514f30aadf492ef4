/*
 * Integer command codes sent as the value of CommandKeyConstants.KEY_COMMAND_ACTION in intents to
 * the recording service, as RecordHelper.changeFloatRecord does with the open and close float
 * codes. Some codes share a value with a deprecated alias, so the old and new names send the same
 * command.
 */
package com.mivarex.discovery.recordsdk.constants;

/**
 * Description :命令操作常量
 */

public class CommandConstants {
    /**
     * 启动服务
     */
    public static final int COMMAND_START = 1;
    /**
     * 自动录屏：触发录屏
     */
    public static final int COMMAND_TRIGGER = 2;
    /**
     * 性能录屏：性能录屏完毕，锁屏，录屏结束
     */
    public static final int COMMAND_GAME_COMPLETED = 3;
    /**
     * 渐隐消失
     */
    @Deprecated
    public static final int COMMAND_FLDE_OUT = 4;
    /**
     * Has the same value 4 as the deprecated name above, and a receiver sees only the number.
     */
    public static final int COMMAND_FADE_OUT = 4;
    /**
     * 开启悬浮录屏
     */
    public static final int COMMAND_OPEN_FLOAT = 5;
    /**
     * 关闭悬浮录屏
     */
    public static final int COMMAND_CLOSE_FLOAT = 6;
    /**
     * 性能录屏方式启动录屏
     */
    public static final int COMMAND_START_CUSTOM_RECORD = 7;
    /**
     * 停止性能录屏方式启动的录屏
     */
    public static final int COMMAND_STOP_CUSTOM_RECORD = 8;
    /**
     * 销毁服务
     */
    public static final int CAMMAND_DESTORY = 9;
    /**
     * 停止录屏
     */
    public static final int COMMAND_STOP_RECORD = 10;
    /**
     * 停止录屏
     * {@link #COMMAND_STOP_RECORD}
     */
    @Deprecated
    public static final int CAMMAND_STOP_RECORD = 10;
}
