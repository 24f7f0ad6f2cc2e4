/*
 * Rebuilds a UsbConfig from two ints read in sequence; the first int read becomes the first
 * constructor argument.
 */
package app.dmb.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class UsbConfigCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return new com.hikvision.dmb.UsbConfig(source.readInt(), source.readInt());
    }

    @Override
    public Object[] newArray(int size) {
        return new com.hikvision.dmb.UsbConfig[size];
    }
}
