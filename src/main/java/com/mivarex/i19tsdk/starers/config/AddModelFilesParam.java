package com.mivarex.i19tsdk.starers.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Model files to add to the i19t service (the app sets none).
 */
public class AddModelFilesParam implements Parcelable {
    public static final Creator<AddModelFilesParam> CREATOR = new Creator<AddModelFilesParam>() {
        @Override
        public AddModelFilesParam createFromParcel(Parcel in) {
            return new AddModelFilesParam();
        }

        @Override
        public AddModelFilesParam[] newArray(int size) {
            return new AddModelFilesParam[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
