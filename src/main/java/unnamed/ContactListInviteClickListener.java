/*
 * Forwards a tap on a row's invite button to the adapter's InvitationCallback, passing the bound
 * contact's number, VoIP flag and display name along with the tapped view.
 */
package unnamed;

import android.view.View;

import com.quadatec.cloudsyncsdk.ContactNumerInfo;

// 邀请点击监听
class ContactListInviteClickListener implements View.OnClickListener {
    final ContactListAdapter owner;
    final ContactNumerInfo contact;

    ContactListInviteClickListener(ContactListAdapter adapter, ContactNumerInfo info) {
        owner = adapter;
        contact = info;
    }

    @Override
    public void onClick(View view) {
        owner.logger.d("Invitation：" + contact.getDisPlayName() + contact.getPhoneNumber());
        // The adapter's inviteListener must be set before any tap, because it is called here
        // without a null check.
        owner.inviteListener.onInvitationSelected("INVITATION", contact.getPhoneNumber(), contact.isVoipNumber(), 33, contact.getDisPlayName(), view);
    }
}
