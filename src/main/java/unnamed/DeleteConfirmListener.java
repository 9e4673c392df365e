/*
 * Deletes the contact held by the menu dialog once the user confirms, then closes the shared
 * confirm dialog.
 */
package unnamed;

import com.quadatec.android.videochat.R;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class DeleteConfirmListener implements View.OnClickListener {
    final ContactOptionClickListener parent;

    DeleteConfirmListener(ContactOptionClickListener p) {
        parent = p;
    }

    @Override
    public void onClick(View view) {
        // 用户确定 删除 检查结果
        if (parent.dialog.contact != null) {
            parent.dialog.logger.d("user delete contact name: " + parent.dialog.contact
                    .getDisPlayName() + " contact id: "
                    + parent.dialog.contact.getContactId());
            int result = 0;
            // 根据id删除联系人
            if (TextUtils.isEmpty(parent.dialog.contact.getContactId())) {
                result = ContactDataManager.getInstance().deleteContactByPhoneAndName(parent.dialog.contact.getPhoneNumber(), parent.dialog.contact.getDisPlayName());
            } else {
                result = ContactDataManager.getInstance().markDeletedByContactId(parent.dialog.contact.getContactId());
            }
            // Only a result above zero counts as success and triggers the toast and onDeleted. A
            // zero result closes the dialog without any message.
            if (result > 0) {
                Toast.makeText(parent.fragment.getActivity(), R.string.contact_deleted, Toast.LENGTH_SHORT).show();
                if (parent.dialog.callback != null) {
                    parent.dialog.callback.onDeleted(parent.dialog.contact);
                }
            }
        }
        // The confirm dialog is closed whether or not a contact was present and whether or not the
        // delete succeeded.
        if (DialogManager.getInstance().getAlertDialog() != null) {
            DialogManager.getInstance().getAlertDialog().dismiss();
        }
    }
}
