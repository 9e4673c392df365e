/*
 * Key listener for a dialog: a Back key press dismisses the dialog and, when finishOnBack is set,
 * also finishes the owning activity.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener
{

	final boolean finishOnBack;
	final Activity activity;

	BackKeyListener(boolean finishOnBack, Activity activity)
	{

		this.finishOnBack = finishOnBack;
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
	{
		if (event.getAction() == KeyEvent.ACTION_DOWN)
		{
			if (keyCode == KeyEvent.KEYCODE_BACK)
			{
				dialog.dismiss();
				if (finishOnBack)
				{
					activity.finish();
				}
			}
		}
		// Returning true for every key and action consumes them all, so the dialog's own Back
		// handling never runs and other keys do nothing.
		return true;
	}

}
