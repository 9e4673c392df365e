/*
 * A Runnable that, when run, calls ShareActivity.initWeiboApiWith on the held activity with false.
 */
package unnamed;

import com.quadatec.android.videochat.personal.recommend.ShareActivity;

public class HideProgressTask implements Runnable {
  final ShareActivity activity;

  public HideProgressTask(ShareActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    ShareActivity.initWeiboApiWith(activity, false);
  }
}
