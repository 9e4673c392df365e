package com.letv.tracker2.agnes;

/**
 * Keys of the device details that changed since the environment was reported; RequestBuilder
 * sends them as properties of an environment update.
 */
final class DeviceInfo {
    static final String operatorName = "operatorName";
    static final String cellularType = "cellularType";
    static final String mac = "mac";
    static final String ipAddr = "ipAddr";
    static final String wifiName = "wifiName";

    private DeviceInfo() {
    }
}
