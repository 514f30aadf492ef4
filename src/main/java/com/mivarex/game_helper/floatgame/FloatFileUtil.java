/*
 * Copies the bundled game_record.json asset to a fixed external-storage file, and offers helpers
 * that read a whole file into a string or overwrite an existing file with a string.
 * copyFloatAssetToSdFile has to run before writeFileFromString can succeed, because that method
 * never creates the file. Failure comes back as false or null rather than as an exception.
 */
package com.mivarex.game_helper.floatgame;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FloatFileUtil {

    /**
     * Read once from the system property, and placed only between lines that readFile2String joins
     * back together.
     */
    private static String LINE_SEP = System.getProperty("line.separator");
    //获取相应文件夹下的 json文件 若之前有则删除
    //若没有则新建
    public static boolean copyFloatAssetToSdFile(Context context) {
        File floatFileDir = new File(FloatKeyConstants.FILE_PATH);
        if(!floatFileDir.exists()){
            if(!floatFileDir.mkdirs()){
                return false;
            }
        }
        File jsonIoFile = new File(floatFileDir, FloatKeyConstants.FILE_NAME);

        // FileOutputStream truncates an existing target, so an earlier copy is overwritten in
        // place rather than deleted first.
        try (InputStream myInput = context.getApplicationContext().getAssets().open("game_record.json");
             FileOutputStream myOutput = new FileOutputStream(jsonIoFile)) {
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, which ends the loop; each pass writes only the
            // bytes actually read, for example 300 on a short final chunk.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);

            }
            myOutput.flush();
        } catch (IOException e) {
            Log.i("coco","copyFloatAssetToSdFile error "+e.toString());
            return false;
        }
        return true;
    }

    /**
     * 获取指定文件内容的字符串
     * @param file 文件
     * @return 文件内容的字符串
     */
    public static String readFile2String( File file) {
        // A null or missing file gives null, the same result as a read error, so callers cannot
        // tell the two apart.
        if (!isFileExists(file)) return null;
        FileInputStream fis = null;
        BufferedReader br = null;
        try {
            StringBuilder sb = new StringBuilder();
            fis = new FileInputStream(file);
            // InputStreamReader without a charset decodes with the platform default charset.
            br = new BufferedReader(new InputStreamReader(fis));
            String line = br.readLine();
            // The separator goes only between lines, so "a\nb\n" comes back as "a" + LINE_SEP +
            // "b" with the trailing break dropped, and an empty file gives an empty string rather
            // than null.
            if (line != null) {
                sb.append(line);
                while ((line = br.readLine()) != null) {
                    sb.append(LINE_SEP).append(line);
                }
            }
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
            } catch (IOException e) {
            }
        }
        return null;
    }

    /**
     * 判断文件是否存在
     *
     * @param file 文件
     * @return {@code true}: 存在<br>{@code false}: 不存在
     */
    public static boolean isFileExists( File file) {
        return file != null && file.exists();
    }

    /**
     * 将字符串写入文件中
     *
     * @param file    要写入的文件
     * @param content 内容
     * @return {@code true}: 写入成功<br>{@code false}: 写入失败
     */
    public static boolean writeFileFromString( File file, String content) {
        if (file == null || content == null) return false;
        // The file must already exist because missing files are not created here, so
        // copyFloatAssetToSdFile has to have run first.
        if (!isFileExists(file)) return false;
        BufferedWriter bw = null;
        try {
            // FileWriter without append truncates the file, so content replaces everything that
            // was in it before.
            bw = new BufferedWriter(new FileWriter(file));
            bw.write(content);
            bw.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }
}
