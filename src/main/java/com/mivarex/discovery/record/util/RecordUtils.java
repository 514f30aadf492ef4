/*
 * Static helpers for recording. They pick the largest allowed value from a list, label action
 * codes for logs, and scale 16-bit little-endian PCM audio. amplifyPCMData decodes each sample
 * with getShortFromPcm, multiplies and clamps it, and writes it back in the same byte order. No
 * state is kept between calls.
 */
package com.mivarex.discovery.record.util;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class RecordUtils {
    /**
     * Returns the largest element that is not above maxValue, by filtering into a copy and sorting
     * the copy ascending. For example, maxValue 30 over [24, 60, 30, 15] keeps [24, 30, 15], sorts
     * it to [15, 24, 30] and returns 30. The input list is left unchanged.
     */
    public static int MaxFn(int maxValue, List<Integer> list) {
        List<Integer> tmpList = new ArrayList<>();
        for (Integer i : list) {
            if (i <= maxValue)
                tmpList.add(i);
        }
        tmpList.sort(new Comparator<Integer>() {
            @Override
            public int compare(Integer integer, Integer t1) {
                return integer - t1;
            }
        });
        // If no element is at most maxValue, the copy is empty and get(-1) throws
        // IndexOutOfBoundsException.
        return tmpList.get(tmpList.size() - 1);
    }

    /**
     * Same idea as RecordLogUtils.getActionType, but with its own labels and also covering codes 7
     * to 9. Unmatched codes return their decimal text.
     */
    public static String getActionType(int key) {
        String type = "";
        switch (key) {
            case 1:
                type = "SMART_GAME_START";
                break;
            case 2:
                type = "SMART_GAME_KILL";
                break;
            case 3:
                type = "SMART_GAME_END";
                break;
            case 4:
                type = "COMMAND_FADE_OUT";
                break;
            case 5:
                type = "MANUAL_OPEN_FLOAT";
                break;
            case 6:
                type = "MANUAL_CLOSE_FLOAT";
                break;
            case 10:
                type = "COMMAND_STOP_RECORD";
                break;
            case 8:
                type = "COMMAND_STOP_CUSTOM_RECORD";
                break;
            case 9:
                type = "COMMAND_DESTROY";
                break;
            case 7:
                type = "MANUAL_TRIGGER";
                break;
            default:
                type = String.valueOf(key);
                break;
        }
        return type;
    }

    /**
     * Scales 16-bit PCM samples by volumeFactor, clamping to the short range.
     *
     * @param bitsPerSample bits per sample; only 16 is handled
     */
    public static int amplifyPCMData(byte[] data, int length, byte[] output, int bitsPerSample, float volumeFactor) {
        if (16 == bitsPerSample) {
            int shortWeight = 0;
            int i = 0;
            // Works in 2-byte steps. Length must be even and fit both arrays. For any bitsPerSample
            // other than 16, output is untouched, and the result is always 0.
            while (i < length) {
                shortWeight = getShortFromPcm(data, i);
                double shortWeightAmpf = shortWeight * volumeFactor;
                short shortWeight2Map;
                // For example, 20000 at factor 2.0 gives 40000, which is above 32767, so 32767 is
                // stored instead of wrapping to a negative value.
                if (shortWeightAmpf > Short.MAX_VALUE) {
                    shortWeight2Map = Short.MAX_VALUE;
                } else if (shortWeightAmpf < Short.MIN_VALUE) {
                    shortWeight2Map = Short.MIN_VALUE;
                } else {
                    shortWeight2Map = (short) shortWeightAmpf;
                }
                output[i] = (byte) (shortWeight2Map & 0xff);
                output[i + 1] = (byte) ((shortWeight2Map >> 8) & 0xff);
                i += 2;
            }
        }
        return 0;
    }

    public static short getShortFromPcm(byte[] buffer, int index) {
        // The low byte is masked to unsigned, and the high byte keeps its sign, which sets the
        // sign of the sample. Bytes 0x34, 0x12 give 0x1234 = 4660, and bytes 0x00, 0xFF give -256.
        return (short) ((buffer[index] & 0xff) | (buffer[index + 1] << 8));
    }
}
