/*
 * Forwards a click on the REPLACE_HEAD dialog's cancel button to the builder's negativeListener,
 * with DialogInterface.BUTTON_NEGATIVE (-2).
 */
package unnamed;

import android.view.View;

class HeadNegativeListener implements View.OnClickListener { final DialogBuilder builder; final LogDialog dialog; HeadNegativeListener(DialogBuilder builder, LogDialog dialog) { this.builder = builder; this.dialog = dialog; } public void onClick(View v) { this.builder.negativeListener.onClick(this.dialog, -2); } }
