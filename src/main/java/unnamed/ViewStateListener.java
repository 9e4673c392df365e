package unnamed;

import android.view.View;

/**
 * Callback receiving a view and its new boolean state.
 */
public interface ViewStateListener {
	public void onViewStateChanged(View view, boolean state);
}
