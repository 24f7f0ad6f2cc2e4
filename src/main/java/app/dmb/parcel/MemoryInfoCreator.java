/*
 * Rebuilds a MemoryInfo by handing the whole Parcel to its constructor, which alone decides what
 * to read.
 */
package app.dmb.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class MemoryInfoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return new com.hikvision.dmb.MemoryInfo(source);
    }

    @Override
    public Object[] newArray(int size) {
        return new com.hikvision.dmb.MemoryInfo[size];
    }
}
