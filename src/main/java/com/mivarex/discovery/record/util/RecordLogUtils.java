/*
 * Turns record command codes into readable labels for log output.
 */
package com.mivarex.discovery.record.util;

public class RecordLogUtils {
    public static String getActionType(int key) {
        String type = "";
        switch (key) {
            case 1:
                type = "COMMAND_START";
                break;
            case 2:
                type = "COMMAND_TRIGGER";
                break;
            case 3:
                type = "COMMAND_GAME_COMPLETED";
                break;
            case 4:
                type = "COMMAND_FADE_OUT";
                break;
            case 5:
                type = "COMMAND_OPEN_FLOAT";
                break;
            case 6:
                type = "COMMAND_CLOSE_FLOAT";
                break;
            case 10:
                type = "COMMAND_STOP_RECORD";
                break;
            default:
                // Codes with no label, such as 7 or 42, come back as their decimal text, so the
                // result is never null or empty. For example, 3 gives "COMMAND_GAME_COMPLETED".
                type = String.valueOf(key);
                break;
        }
        return type;
    }
}
