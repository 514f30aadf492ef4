/*
 * Describes one supported game's settings: its name, package, switch state, tag and light flag.
 * Gson fills it from JSON through the @SerializedName keys. It is also passed between components
 * as a Parcelable, written by writeToParcel and rebuilt through CREATOR and the Parcel
 * constructor.
 */
package com.mivarex.discovery.discoverer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GameSwitchBean implements Parcelable {
    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    @SerializedName("appName")
    private String appName;

    /**
     * The JSON key is packageName, although the field and its accessors use pkgName.
     */
    @SerializedName("packageName")
    private String pkgName;

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    /**
     * The JSON key is shark_time. The field can be renamed freely, but this annotation value must
     * stay so that stored JSON still maps onto it.
     */
    @SerializedName("shark_time")
    private boolean switchState;

    public boolean isSwitchState() {
        return switchState;
    }

    public void setSwitchState(boolean switchState) {
        this.switchState = switchState;
    }

    @SerializedName("tag")
    private String tag;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @SerializedName("light")
    private boolean light;

    public boolean isLight() {
        return light;
    }

    public void setLight(boolean light) {
        this.light = light;
    }

    public static final Creator<GameSwitchBean> CREATOR = new Creator<GameSwitchBean>() {
        @Override
        public GameSwitchBean createFromParcel(Parcel in) {
            return new GameSwitchBean(in);
        }

        @Override
        public GameSwitchBean[] newArray(int size) {
            return new GameSwitchBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A Parcel carries no field names, so the order here must match the Parcel constructor
     * exactly. Each boolean is written as one byte, 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.appName);
        dest.writeString(this.pkgName);
        dest.writeByte(this.switchState ? (byte) 1 : (byte) 0);
        dest.writeString(this.tag);
        dest.writeByte(this.light ? (byte) 1 : (byte) 0);
    }

    /**
     * A no-arg constructor is needed to create instances directly, since the only other
     * constructor reads from a Parcel.
     */
    public GameSwitchBean() {
    }

    protected GameSwitchBean(Parcel in) {
        this.appName = in.readString();
        this.pkgName = in.readString();
        // Any non-zero byte reads back as true.
        this.switchState = in.readByte() != 0;
        this.tag = in.readString();
        this.light = in.readByte() != 0;
    }
}
