package com.quadatec.videochatsdk.api.queryresult;

/**
 * Answer of the phone-to-user query: one UserDeviceInfo per phone asked, in the server's order.
 */
public class UserDeviceResult {
    public UserDeviceStatus userDeviceStatus;
    public UserDeviceInfo[] userDeviceInfos;

    public UserDeviceResult(UserDeviceStatus userDeviceStatus, UserDeviceInfo[] userDeviceInfos) {
        this.userDeviceStatus = userDeviceStatus;
        this.userDeviceInfos = userDeviceInfos;
    }

    public enum UserDeviceStatus {
        OK,
        ERROR_PARAM,
        ERROR_NETWORK,
        ERROR_JSON,
        ERROR_UNKNOW
    }
}
