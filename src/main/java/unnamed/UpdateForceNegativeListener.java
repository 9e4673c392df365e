/*
 * Forwards a click on the SETTING_EXIT dialog's cancel button to the builder's negativeListener,
 * passing the dialog that was built.
 */
package unnamed;

import android.view.View;

class UpdateForceNegativeListener implements View.OnClickListener { final DialogBuilder builder; final LogDialog dialog; UpdateForceNegativeListener(DialogBuilder builder, LogDialog dialog) { this.builder = builder; this.dialog = dialog; } public void onClick(View v) { this.builder.negativeListener.onClick(this.dialog, -1); } }
