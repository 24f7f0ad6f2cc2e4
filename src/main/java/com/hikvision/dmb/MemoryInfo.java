/*
 * Reports the total and available capacity of one storage path as an Android Parcelable; the
 * Parcel constructor reads the fields back in the order writeToParcel writes them.
 */
package com.hikvision.dmb;

import android.os.Parcel;
import android.os.Parcelable;

import app.dmb.parcel.MemoryInfoCreator;

/**
 * <pre>
 *     desc    : 存储空间使用情况
 * </pre>
 */
public class MemoryInfo implements Parcelable {

    /**
     * -1 remains in place until real values are set or read from a parcel.
     */
    public int total = -1;      //总容量
    public int available = -1;  //可用容量
    public String path = "/";   //存储空间路径

    public MemoryInfo() {
    }

    /**
     * Reads int, int, string, matching the order writeToParcel uses.
     */
    public MemoryInfo(Parcel source) {
        total = source.readInt();
        available = source.readInt();
        path = source.readString();
    }

    public static final Creator<MemoryInfo> CREATOR = new MemoryInfoCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.total);
        dest.writeInt(this.available);
        dest.writeString(this.path);
    }
}
