/*
 * Carries one or more Image objects plus a width, height and frame index as a Parcelable. Width
 * and height come from the first image, the frame index starts at 0 and can be changed later, and
 * the parcel constructor reads the fields back in exactly the order writeToParcel writes them.
 */
package com.mivarex.i19tsdk.starers.img;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class ImagesFeature implements Parcelable {
    public static final Creator<ImagesFeature> CREATOR = new Creator<ImagesFeature>() {
        @Override
        public ImagesFeature createFromParcel(Parcel in) {
            return new ImagesFeature(in);
        }

        @Override
        public ImagesFeature[] newArray(int size) {
            return new ImagesFeature[size];
        }
    };
    private Image[] images;
    private int width = 0;
    private int height = 0;
    private int frameIndex = 0;

    public ImagesFeature(Parcel in) {
        Parcelable[] parcelableArray = in.readParcelableArray(
                Image.class.getClassLoader());
        // Converts the generic Parcelable array into an Image array; an element that is not an
        // Image makes this throw ArrayStoreException.
        images = Arrays.copyOf(parcelableArray, parcelableArray.length, Image[].class);
        width = in.readInt();
        height = in.readInt();
        frameIndex = in.readInt();
    }

    public ImagesFeature(Image image) {
        images = new Image[1];
        images[0] = image;
        width = image.getWidth();
        height = image.getHeight();
    }

    /**
     * Keeps the caller's array itself and needs at least one element, because width and height are
     * read from index 0.
     */
    public ImagesFeature(Image[] images) {
        this.images = images;
        width = images[0].getWidth();
        height = images[0].getHeight();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelableArray(images, flags);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(frameIndex);
    }

    public Image[] getImages() {
        return images;
    }

    public int getFrameIndex() {
        return frameIndex;
    }

    public void setFrameIndex(int frameIndex) {
        this.frameIndex = frameIndex;
    }
}
