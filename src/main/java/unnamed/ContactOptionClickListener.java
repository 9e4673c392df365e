/*
 * Handles a tap in the contact menu's option list and then dismisses the dialog on every path. For
 * a device, it opens SetDeviceActivity for a result. For a contact, position 0 edits an existing
 * phone contact or inserts a new one. Position 1 opens a confirm dialog whose buttons go to
 * DeleteConfirmListener and DeleteCancelListener, which read the dialog and fragment held here.
 */
package unnamed;

import com.quadatec.android.videochat.R;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.quadatec.android.videochat.contacts.SetDeviceActivity;

class ContactOptionClickListener implements AdapterView.OnItemClickListener {
    final ContactMenuDialog dialog;
    final Fragment fragment;

    ContactOptionClickListener(ContactMenuDialog contactMenuDialog, Fragment frag) {
        dialog = contactMenuDialog;
        fragment = frag;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // A device menu has one option, so any position opens the device editor with request code
        // 1, and the fragment receives the result.
        if (dialog.isDevice) {
            // 修改设备
            Intent intent = new Intent(fragment.getActivity(), SetDeviceActivity.class);
            intent.putExtra("type", "TV");
            Bundle bundle = new Bundle();
            bundle.putSerializable("name", dialog.device);
            intent.putExtras(bundle);
            fragment.startActivityForResult(intent, 1);
        } else {
            switch (position) {
                case 0:
                    dialog.logger.d("==ContactId==" + dialog.contact.getContactId() + "==phoneNum==" +
                            dialog.contact.getPhoneNumber());
                    Intent intent = new Intent();
                    // 跳转到手机联系人
                    // 根据接触人id更新
                    if (!TextUtils.isEmpty(dialog.contact.getContactId())) {
                        intent.setAction(Intent.ACTION_EDIT);
                        intent.setData(Uri.parse("content://com.android.contacts/contacts/" +
                                dialog.contact.getContactId()));
                    } else {
                        // 添加联系人到手机
                        intent.setAction(Intent.ACTION_INSERT);
                        intent.setType("vnd.android.cursor.dir/person");
                        intent.setType("vnd.android.cursor.dir/contact");
                        intent.setType("vnd.android.cursor.dir/raw_contact");
                        intent.putExtra("name", dialog.contact.getDisPlayName());
                        // Several numbers are stored in one string separated by "#". The first
                        // three go to phone, secondary_phone and tertiary_phone, and any further
                        // ones are not passed on. For example, "111#222" fills phone and
                        // secondary_phone.
                        String[] phoneNumbers = dialog.contact.getPhoneNumber().split("#");
                        for (int i = 0; i < phoneNumbers.length; i++) {
                            switch (i) {
                                case 0: // 有是一号
                                    intent.putExtra("phone", phoneNumbers[i]);
                                    break;
                                case 1: // 有是二号
                                    intent.putExtra("secondary_phone", phoneNumbers[i]);
                                    break;
                                case 2: // 有是三号
                                    intent.putExtra("tertiary_phone", phoneNumbers[i]);
                                    break;
                            }
                        }
                    }
                    // onEdited runs only if the activity starts. When starting it throws, the
                    // exception is caught and a no-contacts-app toast is shown instead.
                    try {
                        fragment.getActivity().startActivity(intent);
                        if (dialog.callback != null) {
                            dialog.callback.onEdited();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(fragment.getActivity(), R.string.no_contacts_app,
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
                // The delete itself happens in DeleteConfirmListener; this branch only asks for
                // confirmation.
                case 1:
                    // 弹出确定对话框
                    DialogManager.getInstance().showAlertDialog(
                            fragment.getActivity(),
                            fragment.getString(R.string.delete_device),
                            fragment.getString(R.string.prompt_message),
                            fragment.getString(R.string.ok),
                            new DeleteConfirmListener(this),
                            new DeleteCancelListener(this), fragment.getResources().getColor(R.color.dialog_text_blue), true, true);
                    break;

                default:
                    break;
            }
        }

        dialog.dismiss();
    }
}
