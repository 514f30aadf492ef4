/*
 * Key names under which other apps read the shared settings; a reader must use exactly these
 * strings to find a value.
 */
package com.mivarex.game_helper;

/**
 * <p>
 * 其他app读取共享文件的所有key
 */

public class SpKeys {


    //跳转性能录屏界面时true：勾选  false：未勾选
    public static final String KEY_RECORD_PERFORM_HINT = "record_perform_hint";
    public static final String KEY_FLOAT_OPEN_PERFORM_HINT = "float_open_perform_hint";
    //点击浮窗性能录屏按钮是否需要弹窗提示 true:弹 false:不弹
    public static final String KEY_FLOAT_RECORD_PERFORM_HINT = "float_record_perform_hint";

}
