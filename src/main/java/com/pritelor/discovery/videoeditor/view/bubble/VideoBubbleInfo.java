package com.pritelor.discovery.videoeditor.view.bubble;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.mivarex.discovery.common.util.JunkUtilKt;

/**
 * One text bubble from the assets (bubble/&lt;name&gt;/config.json): its picture, size, default text
 * size and the text area as fractions of the bubble (top, left, right, bottom).
 */
public class VideoBubbleInfo implements Parcelable {
    @Expose
    private String name;
    @Expose
    private String bubblePath;
    @Expose
    private int width;
    @Expose
    private int height;
    @Expose
    private int defaultSize;
    @Expose
    private float top;
    @Expose
    private float left;
    @Expose
    private float right;
    @Expose
    private float bottom;

    public VideoBubbleInfo() {
    }

    protected VideoBubbleInfo(Parcel in) {
        name = in.readString();
        bubblePath = in.readString();
        width = in.readInt();
        height = in.readInt();
        defaultSize = in.readInt();
        top = in.readFloat();
        left = in.readFloat();
        right = in.readFloat();
        bottom = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(bubblePath);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(defaultSize);
        dest.writeFloat(top);
        dest.writeFloat(left);
        dest.writeFloat(right);
        dest.writeFloat(bottom);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VideoBubbleInfo> CREATOR = new Creator<VideoBubbleInfo>() {
        @Override
        public VideoBubbleInfo createFromParcel(Parcel in) {
            return new VideoBubbleInfo(in);
        }

        @Override
        public VideoBubbleInfo[] newArray(int size) {
            return new VideoBubbleInfo[size];
        }
    };

    /** The text area, each side as a fraction of the bubble's height or width. */
    public void setRect(float top, float left, float right, float bottom) {
        this.top = top;
        this.left = left;
        this.right = right;
        this.bottom = bottom;
    }

    public float getTop() {
        return top;
    }

    public float getLeft() {
        return left;
    }

    public float getRight() {
        return right;
    }

    public float getBottom() {
        return bottom;
    }

    /** The bubble picture as an asset URL for image loading. */
    public String getAssertPath() {
        return JunkUtilKt.getAssertPath(bubblePath == null ? "" : bubblePath);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBubblePath() {
        return bubblePath;
    }

    public void setBubblePath(String bubblePath) {
        this.bubblePath = bubblePath;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getDefaultSize() {
        return defaultSize;
    }

    public void setDefaultSize(int defaultSize) {
        this.defaultSize = defaultSize;
    }
}
