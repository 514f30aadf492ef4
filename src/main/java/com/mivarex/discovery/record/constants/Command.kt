package com.mivarex.discovery.record.constants

@Target(
    AnnotationTarget.PROPERTY,
    AnnotationTarget.FIELD,
    AnnotationTarget.LOCAL_VARIABLE,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.TYPE
)
/**
 * With SOURCE retention the annotation is gone after compilation, so nothing can check it at
 * runtime.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class Command {
    /**
     * Every code must stay distinct. Small codes are 1..10, and the rest are multiples of 256: 11
     * shl 8 = 2816, 2560 = 10 shl 8, and 3 shl 10 = 3072, which is the same as 12 shl 8.
     */
    companion object Code {
        /**进入游戏**/
        const val AI_GAME_START = 1

        const val AI_GAME_KILL_TRIGGER = 2

        /**离开应用, 结束录像**/
        const val AI_GAME_END = 3

        /**继续游戏, 只落地视频**/
        const val AI_GAME_REBIRTH = 11 shl 8

        /**应用切换后台 - 淡出**/
        const val SCENES_FADE_OUT = 4

        /**悬浮窗开 - 1.前后台切换**/
        const val MANUAL_OPEN_FLOAT = 5

        /**悬浮窗关 - 1.前后台切换**/
        const val MANUAL_CLOSE_FLOAT = 6

        /**手动修剪 - 1.前后台切换**/
        const val MANUAL_TRIGGER = 7

        /**手动停止录像**/
        const val COMMAND_STOP_MANUAL_RECORD = 8

        /**用户强杀进程**/
        const val AI_GAME_DEATH_TRIGGER = 2560

        /**关闭子进程**/
        const val COMMAND_DESTROY = 9

        /**停止录像服务**/
        const val COMMAND_STOP_RECORD = 10

        /**用户切换游戏**/
        const val AI_GAME_RESTART = 3 shl 10

        /**游戏 设置切换录像服务状态 **/
        const val RECORD_SWITCH_STATE = 2 shl 8

        /**应用切换前台 - 淡入**/
        const val SCENES_FADE_IN = 1 shl 8

        /**存储空间是否充足**/
        const val IS_STORAGE_ENOUGH = 3 shl 8
        /**低电量提示继续录制**/
        const val SHOW_POWER_HINT = 7 shl 8
        //吐槽
        const val ROAST_MODE = 5 shl 8
        //接收Game Pad事件
        const val  GAME_PAD_MODE = 6 shl 8
        //多窗口模式
        const val AI_MULTI_WINDOW = 13 shl 8

        /**AI服务异常终止回调**/
        const val AI_SERVICE_DIED_CB = 2048
        /**悬浮窗没打开**/
        const val FLOAT_PERMISSION_DENIED = 1024
        //悬浮窗开自动录像开关触发
        const val MANUAL_FLOAT_CHANGED = 2304
        //悬浮窗截图
        const val MANUAL_SCREEN_SHOT = 14 shl 8
        //悬浮窗GIF
        const val MANUAL_GIF = 15 shl 8

        /**
         * 4096 is 16 shl 8, which lies above every other 256-step code.
         */
        const val APM_OPEN_AI = 4096
    }
}
