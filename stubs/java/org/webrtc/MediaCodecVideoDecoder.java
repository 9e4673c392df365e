package org.webrtc;

/**
 * Stand-in for the WebRTC library's hardware decoder switch. There is no codec here.
 */
public class MediaCodecVideoDecoder {
    static boolean sSupportHardDecode;

    public static void setSupportHardDecode(boolean support) {
        sSupportHardDecode = support;
    }
}
