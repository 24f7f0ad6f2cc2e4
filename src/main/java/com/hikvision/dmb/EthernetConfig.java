/*
 * Carries wired network settings, a MAC address, a connection mode, an IP address, subnet mask,
 * gateway and two DNS servers, across processes as an Android Parcelable. writeToParcel writes
 * them in a fixed order and CREATOR rebuilds an instance.
 */
package com.hikvision.dmb;

import android.os.Parcel;
import android.os.Parcelable;

import app.dmb.parcel.EthernetConfigCreator;

/**
 * <pre>
 *     desc    : 以太网配置信息
 * </pre>
 */
public class EthernetConfig implements Parcelable {

    /**
     * 以太网Mac地址
     */
    public String macAddress = "00:00:00:00:00:00";

    /**
     * 以太网连接模式
     */
    public int mode = 0;

    /**
     * 以太网ip地址
     */
    public String ipAddress = "0.0.0.0";

    /**
     * 以太网子网掩码
     */
    public String subnetMask = "0.0.0.0";

    /**
     * 网关
     */
    public String gateway = "0.0.0.0";

    /**
     * 首选dns
     */
    public String primaryDns = "0.0.0.0";

    /**
     * 备选dns
     */
    public String secondaryDns = "0.0.0.0";

    public EthernetConfig() {
    }

    /**
     * Arguments are stored exactly as passed; no address is parsed or checked for format here.
     */
    public EthernetConfig(String macAddress, int mode, String ipAddress, String subnetMask, String gateway, String primaryDns, String secondaryDns) {
        this.macAddress = macAddress;
        this.mode = mode;
        this.ipAddress = ipAddress;
        this.subnetMask = subnetMask;
        this.gateway = gateway;
        this.primaryDns = primaryDns;
        this.secondaryDns = secondaryDns;
    }

    public static final Creator<EthernetConfig> CREATOR = new EthernetConfigCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Seven values go out as one string, one int, then five strings; a reader must follow this
        // same sequence, since a shift by one misreads every later field.
        dest.writeString(this.macAddress);
        dest.writeInt(this.mode);
        dest.writeString(this.ipAddress);
        dest.writeString(this.subnetMask);
        dest.writeString(this.gateway);
        dest.writeString(this.primaryDns);
        dest.writeString(this.secondaryDns);
    }
}
