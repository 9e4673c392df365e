/*
 * Handles an invite button tap by logging the row's number and sending an SMS invitation to it
 * through the share helper.
 */
package unnamed;

import android.view.View;

class InviteButtonListener implements View.OnClickListener {
    final InviteAdapter outer;
    final String number;

    InviteButtonListener(InviteAdapter outer, String number) {
        this.outer = outer;
        this.number = number;
    }

    @Override
    public void onClick(View view) {
        outer.logger.d("*****invite****click button****"+number);
        SmsShareHelper.getInstance().shareBySms(outer.context, number);
    }
}
