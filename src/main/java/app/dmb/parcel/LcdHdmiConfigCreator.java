/*
 * Rebuilds an LcdHdmiConfig by handing the whole Parcel to its constructor, which alone decides
 * what to read.
 */
package app.dmb.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class LcdHdmiConfigCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return new com.hikvision.dmb.LcdHdmiConfig(source);
    }

    @Override
    public Object[] newArray(int size) {
        return new com.hikvision.dmb.LcdHdmiConfig[size];
    }
}
