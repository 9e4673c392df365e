/*
 * Saves the system audio mode, the speakerphone state and the microphone-mute state to private
 * shared preferences named "audio_savers_sp", and later writes them back to the AudioManager. A
 * "restored" flag is set to false on save and true on restore, so the preferences show whether the
 * last snapshot was applied. saveAudioState must run before restoreAudioState for the snapshot to
 * be meaningful.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;

public class AudioStateStore {

    public static void saveAudioState(Context context) {

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        int mode = audioManager.getMode();
        boolean isSpeakerPhoneOn = audioManager.isSpeakerphoneOn();
        boolean isMicMute = audioManager.isMicrophoneMute();

        SharedPreferences sp = context.getSharedPreferences("audio_savers_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        editor.putInt("pref_audio_mode",mode);
        editor.putBoolean("pref_speaker_phone_on",isSpeakerPhoneOn);
        editor.putBoolean("pref_microphone_mute",isMicMute);
        editor.putBoolean("pref_is_restored",false);

        // commit writes synchronously, so the snapshot is stored before the method returns.
        editor.commit();
    }


    public static void restoreAudioState(Context context) {

        SharedPreferences sp = context.getSharedPreferences("audio_savers_sp", Context.MODE_PRIVATE);
        // With no saved snapshot, the mode reads as MODE_INVALID and both booleans read as false.
        int originalAudioMode = sp.getInt("pref_audio_mode",AudioManager.MODE_INVALID);
        boolean originalSpeakerPhoneOn = sp.getBoolean("pref_speaker_phone_on",false);
        boolean originalMicrophoneMute = sp.getBoolean("pref_microphone_mute",false);

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        audioManager.setSpeakerphoneOn(originalSpeakerPhoneOn);
        audioManager.setMicrophoneMute(originalMicrophoneMute);

        audioManager.setMode(originalAudioMode);

        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("pref_is_restored",true);
        editor.commit();

    }
}
