/*
 * Maps numeric command codes to readable names for logging. Codes 1–6 and 10 have names; any other
 * code, 7 to 9 included, comes back as its own number in text, so 8 yields "8".
 */
package com.mivarex.record.util;

public class RecordLogUtils {

    public static String getActionType(int commandType) {
        String actionType;
        switch (commandType) {
            case 1:
                actionType = "COMMAND_START";
                break;
            case 2:
                actionType = "COMMAND_TRIGGER";
                break;
            case 3:
                actionType = "COMMAND_GAME_COMPLETED";
                break;
            case 4:
                actionType = "COMMAND_FADE_OUT";
                break;
            case 5:
                actionType = "COMMAND_OPEN_FLOAT";
                break;
            case 6:
                actionType = "COMMAND_CLOSE_FLOAT";
                break;
            case 10:
                actionType = "COMMAND_STOP_RECORD";
                break;
            default:
                actionType = String.valueOf(commandType);
        }
        return actionType;
    }
}
