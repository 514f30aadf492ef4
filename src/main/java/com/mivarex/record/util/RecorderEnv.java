/*
 * Lazily created process-wide holder of two paths under the public DCIM directory. One is a
 * "sharkTime" folder, created by init if missing. The other is a "sharkTime.gson" file placed
 * beside that folder, not inside it. init must run before either getter, which otherwise throws
 * IllegalStateException.
 */
package com.mivarex.record.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class RecorderEnv {

    private static RecorderEnv mInstance = null;

    /**
     * The null check is not synchronized.
     */
    public static RecorderEnv getInstance() {
        if (mInstance == null) {
            mInstance = new RecorderEnv();
        }

        return mInstance;
    }

    private RecorderEnv() {
    }

    private String mSharkTimeFolderPath = null;
    private String mSharkTimeGSONPath = null;

    private final String PREFIX_SHOWTIME = new String("sharkTime");
    private final String GSON_RESULT_FILE = new String("sharkTime.gson");

    public void init(Context application) {
        String dcimPath =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() +
                File.separator;

        mSharkTimeFolderPath = dcimPath + PREFIX_SHOWTIME;
        File sharkTimeFolder = new File(mSharkTimeFolderPath);
        if (!sharkTimeFolder.exists()) {
            // mkdir creates only the final folder, not missing parents, and its result is not
            // checked.
            sharkTimeFolder.mkdir();
        }

        // Built from dcimPath, not from the folder path, so the file sits directly in DCIM.
        mSharkTimeGSONPath = dcimPath + GSON_RESULT_FILE;
    }

    public String getSharkTimeFolderPath() {
        if (mSharkTimeFolderPath == null) {
            throw new IllegalStateException("the RecorderEnv is not init before usage");
        }
        return mSharkTimeFolderPath;
    }

    public String getSharkTimeGSONPath() {
        if (mSharkTimeGSONPath == null) {
            throw new IllegalStateException("the RecorderEnv is not init before usage");

        }
        return mSharkTimeGSONPath;

    }

}
