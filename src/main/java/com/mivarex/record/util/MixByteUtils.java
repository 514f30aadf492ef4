/*
 * Mixes two 16-bit little-endian PCM buffers by averaging each pair of samples. The result is
 * written back into b1 and returned, so the caller's first array is overwritten. b1's length sets
 * how many samples are mixed, and b2 must be at least that long.
 */
package com.mivarex.record.util;

/**
 * 声音预处理
 */
public class MixByteUtils {

    public static byte[] remix(byte[] b1, byte[] b2) {

        // 将两路音频数据进行混音
        byte[][] bMulRoadAudioes = new byte[2][b1.length];
        bMulRoadAudioes[0] = b1;
        bMulRoadAudioes[1] = b2;
        // Same array as b1, so writing the mix here overwrites the first input.
        byte[] realMixAudio = bMulRoadAudioes[0];

        int mulRoadAudioesLength = bMulRoadAudioes.length;

        // 每一路音频的采样数
        final int everyAudioLength = realMixAudio.length / 2;
        // 首先将拿到的多路音频全部转为short，然后source保存
        short[][] sMulRoadAudioes = new short[mulRoadAudioesLength][everyAudioLength];// 多路音频
        // 现在需要得到混合后的音频
        short[] sMixAudio = new short[bMulRoadAudioes[0].length];

        int row = 0, column;
        // 1.首先，取出所有的音频数据，保存到source中
        while (row < mulRoadAudioesLength) {
            column = 0;
            while (column < everyAudioLength) {
                // Low byte first: bytes 0x34, 0x12 give sample 0x1234.
                sMulRoadAudioes[row][column] =
                    (short) ((bMulRoadAudioes[row][2 * column] & 0xff) | (bMulRoadAudioes[row][2 * column + 1] & 0xff) << 8);
                column++;
            }
            row++;
        }

        // 2.对每一路音频数据求平均值
        row = 0;
        column = 0;
        int maxAudioLength = 0;
        int meanVal = 0;
        // Both rows share one length, so this yields everyAudioLength.
        for (short[] sMulRoadAudioe : sMulRoadAudioes) {
            if (maxAudioLength < sMulRoadAudioe.length) {
                maxAudioLength = sMulRoadAudioe.length;
            }
        }

        while (column < maxAudioLength) {
            row = 0;
            meanVal = 0;
            while (row < mulRoadAudioesLength) {
                // Summing in int avoids short overflow: 30000 + 30000 = 60000, and halving gives
                // 30000.
                meanVal += sMulRoadAudioes[row][column];
                row++;
            }
            // Integer division truncates toward zero: -3 mixed with 0 gives -1.
            sMixAudio[column] = (short) (meanVal / mulRoadAudioesLength);
            column++;
        }

        // 将混合后的音频存到realMixAudio中
        column = 0;
        while (column < everyAudioLength) {
            realMixAudio[2 * column] = (byte) (sMixAudio[column] & 0x00FF);
            realMixAudio[2 * column + 1] = (byte) ((sMixAudio[column] & 0xFF00) >> 8);
            column++;
        }
        return realMixAudio;
    }

}
