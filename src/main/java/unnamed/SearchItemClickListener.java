/*
 * Handles taps in the search results once a search has shown rows. It colors the tapped contact,
 * opens its details, then clears the search input and hides the search list and layouts.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.quadatec.android.videochat.R;
import com.quadatec.android.videochat.util.ColorEnum;
import com.quadatec.cloudsyncsdk.ContactNumerInfo;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
	final SearchTextWatcher searchWatcher;

	SearchItemClickListener(SearchTextWatcher searchTextWatcher) {
		this.searchWatcher = searchTextWatcher;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The color slot cycles through eleven colors by row, e.g. position 13 gets slot 2, so the
		// color depends on the row position and not on the contact.
		int currentPosition = position % 11;
		int color = ColorEnum.getColor(currentPosition);
		ContactNumerInfo contactInfo = this.searchWatcher.fragment.voipMatches.get(position);
		contactInfo.setBackgoundColor(color);
		this.searchWatcher.fragment.log.d(contactInfo.toString());
		switch (parent.getId()) {
			case R.id.listview_contact_search:
				this.searchWatcher.fragment.gotoContactInfo(contactInfo, true);
				this.searchWatcher.fragment.mainTab.searchInput.setText("");
				this.searchWatcher.fragment.mainTab.searchLayout.setVisibility(View.GONE);
				this.searchWatcher.fragment.searchListView.setVisibility(View.GONE);
				this.searchWatcher.fragment.searchLayout.setVisibility(View.GONE);
				break;
			default:
				break;
		}
	}
}
