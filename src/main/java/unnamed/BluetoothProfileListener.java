/*
 * Listener for the Bluetooth headset profile proxy, working on the shared state of one
 * AppRTCAudioManager. On connect it stores the proxy as the headset. If the proxy reports
 * connected devices and the adapter reports the stored profile as connected, it turns on SCO
 * routing, starts SCO and then switches to communication mode. On disconnect it clears the stored
 * profile state to -1, stops SCO and sets communication mode. Both paths end by refreshing the
 * audio devices, with a flag that is true when a wired headset or a Bluetooth profile is present.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.media.AudioManager;

import com.quadatec.android.videochat.call.manager.audiomanager.AppRTCAudioManager;

import java.util.List;

public class BluetoothProfileListener implements BluetoothProfile.ServiceListener {
    final AppRTCAudioManager audioManager;

    public BluetoothProfileListener(AppRTCAudioManager audioManager) {
        this.audioManager = audioManager;
    }

    @Override
    public void onServiceConnected(final int profile, final BluetoothProfile proxy) {
        AppRTCAudioManager.getLogUtils(audioManager).d("==onServiceConnected==");

        // The proxy is stored first, so AudioEventReceiver's disconnect path can later close it.
        AppRTCAudioManager.setBluetoothHeadset(this.audioManager, proxy);

        List<BluetoothDevice> mDevices = proxy.getConnectedDevices();
        //获取已连接蓝牙设备有多少个
        if (mDevices != null && mDevices.size() > 0) {
            for (BluetoothDevice device : mDevices) {

                AppRTCAudioManager.getLogUtils(audioManager).d("device name:" + device.getName());
            }
        } else {
            AppRTCAudioManager.getLogUtils(audioManager).d("mDevices is null");
        }

        AppRTCAudioManager.getLogUtils(audioManager).d("==profile==" + profile);

        AppRTCAudioManager.getLogUtils(audioManager).d("==getProfileConnectionState==" + AppRTCAudioManager.getBluetoothAdapter(audioManager).getProfileConnectionState(AppRTCAudioManager.getBluetoothProfileState(audioManager)));

        // The check reads the stored profile id from the manager, not the profile argument. SCO
        // starts only with at least one connected device and a connected profile.
        if (mDevices != null && mDevices.size() > 0 && AppRTCAudioManager.getBluetoothAdapter(audioManager).getProfileConnectionState(AppRTCAudioManager.getBluetoothProfileState(audioManager)) == BluetoothProfile.STATE_CONNECTED) {
            AppRTCAudioManager.getLogUtils(audioManager).d("setMode  AudioManager.MODE_IN_COMMUNICATION");

            // setBluetoothScoOn is skipped when the manager's saved SCO-on flag is already true.
            if (!AppRTCAudioManager.getSavedBluetoothScoOn(audioManager)) {
                AppRTCAudioManager.getAudioManager(audioManager).setBluetoothScoOn(true);//使用蓝牙sco通讯
            }
            AppRTCAudioManager.getAudioManager(audioManager).startBluetoothSco();
            // The mode is set to IN_COMMUNICATION only after SCO has been started.
            AppRTCAudioManager.getAudioManager(audioManager).setMode(AudioManager.MODE_IN_COMMUNICATION);
        }
        // The device refresh runs whether or not SCO was started above.
        AppRTCAudioManager.runUpdateAudioDevices(audioManager, audioManager.isWiredHeadsetOn() || audioManager.hasBluetoothProfile());
    }

    @Override
    public void onServiceDisconnected(final int profile) {
        AppRTCAudioManager.getLogUtils(audioManager).d("==onServiceDisconnected==");
        AppRTCAudioManager.getLogUtils(audioManager).d("==profile==" + profile);
        // -1 is the same cleared profile value that AudioEventReceiver writes on a Bluetooth
        // disconnect.
        AppRTCAudioManager.setBluetoothProfileState(audioManager, -1);
        AppRTCAudioManager.getAudioManager(audioManager).stopBluetoothSco();
        AppRTCAudioManager.getAudioManager(audioManager).setMode(AudioManager.MODE_IN_COMMUNICATION);

        AppRTCAudioManager.runUpdateAudioDevices(audioManager, audioManager.isWiredHeadsetOn() || audioManager.hasBluetoothProfile());

    }

}
