/*
 * Switches NumberSelectDialog from its invite button to the selection mode. The bottom bar and
 * layout appear and the header shows the contact_select_way text. Rows are rebound so
 * NumberListAdapter can show checkboxes, and the list height is recalculated.
 */
package unnamed;

import com.quadatec.android.videochat.R;

import android.view.View;

class ShowListClickListener implements View.OnClickListener {

    final NumberSelectDialog owner;

    ShowListClickListener(NumberSelectDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.inviteButton.setVisibility(View.GONE);
        owner.bottomBar.setVisibility(View.VISIBLE);
        owner.bottomLayout.setVisibility(View.VISIBLE);
        if (owner.bottomLayout.getVisibility() == View.VISIBLE) {
            owner.headerText
                    .setText(owner.context.getResources()
                            .getString(
                                    R.string.contact_select_way));
        }
        owner.adapter.notifyDataSetChanged();
        owner.updateListHeight();
    }
}
