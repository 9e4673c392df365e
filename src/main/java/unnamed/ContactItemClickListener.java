/*
 * Routes taps in the contact list and the search list to the fragment's detail screens, and
 * ignores any tap within 400 ms of the last accepted one.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.quadatec.android.videochat.R;

class ContactItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final ContactListFragment fragment;

	ContactItemClickListener(ContactListFragment contactListFragment) {
		this.fragment = contactListFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		long now = System.currentTimeMillis();
		long delta = now - fragment.lastClickTime;
		if (delta > 400) {
			fragment.lastClickTime = now;
			fragment.log.d(position + "--" + id);
			// In the main list, device rows come first, so a position below the device count opens
			// that device's info screen.
			if (parent.getId() == R.id.contacts_vs_listview && fragment.deviceList != null && position < fragment.deviceList.size() && fragment.deviceList.size() > 0) {
				fragment.log.d("this is my TV device");
				fragment.gotoContactInfo(fragment.deviceList.get(position), false);
			}
			else {
				switch (parent.getId()) {
					case R.id.contacts_vs_listview:
						if (fragment.contactList != null && fragment.contactList.size() > 0) {
							if (fragment.deviceList != null) {
								// Contact rows follow the devices, so the index is shifted by the
								// device count: with 2 devices, position 5 opens contactList item
								// 3.
								fragment.gotoContactInfo(fragment.contactList.get(position - fragment.deviceList.size()), true);
							}
							else {
								fragment.gotoContactInfo(fragment.contactList.get(position), true);
							}
						}
						else {
							// With no contacts loaded yet, a tap starts a reload instead of
							// opening a screen.
							fragment.loadContacts();
						}
						break;
					case R.id.listview_contact_search:
						fragment.gotoContactInfo(fragment.voipMatches.get(position), true);
						fragment.mainTab.searchInput.setText("");
						fragment.mainTab.searchLayout.setVisibility(View.GONE);
						fragment.searchListView.setVisibility(View.GONE);
						break;
					default:
						break;
				}
			}
		}
	}
}
