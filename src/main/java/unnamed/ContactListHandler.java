/*
 * Runs the fragment's screen updates by message code on the handler thread. Code 1 shows the empty
 * state and wires its buttons, 2 and 4 call refreshList with and without a data reload, and 3
 * starts a reload and recounts.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ContactListHandler extends Handler {
	final ContactListFragment fragment;

	ContactListHandler(ContactListFragment contactListFragment) {
		this.fragment = contactListFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				fragment.log.d("NOT_DATA");
				fragment.contactListView.setVisibility(View.INVISIBLE);
				fragment.noDataView.setVisibility(View.VISIBLE);
				fragment.emptyLayout.setVisibility(View.VISIBLE);
				fragment.refreshInviteSum();
				// The button listeners are created anew each time the empty state is shown; they
				// reach the fragment through this handler.
				fragment.inviteButton.setOnClickListener(new InviteClickListener(this));
				fragment.blacklistButton.setOnClickListener(new BlacklistClickListener(this));
				// 侧边栏
				fragment.sideBar.setVisibility(View.INVISIBLE);
				break;
			case 2:
				fragment.refreshList(true);
				break;
			case 4:
				fragment.refreshList(false);
				break;
			case 3:
				// A delayed update can arrive after the fragment is detached; it is dropped then.
				if (fragment.getActivity() == null) {
					fragment.log.e("ContactListFragment UPDATE_DATA getActivity is null! return!");
					return;
				}
				fragment.log.d("UPDATE_DATA");
				fragment.loadContacts();
				fragment.refreshInviteSum();
				break;
			default:
				break;
		}
	}
}
