package app.dmb.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.hikvision.dmb.EthernetConfig;

/**
 * Must read exactly what EthernetConfig writes, in the same order; a change on one side needs the
 * same change here.
 */
public final class EthernetConfigCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        // A string, then the int mode, then five strings, in the order written; arguments are
        // evaluated left to right.
        return new EthernetConfig(source.readString(),
                                  source.readInt(),
                                  source.readString(),
                                  source.readString(),
                                  source.readString(),
                                  source.readString(),
                                  source.readString());
    }

    @Override
    public Object[] newArray(int size) {
        // A typed array, so callers can cast the result to EthernetConfig[].
        return new EthernetConfig[size];
    }
}
