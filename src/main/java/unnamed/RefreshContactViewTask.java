/*
 * UI-thread task that redraws the contact screen from the contact info. It splits the "#"-joined
 * numbers and flags, and rebuilds the activity's parallel number and flag lists with "1"-flagged
 * numbers first. It then notifies the list adapter and refreshes the support state.
 */
package unnamed;

import android.text.TextUtils;

import com.quadatec.android.videochat.contacts.ContactsDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class RefreshContactViewTask implements Runnable {

    final ContactsDetailsActivity activity;

    public RefreshContactViewTask(ContactsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ContactsDetailsActivity.getNameView(activity).setText(ContactsDetailsActivity.getContactInfo(activity).getDisPlayName());
        // Both lists are cleared first, so running the task again rebuilds them instead of
        // appending duplicates.
        ContactsDetailsActivity.getPhoneNumbers(activity).clear();
        ContactsDetailsActivity.getVoipFlags(activity).clear();
        List<String> tempPhoneNumbers2 = new ArrayList<>();
        List<String> tempVoipFlags2 = new ArrayList<>();
        String[] voipFlags = null;
        String[] phoneNumbers = null;
        if (!TextUtils.isEmpty(ContactsDetailsActivity.getContactInfo(activity).isVoipNumber())) {
            voipFlags = ContactsDetailsActivity.getContactInfo(activity).isVoipNumber().split("#");
        }
        if (!TextUtils.isEmpty(ContactsDetailsActivity.getContactInfo(activity).getPhoneNumber())) {
            phoneNumbers = ContactsDetailsActivity.getContactInfo(activity).getPhoneNumber().split("#");
        }

        // numbers flagged "1" come first, the others are appended after them
        if (voipFlags != null && phoneNumbers != null) {
            // Numbers and flags are paired by index, up to the shorter array; unpaired entries are
            // dropped. For example, numbers "a#b#c" with flags "0#1#0" give the list b, a, c with
            // flags 1, 0, 0.
            for (int i = 0; i < phoneNumbers.length && i < voipFlags.length; i++) {
                if (phoneNumbers[i] != null && voipFlags[i] != null) {
                    if (voipFlags[i].equals("1")) {
                        ContactsDetailsActivity.getPhoneNumbers(activity).add(phoneNumbers[i]);
                        ContactsDetailsActivity.getVoipFlags(activity).add(voipFlags[i]);
                    } else {
                        tempPhoneNumbers2.add(phoneNumbers[i]);
                        tempVoipFlags2.add(voipFlags[i]);
                    }
                }
            }
        }
        // Appending the held-back entries in step keeps each number at the same index as its flag,
        // which PhoneItemClickListener and UpdateBlackListTask rely on.
        ContactsDetailsActivity.getPhoneNumbers(activity).addAll(ContactsDetailsActivity.getPhoneNumbers(activity).size(), tempPhoneNumbers2);
        ContactsDetailsActivity.getVoipFlags(activity).addAll(ContactsDetailsActivity.getVoipFlags(activity).size(), tempVoipFlags2);
        ContactsDetailsActivity.getNumberAdapter(activity).notifyDataSetChanged();

        // This runs after the lists are rebuilt, so the support state is computed from the new
        // data.
        ContactsDetailsActivity.refreshSupportState(activity);
    }

}
