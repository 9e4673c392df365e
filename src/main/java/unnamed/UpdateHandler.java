/*
 * Turns the what codes posted by UpdateCheckTask into listener callbacks on the handler's thread.
 * Code 0 reports false with the parsed info, 1 and 2 report true with it, and 5 and 6 report true
 * with null. For codes 0 to 2 nothing is reported when updateInfo is null, and other codes are
 * ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

/* 更新检测结果处理 */

class UpdateHandler extends Handler {
	final UpdateChecker checker;

	UpdateHandler(UpdateChecker checker) {
		this.checker = checker;

	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:// no update
			if (checker.updateInfo != null) {
				checker.logger.d("NO_UPDATE");
				checker.listener.onUpdateChecked(false, checker.updateInfo);
			}

			else
				checker.logger.d("UpdataInfo=null");
			break;
		case 1:
			if (checker.updateInfo != null) {
				checker.listener.onUpdateChecked(true, checker.updateInfo);
			}

			else
				checker.logger.d("UpdataInfo=null");
			break;
		case 2:
			if (checker.updateInfo != null) {
				checker.listener.onUpdateChecked(true, checker.updateInfo);
			} else {
				checker.logger.d("UpdataInfo=null");

			}
			break;
		case 5:
			checker.logger.d("SocketTimeoutException: time out");
			// Failures pass true with null info, so the listener can tell them apart only by the
			// null.
			checker.listener.onUpdateChecked(true, null);
			break;
		case 6:
			checker.logger.d("SocketTimeoutException: nrl erro");
			checker.listener.onUpdateChecked(true, null);
			break;

		}
	}
}
