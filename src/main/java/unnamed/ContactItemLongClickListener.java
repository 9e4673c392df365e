/*
 * Shows the contact menu dialog for a long-pressed row, choosing a device or a contact by position
 * the same way the click listener does. Its edit and delete callbacks are wired back to the
 * fragment.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.quadatec.android.videochat.R;

class ContactItemLongClickListener implements android.widget.AdapterView.OnItemLongClickListener {
	final ContactListFragment fragment;

	ContactItemLongClickListener(ContactListFragment contactListFragment) {
		this.fragment = contactListFragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		boolean handled = false;
		fragment.log.d(position + "long click " + id);
		if (fragment.getActivity() == null) {
			fragment.log.e("getActivity is null!");
		}
		else if (fragment.deviceList != null) {
			ContactMenuDialog contactMenuDialog;
			boolean isDevice = false;
			Object target = null;
			if (position < fragment.deviceList.size() && fragment.deviceList.size() > 0) {
				target = fragment.deviceList.get(position);
				isDevice = true;
			}
			else if (fragment.contactList != null && fragment.contactList.size() > 0) {
				// If neither branch matches, target stays null and isDevice stays false when the
				// dialog is bound.
				target = fragment.contactList.get(position - fragment.deviceList.size());
			}
			contactMenuDialog = new ContactMenuDialog(fragment.getActivity(), R.style.MyContactDialog);
			ContactMenuListener contactMenuListener = new ContactMenuActionHandler(this);

			contactMenuDialog.bindData(fragment, target, isDevice, contactMenuListener);
			contactMenuDialog.show();
			handled = true;
		}
		return handled;
	}
}
