/*
 * Refreshes the blacklist screen's list on the handler thread: message 0 tells the activity's
 * adapter to redraw, and any other message code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.quadatec.android.videochat.contacts.ContactsBlackListActivity;

public class BlacklistHandler extends Handler {

    final ContactsBlackListActivity activity;

    public BlacklistHandler(ContactsBlackListActivity contactsBlackListActivity) {
        this.activity = contactsBlackListActivity;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 0:
                // The adapter may not exist yet, so the refresh is skipped when the accessor
                // returns null.
                if (ContactsBlackListActivity.getAdapter(activity) != null) {
                    ContactsBlackListActivity.getAdapter(activity).notifyDataSetChanged();
                }
                break;

            default:
                break;
        }
    }
}
