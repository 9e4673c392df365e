package com.quadatec.android.videochat.call.manager.audiomanager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Vibrator;

import com.letv.logutil.LogUtils;
import com.quadatec.videochatsdk.util.AppRTCUtils;

import java.util.HashSet;
import java.util.Set;

import unnamed.AudioDeviceUpdater;
import unnamed.AudioEventReceiver;
import unnamed.AudioStateDetector;
import unnamed.AudioStateStore;
import unnamed.BluetoothProfileListener;

/**
 * AppRTCAudioManager manages the audio related parts of a call.
 */
public class AppRTCAudioManager {
    /**
     * The Bluetooth profile constants below keep the platform values BluetoothProfile.HEADSET (1)
     * and BluetoothProfile.A2DP (2), so bluetoothProfileState can be passed straight to
     * getProfileProxy and closeProfileProxy.
     */
    private static final String TAG = AppRTCAudioManager.class.getSimpleName();
    private LogUtils logUtils = LogUtils.getInstance("letvvoipphone", TAG);
    private static final int PROFILE_HEADSET = 1;
    private static final int PROFILE_A2DP = 2;

    // AppRTC audio device enums.
    public enum AudioDevice {SPEAKER_PHONE, WIRED_HEADSET, EARPIECE}

    private Context context;
    private AudioManager audioManager;
    private boolean initialized = false;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothProfile bluetoothHeadset;
    /**
     * -1 means no Bluetooth profile was connected. Any other value is the profile id used for the
     * proxy, and hasBluetoothProfile() tests against -1.
     */
    private int bluetoothProfileState = -1;
    private BroadcastReceiver headsetReceiver;
    private boolean savedBluetoothScoOn = false;
    // Run whenever the audio device state changes.
    private Runnable stateChangeCallback;
    private final AudioDevice defaultAudioDevice = AudioDevice.SPEAKER_PHONE;

    // Contains the current set of available audio devices.
    private final Set<AudioDevice> audioDevices = new HashSet<AudioDevice>();

    // Decides between earpiece and speaker phone when both are available.
    private AudioStateDetector audioStateDetector = null;

    // Contains the currently selected audio device.
    private AudioDevice selectedAudioDevice = AudioDevice.SPEAKER_PHONE;

    public AppRTCAudioManager(Context context, Runnable stateChangeCallback) {
        this.context = context;
        this.stateChangeCallback = stateChangeCallback;
        audioManager = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));

        // The detector reports back through AudioDeviceUpdater, which calls into this manager. It
        // exists from construction but runs only while onAudioManagerChangedState sees exactly two
        // devices.
        audioStateDetector = AudioStateDetector.create(context, new AudioDeviceUpdater(this));
        // Log the device parameters
        AppRTCUtils.logDeviceInfo(TAG);
    }

    // Accessors used by the listener and receiver classes.
    public static int setBluetoothProfileState(AppRTCAudioManager manager, int state) {
        manager.bluetoothProfileState = state;
        return state;
    }

    public static BluetoothAdapter setBluetoothAdapter(AppRTCAudioManager manager, BluetoothAdapter adapter) {
        manager.bluetoothAdapter = adapter;
        return adapter;
    }

    public static BluetoothProfile setBluetoothHeadset(AppRTCAudioManager manager, BluetoothProfile profile) {
        manager.bluetoothHeadset = profile;
        return profile;
    }

    public static void runSelectEarpieceOrSpeaker(AppRTCAudioManager manager) {
        manager.selectEarpieceOrSpeaker();
    }

    public static void runUpdateAudioDevices(AppRTCAudioManager manager, boolean wiredHeadsetExists) {
        manager.updateAudioDevices(wiredHeadsetExists);
    }

    public static LogUtils getLogUtils(AppRTCAudioManager manager) {
        return manager.logUtils;
    }

    public static AudioManager getAudioManager(AppRTCAudioManager manager) {
        return manager.audioManager;
    }

    public static int getBluetoothProfileState(AppRTCAudioManager manager) {
        return manager.bluetoothProfileState;
    }

    public static BluetoothAdapter getBluetoothAdapter(AppRTCAudioManager manager) {
        return manager.bluetoothAdapter;
    }

    public static boolean getSavedBluetoothScoOn(AppRTCAudioManager manager) {
        return manager.savedBluetoothScoOn;
    }

    public static AudioDevice getSelectedDevice(AppRTCAudioManager manager) {
        return manager.selectedAudioDevice;
    }

    public static void runInitBluetooth(AppRTCAudioManager manager) {
        manager.initBluetooth();
    }

    public static BluetoothProfile getBluetoothHeadset(AppRTCAudioManager manager) {
        return manager.bluetoothHeadset;
    }

    private void initBluetooth() {
        // Saved here and written back in close(), so SCO ends as it was before the call.
        savedBluetoothScoOn = audioManager.isBluetoothScoOn();
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            int a2dp = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.A2DP);
            int headset = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
            int health = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEALTH);
            // Each connected audio profile overwrites the previous one, so the last match wins:
            // HEADSET over A2DP. With A2DP and HEADSET both connected the state is
            // PROFILE_HEADSET (1). A HEALTH device carries no audio and is only logged.
            if (a2dp == BluetoothProfile.STATE_CONNECTED) {
                bluetoothProfileState = PROFILE_A2DP;
            }
            if (headset == BluetoothProfile.STATE_CONNECTED) {
                bluetoothProfileState = PROFILE_HEADSET;
            }
            if (health == BluetoothProfile.STATE_CONNECTED) {
                logUtils.d("health device connected, not used for audio");
            }
            logUtils.d("==flag==" + bluetoothProfileState);
            // A profile proxy is requested only when some profile is connected. The proxy arrives
            // later in BluetoothProfileListener, so bluetoothHeadset can still be null here.
            if (bluetoothProfileState != -1) {
                bluetoothAdapter.getProfileProxy(context, new BluetoothProfileListener(this), bluetoothProfileState);
            }
        }
    }

    private void registerHeadsetReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        intentFilter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        headsetReceiver = new AudioEventReceiver(this);
        context.registerReceiver(headsetReceiver, intentFilter);
    }

    private void unregisterHeadsetReceiver() {
        context.unregisterReceiver(headsetReceiver);
        headsetReceiver = null;
    }

    private boolean hasTelephonyFeature() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    /**
     * Get the currently selected audio device.
     */
    public AudioDevice getSelectedAudioDevice() {
        return selectedAudioDevice;
    }

    /**
     * Rebuilds the list of available audio devices and selects one of them.
     */
    private void updateAudioDevices(boolean wiredHeadsetExists) {
        // The list is rebuilt from scratch on every call. The caller's flag covers Bluetooth too:
        // init passes true when a Bluetooth profile is connected, so WIRED_HEADSET then also
        // stands for Bluetooth.
        audioDevices.clear();
        if (wiredHeadsetExists) {
            // If a wired headset is connected, then it is the only possible option.
            audioDevices.add(AudioDevice.WIRED_HEADSET);
        } else {
            // No wired headset, hence the audio-device list can contain speaker
            // phone (on a tablet), or speaker phone and earpiece (on mobile phone).
            audioDevices.add(AudioDevice.SPEAKER_PHONE);
            if (hasTelephonyFeature()) {      // Is typically NOT the case on a tablet.
                audioDevices.add(AudioDevice.EARPIECE);
            }
        }
        logUtils.d("audioDevices: " + audioDevices);

        // Switch to correct audio device given the list of available audio devices.
        if (wiredHeadsetExists) {
            setAudioDevice2(AudioDevice.WIRED_HEADSET);
        } else {
            // SPEAKER_PHONE is always in the list on this path, so the assertion in
            // setAudioDevice2 holds.
            setAudioDevice2(defaultAudioDevice);
        }
    }

    /**
     * Selects the given audio device.
     */
    private void setAudioDevice2(AudioDevice device) {
        logUtils.d("setAudioDevice(device=" + device + ")");
        // Precondition: the device must already be in audioDevices, so callers rebuild the list
        // before selecting.
        AppRTCUtils.assertIsTrue(audioDevices.contains(device));
        switch (device) {
            case SPEAKER_PHONE:
                setSpeakerphoneOn(true);
                selectedAudioDevice = AudioDevice.SPEAKER_PHONE;
                break;
            case EARPIECE:
                setSpeakerphoneOn(false);
                selectedAudioDevice = AudioDevice.EARPIECE;
                break;
            case WIRED_HEADSET:
                setSpeakerphoneOn(false);
                selectedAudioDevice = AudioDevice.WIRED_HEADSET;
                break;
            default:
                logUtils.e("Invalid audio device selection");
                break;
        }

        // Runs even when the device did not change, so the detector state and the callback follow
        // every selection.
        onAudioManagerChangedState();
    }

    // Picks the earpiece or the speaker phone when exactly these two are available.
    private void selectEarpieceOrSpeaker() {
        // Acts only for exactly earpiece plus speaker phone. With a wired headset the list has one
        // entry and nothing changes. Near selects the earpiece, otherwise the speaker.
        if ((audioDevices.size() == 2) && (audioDevices.contains(AppRTCAudioManager.AudioDevice.EARPIECE))
                && (audioDevices.contains(AppRTCAudioManager.AudioDevice.SPEAKER_PHONE))) {
            if (audioStateDetector.isNear()) {
                setAudioDevice2(AppRTCAudioManager.AudioDevice.EARPIECE);
            } else {
                setAudioDevice2(AppRTCAudioManager.AudioDevice.SPEAKER_PHONE);
            }
        }
    }

    public void vibrate2() {
        if (context != null) {
            // The current mode is kept so it can be put back once the vibration is started in
            // MODE_NORMAL.
            int currentAudioMode = audioManager.getMode();
            audioManager.setMode(AudioManager.MODE_NORMAL);
            Vibrator vibrator = ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE));
            // Pattern in milliseconds, off then on: 100 off, 400 on, 100 off, 400 on, about 1000
            // ms in total.
            long[] pattern = {100, 400, 100, 400}; // 停止 开启 停止 开启
            vibrator.vibrate(pattern, -1); // -1: 不重复
            // The mode is restored as soon as vibrate() returns, not when the pattern ends.
            audioManager.setMode(currentAudioMode);
        }
    }

    public void init() {

        logUtils.d("init");
        // Repeated calls are ignored until close() resets the flag.
        if (!initialized) {

            // Store current audio state so we can restore it when close() is called.
            AudioStateStore.saveAudioState(context);

            // Focus is requested with no listener. close() abandons it with null to match.
            audioManager.requestAudioFocus(null, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            setMicrophoneMute(false);
            initBluetooth();
            registerHeadsetReceiver();
            // Do initial selection of audio device.
            updateAudioDevices((isWiredHeadsetOn() || hasBluetoothProfile()));
            initialized = true;
        }
    }

    public void adjustStreamVolume(int streamType, int direction) {
        audioManager.adjustStreamVolume(streamType, direction, AudioManager.FLAG_SHOW_UI);
    }

    public void setSpeakerphoneOn(boolean on) {

        logUtils.e("setSpeakerphoneOn:" + on);
        boolean wasOn = audioManager.isSpeakerphoneOn();
        // The platform call is skipped when the speaker is already in the requested state.
        if (wasOn == on) {
            return;
        }
        audioManager.setSpeakerphoneOn(on);
    }

    public void setMicrophoneMute(boolean on) {
        boolean wasMuted = audioManager.isMicrophoneMute();
        if (wasMuted == on) {
            return;
        }
        audioManager.setMicrophoneMute(on);
    }

    public boolean hasBluetoothProfile() {
        logUtils.d("==flag==" + bluetoothProfileState);
        return bluetoothProfileState != -1;
    }

    /**
     * Only undoes init(). Afterwards the detector and the callback are null, so a later init()
     * runs without proximity switching or notifications.
     */
    public void close() {
        logUtils.d("close");
        if (!initialized) {
            return;
        }
        // The proxy can only be closed once the listener has delivered it. The adapter is cleared
        // only on this path.
        if (hasBluetoothProfile() && (bluetoothHeadset != null)) {
            bluetoothAdapter.closeProfileProxy(bluetoothProfileState, bluetoothHeadset);
            bluetoothHeadset = null;
            bluetoothAdapter = null;
        }
        bluetoothProfileState = -1;
        unregisterHeadsetReceiver();

        // Release audio focus.
        audioManager.abandonAudioFocus(null);

        // Stop the audio state detector.
        if (audioStateDetector != null) {
            audioStateDetector.stop();
            audioStateDetector = null;
        }

        initialized = false;
        stateChangeCallback = null;
        // Restore the saved Bluetooth SCO state.
        audioManager.setBluetoothScoOn(savedBluetoothScoOn);
        AudioStateStore.restoreAudioState(context);
    }

    /**
     * Starts or stops the audio state detector for the current device list and notifies the callback.
     */
    private void onAudioManagerChangedState() {
        logUtils.d("onAudioManagerChangedState: devices=" + audioDevices + ", selected=" + selectedAudioDevice);

        // With two available audio devices the choice is between EARPIECE and SPEAKER_PHONE.
        if (audioDevices.size() == 2) {
            AppRTCUtils.assertIsTrue(audioDevices.contains(AppRTCAudioManager.AudioDevice.EARPIECE)
                    && audioDevices.contains(AppRTCAudioManager.AudioDevice.SPEAKER_PHONE));
            if (audioStateDetector != null) {
                audioStateDetector.start();
            }
        } else if (audioDevices.size() == 1) {
            if (audioStateDetector != null) {
                audioStateDetector.stop();
            }
        } else {
            logUtils.e("Invalid device list");
        }
        // The callback runs only between a finished init() and close().
        if (initialized && stateChangeCallback != null) {
            stateChangeCallback.run();
        }
    }

    @Deprecated
    public boolean isWiredHeadsetOn() {
        return audioManager.isWiredHeadsetOn();
    }

}
