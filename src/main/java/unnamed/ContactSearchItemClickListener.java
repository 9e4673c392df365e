/*
 * Turns a tap on a search result into an invitation. The tapped position picks a contact from the
 * activity's inviteAdapter. A fresh InvitationSelectCallback for the same activity then gets that
 * contact's number, VoIP flag and display name, with the position and the tapped view.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.quadatec.android.videochat.contacts.invitation.InviTationActivity;
import com.quadatec.cloudsyncsdk.ContactNumerInfo;

/**
 * Invites the contact picked from the invitation screen's search list, the way its row's invite
 * button does.
 */
public class ContactSearchItemClickListener implements AdapterView.OnItemClickListener {

    final InviTationActivity activity;

    public ContactSearchItemClickListener(InviTationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The contact is looked up at click time, so it reflects the adapter's data when tapped.
        ContactNumerInfo contact = activity.inviteAdapter.getContact(position);
        InviTationActivity.getLogger(activity).d("search item：" + contact.getDisPlayName());
        new InvitationSelectCallback(activity).onInvitationSelected("INVITATION",
                contact.getPhoneNumber(), contact.isVoipNumber(), position,
                contact.getDisPlayName(), view);
    }
}
