package org.webrtc;

/**
 * Stand-in for the WebRTC library's hardware encoder switch. There is no codec here.
 */
public class MediaCodecVideoEncoder {
    private static boolean sSupportHardEncode;

    public static boolean isVp8HwSupported() {
        return sSupportHardEncode;
    }

    public static void setSupportHardEncode(boolean support) {
        sSupportHardEncode = support;
    }
}
