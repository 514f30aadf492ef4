/*
 * Holds recorder helpers for three jobs. One picks the largest candidate not above a limit, which
 * RecorderConfig uses to snap resolution heights. One names status codes for logs, and one scales
 * 16-bit little-endian PCM samples with clamping.
 */
package com.mivarex.record.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RecordUtils {

    /**
     * Returns the largest element not above maxValue: with 1000 and [480, 720, 1080] it gives 720.
     * When none qualifies, the list is empty and get(-1) throws IndexOutOfBoundsException.
     */
    public static int MaxFn(int maxValue, List<Integer> checkList) {
        List<Integer> mList = new ArrayList();
        for (Integer v : checkList) {
            if (v <= maxValue) {
                mList.add(v);
            }
        }
        Collections.sort(mList, new Comparator<Integer>() {
            @Override
            public int compare(Integer first, Integer second) {
                return first - second;
            }
        });
        return mList.get(mList.size() - 1);
    }

    /**
     * Uses a numbering separate from RecordLogUtils, with codes 1 to 10 named and anything else
     * returned as its number.
     */
    public static String getActionType(int status) {
        String actionType;
        switch (status) {
            case 1:
                actionType = "SMART_GAME_START";
                break;
            case 2:
                actionType = "SMART_GAME_KILL";
                break;
            case 3:
                actionType = "SMART_GAME_END";
                break;
            case 4:
                actionType = "COMMAND_FADE_OUT";
                break;
            case 5:
                actionType = "MANUAL_OPEN_FLOAT";
                break;
            case 6:
                actionType = "MANUAL_CLOSE_FLOAT";
                break;
            case 7:
                actionType = "MANUAL_KILL";
                break;
            case 8:
                actionType = "COMMAND_STOP_CUSTOM_RECORD";
                break;
            case 9:
                actionType = "COMMAND_DESTROY";
                break;
            case 10:
                actionType = "COMMAND_STOP_RECORD";
                break;
            default:
                actionType = String.valueOf(status);
        }
        return actionType;
    }

    /**
     * Acts only when rawBytesPerSample is exactly 16; for any other value outBuffer is left as it
     * was. It returns 0 in every case. length must be even and no greater than either buffer,
     * since each step reads and writes two bytes.
     */
    public static int amplifyPCMData(byte[] rawData, int length, byte[] outBuffer, int rawBytesPerSample, float gain) {
        if (16 == rawBytesPerSample) {
            for (int i = 0; i < length; i += 2) {
                short rawVal = getShortFromPcm(rawData, i);
                double outVal = (double) rawVal * gain;
                short result = 0;
                // Clamps to the 16-bit range: 20000 × 2.0 = 40000 becomes 32767.
                if (outVal > 32767) {
                    result = 32767;
                } else if (outVal < -32768) {
                    result = -32768;
                } else {
                    // The cast truncates toward zero: 101 × 0.5 = 50.5 becomes 50.
                    result = (short) outVal;
                }
                outBuffer[i] = (byte) (result & 0xFF);
                outBuffer[i + 1] = (byte) ((result >> 8) & 0xFF);
            }
        }
        return 0;
    }

    public static short getShortFromPcm(byte[] buffer, int index) {
        // Masking stops sign extension, so a byte of 0xFF adds 255 instead of -1.
        int first = buffer[index] & 0xFF;
        int second = buffer[index + 1] & 0xFF;
        int total = first | (second << 8);
        return (short) total;
    }

}
