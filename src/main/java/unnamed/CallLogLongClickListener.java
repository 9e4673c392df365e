/*
 * Opens a choice dialog with the long-pressed row's name and number.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.quadatec.android.videochat.dialpadcalllog.bean.ContactHistoryInfo;

class CallLogLongClickListener implements AdapterView.OnItemLongClickListener {

    final CallLogFragment owner;

    CallLogLongClickListener(CallLogFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is checked against contacts, since the list may have been refilled since
        // the press.
        if (owner.getActivity() != null && owner.contacts.size() > position) {
            DialogManager.getInstance().showChoiceDialog(owner.getActivity(), owner.contacts.get(position).getOther_name(), owner.contacts.get(position).getOther_phone_number(), true);
        }
        // True consumes the long press even when no dialog opens, so no item click follows it.
        return true;
    }
}
