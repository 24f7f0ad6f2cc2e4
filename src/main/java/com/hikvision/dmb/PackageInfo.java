/*
 * Describes one installed application package, its name, version name, system flag, install path
 * and checksum, for transfer across processes as an Android Parcelable; writeToParcel writes them
 * and CREATOR rebuilds an instance.
 */
package com.hikvision.dmb;

import android.os.Parcel;
import android.os.Parcelable;

import app.dmb.parcel.PackageInfoCreator;

/**
 * <pre>
 *     desc    : 应用程序包信息
 * </pre>
 */
public class PackageInfo implements Parcelable {

    /**
     * 包名
     */
    public String packageName;

    /**
     * android:versionName
     */
    public String versionName;

    /**
     * true(系统应用)
     */
    public boolean system;

    /**
     * 安装路径
     */
    public String installPath;

    /**
     * APK内容校验和
     */
    public String checksum;

    /**
     * This is the only constructor, so every instance gets all five values from its caller; none
     * of them is checked for null or format here.
     */
    public PackageInfo(String packageName, String versionName, boolean system, String installPath, String checksum) {
        this.packageName = packageName;
        this.versionName = versionName;
        this.system = system;
        this.installPath = installPath;
        this.checksum = checksum;
    }

    public static final Creator<PackageInfo> CREATOR = new PackageInfoCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.packageName);
        dest.writeString(this.versionName);
        // The system flag sits as a byte, 1 or 0, between the version name and the install path; a
        // reader must keep this order.
        dest.writeByte((byte) (this.system ? 1 : 0));
        dest.writeString(this.installPath);
        dest.writeString(this.checksum);
    }
}
