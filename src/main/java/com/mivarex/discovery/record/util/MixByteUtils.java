/*
 * Mixes two 16-bit little-endian PCM buffers by averaging each pair of samples, and overwrites the
 * first buffer with the result.
 */
package com.mivarex.discovery.record.util;

public class MixByteUtils {

    /**
     * 两个byte数据混音叠加，结果写回第一个数组
     */
    public static byte[] remix(byte[] bt1, byte[] bt2) {

        byte[][] data = new byte[][]{
                bt1, bt2
        };

        byte[] byt = data[0];

        int nCh = data.length;  //得到byte[]数量
        // The sample count comes from bt1 alone. An odd trailing byte is left unchanged, and bt2
        // must hold at least as many bytes or decoding throws.
        int nLen = byt.length / 2;

        short[][] dataSh = new short[nCh][nLen];  //short数组
        for (int i = 0; i < nCh; i++) {
            for (int j = 0; j < nLen; j++) {
                dataSh[i][j] = (short) ((data[i][j * 2] & 0xff) | ((data[i][j * 2 + 1] & 0xff) << 8));
            }
        }

        //寻找最长数组
        int max = 0;
        for (short[] shorts : dataSh) {
            max = (max < shorts.length) ? shorts.length : max;
        }

        short[] mix = new short[max];

        //混音公式
        for (int j = 0; j < max; j++) {
            // Halving keeps the sum in range: 30000 and 30000 give 30000, and 1000 and -2001 give
            // -1001/2 = -500, truncated toward zero.
            mix[j] = (short) ((dataSh[0][j] + dataSh[1][j]) / 2);
        }

        for (int i = 0; i < nLen; i++) {
            byt[i * 2] = (byte) (mix[i] & 0xff);
            byt[i * 2 + 1] = (byte) ((mix[i] & 0xff00) >> 8);
        }

        return byt;
    }

}
