package com.mivarex.gamedock.plugin;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A change the game dock reports to a plugin: the action a user took on one of the plugin's
 * dock entries (who = the entry id, action = 1 click, 2 long click).
 */
public class Plugin implements Parcelable {
    private final Action mAction;

    public Plugin(Action action) {
        mAction = action;
    }

    protected Plugin(Parcel in) {
        mAction = in.readInt() != 0 ? new Action(in.readString(), in.readInt()) : null;
    }

    public Action getAction() {
        return mAction;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mAction != null ? 1 : 0);
        if (mAction != null) {
            dest.writeString(mAction.getWho());
            dest.writeInt(mAction.getAction());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Plugin> CREATOR = new Creator<Plugin>() {
        @Override
        public Plugin createFromParcel(Parcel in) {
            return new Plugin(in);
        }

        @Override
        public Plugin[] newArray(int size) {
            return new Plugin[size];
        }
    };

    public static class Action {
        private final String mWho;
        private final int mAction;

        public Action(String who, int action) {
            mWho = who;
            mAction = action;
        }

        public String getWho() {
            return mWho;
        }

        public int getAction() {
            return mAction;
        }
    }
}
