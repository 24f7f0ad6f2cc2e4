/*
 * Carries a high and low temperature alarm setting, an on/off switch with two thresholds, across
 * processes as an Android Parcelable; writeToParcel writes them and CREATOR rebuilds an instance.
 */
package com.hikvision.dmb;

import android.os.Parcel;
import android.os.Parcelable;

import app.dmb.parcel.HighAndLowConfigCreator;

/**
 * <pre>
 *     desc    : 高低温配置信息
 * </pre>
 */
public class HighAndLowConfig implements Parcelable {

    /**
     * 高低温配置开关
     */
    public boolean enabled = false;

    /**
     * 高温预警阈值
     */
    public int highThreshold = 0;

    /**
     * 低温预警阈值
     */
    public int lowThreshold = 0;

    public HighAndLowConfig() {
    }

    /**
     * Stored as given; nothing here checks that highThreshold is above lowThreshold.
     */
    public HighAndLowConfig(boolean enabled, int highThreshold, int lowThreshold) {
        this.enabled = enabled;
        this.highThreshold = highThreshold;
        this.lowThreshold = lowThreshold;
    }

    public static final Creator<HighAndLowConfig> CREATOR = new HighAndLowConfigCreator();


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The switch goes out as a byte, 1 or 0, followed by the high and then the low threshold;
        // a reader must keep this order.
        dest.writeByte((byte) (this.enabled ? 1 : 0));
        dest.writeInt(this.highThreshold);
        dest.writeInt(this.lowThreshold);
    }
}
