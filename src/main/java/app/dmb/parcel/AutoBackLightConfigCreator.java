/*
 * Rebuilds an AutoBackLightConfig from a Parcel by reading a byte flag, where any nonzero byte
 * means enabled, and then one int, in that order.
 */
package app.dmb.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.hikvision.dmb.AutoBackLightConfig;

public final class AutoBackLightConfigCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        boolean enabled = source.readByte() != 0;
        return new AutoBackLightConfig(enabled, source.readInt());
    }

    @Override
    public Object[] newArray(int size) {
        return new AutoBackLightConfig[size];
    }
}
