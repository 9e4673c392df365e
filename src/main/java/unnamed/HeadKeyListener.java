package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Cancels and consumes the first back press; repeated key events pass through.
 */
class HeadKeyListener implements DialogInterface.OnKeyListener { final DialogBuilder builder; HeadKeyListener(DialogBuilder builder) { this.builder = builder; } public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) { boolean isCancel = false; if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) { dialog.cancel(); isCancel = true; } else { isCancel = false; } return isCancel; } }
