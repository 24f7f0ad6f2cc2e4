package app.dmb.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.hikvision.dmb.VideoInfo;

/**
 * Reads must match VideoInfo's writes in count and order.
 */
public final class VideoInfoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        // Three strings, read in the order written: resolution, frame rate, codec.
        return new VideoInfo(source.readString(), source.readString(), source.readString());
    }

    @Override
    public Object[] newArray(int size) {
        return new VideoInfo[size];
    }
}
