/*
 * Names the audio source to switch to, either the USB microphone or the TV default.
 */
package com.quadatec.videochatsdk.api.event;

/**
 * 切换音频源
 */
public class SwitchAudioSourceEvent {
    public enum AudioSource {
        UsbMicSource,
        TVDefault
    }

    public AudioSource audioSource;

}
