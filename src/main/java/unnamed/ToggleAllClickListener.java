/*
 * Handles clicks on the select-all row layout. The box's current state is read and inverted here,
 * then written to every number through setAllChecked, so each click on the row flips all
 * selections together with the box.
 */
package unnamed;

import android.view.View;

//选择全选的监听器：点击一次选中，再点击一次取消
class ToggleAllClickListener implements View.OnClickListener {

    final NumberSelectDialog owner;

    ToggleAllClickListener(NumberSelectDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (!owner.selectAllBox.isChecked()) {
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
