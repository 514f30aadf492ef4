/*
 * Holds the storage paths used by recording: a sharkTime folder under the public DCIM directory
 * and a sharkTime.gson file beside it. init must run before either getter, because both throw
 * IllegalStateException while their path is unset. The two public IS_SUPPORT flags default to
 * false and are not assigned in this class.
 */
package com.mivarex.discovery.record.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class RecorderEnv {
    private final String PREFIX_SHOWTIME = "sharkTime";
    private final String GSON_RESULT_FILE = "sharkTime.gson";
    private static RecorderEnv mInstance;
    private String mSharkTimeFolderPath = null;
    private String mSharkTimeGSONPath = null;
    public static boolean IS_SUPPORT_FPS_LIMIT;
    public static boolean IS_SUPPORT_LAYER_CAPTURE;


    private RecorderEnv() {

    }

    /**
     * Creates the single instance on the first call and returns that same instance afterwards.
     */
    public static RecorderEnv getInstance() {
        if (mInstance == null) {
            mInstance = new RecorderEnv();
        }
        return mInstance;
    }

    public void init(Context context) {
        // mkdir creates only the last level, so the DCIM directory must already exist for the
        // folder to be made.
        String sharkTimeFolderPathDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator;
        mSharkTimeFolderPath = sharkTimeFolderPathDir + PREFIX_SHOWTIME;
        File targetFile = new File(mSharkTimeFolderPath);
        if (!targetFile.exists()) {
            targetFile.mkdir();
        }

        // The file sits beside the folder, not inside it: DCIM/sharkTime.gson.
        mSharkTimeGSONPath = sharkTimeFolderPathDir + GSON_RESULT_FILE;
    }

    public String getSharkTimeFolderPath() {
        if (mSharkTimeFolderPath != null) {
            return mSharkTimeFolderPath;
        } else {
            throw new IllegalStateException("the RecorderEnv is not init before usage");

        }
    }

    public String getSharkTimeGSONPath() {
        if (mSharkTimeGSONPath != null) {
            return mSharkTimeGSONPath;
        } else {
            throw new IllegalStateException("the RecorderEnv is not init before usage");
        }
    }

}
