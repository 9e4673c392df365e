/*
 * Runnable queued by the fragment's recordHistory after a delete; it passes the contact's phone
 * number and display name to the history helper's refreshOtherNames.
 */
package unnamed;

import com.quadatec.android.videochat.databasemanager.ContactHistoryHelper;
import com.quadatec.cloudsyncsdk.ContactNumerInfo;

/**
 * 此时将删除的联系人放入历史记录
 */
class ContactHistoryRecorder implements Runnable {
	final ContactListFragment fragment;
	final ContactNumerInfo contact;

	ContactHistoryRecorder(ContactListFragment fragment, ContactNumerInfo contact) {
		this.fragment = fragment;
		this.contact = contact;
	}

	@Override
	public void run() {
		ContactHistoryHelper.getInstance().refreshOtherNames(contact.getPhoneNumber(), contact.getDisPlayName());
	}
}
