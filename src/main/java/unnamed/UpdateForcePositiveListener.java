/*
 * Forwards a click on the UPDATE_FORCE dialog's confirm button to the builder's positiveListener,
 * with DialogInterface.BUTTON_POSITIVE (-1).
 */
package unnamed;

import android.view.View;

class UpdateForcePositiveListener implements View.OnClickListener { final DialogBuilder builder; final LogDialog dialog; UpdateForcePositiveListener(DialogBuilder builder, LogDialog dialog) { this.builder = builder; this.dialog = dialog; } public void onClick(View v) { this.builder.positiveListener.onClick(this.dialog, -1); } }
