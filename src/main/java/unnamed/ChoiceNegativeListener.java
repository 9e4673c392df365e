/*
 * Forwards a negative-button click to the builder's negativeListener, with the dialog and
 * DialogInterface.BUTTON_NEGATIVE (-2).
 */
package unnamed;

import android.view.View;

class ChoiceNegativeListener implements View.OnClickListener { final DialogBuilder builder; final LogDialog dialog; ChoiceNegativeListener(DialogBuilder builder, LogDialog dialog) { this.builder = builder; this.dialog = dialog; } public void onClick(View v) { this.builder.negativeListener.onClick(this.dialog, -2); } }
