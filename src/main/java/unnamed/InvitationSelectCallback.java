/*
 * Handles a tap on an invitation entry. A single number is shared by SMS right away. A '#'-joined
 * string of numbers is split, filtered by parallel '#'-joined flags, and then either shared
 * directly or offered in a NumberSelectDialog.
 */
package unnamed;

import android.view.View;

import com.quadatec.android.videochat.contacts.invitation.InviTationActivity;

import java.util.ArrayList;
import java.util.List;

public class InvitationSelectCallback implements InvitationCallback {

    private String[] skipFlags;
    private String[] numbers;

    final InviTationActivity activity;

    public InvitationSelectCallback(InviTationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInvitationSelected(String type, String number, String numberFilterFlag,
            int position, String userName,
            View view) {
        // Other types and a null number are ignored.
        if ("INVITATION".equals(type) && number != null) {
            if (number.contains("#")) {// 当电话号码有多个时就会被分存在这里
                InviTationActivity.getLogger(activity).d(
                        userName + number);
                numbers = number.split("#");
                skipFlags = numberFilterFlag.split("#");
                List numbersList = new ArrayList();
                for (int i = 0; i < numbers.length; i++) {
                    numbersList.add(numbers[i]);
                }
                if (skipFlags != null && skipFlags.length > 1) {
                    // Walking from the last flag down means each removal shifts only entries
                    // already checked, and remove(i) with an int removes by index. For example,
                    // numbers "a#b#c" with flags "0#1#0" remove index 1 and leave a and c, which
                    // go to the dialog.
                    for (int i = skipFlags.length - 1; i >= 0; i--) {
                        if ("1".equals(skipFlags[i])) {
                            numbersList.remove(i);
                        }
                    }
                    numbers = new String[numbersList.size()];
                    for (int i = 0; i < numbers.length; i++) {
                        numbers[i] = (String) numbersList.get(i);
                    }
                    if (numbersList.size() > 1) {
                        NumberSelectDialog numberDialog = new NumberSelectDialog();
                        numberDialog.show(userName, numbers, activity, view);
                    } else if (numbers.length == 1) {
                        SmsShareHelper.getInstance().shareBySms(activity, numbers[0]);
                    }
                } else {
                    SmsShareHelper.getInstance().shareBySms(activity, number);
                }

            } else {
                SmsShareHelper.getInstance().shareBySms(activity, number);
            }
        }
    }

}
