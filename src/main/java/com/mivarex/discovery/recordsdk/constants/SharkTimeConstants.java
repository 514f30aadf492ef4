package com.mivarex.discovery.recordsdk.constants;

/**
 * Description :Sharktime 常量
 */

public class SharkTimeConstants {
    /**
     * 录屏path
     */
    public static final String RECORD_CONTROL_CLASS_PATH = "com.mivarex.record.service.RecordControlService";
    /**
     * 录屏action
     */
    public static final String RECORD_CONTROL_ACTION = "com.mivarex.recordControl";
    /**
     * 录屏xml
     */
    public static final String RECORD_CONTROL_PERMISSION = "oem.permission.recordControl";
    /**
     * 录屏包名
     */
    public static final String RECORD_APP_PKG = "com.mivarex.discovery";
}
