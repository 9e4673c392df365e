/*
 * Dismisses the choice dialog on the first touch-down on its mask and consumes every touch event
 * there, while the dialog reference is kept.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

class OutsideTouchListener implements View.OnTouchListener { final DialogManager manager; OutsideTouchListener(DialogManager manager) { this.manager = manager; } public boolean onTouch(View v, MotionEvent event) { if(event.getAction() == MotionEvent.ACTION_DOWN && manager.choiceDialog != null) { manager.choiceDialog.dismiss(); } return true; } }
