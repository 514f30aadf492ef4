/*
 * Copies a bundled JSON asset to a fixed file on external storage, and offers small helpers to
 * read, overwrite and locate that file. copyFloatAssetToSdFile creates the target directory if
 * needed and streams the asset across. existFloatSdFile and getGameFile build the same path from
 * FloatKeyConstants, so they agree with the copy target. The read and write helpers accept any
 * File but refuse files that do not exist yet, so the copy must run before writeFileFromString can
 * succeed on the game file.
 */
package com.mivarex.discovery.discoverer.guarder;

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
     * readFile2String joins lines with this separator, so its result uses the platform's separator
     * rather than whatever the file held.
     */
    private static String LINE_SEP = System.getProperty("line.separator");
    /**
     * Returns false if the directory cannot be made or any I/O fails; a file already at the target
     * is truncated and overwritten.
     */
    public static boolean copyFloatAssetToSdFile(Context context) {
        File dir = new File(FloatKeyConstants.FILE_PATH);
        // mkdirs is only tried when the directory is missing, so an existing directory is not
        // treated as a failure.
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        File file = new File(dir,
                FloatKeyConstants.FILE_NAME);
        try (InputStream is = context.getApplicationContext().getAssets()
                    .open("game_record.json");
             FileOutputStream fos = new FileOutputStream(file)) {
            byte[] buf = new byte[1024];
            int len = 0;
            // read returns -1 at end of stream, which ends the loop; each pass writes only the len
            // bytes actually filled, so a final short chunk of 300 bytes does not also write 724
            // stale bytes.
            while ((len = is.read(buf)) > 0) {
                fos.write(buf, 0, len);
            }
            fos.flush();
        } catch (IOException e) {
            Log.i("coco","copyFloatAssetToSdFile error "+e.toString());
            return false;
        }
        return true;
    }

    /**
     * Returns null for a missing file or a read error, and an empty string for an empty file.
     */
    public static String readFile2String(File file) {
        if (!isFileExists(file)) return null;
        BufferedReader reader = null;
        try {
            StringBuilder sb = new StringBuilder();
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
            String line;
            // The separator is added before each later line, so it only appears between lines:
            // "a\nb\n" comes back as "a" + LINE_SEP + "b", with no trailing separator.
            if ((line = reader.readLine()) != null) {
                sb.append(line);
                while ((line = reader.readLine()) != null) {
                    sb.append(LINE_SEP).append(line);
                }
            }
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    /**
     * Replaces the whole content; it never creates the file and returns false when the file is
     * absent.
     */
    public static boolean writeFileFromString(File file, String content) {
        if (file == null || content == null) return false;
        if (!isFileExists(file)) return false;
        BufferedWriter bw = null;
        try {
            bw = new BufferedWriter(new FileWriter(file));
            bw.write(content);
            bw.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (bw != null) {
                    bw.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    public static boolean existFloatSdFile(){
        return isFileExists(new File(FloatKeyConstants.FILE_PATH,FloatKeyConstants.FILE_NAME));
    }

    public static String getGameFile(){
        File file=new File(FloatKeyConstants.FILE_PATH,FloatKeyConstants.FILE_NAME);
        // An empty string, not null, signals that the file is missing.
        return isFileExists(file)?file.getAbsolutePath():"";
    }
}
