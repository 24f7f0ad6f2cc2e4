/*
 * Rebuilds a TimeSwitchConfig from two longs followed by a byte flag, where any nonzero byte
 * counts as true; arguments are read left to right in this order.
 */
package app.dmb.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class TimeSwitchConfigCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return new com.hikvision.dmb.TimeSwitchConfig(source.readLong(),
        											  source.readLong(),
        											  source.readByte() != 0
        											  );
    }

    @Override
    public Object[] newArray(int size) {
        return new com.hikvision.dmb.TimeSwitchConfig[size];
    }
}
