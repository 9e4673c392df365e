/*
 * Collects in one place the shared-preferences file name, the preference keys and the media
 * settings used for calls. The final fields fix values such as the opus audio codec, a capture
 * rate of 10 and the option lists offered for video codec, resolution and start bitrate. The
 * non-final static fields at the end hold the current codec, capture size, screen size, start
 * bitrate and audio-processing flag. They can be changed at runtime and are shared by every class
 * in the process.
 */
package com.quadatec.videochatsdk.util;

public class SPUtil {
    public static final String SP_NAME = "video_face_sp";
    public static final String KEY_DEV_TYPE = "DeviceType";
    public static final String KEY_DEV_MODEL = "devmodel";
    public static final String KEY_CALLER = "caller";
    public static final String KEY_CALLER_DEVID = "callerdevid";
    public static final String KEY_CALLER_TYPE = "call_type";
    public static final String KEY_CALLER_ICON_URL = "caller_icon_url";
    public static final String VALUE_VIDEOCHAT = "video_chat";
    public static final String VALUE_REMOTECONTROL = "remote_control";
    public static final String KEY_CONTROL_CONTROLLER = "controller";
    public static final String KEY_FEATURE = "feature";
    public static final String KEY_SUPPORT_FEATURE = "supportFeature";
    public static final String KEY_HAS_MIC = "hasmic";
    public static final String KEY_HAS_CAMERA = "hascamera";
    public static final String KEY_IS_TV = "isTV";
    public static final int HEART_BEART_ELAPSE = 10;
    public static final String keyprefResolution = "resolution_preference";
    public static final String keyprefFps = "fps_preference";
    public static final String keyprefMistrust = "mistrust_preference";
    public static final String keyprefVideoCallEnabled = "videocall_preference";
    public static final String keyprefCpuUsageDetection = "cpu_usage_detection";
    public static final String keyprefDisplayHud = "displayhud_preference";
    public static final String keyprefRoomServerUrl = "room_server_url_preference";
    public static final String keyprefVideoCodec = "videocodec_preference";
    public static final String keyprefHwCodecAcceleration = "hwcodec_preference";
    public static final String keyprefDevId = "pref_devid_id_preference";
    public static final String keyprefRegistId = "pref_regist_id_preference";
    public static final String keyprefRoom = "room_preference";
    public static final String keyprefRoomList = "room_list_preference";
    public static final String keyprefAudioCodec = "audiocodec_preference";
    public static final String keyprefAudioBitrateType = "startaudiobitrate_preference";
    public static final String keyprefAudioBitrateValue = "startaudiobitratevalue_preference";
    public static final String keyprefVideoBitrateType = "startvideobitrate_preference";
    public static final String keyprefVideoBitrateValue = "startvideobitratevalue_preference";
    public static final String keyprefRegisterName = "pref_register_name_preference";
    public static final boolean videoCallEnabled = true;
    public static final boolean hwCodec = true;
    public static final boolean cpuOveruseDetection = false;
    public static final boolean loopback = false;
    public static final int cameraFps = 10;
    public static final int audioStartBitrate = 100;
    public static final int nIdleTimesMax = 3;
    public static final String audioCodec = "opus";
    /**
     * Codec names offered to the user. The runtime videoCodec starts as the first of them.
     */
    public static final String[] suportedVideoCodec = {
            "H264",
            "VP8"
    };
    /**
     * Each entry is width and height joined by an upper-case X, largest first. Code that reads
     * these must split on "X", not "x".
     */
    public static final String[] suportedResolution = {
            "1280X720",
            "640X480",
            "320X240"
    };
    /**
     * Start bitrates as decimal strings in ascending order. The runtime default videoStartBitrate
     * of 1000 matches the last entry.
     */
    public static final String[] supportedVideoStartBitrate = {
            "200",
            "400",
            "600",
            "800",
            "1000"
    };
    /**
     * Mutable defaults. The capture size of 640x480 matches the middle entry of
     * suportedResolution, and the screen size of 1280x720 matches its first entry.
     */
    public static String videoCodec = "H264";
    public static int videoWidth = 640;
    public static int videoHeight = 480;
    public static int screenVideoWidth = 1280;
    public static int screenVideoHeight = 720;
    public static int videoStartBitrate = 1000;
    public static boolean noAudioProcessing = false;
}
