/*
 * Forwards every scroll state change of the call log to the fragment's ContactSyncManager; scroll
 * positions themselves are ignored.
 */
package unnamed;

import android.widget.AbsListView;

class CallLogScrollListener implements AbsListView.OnScrollListener {

    final CallLogFragment owner;

    CallLogScrollListener(CallLogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // notifier is assigned in the fragment's onResume.
        owner.notifier.notifyListScrolled();
    }

}
