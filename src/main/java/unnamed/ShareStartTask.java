/*
 * A Runnable that, when run, calls shareToWeibo on the activity's weiboHelper, passing that same
 * activity.
 */
package unnamed;

import com.quadatec.android.videochat.personal.recommend.ShareActivity;

/** 分享到微博任务 */
public class ShareStartTask implements Runnable {
  final ShareActivity activity;

  public ShareStartTask(ShareActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.weiboHelper.shareToWeibo(activity);
  }
}
