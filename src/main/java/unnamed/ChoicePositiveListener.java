/*
 * Forwards a positive-button click to the builder's positiveListener, with the dialog and
 * DialogInterface.BUTTON_POSITIVE (-1).
 */
package unnamed;

import android.view.View;

class ChoicePositiveListener implements View.OnClickListener { final DialogBuilder builder; final LogDialog dialog; ChoicePositiveListener(DialogBuilder builder, LogDialog dialog) { this.builder = builder; this.dialog = dialog; } public void onClick(View v) { this.builder.positiveListener.onClick(this.dialog, -1); } }
