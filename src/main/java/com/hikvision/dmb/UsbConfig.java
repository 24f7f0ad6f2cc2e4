/*
 * Carries a USB mode and speed across processes as an Android Parcelable; writeToParcel writes
 * both ints and CREATOR rebuilds an instance.
 */
package com.hikvision.dmb;

import android.os.Parcel;
import android.os.Parcelable;

import app.dmb.parcel.UsbConfigCreator;

/**
 * <pre>
 *     desc    : USB配置信息
 * </pre>
 */
public class UsbConfig implements Parcelable {

    /** USB连接模式 */
    public int mode = 0;

    /** USB连接速度 */
    public int speed = 0;

    public UsbConfig() {
    }

    public UsbConfig(int mode, int speed) {
        this.mode = mode;
        this.speed = speed;
    }

    public static final Creator<UsbConfig> CREATOR = new UsbConfigCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mode comes before speed; a reader that swaps them would silently exchange the two
        // values.
        dest.writeInt(this.mode);
        dest.writeInt(this.speed);
    }
}
