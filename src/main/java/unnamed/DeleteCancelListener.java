/*
 * Dismisses the shared confirm dialog from DialogManager when the user cancels a delete. The
 * contact is left untouched and no ContactMenuListener callback runs.
 */
package unnamed;

import android.view.View;

class DeleteCancelListener implements View.OnClickListener {
    final ContactOptionClickListener parent;

    DeleteCancelListener(ContactOptionClickListener p) {
        parent = p;
    }

    @Override
    public void onClick(View view) {
        // 用户取消 删除联系人
        if (DialogManager.getInstance().getAlertDialog() != null) {
            DialogManager.getInstance().getAlertDialog().dismiss();
        }
    }
}
