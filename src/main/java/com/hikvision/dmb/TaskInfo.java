/*
 * Reports whether a named background task is running, as an Android Parcelable; writeToParcel
 * writes the flag and the name, and CREATOR rebuilds an instance.
 */
package com.hikvision.dmb;

import android.os.Parcel;
import android.os.Parcelable;

import app.dmb.parcel.TaskInfoCreator;

/**
 * <pre>
 *     desc    : 后台任务状态信息
 * </pre>
 */
public class TaskInfo implements Parcelable {

    /** 是否运行 */
    public boolean running = false;

    /** 任务名称 */
    public String name = "";

    public TaskInfo() {
    }

    public TaskInfo(boolean running, String name) {
        this.running = running;
        this.name = name;
    }

    public static final Creator<TaskInfo> CREATOR = new TaskInfoCreator();


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The running flag goes out as a byte, 1 or 0, before the name string; a reader must keep
        // this order.
        dest.writeByte((byte) (this.running ? 1 : 0));
        dest.writeString(this.name);
    }
}
