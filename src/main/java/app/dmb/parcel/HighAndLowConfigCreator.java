/*
 * Rebuilds a HighAndLowConfig from a Parcel as a byte flag (nonzero is true) followed by two ints,
 * which must be read in the order they were written.
 */
package app.dmb.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.hikvision.dmb.HighAndLowConfig;

public final class HighAndLowConfigCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        boolean enabled = source.readByte() != 0;
        return new HighAndLowConfig(enabled, source.readInt(), source.readInt());
    }

    @Override
    public Object[] newArray(int size) {
        return new HighAndLowConfig[size];
    }
}
