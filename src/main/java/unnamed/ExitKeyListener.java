package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.quadatec.android.videochat.util.DialogTypeEnum;

/**
 * Consumes the first back press (no repeat) for every type, yet only SETTING_EXIT
 * cancels.
 */
class ExitKeyListener implements DialogInterface.OnKeyListener { final DialogBuilder builder; ExitKeyListener(DialogBuilder builder) { this.builder = builder; } public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) { boolean isCancel = false; if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) { if(DialogTypeEnum.SETTING_EXIT.value().equals(this.builder.dialogType)) { dialog.cancel(); } isCancel = true; } else { isCancel = false; } return isCancel; } }
