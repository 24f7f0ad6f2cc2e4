package com.hikvision.dmb;

import android.os.Parcel;
import android.os.Parcelable;

import app.dmb.parcel.LcdHdmiConfigCreator;

/**
 * <pre>
 *     desc    : LCD/HDMI配置信息
 * </pre>
 */
public class LcdHdmiConfig implements Parcelable {

    /**
     * Carries no fields, so there is nothing to read back.
     */
    public LcdHdmiConfig(Parcel source) {
    }

    /**
     * Parcelable requires a public static field named CREATOR.
     */
    public static final Creator<LcdHdmiConfig> CREATOR = new LcdHdmiConfigCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must stay in step with the Parcel constructor; a new field has to be written here and read
     * there in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nothing is written; the Parcel constructor reads nothing.
    }
}
