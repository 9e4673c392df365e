/*
 * Applies the select-all checkbox to every number row. A CheckBox toggles itself before its click
 * listener runs, so the box's new state is copied to all entries of selectionStates and the list
 * is redrawn.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

class SelectAllClickListener implements View.OnClickListener {

    final NumberSelectDialog owner;

    SelectAllClickListener(NumberSelectDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (((CheckBox) v).isChecked()) {
            owner.selectAllBox.setChecked(true);
            owner.logger.d("All Choose---------------");
            owner.setAllChecked(
                    owner.selectionStates, owner.numbers, true);

        } else {
            owner.selectAllBox.setChecked(false);
            owner.logger.d("all canncle");
            owner.setAllChecked(
                    owner.selectionStates, owner.numbers, false);
        }
    }
}
