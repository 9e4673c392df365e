/*
 * Loads the contacts whose VoIP flag is false, prepares them for the alphabetical list and reports
 * the outcome to the activity's handler. Each step stores its result back with setContactList, so
 * the next step and the handler read the newest list. Message 101 follows a non-empty list, and
 * 102 follows an empty or null one.
 */
package unnamed;

import com.quadatec.android.videochat.contacts.invitation.InviTationActivity;

import java.util.Collections;

public class ContactLoadTask implements Runnable {

    final InviTationActivity activity;

    public ContactLoadTask(InviTationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        InviTationActivity.setContactList(activity, ContactDataManager
                .getInstance()
                .queryContactsByVoipFlag(false));

        // A null or empty query result skips all preparation and sends 102 instead.
        if (InviTationActivity.getContactList(activity) != null
                && InviTationActivity.getContactList(activity).size() > 0) {
            InviTationActivity.setContactList(activity, InviTationActivity
                    .assignSortLetters(activity, InviTationActivity.getContactList(activity)));
            InviTationActivity.setContactList(activity, ContactUtils
                    .removeDuplicates(InviTationActivity.getContactList(activity)));
            Collections.sort(InviTationActivity.getContactList(activity), InviTationActivity
                    .getPinyinComparator(activity));

            // Avatar colors are applied after sorting, once the list order is final.
            InviTationActivity.applyAvatarColors(activity);

            InviTationActivity.getLogger(activity).d("contact：" + InviTationActivity.getContactList(activity).size());

            // contacts loaded
            InviTationActivity.getHandler(activity).sendEmptyMessage(101);
        } else {
            InviTationActivity.getLogger(activity).d("not contact");
            // no contacts
            InviTationActivity.getHandler(activity).sendEmptyMessage(102);
        }

    }
}
