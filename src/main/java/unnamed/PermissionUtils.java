/*
 * Runtime permission helpers for Android 6.0 and later. Callers pass an Activity or an
 * android.app.Fragment as an Object, and the private checks dispatch on that type. Any other type,
 * or any API level below M, makes isPermissionGranted, shouldShowRationale and
 * doRequestPermissions throw a RuntimeException. Request methods return true only when everything
 * is already granted; otherwise they start the system request, and the outcome arrives later
 * through the caller's onRequestPermissionsResult or onActivityResult with the given requestCode.
 * showPermissionDialog and its three listeners share the static settingsDismissed flag.
 */
package unnamed;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.MyApplication;
import com.quadatec.android.videochat.R;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {
    private static final String TAG = PermissionUtils.class.getSimpleName();
    private static LogUtils logger = LogUtils.getInstance("letvvoipphone", TAG);

    /**
     * Six dangerous permissions gathered in one array so they can be checked or requested
     * together.
     */
    public static final String[] REQUIRED_PERMISSIONS = { Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_CALL_LOG, Manifest.permission.CAMERA };

    public static boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Builds a bottom-anchored, full-width dialog from permissions_dialog. The cancel button is
     * wired to DismissClickListener, the settings button to OpenSettingsClickListener and the Back
     * key to BackKeyListener, and all three share shouldFinish.
     */
    public static boolean showPermissionDialog(Activity ctx, String title, String txtButtonGoToSetting,
                                               String txtNegativeButton, boolean shouldFinish) {
        logger.d("Permission go to showSetting");
        final Dialog permissionDialog = new Dialog(ctx, R.style.CallQualityDialog);
        permissionDialog.setContentView(R.layout.permissions_dialog);
        permissionDialog.findViewById(R.id.call_options_dialog_background).setClickable(false);
        TextView txtDialogTitle = (TextView) permissionDialog.findViewById(R.id.title);

        TextView txtCancel = (TextView) permissionDialog.findViewById(R.id.label_cancel_permissions);
        TextView txtGoToSetting = (TextView) permissionDialog.findViewById(R.id.label_open_settings_permissions);

        txtDialogTitle.setHeight(100);
        txtGoToSetting.setText(txtButtonGoToSetting);
        txtDialogTitle.setText(title);
        txtCancel.setText(txtNegativeButton);

        txtCancel.setOnClickListener(new DismissClickListener(permissionDialog, shouldFinish, ctx));

        txtGoToSetting.setOnClickListener(new OpenSettingsClickListener(permissionDialog, ctx, shouldFinish));

        permissionDialog.setOnKeyListener(new BackKeyListener(shouldFinish, ctx));

        // Window setup and show sit in one try, so a failure there is only logged and the method
        // still returns.
        try {
            Window dialogWindow = permissionDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogWindow.setWindowAnimations(R.style.BottomUpDialogAnimationStyle);
            dialogWindow.setAttributes(lp);
            permissionDialog.show();
        } catch (Exception e) {
            logger.e("showCopyDialog error! exception!");
            e.printStackTrace();
        }

        // The flag is read straight after show(), before the user can press a button. It therefore
        // holds the value left by the last button handled in an earlier dialog, or false before
        // any.
        return settingsDismissed;
    }

    /**
     * PackageManager.checkPermission needs no API level check; a null context falls back to the
     * application instance.
     */
    public static boolean hasPermission(Context context, String permission) {
        if (context == null) {
            context = MyApplication.getInstance();
        }
        return (context.getPackageManager().checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Returns true only when the permission is already granted; otherwise it starts a request and
     * returns false. The request path passes context to doRequestPermissions, so context must be
     * an Activity on API M or later, or that call throws.
     */
    public static boolean ensurePermission(Context context, String permissionsName, int requestCode) {
        boolean isOk = false;

        boolean permissionGrated = false;
        permissionGrated = (context.getPackageManager().checkPermission(permissionsName, context.getPackageName()) == PackageManager.PERMISSION_GRANTED);
        if (!permissionGrated) {
            logger.d("not HavePermission");

            PermissionUtils.doRequestPermissions(context, new String[] { permissionsName }, requestCode);

        } else {
            logger.d("isHavePermission");
            isOk = true;
        }

        return isOk;
    }

    /**
     * Overlay access is granted through a settings screen, not the permission dialog. This method
     * opens ACTION_MANAGE_OVERLAY_PERMISSION for this package with startActivityForResult, and the
     * result returns in onActivityResult under requestCode. It returns true only if
     * canDrawOverlays already holds.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean requestOverlayPermission(Object cxt, int requestCode) {
        boolean isOk = false;

        if (cxt instanceof Activity) {
            Activity activity = (Activity) cxt;
            if (!Settings.canDrawOverlays(activity.getBaseContext())) {
                logger.d("Setting not permission");
                // request permission, and take the activity result
                Intent permissionIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:"
                        + activity.getPackageName()));
                activity.startActivityForResult(permissionIntent, requestCode);
            } else {
                isOk = true;
            }
        } else if (cxt instanceof Fragment) {
            Fragment fragment = (Fragment) cxt;
            if (!Settings.canDrawOverlays(fragment.getActivity())) {
                logger.d("Setting not permission");
                // request permission, and take the activity result
                Intent permissionIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:"
                        + fragment.getActivity().getPackageName()));
                fragment.startActivityForResult(permissionIntent, requestCode);
            } else {
                isOk = true;
            }
        } else {
            throw new RuntimeException("cxt is net a activity or fragment");
        }
        return isOk;
    }

    private static boolean shouldShowRationale(Object cxt, String permission) {
        boolean shouldShow = false;

        if (cxt instanceof Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            shouldShow = ((Activity) cxt).shouldShowRequestPermissionRationale(permission);
        } else if (cxt instanceof Fragment && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Fragment fragment = (Fragment) cxt;
            shouldShow = fragment.shouldShowRequestPermissionRationale(permission);
        } else {
            throw new RuntimeException("cxt is net a activity or fragment");
        }

        return shouldShow;
    }

    /**
     * Checks one permission and requests it when missing; the rationale check only adds a log line
     * and does not change the flow.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean requestPermissionIfNeeded(Object cxt, String permission, int requestCode) {
        boolean permissionGranted = false;

        if (!isPermissionGranted(cxt, permission)) {
            if (shouldShowRationale(cxt, permission)) {
                logger.d("should show rational");
            }
            doRequestPermissions(cxt, new String[] { permission }, requestCode);
        } else {
            permissionGranted = true;
        }

        return permissionGranted;
    }

    /**
     * Requests only the permissions that are still denied. Example: passing contacts read, camera
     * and audio with only camera denied sends a one-element request and returns false. An empty
     * array, or one with everything granted, returns true with no request.
     */
    public static boolean requestPermissions2(Object cxt, String[] variableNameHere, int requestCode) {
        boolean permissionGranted = false;
        String[] deniedPermissions = filterDeniedPermissions(cxt, variableNameHere);
        if (deniedPermissions.length > 0) {
            doRequestPermissions(cxt, deniedPermissions, requestCode);
        } else {
            permissionGranted = true;
        }
        return permissionGranted;
    }

    private static String[] filterDeniedPermissions(Object cxt, String[] permissions) {
        List deniedPermissionList = new ArrayList();

        for (String permission : permissions) {
            if (!isPermissionGranted(cxt, permission)) {
                deniedPermissionList.add(permission);
            }
        }

        // Keeps the denied permissions in their input order.
        return (String[]) deniedPermissionList.toArray(new String[deniedPermissionList.size()]);
    }

    /**
     * Shared by showPermissionDialog and the button listeners: OpenSettingsClickListener sets it
     * true and DismissClickListener sets it false. It is plain static state with no
     * synchronization.
     */
    static boolean settingsDismissed = false;

    /**
     * Opens the system app details page for this package through a package: URI.
     */
    static void openAppSettings(Activity context) {
        Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(i);
    }

    private static void doRequestPermissions(Object cxt, String[] deniedPermissions, int requestCode) {
        if (cxt instanceof Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // request permission, and take the activity result
            ((Activity) cxt).requestPermissions(deniedPermissions, requestCode);
        } else if (cxt instanceof Fragment && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Fragment fragment = (Fragment) cxt;
            fragment.requestPermissions(deniedPermissions, requestCode);
        } else {
            throw new RuntimeException("cxt is net a activity or fragment");
        }
    }

    /**
     * Starts as true, but every path either reassigns it or throws. For a Fragment that is not
     * attached to an activity, the permission counts as not granted.
     */
    private static boolean isPermissionGranted(Object cxt, String permission) {
        boolean isPerumission = true;
        if (cxt instanceof Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = ((Activity) cxt).checkSelfPermission(permission);
            isPerumission = (permissionCheck == PackageManager.PERMISSION_GRANTED);
        } else if (cxt instanceof Fragment && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Fragment fragment = (Fragment) cxt;
            if (fragment.getActivity() != null) {
                int permissionCheck = (fragment.getActivity()).checkSelfPermission(permission);
                isPerumission = (permissionCheck == PackageManager.PERMISSION_GRANTED);
            } else {
                isPerumission = false;
            }
        } else {
            throw new RuntimeException("cxt is net a activity or fragment");
        }

        return isPerumission;
    }
}
