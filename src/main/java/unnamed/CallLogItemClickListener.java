/*
 * Starts a call to the tapped call log row, ignoring taps that come too soon after the last
 * accepted one.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.quadatec.android.videochat.MyApplication;
import com.quadatec.android.videochat.dialpadcalllog.bean.ContactHistoryInfo;

class CallLogItemClickListener implements AdapterView.OnItemClickListener {

    final CallLogFragment owner;

    CallLogItemClickListener(CallLogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        long currentTime = System.currentTimeMillis();
        // The check is a strict greater-than; with the last accepted click at 10,000 ms, a tap at
        // 10,300 or 10,400 is dropped and one at 10,401 is accepted and stored.
        if ((currentTime - owner.lastClickTime) > 400) {
            owner.lastClickTime = currentTime;
            String callphoneNum = owner.contacts.get(position).getOther_phone_number();
            String otherDeviceID = owner.contacts.get(position).getOther_devid();
            String nameFromCalllog = owner.contacts.get(position).getOther_name();
            // The own number comes from the same source CallLogLoadTask uses to query history.
            String txtMyNum = "";
            if (MyApplication.isInitialized()) {
                txtMyNum = LetvAccountHelper.getInstance().getAccountPhone();
            } else {
                txtMyNum = MyApplication.getInstance().getUserAccount();
            }

            owner.logger.i("otherDeviceID---------->" + otherDeviceID);
            owner.logger.i("MyphoneNum---------->" + txtMyNum+"------callphoneNum---------->"+callphoneNum);
            // A row whose number equals the user's own number goes through startCallWithMessage,
            // which also gets the device id; any other number goes through startNamedCall.
            if (txtMyNum.equals(callphoneNum)) {
                CallLauncher.getInstance().startCallWithMessage(owner.getActivity(), callphoneNum, nameFromCalllog, true, true, true, otherDeviceID);
            } else {
                CallLauncher.getInstance().startNamedCall(owner.getActivity(), true, callphoneNum, nameFromCalllog);
            }
        }
    }
}
