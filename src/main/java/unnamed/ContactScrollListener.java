/*
 * Keeps the side-bar highlight in step with the list: on each scroll it takes the first letter of
 * the contact at the top and selects that letter in the side bar when it differs from the last
 * letter selected.
 */
package unnamed;

import android.widget.AbsListView;


class ContactScrollListener implements AbsListView.OnScrollListener {
	final ContactListFragment fragment;
	public CharSequence lastLetter;
	public int lastPosition;

	ContactScrollListener(ContactListFragment contactListFragment) {
		this.fragment = contactListFragment;
		lastLetter = "";
		lastPosition = 0;
	}

	@Override
	public void onScroll(AbsListView view, int head, int visibleCount, int itemCount) {
		int index = head;
		// A head of 0 never changes the highlight; when idle, the next row is used, e.g. head 5
		// reads contactList item 6.
		if (index != 0) {
			if (fragment.scrollState == 0) {
				index++;
			}
			// 侧边栏滚动监听
			if (fragment.sideLetters != null && fragment.sideLetters.length > 0
				&& fragment.contactList != null && fragment.contactList.size() > index
				&& fragment.contactList.get(index).getSortLetters() != null) {
				String currentLetter = fragment.contactList.get(index).getSortLetters().substring(0, 1).toUpperCase();
				if (lastLetter != null && !lastLetter.equals(currentLetter)) {
					fragment.log.d("onScroll:setSelection="
								   + findLetterIndex(currentLetter, fragment.sideLetters));
					fragment.sideBar.setSelection(findLetterIndex(currentLetter, fragment.sideLetters));
					lastLetter = currentLetter;
				}
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView absListView, int i) {
		fragment.scrollState = i;
	}

	/**
	 * Returns the letter's index in the array, or 0 when the letter is not there.
	 */
	private int findLetterIndex(String letter, String[] sideLetters) {
		for (int i = 0; i < sideLetters.length; i++) {
			if (letter.equals(sideLetters[i])) {
				return i;
			}
		}
		return 0;
	}
}
