/*
 * Tests that AppRTCAudioManager takes over the phone's audio for a call and gives it back
 * afterwards. After init the phone is in communication mode on the speaker. A headset-plug
 * broadcast switches the selected device to the wired headset, and unplugging switches it back,
 * each time calling the change callback. Mute and speaker calls pass through to AudioManager, and
 * close restores what init saved. Each test starts from the known state set in the @Before method,
 * so the asserts after close compare against normal mode, speaker off and microphone unmuted.
 */
package com.quadatec.android.videochat.call.manager.audiomanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import com.quadatec.android.videochat.call.manager.audiomanager.AppRTCAudioManager.AudioDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The in-call screen's audio, as VoipInCallActivity drives it: a call takes the phone into call
 * mode on the speaker, a wired headset takes over while it is plugged in, mute and speaker follow
 * the screen's buttons, and the end of the call gives back the audio state the phone had.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRTCAudioManagerTest {
    private Context context;
    private AudioManager audio;
    /**
     * Counted by the callback given to each manager; a value above zero after the plug and unplug
     * shows the manager reported the device changes.
     */
    private int changes;

    @Before
    public void phoneBeforeTheCall() {
        context = RuntimeEnvironment.getApplication();
        audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Known pre-call state, so the asserts after close can tell a restore apart from leftover
        // call settings.
        audio.setMode(AudioManager.MODE_NORMAL);
        audio.setSpeakerphoneOn(false);
        audio.setMicrophoneMute(false);
    }

    private void plugHeadset(int state) {
        Intent plug = new Intent(Intent.ACTION_HEADSET_PLUG);
        // For ACTION_HEADSET_PLUG, a state of 1 means plugged in and 0 means unplugged.
        plug.putExtra("state", state);
        context.sendBroadcast(plug);
        // The broadcast is delivered through the main looper, so idling runs the manager's
        // receiver before the test reads the selected device.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void callAudioFollowsTheHeadsetAndTheButtonsThenComesBack() {
        AppRTCAudioManager manager = new AppRTCAudioManager(context, () -> changes++);
        manager.init();
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());
        assertEquals(AudioDevice.SPEAKER_PHONE, manager.getSelectedAudioDevice());
        assertTrue(audio.isSpeakerphoneOn());

        plugHeadset(1);
        assertEquals(AudioDevice.WIRED_HEADSET, manager.getSelectedAudioDevice());
        assertFalse(audio.isSpeakerphoneOn());
        plugHeadset(0);
        assertEquals(AudioDevice.SPEAKER_PHONE, manager.getSelectedAudioDevice());
        assertTrue(changes > 0);

        manager.setMicrophoneMute(true);
        manager.setSpeakerphoneOn(false);
        assertTrue(audio.isMicrophoneMute());
        assertFalse(audio.isSpeakerphoneOn());

        // Speaker is turned on just before close, so the assert that it is off afterwards shows a
        // restore to the saved value rather than the last one set.
        manager.setSpeakerphoneOn(true);
        manager.close();
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
        assertFalse(audio.isSpeakerphoneOn());
        assertFalse(audio.isMicrophoneMute());
    }

    @Test
    public void aSecondInitKeepsTheStateSavedByTheFirst() {
        AppRTCAudioManager manager = new AppRTCAudioManager(context, () -> changes++);
        manager.init();
        // If the second init saved state again, it would save communication mode with the speaker
        // on, and close would restore that; the asserts show the first save is kept.
        manager.init();
        manager.close();
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
        assertFalse(audio.isSpeakerphoneOn());
    }
}
