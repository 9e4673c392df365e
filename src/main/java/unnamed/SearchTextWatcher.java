/*
 * Rebuilds the search list after each edit of the main search input. It queries matching contacts,
 * puts VoIP matches at the front of voipMatches with the rest after them, and shows the list; with
 * no matches it shows the outer search layout instead. It also sets SearchItemClickListener on the
 * search list.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.quadatec.android.videochat.R;
import com.quadatec.cloudsyncsdk.ContactNumerInfo;

import java.util.ArrayList;

class SearchTextWatcher implements TextWatcher {
	final ContactListFragment fragment;
	private ContactNumerInfo currentContact = null;
	private boolean showAll = true;

	SearchTextWatcher(ContactListFragment contactListFragment) {
		fragment = contactListFragment;
	}

	private void clearSearchResults() {
		if (fragment.voipMatches != null) {
			fragment.voipMatches.clear();
		}
		if (fragment.searchResults != null) {
			fragment.searchResults.clear();
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		clearSearchResults();
		// The query text is read from the activity's input, not from the Editable passed in.
		String keyWord = fragment.mainTab.searchInput.getText().toString();
		if (fragment.searchResults == null) fragment.searchResults = new ArrayList<>();
		fragment.searchResults.addAll(ContactDataManager.getInstance().searchContacts(keyWord));
		fragment.log.d("search size=" + fragment.searchResults.size());
		int contactCount = 0;
		// Walking backwards keeps remove(i) from shifting entries not yet visited, and inserting
		// at 0 keeps their order. For [A, B, C] with A and C VoIP, voipMatches becomes [A, C], B
		// is left over, and the final list is [A, C, B] with contactCount 2.
		for (int i = fragment.searchResults.size() - 1; i >= 0; i--) {
			currentContact = fragment.searchResults.get(i);
			if ("1" != null && currentContact.isVoipNumber() != null && currentContact.isVoipNumber().contains("1")) {
				contactCount++;
				fragment.voipMatches.add(0, currentContact);
				fragment.searchResults.remove(i);
			}
		}
		if (fragment.searchResults != null && fragment.searchResults.size() > 0) {
			fragment.voipMatches.addAll(fragment.voipMatches.size(), fragment.searchResults);
		}
		if (fragment.voipMatches != null && fragment.voipMatches.size() > 0) {
			fragment.searchListView.setBackgroundResource(R.drawable.portal_bg);
			fragment.searchListView.setVisibility(View.VISIBLE);
			fragment.searchLayout.setVisibility(View.GONE);
			// contactCount is the number of leading VoIP rows in voipMatches.
			fragment.searchAdapter.setData(fragment.voipMatches, contactCount, showAll);
			fragment.searchAdapter.setKeyword(keyWord);
			fragment.searchListView.setAdapter(fragment.searchAdapter);
			fragment.searchListView.setOnItemClickListener(new SearchItemClickListener(this));
		}
		else {
			clearSearchResults();
			// The outer layout appears when either the previous or the current text is non-empty,
			// so clearing a search that had text still shows it.
			if (!TextUtils.isEmpty(fragment.lastSearchText) || !TextUtils.isEmpty(keyWord)) {
				// 将外面的搜索框的布局显示，并且还有内容
				fragment.searchLayout.setVisibility(View.VISIBLE);
			}
			fragment.searchAdapter.notifyDataSetChanged();
		}
		fragment.lastSearchText = keyWord;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
								  int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

}
