/*
 * Holds the current network state: an integer code for the active connection type, plus IP
 * address, MAC address, router ID and Wi-Fi name. Every type query is derived from that one code,
 * so setActiveNetworkType alone decides what getNetworkType and the is...Connected checks report.
 */
package com.letv.tracker.env;

/**
 * 网络信息
 * macAdd : MAC 地址
 * bbsid : 路由器 ID
 * wifiName : 当前 WIFI 名称
 * ipAddress : 当前 IP 地址
 * activeNetType : 当前活跃的网络类型
 */
public class Network {
    /**
     * Starts at -1, meaning not yet known. It is volatile, so a value set on one thread is seen by
     * readers on other threads.
     */
    private volatile int activeNetType;
    private volatile String ipAddress;
    private String macAdd;
    private String bbsid;
    private volatile String wifiName;

    public Network() {
        this.activeNetType = -1;
    }

    public String getBBSID() {
        return this.bbsid;
    }

    public String getIpAddress() {
        return this.ipAddress;
    }

    public int getActiveNetworkType() {
        return this.activeNetType;
    }

    public String getMacAddress() {
        return this.macAdd;
    }

    /**
     * Maps the code to a label, e.g. 1 gives WIFI. A value of -1 gives null, and any code outside
     * -1, 0, 1 and 9, such as 7, gives UNKNOWN.
     */
    public String getNetworkType() {
        switch (this.activeNetType) {
            case -1:
                return null;
            case 0:
                return "MOBILE";
            case 1:
                return "WIFI";
            case 9:
                return "ETHERNET";
            default:
                return "UNKNOWN";
        }
    }

    public String getWifiName() {
        return this.wifiName;
    }

    public boolean isEthernetConnected() {
        return this.activeNetType == 9;
    }

    public boolean isMobileConnected() {
        return this.activeNetType == 0;
    }

    /**
     * True only for the three codes that getNetworkType names, so both -1 and unlisted codes count
     * as no network.
     */
    public boolean isNetworkAvaiable() {
        return this.activeNetType == 0 || this.activeNetType == 1 || this.activeNetType == 9;
    }

    public boolean isWifiConnected() {return this.activeNetType == 1;}

    public void setActiveNetworkType(int activeNetType) {this.activeNetType = activeNetType;}

    public void setBBSID(String bbsid) {this.bbsid = bbsid;}

    public void setIpAddress(String ipAddress) {this.ipAddress = ipAddress;}

    public void setMacAddress(String macAdd) {this.macAdd = macAdd;}

    public void setWifiName(String wifiName) {this.wifiName = wifiName;}
}
