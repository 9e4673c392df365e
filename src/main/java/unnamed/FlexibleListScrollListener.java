/*
 * Scroll listener that resets the overScrolled flag of its FlexibleListView on every onScroll
 * callback; scroll state changes are ignored.
 */
package unnamed;

import android.widget.AbsListView;

import com.quadatec.android.videochat.view.FlexibleListView;

public class FlexibleListScrollListener implements AbsListView.OnScrollListener {
	final FlexibleListView list;

	public FlexibleListScrollListener(FlexibleListView list) {
		this.list = list;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		list.overScrolled = false;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// unused
	}

}
