/*
 * Turns wired-headset plug broadcasts and Bluetooth connection-state broadcasts into audio-device
 * updates on one AppRTCAudioManager. Unplugging always reruns the device update with no wired
 * headset. Plugging in reruns it only when the wired headset is not already the selected device. A
 * Bluetooth connection starts the manager's Bluetooth setup. A disconnection closes the headset
 * profile proxy, clears the stored adapter and profile state, puts audio back in communication
 * mode and refreshes the devices. Any other action is only logged.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.quadatec.android.videochat.call.manager.audiomanager.AppRTCAudioManager;
import com.quadatec.videochatsdk.util.AppRTCUtils;

    public class AudioEventReceiver extends BroadcastReceiver {
        final AppRTCAudioManager audioManager;

        public AudioEventReceiver(AppRTCAudioManager audioManager) {
            this.audioManager = audioManager;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            AppRTCAudioManager.getLogUtils(audioManager).d("==action==" + action);
            if (action.equals(Intent.ACTION_HEADSET_PLUG)) {
                // A missing "state" extra defaults to 0, so it is handled as an unplug.
                int state = intent.getIntExtra("state", 0);
                int microphone = intent.getIntExtra("microphone", 0);
                String name = intent.getStringExtra("name");
                AppRTCAudioManager.getLogUtils(audioManager).d("BroadcastReceiver.onReceive" + AppRTCUtils.getThreadInfo()
                        + ": " + "a=" + intent.getAction() + ", s=" + (state == 0 ? "unplugged" : "plugged") + ", m="
                        + ((microphone == 1) ? "mic" : "no mic") + ", n=" + name + ", sb="
                        + isInitialStickyBroadcast());
                // Starts false so the unplug case reports no wired headset. Only the plug case
                // sets it to true.
                boolean hasWiredHeadset = false;
                switch (state) {
                    case 0:
                        AppRTCAudioManager.runUpdateAudioDevices(audioManager, hasWiredHeadset);
                        break;
                    case 1:
                        hasWiredHeadset = true;
                        // A repeated plug broadcast, such as the initial sticky one, does nothing
                        // while the wired headset is already selected.
                        if (AppRTCAudioManager.getSelectedDevice(audioManager) != AppRTCAudioManager.AudioDevice.WIRED_HEADSET) {
                            AppRTCAudioManager.runUpdateAudioDevices(audioManager, hasWiredHeadset);
                        }
                        break;
                    default:
                        AppRTCAudioManager.getLogUtils(audioManager).e("Invalid state");
                        break;
                }
            } else if (action.equals(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)) {
                // The default of -1 matches neither branch below, so a broadcast without the extra
                // is ignored.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, -1);
                AppRTCAudioManager.getLogUtils(audioManager).d("==CONNECTION_STATE==" + state);
                if (state == BluetoothAdapter.STATE_CONNECTED) {

                    //蓝牙耳机链接上
                    AppRTCAudioManager.runInitBluetooth(audioManager);
                } else if (state == BluetoothAdapter.STATE_DISCONNECTED) {
                    // The proxy is torn down only when a profile and a headset proxy are both
                    // present. Otherwise a disconnect changes nothing.
                    if(audioManager.hasBluetoothProfile()&& AppRTCAudioManager.getBluetoothHeadset(audioManager)!=null) {
                        AppRTCAudioManager.getBluetoothAdapter(audioManager).closeProfileProxy(AppRTCAudioManager.getBluetoothProfileState(audioManager),
                                AppRTCAudioManager.getBluetoothHeadset(audioManager));
                        // The adapter and the profile state (-1) are cleared after the proxy is
                        // closed, because closing needs both values.
                        AppRTCAudioManager.setBluetoothAdapter(audioManager, null);
                        AppRTCAudioManager.setBluetoothProfileState(audioManager, -1);

                        // Communication mode is set again, so call audio keeps its routing mode
                        // once Bluetooth is gone.
                        AppRTCAudioManager.getAudioManager(audioManager).setMode(AudioManager.MODE_IN_COMMUNICATION);

                        // The flag is true if a wired headset or a Bluetooth profile is still
                        // present.
                        AppRTCAudioManager.runUpdateAudioDevices(audioManager, audioManager.isWiredHeadsetOn() || audioManager.hasBluetoothProfile());
                    }
                }

            }
        }
    }
