/*
 * File helpers: deleting a plain file while leaving directories alone, and reading a text file
 * into one string.
 */
package com.mivarex.discovery.common.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class SharkFileUtils {

    /**
     * 删除文件：只删除文件，文件夹不删除
     *
     * @param filePath 文件的路径
     * @return 文件已删除或不存在时为true，文件夹或删除失败时为false
     */
    public static boolean deleteFileOnly(File filePath) {
        if (filePath == null) {
            return false;
        }
        if (filePath.isDirectory()) {
            return false;
        }
        // A missing file counts as deleted and returns true; otherwise true only if it is a
        // regular file and delete succeeds.
        return !filePath.exists() || (filePath.isFile() && filePath.delete());
    }

    /**
     * Lines are joined without separators using the default charset; on an IOException the text
     * read so far, possibly empty, is returned.
     */
    public static String getJsonFromFile(String path) {//path是文件路径
        StringBuilder json = new StringBuilder();
        BufferedReader reader = null;
        try {
            FileInputStream in = new FileInputStream(path);
            reader = new BufferedReader(new InputStreamReader(in));
            String line = "";
            while ((line = reader.readLine()) != null) {
                json.append(line);
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs after the close above as well; closing an already closed reader has no effect.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return json.toString();
    }
}
