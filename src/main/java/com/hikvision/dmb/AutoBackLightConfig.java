/*
 * Carries an adaptive-backlight switch and a brightness level across processes as an Android
 * Parcelable; writeToParcel writes the two fields and CREATOR rebuilds an instance.
 */
package com.hikvision.dmb;

import android.os.Parcel;
import android.os.Parcelable;

import app.dmb.parcel.AutoBackLightConfigCreator;

/**
 * <pre>
 *     desc    : 背光自适应亮度配置信息
 * </pre>
 */
public class AutoBackLightConfig implements Parcelable {

    /** 自适应亮度开关 */
    public boolean enabled = false;

    /** 亮度值 */
    public int level = 0;

    public AutoBackLightConfig() {
    }

    public AutoBackLightConfig(boolean enabled, int level) {
        this.enabled = enabled;
        this.level = level;
    }

    public static final Creator<AutoBackLightConfig> CREATOR = new AutoBackLightConfigCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag goes out as one byte, 1 or 0, ahead of the level int; a reader must take them
        // in this same order.
        dest.writeByte((byte) (this.enabled ? 1 : 0));
        dest.writeInt(this.level);
    }
}
