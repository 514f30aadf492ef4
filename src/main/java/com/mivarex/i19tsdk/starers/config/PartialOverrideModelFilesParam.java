package com.mivarex.i19tsdk.starers.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Model files that replace part of a model in the i19t service (the app sets none).
 */
public class PartialOverrideModelFilesParam implements Parcelable {
    public static final Creator<PartialOverrideModelFilesParam> CREATOR = new Creator<PartialOverrideModelFilesParam>() {
        @Override
        public PartialOverrideModelFilesParam createFromParcel(Parcel in) {
            return new PartialOverrideModelFilesParam();
        }

        @Override
        public PartialOverrideModelFilesParam[] newArray(int size) {
            return new PartialOverrideModelFilesParam[size];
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
