/*
 * Intent extra keys for the integer-command protocol: RecordHelper.changeFloatRecord puts the
 * command under KEY_COMMAND_ACTION and the package, tag and caller under their keys.
 * KEY_COMMAND_ACTION is "command_action", while RecordHelper's own key is "commandAction", so the
 * two key sets cannot be mixed in one intent.
 */
package com.mivarex.discovery.recordsdk.constants;

public class CommandKeyConstants {
    /**
     *游戏信息
     */
    public static final String KEY_GAME_INFO = "game_info";
    /**
     * DOCK配置的游戏TAG
     */
    public static final String KEY_GAME_TAG = "game_tag";
    /**
     * 游戏的包名
     */
    public static final String KEY_GAME_PKG = "game_pkg";
    /**
     * 最大录制时长
     */
    public static final String KEY_SNAP_SHOOT = "snap_shoot";
    /**
     * 触发回放的时间，用于触发类型为Thunder的场景
     */
    public static final String KEY_TRIGGER_PARAMS = "trigger_params";
    /**
     * 命令类型
     */
    public static final String KEY_COMMAND_ACTION = "command_action";
    /**
     * 触发命令调用者
     */
    public static final String KEY_CALLER = "caller";
    /**
     * 触发前最大间隔的时间
     */
    public static final String KEY_MAX_INTERVAL = "max_interval";
    /**
     * 最大前段时间
     */
    public static final String KEY_MAX_FORMER= "max_former";
    /**
     * 录屏场景配置信息
     */
    public static final String KEY_RECORD_LAST_SCENE= "record_last_scene";
}
