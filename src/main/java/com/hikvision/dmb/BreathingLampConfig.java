/*
 * Carries a breathing-lamp mode, speed and brightness across processes as an Android Parcelable;
 * writeToParcel writes three ints and CREATOR rebuilds an instance.
 */
package com.hikvision.dmb;

import android.os.Parcel;
import android.os.Parcelable;

import app.dmb.parcel.BreathingLampConfigCreator;

/**
 * <pre>
 *     desc    : 呼吸灯配置信息
 * </pre>
 */
public class BreathingLampConfig implements Parcelable {

    /**
     * 呼吸灯模式
     */
    public int mode = 0;

    /**
     * 呼吸频率
     */
    public int speed = 1;

    /**
     * 呼吸灯亮度
     */
    public int brightness = 0;

    public BreathingLampConfig() {
    }

    /**
     * Values are stored as given, with no range checks on any of the three.
     */
    public BreathingLampConfig(int mode, int speed, int brightness) {
        this.mode = mode;
        this.speed = speed;
        this.brightness = brightness;
    }

    public static final Creator<BreathingLampConfig> CREATOR = new BreathingLampConfigCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A reader must take mode, speed and brightness in exactly this order, or each value lands
        // in the wrong field.
        dest.writeInt(this.mode);
        dest.writeInt(this.speed);
        dest.writeInt(this.brightness);
    }
}
