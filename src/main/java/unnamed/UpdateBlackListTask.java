/*
 * Background task that sends the contact's "1"-flagged numbers to the call manager, adding them to
 * the block list or removing them from it.
 */
package unnamed;

import com.quadatec.android.videochat.contacts.ContactsDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class UpdateBlackListTask implements Runnable {

    final ContactsDetailsActivity activity;

    public UpdateBlackListTask(ContactsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ContactsDetailsActivity.getLogger(activity).d("--mInfo--" + ContactsDetailsActivity.getContactInfo(activity).toString());
        ArrayList<String> blackList = new ArrayList<String>();
        // The loop follows the number list and reads the flag at the same index, so the two lists
        // must be the same length.
        for (int i = 0; i < ContactsDetailsActivity.getPhoneNumbers(activity).size(); i++) {
            if (((String) ContactsDetailsActivity.getVoipFlags(activity).get(i)).equals("1")) {
                blackList.add((String) ContactsDetailsActivity.getPhoneNumbers(activity).get(i));
            }
        }
        ContactsDetailsActivity.getLogger(activity).d("--blackList--" + blackList.toString());
        // Type -1, the type ContactListLoadTask loads, inserts the numbers; any other type deletes
        // them.
        if (ContactsDetailsActivity.getContactInfo(activity).getContact_type() == -1) {
            ContactsDetailsActivity.getCallManager(activity).insertBlackInfo(blackList);
        } else {
            ContactsDetailsActivity.getCallManager(activity).deleteBlackInfo(blackList);
        }
    }

}
