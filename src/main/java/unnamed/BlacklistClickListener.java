/*
 * Opens the blacklist screen when the empty-state blacklist button is tapped, reaching the
 * fragment through the handler that installs this listener on message 1.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quadatec.android.videochat.contacts.ContactsBlackListActivity;

class BlacklistClickListener implements android.view.View.OnClickListener {
	final ContactListHandler handler;

	BlacklistClickListener(ContactListHandler contactListHandler) {
		this.handler = contactListHandler;
	}

	@Override
	public void onClick(View view) {
		handler.fragment.startActivity(new Intent(handler.fragment.getActivity(), ContactsBlackListActivity.class));
	}
}
