/*
 * Routes a click on the REPLACE_HEAD dialog's album button to the builder's neutralListener,
 * passing the dialog that was built.
 */
package unnamed;

import android.view.View;

class HeadNeutralListener implements View.OnClickListener { final DialogBuilder builder; final LogDialog dialog; HeadNeutralListener(DialogBuilder builder, LogDialog dialog) { this.builder = builder; this.dialog = dialog; } public void onClick(View v) { this.builder.neutralListener.onClick(this.dialog, -1); } }
