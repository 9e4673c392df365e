/*
 * Receives the contact menu's callbacks. An edit flags the fragment so that its next image-manager
 * update reloads at once; a delete removes the contact from the list and records it in history.
 */
package unnamed;

import com.quadatec.cloudsyncsdk.ContactNumerInfo;

class ContactMenuActionHandler implements ContactMenuListener {
	final ContactItemLongClickListener owner;

	ContactMenuActionHandler(ContactItemLongClickListener contactItemLongClickListener) {
		this.owner = contactItemLongClickListener;
	}

	@Override
	public void onEdited() {
		owner.fragment.needRefresh = true;
	}

	@Override
	public void onDeleted(ContactNumerInfo numerInfo) {
		final int id = numerInfo.getId();
		owner.fragment.removeContactById(id);
		owner.fragment.recordHistory(numerInfo);
	}
}
