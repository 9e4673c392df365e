/*
 * Reports the mute state of one audio or video stream in a call, turning the constructor's raw
 * byte codes into an enum and a boolean.
 */
package com.quadatec.videochatsdk.api.event;

/**
 * 通话中音视频流的静音状态
 */
public class CallAvStream {

    public enum AvStreamType {
        STREAM_TYPE_AUDIO,
        STREAM_TYPE_VIDEO
    }

    public String callId;
    public AvStreamType avStream;
    public boolean isMute;

    /**
     * @param callId 通话ID
     * @param avStream 0：视频，其它：音频
     * @param mute 0：静音，其它：非静音
     */
    public CallAvStream(String callId, byte avStream, byte mute) {
        this.callId = callId;
        // Only 0 maps to video; any other byte, such as 1 or -1, maps to audio.
        this.avStream = (avStream == 0) ?
                AvStreamType.STREAM_TYPE_VIDEO : AvStreamType.STREAM_TYPE_AUDIO;
        // The sense is inverted: mute byte 0 gives isMute true, and 1 gives false.
        this.isMute = (mute == 0) ? true : false;
    }
}
