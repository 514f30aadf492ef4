/*
 * Carries the trigger timing values former, next and interval together with a TriggerType. It
 * parcels them as three longs followed by the type's ordinal.
 */
package com.mivarex.discovery.recordsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TriggerParamsBean implements Parcelable {
    public long former;
    public long next;
    public long interval;
    /**
     * Defaults to NO_TRIGGER, but the four-argument constructor may set null, which parcels as -1.
     */
    public TriggerType type = TriggerType.NO_TRIGGER;

    public enum TriggerType {
        /**
         * The parcel stores ordinals, not these strings, so reordering or inserting constants
         * changes what existing parcels decode to.
         */
        NO_TRIGGER("no_trigger"), NORMAL_TRIGGER("normal"), CUSTOMER_TRIGGER("customer_trigger"), END_TRIGGER("end_trigger");

        private String value;

        TriggerType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public TriggerParamsBean() {

    }

    public TriggerParamsBean(long former, long next, long interval, TriggerType type) {
        this.former = former;
        this.next = next;
        this.interval = interval;
        this.type = type;
    }

    protected TriggerParamsBean(Parcel in) {
        former = in.readLong();
        next = in.readLong();
        interval = in.readLong();
        int tmpType = in.readInt();
        // Example: END_TRIGGER is written as 3 and read back as values()[3]. A -1 restores null,
        // and any other out-of-range number throws.
        type = tmpType == -1 ? null : TriggerType.values()[tmpType];
    }

    public static final Creator<TriggerParamsBean> CREATOR = new Creator<TriggerParamsBean>() {
        @Override
        public TriggerParamsBean createFromParcel(Parcel in) {
            return new TriggerParamsBean(in);
        }

        @Override
        public TriggerParamsBean[] newArray(int size) {
            return new TriggerParamsBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(former);
        dest.writeLong(next);
        dest.writeLong(interval);
        dest.writeInt(type == null ? -1 : type.ordinal());
    }
}
