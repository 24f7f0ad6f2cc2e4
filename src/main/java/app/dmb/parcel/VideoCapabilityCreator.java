/*
 * Rebuilds a VideoCapability from a list read first and a string read after it.
 */
package app.dmb.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.hikvision.dmb.VideoInfo;

public final class VideoCapabilityCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        // VideoInfo's class loader lets readArrayList resolve the element classes while
        // unparcelling the list.
        return new com.hikvision.dmb.VideoCapability(source.readArrayList(VideoInfo.class.getClassLoader()),
        											source.readString());
    }

    @Override
    public Object[] newArray(int size) {
        return new com.hikvision.dmb.VideoCapability[size];
    }
}
