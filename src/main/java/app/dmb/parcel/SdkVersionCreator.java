/*
 * Returns a new SdkVersion from its no-argument constructor and reads nothing from the Parcel,
 * leaving the read position unchanged.
 */
package app.dmb.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class SdkVersionCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return new com.hikvision.dmb.SdkVersion();
    }

    @Override
    public Object[] newArray(int size) {
        return new com.hikvision.dmb.SdkVersion[size];
    }
}
