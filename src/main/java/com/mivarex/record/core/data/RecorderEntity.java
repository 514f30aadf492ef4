/*
 * Holds the metadata for one recording and passes it between processes as a Parcelable. It keeps
 * the output path, start timestamp, kill count and event timestamps, game tag and process name,
 * trigger type, total number and outcome flag. triggerKilling and triggerEndScene each append a
 * timestamp and set the trigger type, so the timestamp list mixes kill and end events in call
 * order. The Parcel constructor must read fields in exactly the order writeToParcel writes them.
 */
package com.mivarex.record.core.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivarex.i19tsdk.protocol.TriggerParams;

import java.util.ArrayList;

public final class RecorderEntity implements Parcelable {
    private int mKillNumber = 0;
    /**
     * Gets one entry per triggerKilling or triggerEndScene call. A batch kill adds a single entry
     * however many kills it counts.
     */
    private ArrayList<Long> mKillingTimeStamp = new ArrayList<>();
    private String mFilePath = null;
    private long mBeginedTimeStamp = 0;
    private String sourceGameTag;
    private String gameProcessName;
    /**
     * Stored as an ordinal of TriggerType, so reordering that enum changes what stored and
     * parcelled values mean.
     */
    private int mTriggerType = TriggerParams.TriggerType.NO_TRIGGER.ordinal();
    private boolean isVictory = false;
    private int mTotalNumber;

    public int getKillNumber() {
        return mKillNumber;
    }

    public void setKillNumber(int killNumber) {
        this.mKillNumber = killNumber;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public long getBeginedTimeStamp() {
        return mBeginedTimeStamp;
    }

    public void setBeginedTimeStamp(long beginedTimeStamp) {
        this.mBeginedTimeStamp = beginedTimeStamp;
    }

    /**
     * Returns the field itself, so a caller's changes to the list show up in this entity and in
     * what it writes to a Parcel.
     */
    public ArrayList<Long> getKillingTimeStamp() {
        return mKillingTimeStamp;
    }

    public void setSourceGameTag(String srcGameTag) {
        sourceGameTag = srcGameTag;
    }

    public String getSourceGameTag() {
        return sourceGameTag;
    }

    public String getGameProcessName() {
        return gameProcessName;
    }

    public void setGameProcessName(String gameProcessName) {
        this.gameProcessName = gameProcessName;
    }

    public int getTotalNumber() {
        return mTotalNumber;
    }

    public void setTotalNumber(int totalNumber) {
        this.mTotalNumber = totalNumber;
    }

    public int getTriggerType() {
        return mTriggerType;
    }

    public void setTriggerType(int triggerType) {
        this.mTriggerType = triggerType;
    }

    public void setVictory(boolean isVictory) {
        this.isVictory = isVictory;
    }

    public void triggerKilling(long timeStamp) {
        triggerKilling(timeStamp, 1);
    }

    /**
     * For example, triggerKilling(t, 3) on a fresh entity leaves mKillNumber at 3, one timestamp
     * t, and the trigger type NORMAL_TRIGGER.
     */
    public void triggerKilling(long timeStamp, int killingNumber) {
        mKillingTimeStamp.add(timeStamp);
        mKillNumber += killingNumber;

        mTriggerType = TriggerParams.TriggerType.NORMAL_TRIGGER.ordinal();
    }

    /**
     * Adds a timestamp and switches to END_TRIGGER but leaves mKillNumber unchanged.
     */
    public void triggerEndScene(long timeStamp) {
        mKillingTimeStamp.add(timeStamp);
        mTriggerType = TriggerParams.TriggerType.END_TRIGGER.ordinal();
    }

    public RecorderEntity(String filePath) {
        mFilePath = filePath;
    }

    /**
     * Reads in the same order as writeToParcel; any mismatch shifts every later field.
     */
    RecorderEntity(Parcel source) {
        mKillNumber = source.readInt();
        // Appends into the list already created by the field initializer.
        source.readList(mKillingTimeStamp, null);
        mFilePath = source.readString();
        mBeginedTimeStamp = source.readLong();
        sourceGameTag = source.readString();
        gameProcessName = source.readString();
        mTriggerType = source.readInt();
        mTotalNumber = source.readInt();
        // The flag travels as an int: 1 for true, 0 for false, and any non-zero value reads back
        // as true.
        isVictory = source.readInt() != 0;
    }

    @Override
    public String toString() {
        return "RecorderEntity{" +
                "mKillNumber=" + mKillNumber +
                ", mKillingTimeStamp=" + mKillingTimeStamp +
                ", mFilePath='" + mFilePath + '\'' +
                ", mBeginedTimeStamp=" + mBeginedTimeStamp +
                ", sourceGameTag=" + sourceGameTag +
                ", gameProcessName=" + gameProcessName +
                ", mTriggerType=" + mTriggerType +
                ", isVictory=" + isVictory +
                ", mTotalNumber=" + mTotalNumber +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mKillNumber);
        dest.writeList(mKillingTimeStamp);
        dest.writeString(mFilePath);
        dest.writeLong(mBeginedTimeStamp);
        dest.writeString(sourceGameTag);
        dest.writeString(gameProcessName);
        dest.writeInt(mTriggerType);
        dest.writeInt(mTotalNumber);
        dest.writeInt(isVictory ? 1 : 0);
    }


    /**
     * Android uses this to rebuild instances from a Parcel; the Parcelable contract requires a
     * public static CREATOR field.
     */
    public static final Creator<RecorderEntity> CREATOR = new Creator<RecorderEntity>() {

        @Override
        public RecorderEntity createFromParcel(Parcel source) {
            return new RecorderEntity(source);
        }

        @Override
        public RecorderEntity[] newArray(int size) {
            return new RecorderEntity[size];
        }
    };
}
