/*
 * Title-less relay activity that stands between a call event and the call screen, launched with a
 * VoipInCallBean under the extra "voip_in_call". When is_window_permission is true it requests the
 * overlay permission and, on return, shows the pending incoming-call window. Otherwise it requests
 * the runtime permissions in requiredPermissions. If all of them are already granted, or all
 * requested ones are granted in the callback, it forwards the bean to the remote-control or
 * in-call screen. Any denial instead shows a dialog naming the denied permission groups.
 */
package com.quadatec.android.videochat;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.view.Window;
import android.view.WindowManager;

import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.call.VoipInCallActivity;
import com.quadatec.android.videochat.call.bean.VoipInCallBean;
import com.quadatec.android.videochat.call.remotecontrol.RemoteControlActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.CallSdkInitializer;
import unnamed.IncomingCallWindow;
import unnamed.PermissionUtils;

public class PermissionActivity extends Activity {
    private static final String logTag = PermissionActivity.class.getSimpleName();
    /**
     * Only permissionRequestCode is handled in onRequestPermissionsResult and only
     * overlayRequestCode in onActivityResult; other codes fall through with no action.
     */
    private final int permissionRequestCode = 11;
    private final int secondRequestCode = 12;
    private final int overlayRequestCode = 13;
    private LogUtils logger = LogUtils.getInstance("examplevoipphone", logTag);
    private VoipInCallBean callBean = null;

    /**
     * Results are matched by permission name in onRequestPermissionsResult, not by position, so
     * reordering this array does not change the outcome.
     */
    private final String[] requiredPermissions = new String[]{
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_CALL_LOG,
            Manifest.permission.CAMERA

    };
    /**
     * Labels for the denied groups. A Set keeps each label once, so contacts (read and write) and
     * the two permissions sharing string R.string.permission_phone each appear once.
     */
    Set<String> deniedMessages = new HashSet<>();
    /**
     * Receives only false entries, one per denied permission, so any entry at all means at least
     * one denial.
     */
    private List<Boolean> grantResults = null;
    /**
     * Starts true and can only be set false; it is never reset within one activity instance.
     */
    private boolean allGranted = true;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        logger.d("=======request==" + requestCode + "=========result==" + resultCode);
        if (requestCode == overlayRequestCode) {
            if (Settings.canDrawOverlays(this)) {
                logger.d("==granted float window permission==");
                // The incoming-call window is shown only when the overlay was granted, a bean
                // exists and the window still marks an answer as pending.
                if (callBean != null && IncomingCallWindow.getInstance().isPendingAnswer()) {
                    IncomingCallWindow.getInstance().show(callBean);
                }
            } else {
                logger.d("==not granted float window permission==");
            }

            // The pending flag is cleared whether or not the permission was granted, so a later
            // grant cannot show this call's window again.
            IncomingCallWindow.getInstance().setPendingAnswer(false);

            finish();
        }
    }

    private void applyWindowFlags() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // show over the lock screen and keep the screen on
        params.flags |= 0xc688080;
        getWindow().setAttributes(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        applyWindowFlags();
        grantResults = new ArrayList<>();
        callBean = getIntent().getParcelableExtra("voip_in_call");
        // In the overlay path the bean is handed to the window now, so onActivityResult can show
        // it after the user returns from the settings screen.
        if (getIntent().getBooleanExtra("is_window_permission", false) && callBean != null) {
            logger.d("this is to grant float window permission");
            PermissionUtils.requestOverlayPermission(PermissionActivity.this, overlayRequestCode);
            IncomingCallWindow.getInstance().setInCallBean(callBean);
        } else {
            // The runtime-permission path needs a bean to forward, so without one the activity
            // closes at once.
            if (callBean == null) {
                logger.e("intent get call bean is null! return and finish");
                finish();
                return;
            }
            // A true result goes straight to the call screen; otherwise the code waits for
            // onRequestPermissionsResult to decide.
            if (PermissionUtils.requestPermissions2(PermissionActivity.this, requiredPermissions, permissionRequestCode)) {
                //if have all permission, directly jump to InCallPage
                logger.d("have all permission");
                proceedToCall();
            }
        }
    }

    private void proceedToCall() {
        if (callBean == null) {
            finish();
            return;
        }
        // A call this side did not initiate proceeds only while MyApplication.callActive is set;
        // an incoming call that is no longer active simply closes this screen.
        if (!callBean.isInitiator() && !MyApplication.callActive) {
            finish();
            return;
        }
        logger.d("open call action :" + callBean.toString());

        Intent intent = new Intent();
        // Call types 2 and 3 open RemoteControlActivity; any other value, such as 0, 1 or 4, opens
        // VoipInCallActivity.
        if (callBean.getCallType() == 2 || callBean.getCallType() == 3) {
            intent.setClass(this, RemoteControlActivity.class);
        } else {
            intent.setClass(this, VoipInCallActivity.class);
        }
        Bundle b = new Bundle();
        b.putParcelable("voip_in_call", callBean);
        intent.putExtras(b);
        // The bean travels under the same "voip_in_call" key this activity received it with.
        // NEW_TASK is set on the launch, and finish removes this relay from the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case permissionRequestCode:
                // An empty results array skips all handling, so neither the dialog nor the call
                // screen appears.
                if (grantResults.length > 0) {
                    for (int i = 0; i < grantResults.length; i++) {
                        // permissions and grantResults are read in parallel by index; a name not
                        // covered by these cases is ignored and never counts as denied.
                        switch (permissions[i]) {
                            case Manifest.permission.READ_CONTACTS:
                            case Manifest.permission.WRITE_CONTACTS:
                                logger.d(permissions[i] + "----" + i);
                                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                                    logger.d("WRITE_CONTACTS: " + permissions[i] + "------" + permissions[i]);
                                } else {
                                    logger.d("*" + permissions[i] + "-----" + permissions[i]);
                                    // Read and write contacts share one label, and the Set keeps
                                    // it once even when both are denied.
                                    deniedMessages.add(getString(R.string.contact));
                                    this.grantResults.add(false);
                                }
                                break;

                            case Manifest.permission.RECORD_AUDIO:
                                logger.d(permissions[i] + "----" + i);
                                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                                    logger.d("RECORD_AUDIO: " + permissions[i]);
                                } else {
                                    logger.d("*" + permissions[i]);
                                    deniedMessages.add(getString(R.string.Audio));
                                    logger.d(deniedMessages.size() + "-----");
                                    this.grantResults.add(false);
                                }
                                break;
                            case Manifest.permission.CAMERA:
                                logger.d(permissions[i] + "----" + i);
                                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                                    logger.d("CAMERA : " + permissions[i]);
                                } else {
                                    logger.d("*" + permissions[i]);
                                    deniedMessages.add(getString(R.string.Camera));
                                    this.grantResults.add(false);
                                }
                                break;
                            case Manifest.permission.READ_PHONE_STATE:
                                logger.d(permissions[i] + "----" + i);
                                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                                    logger.d("READ_PHONE_STATE : " + permissions[i]);
                                    // Granting phone state retries the SDK init and login with the
                                    // stored account, since that step can depend on this
                                    // permission.
                                    CallSdkInitializer.getInstance().initAndLoginIfNeeded(MyApplication.getInstance(), MyApplication.getInstance().getUserAccount(), false, false);
                                } else {
                                    logger.d("*" + permissions[i]);
                                    deniedMessages.add(getString(R.string.permission_phone));
                                    this.grantResults.add(false);
                                }
                                break;
                            case Manifest.permission.WRITE_CALL_LOG:
                                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                                    logger.d(" WRITE_CALL_LOG : " + permissions[i]);
                                } else {
                                    logger.d("*" + permissions[i]);
                                    // Call-log denial uses the same label as phone state, so
                                    // denying both still lists one phone entry.
                                    deniedMessages.add(getString(R.string.permission_phone));
                                    this.grantResults.add(false);
                                }
                                break;
                        }
                    }
                    // Any entry in the list flips allGranted to false.
                    for (int i = 0; i < this.grantResults.size(); i++) {
                        if (!this.grantResults.get(i)) {
                            logger.d("diner permission：" + this.grantResults.get(i));
                            allGranted = false;
                        }
                    }

                    if (!allGranted) {
                        Object[] messageArray = deniedMessages.toArray();
                        String messageString = "";
                        // Labels are joined with "、" and no trailing separator, for example two
                        // labels A and B give "A、B" and a single label stands alone. HashSet
                        // iteration order is not defined, so the order of labels can vary.
                        for (int i = 0; i < messageArray.length; i++) {
                            if (i != messageArray.length - 1) {
                                messageString = messageString + messageArray[i] + "、";
                            } else {
                                messageString += messageArray[i];
                            }
                        }
                        // The joined labels are substituted into the dialog_denied_message
                        // template, and the dialog offers release and cancel buttons.
                        String message = String.format(getResources().getString(R.string.dialog_denied_message), messageString);
                        logger.d(message);
                        PermissionUtils.showPermissionDialog(this, message, getResources().getString(R.string.dialog_release), getResources().getString(R.string.dialog_cancel), true);
                    } else {
                        // Every requested permission was granted, so the call proceeds exactly as
                        // when permissions were already held in onCreate.
                        proceedToCall();
                    }
                }
                break;
            default:
                break;
        }
    }
}
