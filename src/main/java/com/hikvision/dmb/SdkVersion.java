package com.hikvision.dmb;

import android.os.Parcel;
import android.os.Parcelable;

import app.dmb.parcel.SdkVersionCreator;

/**
 * <pre>
 *     desc    : SDK版本信息
 * </pre>
 */
public class SdkVersion implements Parcelable {

    public SdkVersion() {
    }

    /**
     * Parcelable requires a public static field named CREATOR.
     */
    public static final Creator<SdkVersion> CREATOR = new SdkVersionCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nothing is written; the creator reads nothing.
    }
}
