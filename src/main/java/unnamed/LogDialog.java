/*
 * A Dialog subclass whose constructor only passes the context and theme to Dialog, with a static
 * logger tagged with its class name.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.letv.logutil.LogUtils;

public class LogDialog extends Dialog {

	private static final String TAG = LogDialog.class.getSimpleName();
	static LogUtils LOG = LogUtils.getInstance("letvvoipphone", TAG);

	public LogDialog(Context context, int theme) {
		super(context, theme);
	}

}
