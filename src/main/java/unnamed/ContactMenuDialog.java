/*
 * A bottom-anchored dialog that lists edit options for either a device or a phone contact.
 * bindData must run after construction. It sets the content view, fills the title and option list,
 * and wires the option, gap and cancel listeners. ContactOptionClickListener then reads contact,
 * device, isDevice and callback from this dialog to decide what a tap does.
 */
package unnamed;

import com.quadatec.android.videochat.R;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.contacts.bean.Device;
import com.quadatec.cloudsyncsdk.ContactNumerInfo;

public class ContactMenuDialog extends Dialog {
    LogUtils logger;
    private TextView titleView;
    private ListView optionList;
    // 编辑联系人对象
    ContactNumerInfo contact;
    Device device;
    boolean isDevice;
    ContactMenuListener callback;

    public ContactMenuDialog(Context context, int myTheme) {
        super(context, myTheme);
        logger = LogUtils.getInstance("letvvoipphone", "ContactEditDialog");
    }

    private void bindOptionClicks(final Fragment fragment) {
        optionList.setOnItemClickListener(new ContactOptionClickListener(this, fragment));
    }

    /**
     * contactInfo must be a Device when isDevice is true and a ContactNumerInfo otherwise; the
     * cast fails for any other type.
     */
    public void bindData(Fragment fragment, Object contactInfo, boolean isDevice, ContactMenuListener listener) {
        setContentView(R.layout.contact_edit_option);
        titleView = (TextView) findViewById(R.id.tv_title);
        optionList = (ListView) findViewById(R.id.lv_options);
        callback = listener;
        this.isDevice = isDevice;
        if (isDevice) {
            device = (Device) contactInfo;
            // The title falls back from local name to device name to device mode, taking the first
            // one that is not empty.
            titleView.setText(!TextUtils.isEmpty(device.getLocalName()) ? device
                    .getLocalName() : (!TextUtils.isEmpty(device.getDeviceName()) ? device
                    .getDeviceName() : device.getDeviceMode()));
        } else {
            contact = (ContactNumerInfo) contactInfo;
            titleView.setText(TextUtils.isEmpty(contact.getDisPlayName()) ? contact.getPhoneNumber() : contact.getDisPlayName());
        }
        // Devices get one option and contacts get two. The tapped list position maps onto these
        // entries: 0 for edit and 1 for delete.
        String[] options = isDevice ? new String[]{fragment.getString(R.string.contact_device_edit)}
                : new String[]{fragment.getString(R.string.contact_edit), fragment.getString(R.string.delete)};
        ArrayAdapter<String> contactAdapter = new ArrayAdapter<String>(fragment.getActivity(), R.layout.contacts_edit_contact_text, options);
        optionList.setAdapter(contactAdapter);
        bindOptionClicks(fragment);
        findViewById(R.id.v_actionbar_gap).setOnClickListener(
                new ContactMenuGapClickListener(this));
        findViewById(R.id.tv_cancel).setOnClickListener(
                new ContactMenuCancelClickListener(this));

        Window dialogWindow = getWindow();
        WindowManager m = dialogWindow.getWindowManager();
        // The window spans the full width, sits at the bottom and is 50 pixels shorter than the
        // display; for example, 1870 on a 1920-pixel-tall screen.
        int height = (m.getDefaultDisplay().getHeight());
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.gravity = Gravity.BOTTOM;
        p.height = height - 50;
        dialogWindow.setAttributes(p);
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);
    }

}
