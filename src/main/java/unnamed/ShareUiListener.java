/*
 * Receives QQ share results and only logs them: cancel, completion, or the error message. Nothing
 * is reported back to the caller.
 */
package unnamed;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/** qq 分享UI监听器 */
class ShareUiListener implements IUiListener {
  final ShareHelper shareHelper;

  ShareUiListener(ShareHelper shareHelper) {
    this.shareHelper = shareHelper;
  }

  @Override
  public void onCancel() {
    shareHelper.logger.d("==BaseUiListener onCancel==");
  }

  @Override
  public void onComplete(Object response) {
    shareHelper.logger.d("==BaseUiListener onComplete==");
  }

  @Override
  public void onError(UiError e) {
    shareHelper.logger.d("==BaseUiListener onError==" + e.errorMessage);
  }
}
