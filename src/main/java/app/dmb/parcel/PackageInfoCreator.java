/*
 * Rebuilds a PackageInfo from string, string, byte flag (nonzero is true), string, string;
 * arguments are read left to right, so this order must match the writer's.
 */
package app.dmb.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class PackageInfoCreator implements Parcelable.Creator {
    
    @Override
    public Object createFromParcel(Parcel source) {
        return new com.hikvision.dmb.PackageInfo(source.readString(),
        										 source.readString(),
        										 source.readByte() != 0,
        										 source.readString(),
        										 source.readString());
    }

    @Override
    public Object[] newArray(int size) {
        return new com.hikvision.dmb.PackageInfo[size];
    }
}
