package unnamed;

import android.widget.AbsListView;

class HistoryScrollListener implements AbsListView.OnScrollListener {
    final SmartDialSearchFragment fragment;

    HistoryScrollListener(SmartDialSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i2, int i3) {
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        // Every scroll state change fires this, including the return to idle. contactSyncManager
        // must already be set when the list first scrolls.
        this.fragment.contactSyncManager.notifyListScrolled();
    }
}
