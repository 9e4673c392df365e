/*
 * Handles a request to place a call that arrives as an intent carrying a number, a call type and a
 * source package. onCreate formats the number and picks one path: the launch screen when no SSO
 * token exists, dialOwnDevice when the number is the user's own account, a direct call for a known
 * VoIP number or a request from the dialer package, and otherwise a bottom sheet offering to share
 * an invite. The activity finishes itself at the end of onCreate unless a call was started or the
 * sheet was shown. The static accessors give the sheet's listeners access to the logger, the sheet
 * and the share flow.
 */
package com.quadatec.android.videochat.call;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.letv.logutil.LogUtils;
import com.letv.shared.widget.LeBottomSheet;
import com.quadatec.android.videochat.DialogActivity;
import com.quadatec.android.videochat.LaunchActivity;
import com.quadatec.android.videochat.MyApplication;
import com.quadatec.android.videochat.R;
import com.quadatec.android.videochat.contacts.bean.Device;
import com.quadatec.stvpush.util.SystemUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import unnamed.AccountUtil;
import unnamed.CallLauncher;
import unnamed.NumberFormatter;
import unnamed.FinishHandler;
import unnamed.ShareClickListener;
import unnamed.CancelClickListener;
import unnamed.DialogDismissListener;
import unnamed.ContactDataManager;
import unnamed.DeviceDataManager;

public class OpenVoipCallActivity extends Activity {

  private LogUtils logger = LogUtils.getInstance("letvvoipphone", getClass().getSimpleName().toString());

  private final String SHARE_LINK_KEY = "leshareWebLinkUrl";
  private final String VIDEO_CHAT_DIR = ".videochat";
  private final String HOME_TIME_ICON_NAME = "/hometime.png";

  private final String DIAL_HOME_TIME_PKG = "com.android.dialer";

  private List<Device> mDevices = null;

  private LeBottomSheet bottomSheet = null;

  public Handler handler = new FinishHandler(this);

  /**
   * Static accessors give code outside the class access to private members; setBottomSheet stores
   * the sheet and returns it.
   */
  public static LogUtils getLogger(OpenVoipCallActivity activity) {
    return activity.logger;
  }

  public static LeBottomSheet setBottomSheet(OpenVoipCallActivity activity, LeBottomSheet sheet) {
    activity.bottomSheet = sheet;
    return sheet;
  }

  public static void startShareInvite(OpenVoipCallActivity activity) {
    activity.shareInvite();
  }

  public static LeBottomSheet getBottomSheet(OpenVoipCallActivity activity) {
    return activity.bottomSheet;
  }

  private void setTranslucentStatus() {
    // FLAG_TRANSLUCENT_STATUS exists from API 19, so older versions keep the default status bar.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      Window window = getWindow();
      window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
  }

  /**
   * The drawable is looked up by name at runtime. A failed copy is only logged, so shareInvite
   * still sends the path even if the file was not written.
   */
  private void copyIconToStorage(String path) {
    Resources resources = getResources();
    InputStream inputStream = resources.openRawResource(resources.getIdentifier("ic_launcher_phone", "drawable", getPackageName()));
    try {
      byte[] file = readStream(inputStream);
      writeFile(path, file);
    } catch (IOException e) {
      logger.e("copyFile write to sdcard exception!");
      e.printStackTrace();
    } finally {
      try {
        inputStream.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Creates or overwrites the file at path. The stream is closed in finally even when write
   * throws, and the IOException still reaches the caller.
   */
  private void writeFile(String path, byte[] contents) throws IOException {
    FileOutputStream fo = null;
    try {
      fo = new FileOutputStream(new File(path));
      fo.write(contents);
      fo.flush();
    } finally {
      if (fo != null) {
        fo.close();
      }
    }
  }

  /**
   * Reads one byte at a time until read returns -1 and buffers everything in memory; closing
   * inStream is left to the caller.
   */
  private byte[] readStream(InputStream inStream) throws IOException {
    ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
    int data = -1;
    while ((data = inStream.read()) != -1) {
      outSteam.write(data);
    }
    byte[] byteArray = outSteam.toByteArray();
    outSteam.close();
    return byteArray;
  }

  /**
   * The number has already been through NumberFormatter in onCreate, so it matches only if the
   * stored account uses that same form. A null account gives false.
   */
  private boolean isSelfNumber(String number) {

    String myaccout = MyApplication.getInstance().getUserAccount();

    return myaccout != null && myaccout.equals(number);

  }

  private void shareInvite() {
    String sdcardPath = Environment.getExternalStorageDirectory() + "/" + VIDEO_CHAT_DIR;
    String filePath = sdcardPath + HOME_TIME_ICON_NAME;

    File file2 = new File(sdcardPath);
    // mkdir creates only the last directory level. The icon is copied only when no file exists
    // yet, so an earlier copy is reused.
    if ((file2 != null) && !(file2.exists())) {
      file2.mkdir();
    }

    File file = new File(filePath);

    if ((file != null) && !(file.exists())) {
      copyIconToStorage(filePath);
    }

    Intent shareIntent = new Intent();
    shareIntent.setAction(Intent.ACTION_SEND);
    shareIntent.setType("text/plain");
    // The download link goes under a custom extra key, and the icon goes under
    // EXTRA_SHORTCUT_ICON_RESOURCE as a plain absolute path string.
    shareIntent.putExtra(SHARE_LINK_KEY, "http://download.example/videocall/download");
    shareIntent.putExtra(Intent.EXTRA_TITLE, getResources().getString(R.string.share_title));
    shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_content));
    shareIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, file.getAbsolutePath());
    startActivity(shareIntent);
  }

  /**
   * Returns false only when a call was started, which tells onCreate to skip finish(); every other
   * outcome returns true so the activity closes.
   */
  private boolean dialOwnDevice(boolean isVideo) {
    if (MyApplication.callActive) {
      Toast.makeText(OpenVoipCallActivity.this, R.string.toast_call_alive, Toast.LENGTH_SHORT).show();
      return true;
    }

    mDevices = DeviceDataManager.getInstance().getLocalDevices();
    if (mDevices == null || mDevices.size() < 1) {
      Toast.makeText(OpenVoipCallActivity.this, R.string.toast_add_device, Toast.LENGTH_LONG).show();
    } else {
      // With exactly one device, the call goes out only when that device is not this one. If it is
      // this device, nothing is dialed and true is returned.
      if (mDevices.size() == 1) {
        if (!mDevices.get(0).getDeviceId().equals(SystemUtils.getDeviceId(MyApplication.getInstance()))) {
          CallLauncher.getInstance().startTextCallFromActivity(OpenVoipCallActivity.this, MyApplication.getInstance()
              .getUserAccount(), true, true, isVideo, mDevices.get(0).getDeviceId(), OpenVoipCallActivity.this, true);
          return false;
        }
      } else { // multi-device
        logger.d("the number is my device");
        // With two or more devices, the choice is handed to DialogActivity, and this activity
        // still finishes because true is returned.
        Intent intent = new Intent(OpenVoipCallActivity.this, DialogActivity.class);
        intent.putExtra("DIALOG_TITLE", getResources().getString(R.string.send_to_device));
        intent.putExtra("DIALOG_POSITIVE", getResources().getString(R.string.cancel));
        intent.putExtra("DIALOG_ISVIDEO", isVideo);
        intent.putExtra("DIALOG_STATUS", "1");
        startActivity(intent);

      }
    }
    return true;
  }

  /**
   * Returns true only if the sheet was built and shown; any exception gives false, and onCreate
   * then finishes the activity.
   */
  private boolean showBottomSheet() {
    boolean ret = false;
    try {
      String[] items = {getString(R.string.share_invite), getString(R.string.cancel)};
      String title = getString(R.string.title_send_invite);
      // Kept in the field so onStop can dismiss it.
      bottomSheet = new LeBottomSheet(this);
      bottomSheet.setStyle(5, new ShareClickListener(
          this), new CancelClickListener(this), null, items, null, title, null, 0xff2395ee, false);
      bottomSheet.setContentAtCenter(true);
      bottomSheet.setOnDismissListener(new DialogDismissListener(this));
      bottomSheet.show();
      ret = true;
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return ret;
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setTranslucentStatus();

    Intent intent = getIntent();

    Uri uri = intent.getData();
    String uri1 = null;
    if (uri != null) {
      uri1 = uri.toString();
      logger.d("==uri==" + uri1);
    }

    // A missing or empty number ends the activity at once, before any account check.
    String number = intent.getStringExtra("voip.net.out.number");
    logger.d("==number==" + number);
    if (TextUtils.isEmpty(number)) {
      finish();
      return;
    }
    number = NumberFormatter.format(number);

    int type = intent.getIntExtra("voip.out.call.type", 1);
    logger.d("==type==" + type);
    // The type defaults to 1 when the extra is absent, so a missing type means a video call; any
    // other value gives false.
    boolean isVideo = type == 1;


    String packageName = intent.getStringExtra("voip.out.package.name");
    logger.d("==packageName==" + packageName);


    if (!AccountUtil.getInstance().hasSsoToken()) {
      logger.i("go to launcher");
      Intent intent1 = new Intent(OpenVoipCallActivity.this, LaunchActivity.class);
      startActivity(intent1);
    } else {
      if (isSelfNumber(number)) {
        if (!dialOwnDevice(isVideo)) {
          return;
        }
      } else {
        // A number unknown to the contacts is still called directly when the request came from the
        // dialer package.
        if (ContactDataManager.getInstance().isVoipNumber(number) || DIAL_HOME_TIME_PKG.equals(packageName)) {
          logger.i("it is support home time or it's from history");
          if (!MyApplication.callActive) {
            CallLauncher
                .getInstance()
                .startTextCallFromActivity(
                    OpenVoipCallActivity.this, number, true, false, isVideo,
                    null, OpenVoipCallActivity.this, true);
            return;
          } else {
            Toast.makeText(OpenVoipCallActivity.this, R.string.toast_call_alive, Toast.LENGTH_SHORT).show();
          }
        } else {
          // While the sheet is showing, the activity stays open; dismissal and the choice are
          // handled by the listeners given to it.
          if (showBottomSheet()) {
            return;
          }
        }
      }
    }
    // Reached after the launch screen, a toast, a dialog or a failed sheet, so the activity does
    // not stay empty on screen.
    finish();
  }

  @Override
  protected void onStop() {
    super.onStop();
    logger.d("onStop");
    // Dismissing here keeps the sheet from being left attached once another activity covers this
    // one.
    if (bottomSheet != null) {
      bottomSheet.dismiss();
    }
  }

}
