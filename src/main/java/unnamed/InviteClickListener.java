/*
 * Opens the invitation screen from the empty-state invite button, reaching the fragment through
 * the handler that installs this listener; the attached bundle is empty.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quadatec.android.videochat.contacts.invitation.InviTationActivity;

class InviteClickListener implements android.view.View.OnClickListener {
	final ContactListHandler handler;

	InviteClickListener(ContactListHandler contactListHandler) {
		this.handler = contactListHandler;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(handler.fragment.getActivity(), InviTationActivity.class);
		Bundle bundle = new Bundle();
		intent.putExtras(bundle);
		handler.fragment.startActivity(intent);
	}
}
