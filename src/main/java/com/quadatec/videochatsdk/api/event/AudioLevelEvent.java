/*
 * Wraps one float audio level, given through the constructor.
 */
package com.quadatec.videochatsdk.api.event;

/**
 * 声音大小
 */
public class AudioLevelEvent {
    public float audioLevel;

    public AudioLevelEvent(float audioLevel) {
        this.audioLevel = audioLevel;
    }
}
