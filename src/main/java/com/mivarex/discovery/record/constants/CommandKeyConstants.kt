package com.mivarex.discovery.record.constants

/**
 * 传递的key-value命名常量
 */

object CommandKeyConstants{

    /**
     * These strings are the keys both the sender and the receiver look up. Changing a value breaks
     * any caller that still uses the old text.
     */
    const val KEY_COMMAND_ACTION = "command_action"

    /**
     * 游戏包名
     */
    const val KEY_GAME_PKG = "game_pkg"

    /**
     * 数据模型
     */
    const val KEY_MATCH_INFO = "game_info"
    //add calledby record tag
    const val KEY_CALLER = "caller"
    //打开悬浮窗触发 - 开关值
    const val KEY_TRIGGER_PARAMS = "trigger_params"
    //接收Game Pad事件
    const val KEY_GAME_PAD_STATE = "game_pad_state"
    //回传再次录制视频路径
    const val KEY_VIDEO_PATH = "video_path"
    //回传录制视频最大的片段数
    const val KEY_MAX_INTERVAL = "max_interval"

    const val KEY_MAX_FORMER = "max_former"

    const val KEY_RECORD_LAST_SCENE = "record_last_scene"
}
