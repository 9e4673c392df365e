/*
 * Relays a cancel to the builder's cancelListener for every dialog type except REPLACE_HEAD and
 * SETTING_EXIT. For those other types setOnCancelListener must be called first, because
 * cancelListener is invoked directly.
 */
package unnamed;

import android.content.DialogInterface;

import com.quadatec.android.videochat.util.DialogTypeEnum;

class DialogCancelListener implements DialogInterface.OnCancelListener { final DialogBuilder builder; DialogCancelListener(DialogBuilder builder) { this.builder = builder; } public void onCancel(DialogInterface dialog) { if(!DialogTypeEnum.REPLACE_HEAD.value().equals(builder.dialogType) && !DialogTypeEnum.SETTING_EXIT.value().equals(builder.dialogType)) { builder.cancelListener.onCancel(dialog); } } }
