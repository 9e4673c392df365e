package com.quadatec.videochatsdk.api.queryresult;

import java.util.ArrayList;

/**
 * A user found by phone: its name and picture, the device bound to the account and every device
 * that signs in as the user.
 */
public class UserDeviceInfo {
    public String phone;
    public String userName;
    public String picture;
    public ArrayList<DeviceInfo> devies;
    public BindInfo bindInfo;

    /**
     * The server's device types; the numbers are the bind request's DevType.
     */
    public enum DevType {
        PHONE(0),
        TV(1),
        TRIPARTITE(2);

        private final int value;

        DevType(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        /**
         * Null for a number that names no type.
         */
        public static DevType valueOf(int value) {
            for (DevType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return null;
        }
    }

    public class DeviceInfo {
        public String devId;
        public String devMode;
        public String devName;
        public DevType devType;
        public boolean status;
        public String sdkVersion;
        public String appVer;
        public String supportFeature;
    }

    public class BindInfo {
        public String devId;
        public String devMode;
        public String devName;
        public DevType devType;
        public boolean status;
        public String sdkVersion;
        public String appVer;
        public String supportFeature;
    }
}
