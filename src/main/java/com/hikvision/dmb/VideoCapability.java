/*
 * Lists the video formats a named decoder supports, as an Android Parcelable that writes a list of
 * VideoInfo entries followed by the decoder name.
 */
package com.hikvision.dmb;

import android.os.Parcel;
import android.os.Parcelable;

import app.dmb.parcel.VideoCapabilityCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc    : 视频解码能力
 * </pre>
 */
public class VideoCapability implements Parcelable {

    public List<VideoInfo> videos = new ArrayList<>();

    public String name = null;     //解码设备名称

    public VideoCapability(List<VideoInfo> videos, String name) {
        // The caller's list object itself is kept, so later changes to it show up here.
        this.videos = videos;
        this.name = name;
    }

    public static final Creator<VideoCapability> CREATOR = new VideoCapabilityCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list is written before the name; a reader must take the list first.
        dest.writeList(this.videos);
        dest.writeString(this.name);
    }

}
