/*
 * Drives the contact search from the text box. Only afterTextChanged acts: it runs the activity's
 * search for non-empty text, and otherwise restores the full contact list, with no keyword, in the
 * search result list.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.quadatec.android.videochat.contacts.invitation.InviTationActivity;

public class InvitationSearchWatcher implements TextWatcher {

    final InviTationActivity activity;

    public InvitationSearchWatcher(InviTationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Null and empty text both take the reset branch, so clearing the box shows the whole
        // contact list again.
        if (s != null && !TextUtils.isEmpty(s.toString())) {
            InviTationActivity.runSearch(activity, s.toString());
        } else {
            InviTationActivity.getLogger(activity).d("clear input");
            activity.inviteAdapter.setData(
                    InviTationActivity.getContactList(activity), 0, false);
            activity.inviteAdapter.setKeyword("");
            InviTationActivity.getSearchResultList(activity)
                    .setAdapter(activity.inviteAdapter);
            activity.inviteAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
            int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
            int count) {

    }
}
