/*
 * Carries one game's match data both as JSON through Gson, where each field maps to its
 * SerializedName key, and across processes as a Parcelable. The Parcel constructor must read
 * fields in exactly the order writeToParcel writes them: five strings, six ints, two strings,
 * three longs. A new field has to be added at the same position in both methods.
 */
package com.mivarex.discovery.recordsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GameInfoBean implements Parcelable {
    /**
     * Expose matters only for a Gson built to exclude unexposed fields; every field in this class
     * carries it.
     */
    @Expose
    @SerializedName("match_md5")
    public String md5;
    @Expose
    @SerializedName("match_md5_string")
    public String fingerprint = null;
    @Expose
    @SerializedName("game_type")
    public String gameType = null;
    @Expose
    @SerializedName("package_name")
    public String packageName = null;
    @Expose
    @SerializedName("process_name")
    public String processName = null;
    @Expose
    @SerializedName("game_result")
    public int gameResult;
    @Expose
    @SerializedName("game_rank")
    public int gameRank;
    @Expose
    @SerializedName("kill")
    public int kill;
    @Expose
    @SerializedName("alive")
    public int alive;
    @Expose
    @SerializedName("death")
    public int death;
    @Expose
    @SerializedName("assist")
    public int assist;

    @Expose
    @SerializedName("game_score")
    public String gameScore = null;
    @Expose
    @SerializedName("player_role")
    public String playerRole = null;

    @Expose
    @SerializedName("start_timestamp")
    public long startTimestamp;
    @Expose
    @SerializedName("end_timestamp")
    public long endTimestamp;
    @Expose
    @SerializedName("suspend_timestamp")
    public long suspendTimestamp;


    /**
     * Used by Android to rebuild instances from a Parcel; newArray backs typed array creation.
     */
    public static final Creator<GameInfoBean> CREATOR = new Creator<GameInfoBean>() {
        @Override
        public GameInfoBean createFromParcel(Parcel in) {
            return new GameInfoBean(in);
        }

        @Override
        public GameInfoBean[] newArray(int size) {
            return new GameInfoBean[size];
        }
    };

    public GameInfoBean() {
    }

    /**
     * Strings may come back null, since writeString accepts null. Ints and longs arrive as 0 when
     * they were never set on the writing side.
     */
    protected GameInfoBean(Parcel in) {
        md5 = in.readString();
        fingerprint = in.readString();
        gameType = in.readString();
        packageName = in.readString();
        processName = in.readString();
        gameResult = in.readInt();
        gameRank = in.readInt();
        kill = in.readInt();
        alive = in.readInt();
        death = in.readInt();
        assist = in.readInt();
        gameScore = in.readString();
        playerRole = in.readString();
        startTimestamp = in.readLong();
        endTimestamp = in.readLong();
        suspendTimestamp = in.readLong();
    }


    /**
     * Returning 0 declares that the flattened data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is unused; the order here is the wire format that the Parcel constructor expects.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(md5);
        dest.writeString(fingerprint);
        dest.writeString(gameType);
        dest.writeString(packageName);
        dest.writeString(processName);
        dest.writeInt(gameResult);
        dest.writeInt(gameRank);
        dest.writeInt(kill);
        dest.writeInt(alive);
        dest.writeInt(death);
        dest.writeInt(assist);
        dest.writeString(gameScore);
        dest.writeString(playerRole);
        dest.writeLong(startTimestamp);
        dest.writeLong(endTimestamp);
        dest.writeLong(suspendTimestamp);
    }
}
