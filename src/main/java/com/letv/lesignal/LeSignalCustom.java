/*
 * String keys, action values and integer camera-status codes for custom key-value payloads. The
 * class holds only compile-time constants and has no behaviour.
 */
package com.letv.lesignal;

public class LeSignalCustom {

    //custom KEY
    public static final String KEY_ACTION = "action";
    public static final String KEY_CONNECTING_CALL_TYPE = "call_type";
    public static final String KEY_CAMERA_STATUS = "camera_status";
    public static final String KEY_CONNECTING_REMOTE_CONTROL_IS_CONTROLLER = "remote_control_isController";
    public static final String KEY_SDK_VERSION = "version";
    public static final String KEY_DATA = "data";

    //custom action value
    public static final String VALUE_CONNECTING_ACTION_CALL_TYPE_CHANGE = "call_type_change";
    public static final String VALUE_ACTION_CAMERA_PLUGIN = "camera_plugin";

    // custom camera IO status, IN = 0, OUT = 1;
    public static final int VALUE_CAMERA_STATUS_IN = 0;
    public static final int VALUE_CAMERA_STATUS_OUT = 1;
}
