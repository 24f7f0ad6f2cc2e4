/*
 * Rebuilds a TaskInfo from a Parcel by reading a byte as a flag (nonzero means true) and then a
 * string, strictly in that order.
 */
package app.dmb.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class TaskInfoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return new com.hikvision.dmb.TaskInfo(source.readByte() != 0,
        									  source.readString());
    }

    @Override
    public Object[] newArray(int size) {
        return new com.hikvision.dmb.TaskInfo[size];
    }
}
