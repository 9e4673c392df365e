/*
 * Interprets numeric message codes for the in-call activity. what 1 ends the call by clearing
 * callActive and finishing, and 2 stops the timer and queues 1 after 2 s. 4 marks the call active
 * and, when video is on, queues 3 after 10 s; 3 turns the speakerphone off and unmutes the mic if
 * neither stream was muted meanwhile. 5 refreshes the speaker button for video-muted calls, 6
 * shows the overlay window and 7 dismisses the request dialog. Other codes are ignored.
 */
package unnamed;

import android.app.Dialog;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;

import com.quadatec.android.videochat.MyApplication;
import com.quadatec.android.videochat.call.VoipInCallActivity;
import com.quadatec.android.videochat.call.manager.audiomanager.AppRTCAudioManager.AudioDevice;

public class VoipCallHandler extends Handler {
    final VoipInCallActivity activity;

    public VoipCallHandler(VoipInCallActivity host) {
        activity = host;
    }

    @Override
    public void handleMessage(Message msg) {
        VoipInCallActivity.getLogger(activity).i("==msg.what==" + msg.what);

        switch (msg.what) {
            case 1:	//call stop;
                MyApplication.callActive = false;
                activity.finish();
                break;
            case 2:
                VoipInCallActivity.getFragment(activity).stopTimer();
                VoipInCallActivity.getHandler(activity).sendEmptyMessageDelayed(1, 2000);
                break;
            case 3:
                // Both mute flags are false inside this block, so animateLayout gets true while
                // setSpeakerphone and setMicMuted both get false.
                if (!VoipInCallActivity.isVideoMuted(activity) && !VoipInCallActivity.isAudioMuted(activity)) {
                    if (MyApplication.callActive) {
                        VoipInCallActivity.setSpeakerHandled(activity, true);
                        VoipInCallActivity.getFragment(activity).animateLayout(!VoipInCallActivity.isAudioMuted(activity));
                        activity.setSpeakerphone(VoipInCallActivity.isAudioMuted(activity));
                        activity.setMicMuted(VoipInCallActivity.isAudioMuted(activity));
                    }
                }

                break;
            case 4:
                MyApplication.callActive = true;
                VoipInCallActivity.getFragment(activity).startTimer();
                VoipInCallActivity.restoreLocalView(activity);

                if (!VoipInCallActivity.isVideoMuted(activity)) {
                    VoipInCallActivity.getFragment(activity).setControlsEnabled(true);
                    // Removing a pending what 3 first means a repeated what 4 restarts the 10 s
                    // countdown instead of queueing two.
                    VoipInCallActivity.getHandler(activity).removeMessages(3);
                    VoipInCallActivity.getHandler(activity).sendEmptyMessageDelayed(3, 10000);
                }
                break;
            case 5:
                AudioDevice device = VoipInCallActivity.getAudioManager(activity).getSelectedAudioDevice();

                VoipInCallActivity.getLogger(activity).d("==mIsVideoMute==" + VoipInCallActivity.isVideoMuted(activity));
                VoipInCallActivity.getLogger(activity).d("==device==" + device);
                VoipInCallActivity.getLogger(activity).d("==mAudioManager.hasBluetoothHeadset==" + VoipInCallActivity.getAudioManager(activity).hasBluetoothProfile());

                // Only video-muted calls update the button: it shows on only for SPEAKER_PHONE
                // with no Bluetooth profile, so SPEAKER_PHONE with a Bluetooth profile present
                // shows it off.
                if (VoipInCallActivity.isVideoMuted(activity)) {
                    if ((device == AudioDevice.SPEAKER_PHONE) && !VoipInCallActivity.getAudioManager(activity).hasBluetoothProfile()) {
                        VoipInCallActivity.getFragment(activity).updateSpeakerButton(true);
                    } else {
                        VoipInCallActivity.getFragment(activity).updateSpeakerButton(false);
                    }
                }
                break;
            case 6:
                VoipInCallActivity.getLogger(activity).i("==isLocalFullScreen==" + VoipInCallActivity.isLocalFullScreen(activity));
                VoipInCallActivity.getLogger(activity).i("==is Video Mode==" + (!VoipInCallActivity.isVideoMuted(activity)));

                // From Android M on, drawing over other apps needs a runtime permission, so the
                // overlay is shown directly only when it is granted or on older versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.canDrawOverlays(activity.getBaseContext())) {
                        VoipInCallActivity.showOverlay(activity);
                    } else {
                        IncomingCallWindow window = IncomingCallWindow.getInstance();
                        // No permission request is made while the incoming call window is pending
                        // an answer.
                        if (!window.isPendingAnswer()) {
                            PermissionUtils.requestOverlayPermission(activity, 256);
                        }
                    }
                } else {
                    VoipInCallActivity.showOverlay(activity);
                }
                break;
            case 7:
                // Null-checked because the dialog may already have been closed and cleared, for
                // example by RequestClickListener, before this delayed message arrives.
                if (VoipInCallActivity.getDialog(activity) != null) {
                    VoipInCallActivity.getDialog(activity).dismiss();
                    VoipInCallActivity.setDialog(activity, (Dialog) null);
                }
                break;
        }
    }
}
