/*
 * Holds a scheduled power on and off setting, a start time, an end time and an on/off flag, as an
 * Android Parcelable; writeToParcel writes them and CREATOR rebuilds an instance.
 */
package com.hikvision.dmb;

import android.os.Parcel;
import android.os.Parcelable;

import app.dmb.parcel.TimeSwitchConfigCreator;

/**
 * <pre>
 *     desc    : 定时开关机配置信息
 * </pre>
 */
public class TimeSwitchConfig implements Parcelable {

    public long startTime = -1;

    public long endTime = -1;

    public boolean enabled = false;

    public TimeSwitchConfig(long startTime, long endTime, boolean enabled) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.enabled = enabled;
    }

    public static final Creator<TimeSwitchConfig> CREATOR = new TimeSwitchConfigCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Two longs, start and then end, are followed by the flag as a byte, 1 or 0; a reader must
        // take them in this order.
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeByte((byte) (this.enabled ? 1 : 0));
    }
}
