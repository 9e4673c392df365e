/*
 * Keeps the alphabet bar's highlighted letter in step with the contact list while it scrolls.
 * onScrollStateChanged stores the scroll state on the activity, and onScroll reads it back.
 * onScroll then takes the first letter of the chosen contact's sort letters and selects that
 * letter's index among the activity's section letters. lastLetter holds the letter last selected,
 * so the bar is updated only when the letter changes.
 */
package unnamed;

import android.widget.AbsListView;

import com.quadatec.android.videochat.contacts.invitation.InviTationActivity;

public class InvitationScrollListener implements AbsListView.OnScrollListener {

    final InviTationActivity activity;
    public CharSequence lastLetter;
    public int scrollState;

    private InvitationScrollListener(InviTationActivity activity) {
        this.activity = activity;
        // Starting from an empty string means the first letter read always differs and is
        // selected.
        lastLetter = "";
        scrollState = 0;
    }

    public InvitationScrollListener(InviTationActivity activity, InvitationHandler handler) {
        this(activity);
    }

    /**
     * A letter missing from the section array maps to index 0, the first section.
     */
    private int findPosition(String item, String[] data) {
        int i = 0;
        for (i = 0; i < data.length; i++) {
            if (item.equals(data[i])) {
                return i;
            }
        }
        //如果没有找到，则返回位置为0
        return 0;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        // In state 0 (SCROLL_STATE_IDLE) the contact after the first visible one is used: with
        // firstVisibleItem 5, contact 6 decides the letter. The size check below keeps that
        // shifted index inside the list.
        if (InviTationActivity.getScrollPosition(activity) == 0) {
            firstVisibleItem = firstVisibleItem + 1;
        }
        if (InviTationActivity.getSectionLetters(activity) != null
                && InviTationActivity.getSectionLetters(activity).length > 0
                && InviTationActivity.getContactList(activity) != null
                && InviTationActivity.getContactList(activity).size() > firstVisibleItem
                && InviTationActivity.getContactList(activity).get(firstVisibleItem)
                .getSortLetters() != null) {
            String tmpLetter = InviTationActivity.getContactList(activity).
                    get(firstVisibleItem)
                    .getSortLetters()
                    .substring(0, 1)
                    .toUpperCase();
            if (lastLetter != null && !lastLetter.equals(tmpLetter)) {
                InviTationActivity.getAlphabetView(activity).setSelection(
                        findPosition(tmpLetter, InviTationActivity.getSectionLetters(activity)));
                lastLetter = tmpLetter;
            }
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        InviTationActivity.setScrollPosition(activity, scrollState);
    }

}
