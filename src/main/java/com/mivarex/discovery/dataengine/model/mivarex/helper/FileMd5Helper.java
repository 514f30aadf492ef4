/*
 * Computes an uppercase hex MD5 fingerprint of a file from up to five sampled 1 KB windows rather
 * than from its whole contents. The public File overload checks the file, opens a channel and
 * passes it to the private channel overload. That overload reads the windows into one digest and
 * formats the result with toHexString. Short, missing or unreadable files and any exception give
 * null.
 */
package com.mivarex.discovery.dataengine.model.mivarex.helper;

import com.blankj.utilcode.util.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class FileMd5Helper {

    private static final int MAX_READ_COUNT = 5;
    private static final int SIZE_READ_BUFFER = 1024;
    private static final ByteBuffer byteBuffer = ByteBuffer.allocate(SIZE_READ_BUFFER);

    /**
     * Each byte becomes two characters, high nibble first: 0x3C gives "3C" and -1 gives "FF", so a
     * 16-byte digest becomes 32 characters.
     */
    public static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            sb.append(HEX_DIGITS[(bytes[i] & 0xf0) >>> 4]);
            sb.append(HEX_DIGITS[bytes[i] & 0x0f]);
        }
        return sb.toString();
    }

    private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

    public static String getFileMD5(File file) {
        FileInputStream in = null;
        FileChannel ch = null;
        String md5Str = null;
        if (file == null || !file.isFile() || !file.exists() || !file.canRead()) {
            return null;
        }
        try {
            in = new FileInputStream(file);
            ch = in.getChannel();
            md5Str = getFileMD5(ch);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (ch != null) {
                try {
                    ch.close();
                } catch (Exception e) {
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                }
            }
        }
        return md5Str;
    }

    private static String getFileMD5(FileChannel fileChannel) {
        if (fileChannel == null) {
            return null;
        }
        MessageDigest messagedigest = null;
        try {
            int readFileTimes = 0;
            long fileLen = fileChannel.size();
            int fileSize = SIZE_READ_BUFFER; //  1K
            // Files under 1024 bytes get no fingerprint at all.
            if (fileLen < fileSize) {
                return null;
            }
            messagedigest = MessageDigest.getInstance("MD5");
            ByteBuffer buffer = byteBuffer;
            // One window per full kilobyte, capped at five; count is the slice length, and each
            // window is centered in its slice. For a 10240-byte file: 10 is capped to 5, count is
            // 2048, and the windows start at 512, 2560, 4608, 6656 and 8704.
            readFileTimes = (int)(fileLen / fileSize);
            if (readFileTimes >= MAX_READ_COUNT) {
                readFileTimes = MAX_READ_COUNT;
            }
            int count = (int)(fileLen / readFileTimes);
            //取count最中间位置的fileSize大小
            for (int i = 0; i < readFileTimes; i++) {
                fileChannel.position(i * count + ((count - fileSize) / 2));
                ((Buffer) buffer).clear();
                int res = fileChannel.read(buffer);
                ((Buffer) buffer).flip();
                // Only the bytes actually read are hashed, so a short read does not add stale
                // bytes from the shared buffer.
                messagedigest.update(buffer.array(), 0, res);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("md5 error:" + e.getMessage());
            return null;
        }
        return toHexString(messagedigest.digest());
    }
}
