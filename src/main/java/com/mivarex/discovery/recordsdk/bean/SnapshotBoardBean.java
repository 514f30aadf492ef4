/*
 * Holds one snapshot board entry as private fields with paired getters and setters, and moves it
 * between processes as a Parcelable. Unlike GameInfoBean it carries no Gson annotations.
 * writeToParcel and the Parcel constructor share one order: a string, a long, three ints, then
 * three strings.
 */
package com.mivarex.discovery.recordsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SnapshotBoardBean implements Parcelable {
    private String match_md5;
    private long start_timestamp;
    private int kill_number;
    private int dead_number;
    private int total_number;
    private String game_type;
    private String video_type;
    private String role;

    /**
     * Rebuilds instances for Android's Parcelable machinery; getCREATOR exposes this same object.
     */
    public static final Creator<SnapshotBoardBean> CREATOR = new Creator<SnapshotBoardBean>() {
        @Override
        public SnapshotBoardBean createFromParcel(Parcel in) {
            return new SnapshotBoardBean(in);
        }

        @Override
        public SnapshotBoardBean[] newArray(int size) {
            return new SnapshotBoardBean[size];
        }
    };

    public SnapshotBoardBean() {
        // Leaves every field at its Java default: null strings and zero numbers.
        super();
    }

    /**
     * Public, unlike GameInfoBean's protected one, so callers can read straight from a Parcel they
     * hold. It must stay in step with writeToParcel.
     */
    public SnapshotBoardBean(Parcel in) {
        match_md5 = in.readString();
        start_timestamp = in.readLong();
        kill_number = in.readInt();
        dead_number = in.readInt();
        total_number = in.readInt();
        game_type = in.readString();
        video_type = in.readString();
        role = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Example: match_md5 is written first and start_timestamp second. Swapping these two lines
     * would make the reader take a long from where a string was written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(match_md5);
        dest.writeLong(start_timestamp);
        dest.writeInt(kill_number);
        dest.writeInt(dead_number);
        dest.writeInt(total_number);
        dest.writeString(game_type);
        dest.writeString(video_type);
        dest.writeString(role);
    }

    public String getMatch_md5() {
        return match_md5;
    }

    public void setMatch_md5(String match_md5) {
        this.match_md5 = match_md5;
    }

    public long getStart_timestamp() {
        return start_timestamp;
    }

    public void setStart_timestamp(long start_timestamp) {
        this.start_timestamp = start_timestamp;
    }

    public int getKill_number() {
        return kill_number;
    }

    public void setKill_number(int kill_number) {
        this.kill_number = kill_number;
    }

    public int getDead_number() {
        return dead_number;
    }

    public void setDead_number(int dead_number) {
        this.dead_number = dead_number;
    }

    public int getTotal_number() {
        return total_number;
    }

    public void setTotal_number(int total_number) {
        this.total_number = total_number;
    }

    public String getGame_type() {
        return game_type;
    }

    public void setGame_type(String game_type) {
        this.game_type = game_type;
    }

    public String getVideo_type() {
        return video_type;
    }

    public void setVideo_type(String video_type) {
        this.video_type = video_type;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    /**
     * Returns the static CREATOR rather than a new one, so every caller shares it.
     */
    public static Creator<SnapshotBoardBean> getCREATOR() {
        return CREATOR;
    }
}
