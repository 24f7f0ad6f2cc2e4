/*
 * Rebuilds a BreathingLampConfig from three ints read in sequence; Java evaluates the arguments
 * left to right, so the first int read becomes the first argument.
 */
package app.dmb.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.hikvision.dmb.BreathingLampConfig;

public final class BreathingLampConfigCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return new BreathingLampConfig(source.readInt(), source.readInt(), source.readInt());
    }

    @Override
    public Object[] newArray(int size) {
        return new BreathingLampConfig[size];
    }
}
