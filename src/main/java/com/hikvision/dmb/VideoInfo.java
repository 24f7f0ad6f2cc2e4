/*
 * Describes one supported video format, its resolution, frame rate and codec, each held as a
 * string, and passes it across processes as an Android Parcelable; CREATOR rebuilds an instance.
 */
package com.hikvision.dmb;

import android.os.Parcel;
import android.os.Parcelable;

import app.dmb.parcel.VideoInfoCreator;

/**
 * <pre>
 *     desc    : 视频信息
 * </pre>
 */
public class VideoInfo implements Parcelable {

    public String resolution = null; //视频解码支持的分辨率

    public String frameRate = null;  //视频解码支持的帧率

    public String codec = null;      //视频解码支持的编码方式

    public static final Creator<VideoInfo> CREATOR = new VideoInfoCreator();

    /**
     * Strings are stored as given, without parsing resolution or frame rate into numbers.
     */
    public VideoInfo(String resolution, String frameRate, String codec) {
        this.resolution = resolution;
        this.frameRate = frameRate;
        this.codec = codec;
    }

    public VideoInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Resolution, frame rate and codec go out in this order, and a reader must take them back
        // in the same order.
        dest.writeString(this.resolution);
        dest.writeString(this.frameRate);
        dest.writeString(this.codec);
    }
}
