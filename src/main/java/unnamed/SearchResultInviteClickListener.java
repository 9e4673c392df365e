/*
 * Sends an SMS invitation for a search-result contact. A contact with several numbers keeps them
 * in one '#'-joined string, with a matching '#'-joined flag string. Numbers flagged "1" are
 * dropped. If two or more numbers remain, a NumberSelectDialog opens; if exactly one remains, it
 * is invited directly.
 */
package unnamed;

import android.view.View;

import com.quadatec.cloudsyncsdk.ContactNumerInfo;

import java.util.ArrayList;
import java.util.List;

class SearchResultInviteClickListener implements View.OnClickListener {
    final SearchResultAdapter outer;
    final ContactNumerInfo contact;
    private String[] phoneNumbers;
    private String[] voipFlags;

    SearchResultInviteClickListener(SearchResultAdapter outer, ContactNumerInfo contact) {
        this.outer = outer;
        this.contact = contact;

    }

    @Override
    public void onClick(View view) {
        outer.logger.d("Invitation：" + contact.getDisPlayName() + contact.getPhoneNumber());
        if(contact.getPhoneNumber().contains("#")){
            outer.logger.d("more number:"+contact.getDisPlayName());
            phoneNumbers = contact.getPhoneNumber().split("#");
            voipFlags = contact.isVoipNumber().split("#");
            List<String> numberList = new ArrayList<String>();
            for(int i=0;i<phoneNumbers.length;i++){
                numberList.add(phoneNumbers[i]);
            }
            // Filtering and inviting happen only when the flag string splits into more than one
            // entry.
            if(voipFlags!=null&&voipFlags.length>1)
            {
                // Walking from the last index keeps earlier indexes valid while entries are
                // removed. Example: numbers "a#b#c" with flags "1#0#0" leave b and c, so the
                // dialog opens.
                for (int i = voipFlags.length - 1; i >= 0; i--) {
                        if ("1".equals(voipFlags[i]))
                            numberList.remove(i);
                }
                phoneNumbers = new String[numberList.size()];
                for (int i = 0; i < phoneNumbers.length; i++)
                    phoneNumbers[i] = numberList.get(i);
                if (numberList.size() > 1) {
                    NumberSelectDialog numberDialog = new NumberSelectDialog();
                    numberDialog.show(contact.getDisPlayName(), phoneNumbers,
                            outer.context, view);
                } else if (numberList.size() == 1) {
                    SmsShareHelper.getInstance()
                            .shareBySms(outer.context, phoneNumbers[0]);
                }
            }
        }else{
            // A number string without '#' is invited directly.
            outer.logger.d("send message to-------------------------------------");
            SmsShareHelper.getInstance().shareBySms(outer.context, contact.getPhoneNumber());
        }

    }
}
