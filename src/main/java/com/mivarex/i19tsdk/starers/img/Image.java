package com.mivarex.i19tsdk.starers.img;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image handed to the region recognizer inside an ImagesFeature (the app sets no fields).
 */
public class Image implements Parcelable {
    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image();
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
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
