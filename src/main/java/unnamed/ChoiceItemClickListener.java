/*
 * Handles a tap on the call-choice list: it logs the position, starts a call through CallLauncher
 * for rows 0 and 1, then dismisses the choice dialog.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

/**
 * Position 0 passes true and position 1 passes false to startSimpleCall; any other row, such as
 * the third address-book entry, only dismisses.
 */
class ChoiceItemClickListener implements AdapterView.OnItemClickListener { final DialogManager manager; final Context context; final String message; ChoiceItemClickListener(DialogManager manager, Context context, String message) { this.manager = manager; this.context = context; this.message = message; } public void onItemClick(AdapterView<?> parent, View view, int position, long id) { manager.logger.i(DialogManager.TAG + "item position " + position + " is clicked"); switch(position) { case 0: CallLauncher.getInstance().startSimpleCall(this.context, true, this.message); break; case 1: CallLauncher.getInstance().startSimpleCall(this.context, false, this.message); break; default: break; } manager.choiceDialog.dismiss(); } }
