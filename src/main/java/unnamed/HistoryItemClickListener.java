/*
 * Handles taps on a search-result history row and turns them into calls. It reads the row and the
 * search text from the owning fragment. It picks the matching number from a '#'-joined list. A
 * number equal to the user's own account calls another of the user's devices, or opens a
 * device-choice dialog. Any other number gets a named call.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.quadatec.android.videochat.DialogActivity;
import com.quadatec.android.videochat.MyApplication;
import com.quadatec.android.videochat.R;
import com.quadatec.stvpush.util.SystemUtils;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final SmartDialSearchFragment fragment;

    HistoryItemClickListener(SmartDialSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        long currentTimeMillis = System.currentTimeMillis();
        // Debounce: a tap within 400 ms of the fragment's lastQueryTime is ignored. Only an
        // accepted tap moves the timestamp, so a burst of quick taps places at most one call.
        if (currentTimeMillis - this.fragment.lastQueryTime > 400) {
            this.fragment.lastQueryTime = currentTimeMillis;
            final String otherName = this.fragment.historyItems.get(pos).getOther_name();
            String otherPhone = this.fragment.historyItems.get(pos).getOther_phone_number();
            // A stored number can hold several numbers joined by '#'. The last part that contains
            // the search text wins. For "100#200" with search text "20", the call goes to "200".
            // If no part matches, the whole string is kept.
            if (otherPhone.contains("#")) {
                String[] model1 = otherPhone.split("#");
                for (int i = 0; i < model1.length; i++) {
                    if (model1[i].contains(this.fragment.searchText)) {
                        otherPhone = model1[i];
                    }
                }
            }
            // The account number comes from LetvAccountHelper when MyApplication is initialized,
            // and otherwise from the stored user account.
            final String is_are = MyApplication.isInitialized() ? LetvAccountHelper.getInstance().getAccountPhone() : MyApplication.getInstance().getUserAccount();
            // Calling your own number means calling another of your own devices, chosen from
            // DialpadFragment.devices.
            if (is_are.equals(otherPhone)) {
                if (DialpadFragment.devices == null || DialpadFragment.devices.size() < 1) {
                    Toast.makeText(this.fragment.getActivity(), R.string.dialpad_call_text1, Toast.LENGTH_LONG).show();
                } else if (DialpadFragment.devices.size() == 1) {
                    for (int i = 0; i < DialpadFragment.devices.size(); i++) {
                        if (!DialpadFragment.devices.get(i).getDeviceId().equals(SystemUtils.getDeviceId(MyApplication.getInstance().getAppContext()))) {
                            CallLauncher.getInstance().startCallWithMessage(this.fragment.getActivity(), otherPhone, otherName, true, true, true, DialpadFragment.devices.get(i).getDeviceId());
                        }
                    }
                } else {
                    // With two or more devices, no call is placed here; DialogActivity is opened
                    // with the title, button text, video flag and status "1" as extras.
                    Intent intent = new Intent(this.fragment.getActivity(), DialogActivity.class);
                    intent.putExtra("DIALOG_TITLE", this.fragment.getResources().getString(R.string.dialpad_call_text6));
                    intent.putExtra("DIALOG_POSITIVE", this.fragment.getResources().getString(R.string.dialpad_call_text7));
                    intent.putExtra("DIALOG_ISVIDEO", true);
                    intent.putExtra("DIALOG_STATUS", "1");
                    this.fragment.startActivity(intent);
                }
            } else {
                CallLauncher.getInstance().startNamedCall(this.fragment.getActivity(), true, otherPhone, otherName);
            }
        }
    }
}
