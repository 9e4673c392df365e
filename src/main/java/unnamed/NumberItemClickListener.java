/*
 * Handles a tap on a number row in NumberSelectDialog. With fewer than four numbers, or while the
 * invite button is still visible, the tap sends an SMS to that number and closes the dialog.
 * Otherwise it flips the row's checked state in the owner's selectionStates and redraws the list.
 */
package unnamed;

import com.quadatec.android.videochat.R;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import java.util.HashMap;

class NumberItemClickListener implements AdapterView.OnItemClickListener {

    final Dialog dialog;
    final NumberSelectDialog owner;

    NumberItemClickListener(NumberSelectDialog owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 拿到可选checkbox
        CheckBox check = (CheckBox) view
                .findViewById(R.id.number_check);
        // Each row has its own map keyed by its number, so the state is read with the number at
        // the same position.
        HashMap<String, Object> showMap = owner.selectionStates
                .get(position);
        owner.selected = (Boolean) showMap
                .get(owner.numbers
                        .get(position));
        if (owner.numbers.size() < 4
                || owner.inviteButton
                .getVisibility() == View.VISIBLE) {

            SmsShareHelper
                    .getInstance()
                    .shareBySms(owner.context,
                            owner.numbers
                                    .get(position));

            dialog.cancel();

            owner.logger.d("send emmage to "
                    + owner.numbers.get(position));
            return;
        }

        if (owner.selected) {
            check.setChecked(false);
            showMap.put(owner.numbers.get(position),
                    false);
            // Unchecking any row also clears the select-all box, since not all numbers are chosen
            // any more.
            owner.selectAllBox.setChecked(false);
            owner.logger.d(owner.numbers
                    .get(position)
                    + "----"
                    + check.isChecked());
        } else {
            check.setChecked(true);
            showMap.put(owner.numbers.get(position),
                    true);
            owner.logger.d(owner.numbers
                    .get(position)
                    + "----"
                    + check.isChecked());
        }
        // Refreshing makes NumberListAdapter rebind the rows from selectionStates.
        owner.adapter.notifyDataSetChanged();
    }
}
