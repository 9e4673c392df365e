/*
 * Scrolls the contact list when a side-bar letter is chosen. The star entry jumps to the top, a
 * letter jumps to the row the adapter returns for it, and a letter with no row (-1) jumps to the
 * index of the last contact.
 */
package unnamed;

class SideBarAlphabetListener implements AlphabetChangeListener {
	final ContactListFragment fragment;

	SideBarAlphabetListener(ContactListFragment contactListFragment) {
		this.fragment = contactListFragment;
	}

	@Override
	public void onResult(int alphabetPosition, String firstAlphabet) {
		fragment.log.d("onAlphabetChanged:alphabetPosition=" + alphabetPosition + "&firstAlPhabet=" + firstAlphabet);
		if (firstAlphabet.equals("☆")) {
			fragment.contactListView.setSelection(0);
		}
		else {
			int position = fragment.contactAdapter.getPositionForLetter(firstAlphabet.charAt(0));
			fragment.log.d("onAlphabetChanged:position=" + position);
			if (position != -1) {
				fragment.contactListView.setSelection(position);
			}
			else {
				if (fragment.contactList != null && fragment.contactList.size() > 0) {
					fragment.contactListView.setSelection(fragment.contactList.size() - 1);
					return;
				}
			}
		}
	}
}
