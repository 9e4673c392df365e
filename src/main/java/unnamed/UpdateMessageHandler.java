/*
 * Applies download messages to the update activity on the thread this handler belongs to. Message
 * 1 copies the activity's progress into its progress bar. Message 2 finishes the activity and
 * starts the APK install through DeviceInfo. Message 3 shows a failure toast and finishes. Any
 * other code is ignored.
 */
package unnamed;

import com.quadatec.android.videochat.R;

import android.os.Handler;
import android.os.Message;

import com.quadatec.android.videochat.R;
import com.quadatec.android.videochat.personal.update.UpdateDialogActivity;
import com.quadatec.android.videochat.util.ToastTypeEnum;

/** 更新处理器 */
public class UpdateMessageHandler extends Handler {
  final UpdateDialogActivity activity;

  /**
   * Uses Handler's no-argument constructor, which binds to the creating thread's Looper and throws
   * if that thread has none.
   */
  public UpdateMessageHandler(UpdateDialogActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 1:
        // 设置进度条
        UpdateDialogActivity.getProgressBar(activity).setProgress(UpdateDialogActivity.getProgress(activity));
        break;
      case 2:
        UpdateDialogActivity.getLogger(activity).d(activity.getString(R.string.download_finish));
        // 下载完毕后关闭当前活动
        activity.finish();
        // 安装文件
        DeviceInfo.getInstance().installApk(activity);
        break;
      case 3:
        // 下载失败
        ToastHelper.getInstance().show(activity.getApplicationContext(),
            activity.getString(R.string.download_fail),ToastTypeEnum.CHOICE_PIC.value());
        activity.finish();
        break;
      default:
        break;
    }
  }
}
