package com.mivarex.i19tsdk.starers.asr;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Start parameters of a speech recognition subscription (the app sets none).
 */
public class ASRStartParams implements Parcelable {
    public static final Creator<ASRStartParams> CREATOR = new Creator<ASRStartParams>() {
        @Override
        public ASRStartParams createFromParcel(Parcel in) {
            return new ASRStartParams();
        }

        @Override
        public ASRStartParams[] newArray(int size) {
            return new ASRStartParams[size];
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
