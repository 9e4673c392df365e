/*
 * Sends one SMS to all checked numbers of NumberSelectDialog and then closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import java.util.ArrayList;

class SendClickListener implements View.OnClickListener {

    final NumberSelectDialog owner;
    final Dialog dialog;
    private String sendNumbers = "";

    SendClickListener(NumberSelectDialog owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (owner.numbers.size() < 4) {
            // In the simple mode for fewer than four numbers, every number is checked first, so
            // the send covers them all.
            if (owner.bottomBar.getVisibility() == View.VISIBLE) {
                owner.setAllChecked(owner.selectionStates, owner.numbers, true);
            }
        }
        owner.logger.d("start send message");
        ArrayList<String> check_numbers = owner
                .getCheckedNumbers(owner.selectionStates);
        // Numbers are joined with ';' between them: a, b, c become "a;b;c", and a single number
        // gets no separator.
        sendNumbers = "";
        for (int index = 0; index < check_numbers.size(); index++) {
            if (index < check_numbers.size() - 1) {
                sendNumbers = sendNumbers
                        + check_numbers.get(index)
                        + ";";
            }
            if (index == check_numbers.size() - 1) {
                sendNumbers = sendNumbers
                        + check_numbers.get(index);
            }
        }
        // With nothing checked the string stays empty, no SMS is sent and the dialog stays open.
        if (sendNumbers.length() > 0) {
            owner.logger.d(sendNumbers.length() + "send to"
                    + " : "
                    + sendNumbers);
            SmsShareHelper
                    .getInstance()
                    .shareBySms(owner.context, sendNumbers);
            dialog.cancel();
        }
    }
}
