/*
 * Applies contact-screen UI changes for message codes 101 to 106. Codes 101 and 102 come from
 * ContactLoadTask after loading, and the others switch or refresh the search result views. The
 * no-argument Handler constructor binds to the Looper of the thread that creates it, so views are
 * touched on that thread, not on the thread that posts the message. All state lives in the
 * activity and is read through its static accessors.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.quadatec.android.videochat.contacts.invitation.InviTationActivity;

public class InvitationHandler extends Handler {

    final InviTationActivity activity;

    public InvitationHandler(InviTationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // contacts loaded: fill the contact list
            case 101:
                // The list is filled only when the list, adapter, list view and count text all
                // exist; otherwise the message is dropped.
                if (InviTationActivity.getContactList(activity) != null
                        && InviTationActivity.getSearchAdapter(activity) != null
                        && InviTationActivity.getContactListView(activity) != null
                        && InviTationActivity.getCountText(activity) != null) {
                    InviTationActivity.showSideBar(activity);
                    InviTationActivity.getLogger(activity).d(
                            "start  update UI:"
                                    + InviTationActivity.getContactList(activity).size());
                    // The adapter gets its data before it is attached and refreshed, so the first
                    // draw already shows the loaded contacts.
                    InviTationActivity.getSearchAdapter(activity).setContacts(
                            InviTationActivity.getContactList(activity));
                    InviTationActivity.getContactListView(activity).setAdapter(
                            InviTationActivity.getSearchAdapter(activity));
                    InviTationActivity.getSearchAdapter(activity).notifyDataSetChanged();
                    if (InviTationActivity.getContactList(activity).size() != 0) {
                        InviTationActivity.getCountText(activity).setVisibility(View.GONE);
                    } else {
                        InviTationActivity.getCountText(activity).setVisibility(View.VISIBLE);
                    }
                }
                break;
            // no contacts found
            case 102:
                // Unlike 101, this path has no null checks, so the search button, count text and
                // alphabet view must already exist.
                InviTationActivity.getSearchButton(activity).setVisibility(View.INVISIBLE);
                InviTationActivity.getCountText(activity).setVisibility(View.VISIBLE);
                InviTationActivity.getAlphabetView(activity).setVisibility(View.GONE);
                InviTationActivity.getLogger(activity).d("NOT_CONTACT");
                break;
            // show the search results
            case 103:
                InviTationActivity.getLogger(activity).d(
                        "UPDATE_UI" + InviTationActivity.getSearchKeyword(activity));
                InviTationActivity.getSearchResultList(activity).setVisibility(View.VISIBLE);
                InviTationActivity.getSearchResultLayout(activity).setVisibility(View.GONE);
                // Case 103 fills the adapter with searchResults and the keyword, then attaches it
                // to the search result list before refreshing.
                activity.inviteAdapter.setData(activity.searchResults, 0, false);
                activity.inviteAdapter.setKeyword(InviTationActivity.getSearchKeyword(activity));
                InviTationActivity.getSearchResultList(activity).setAdapter(activity.inviteAdapter);
                activity.inviteAdapter.notifyDataSetChanged();
                break;
            case 104:
                InviTationActivity.reloadInviteContacts(activity);
                break;
            case 105:
                activity.inviteAdapter.notifyDataSetChanged();
                InviTationActivity.getSearchResultLayout(activity).setVisibility(View.VISIBLE);
                break;
            case 106:
                // Case 106 refreshes the same adapter in place without reattaching it and hides
                // the search result layout, where 105 shows it.
                activity.inviteAdapter.setData(activity.searchResults, 0, false);
                activity.inviteAdapter.setKeyword(InviTationActivity.getSearchKeyword(activity));
                activity.inviteAdapter.notifyDataSetChanged();
                InviTationActivity.getSearchResultLayout(activity).setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
