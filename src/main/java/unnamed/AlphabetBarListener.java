/*
 * Scrolls the contact list when a letter is picked on the alphabet bar. The first character of the
 * letter is looked up as a section in the activity's search adapter, and if a contact starts there
 * the list view jumps to that row.
 */
package unnamed;

import com.quadatec.android.videochat.contacts.invitation.InviTationActivity;

public class AlphabetBarListener implements AlphabetChangeListener {

    final InviTationActivity activity;

    public AlphabetBarListener(InviTationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int alphabetPosition, String firstAlPhabet) {
        InviTationActivity.getLogger(activity).d("onAlphabetChanged:alphabetPosition="
                + alphabetPosition+"&firstAlPhabet="+firstAlPhabet);
        // list position of the first contact with this letter, -1 if none
        int position = InviTationActivity.getSearchAdapter(activity).getPositionForSection(
                firstAlPhabet.charAt(0));

        InviTationActivity.getLogger(activity).d("onAlphabetChanged:position=" + position);

        // A result of -1 leaves the list where it is.
        if (position != -1) {
            InviTationActivity.getContactListView(activity).setSelection(position);
        }
    }
}
