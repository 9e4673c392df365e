/*
 * Runs on a pool thread to rebuild the owning fragment's loadedContacts from the stored history
 * for the current account. For each entry it resolves a contact id, falling back to the
 * changed-number map when the direct lookup returns null. It gives entries with an empty or
 * default avatar URL a rotating background color. It then clears loadingContacts and posts message
 * 1000 so that CallLogHandler shows the rows.
 */
package unnamed;

import android.text.TextUtils;

import com.quadatec.android.videochat.MyApplication;
import com.quadatec.android.videochat.databasemanager.ContactHistoryHelper;
import com.quadatec.android.videochat.dialpadcalllog.bean.ContactHistoryInfo;

import java.util.List;
import java.util.Map;

class CallLogLoadTask implements Runnable {

    final CallLogFragment owner;

            CallLogLoadTask(CallLogFragment owner) {
                this.owner = owner;
            }

            @Override
            public void run() {
                // The account number comes from the account helper once the application is
                // initialized, and from the stored user account otherwise.
                String txtMyNum = "";
                if(MyApplication.isInitialized()) {
                    txtMyNum = LetvAccountHelper.getInstance().getAccountPhone();
                } else {
                    txtMyNum = MyApplication.getInstance().getUserAccount();
                }
                List<ContactHistoryInfo> history = ContactHistoryHelper.getInstance().getHistoryByAccount(txtMyNum);
                // When the query returns null, the old rows stay, loadingContacts remains true and
                // no 1000 is posted, so CallLogHandler keeps deferring 1001 reloads every second.
                if (history != null) {
                    if (owner.loadedContacts.size() > 0) {
                        owner.loadedContacts.clear();
                    }

                    // Restarting at 0 means the same history order always yields the same color
                    // sequence.
                    owner.colorIndex = 0;
                    Map<String, String> mychangedContact = ChangedNumberTracker
                            .getInstance().getNumberMap();
                    for (ContactHistoryInfo info : history) {
                        String contactId = ContactDataManager
                                .getInstance()
                                .getContactIdByName(info.getOther_phone_number(), info.getOther_name());
                        // The id is stored only when that contact still exists; otherwise the
                        // entry keeps whatever id it had.
                        if (ContactDataManager.getInstance().contactExists(
                                contactId)) {
                            info.setContactId(contactId);
                        }
                        // check the changed numbers
                        if (contactId == null && mychangedContact != null
                                && mychangedContact.size() > 0) {
                            if (mychangedContact.containsKey(info
                                    .getOther_phone_number())
                                    && !TextUtils
                                    .isEmpty(mychangedContact.get(info
                                            .getOther_phone_number()))) {
                                info.setContactId(mychangedContact.get(info
                                        .getOther_phone_number()));
                                owner.logger
                                        .i("get history list=========phoneNumber: "
                                                + info.getOther_phone_number()
                                                + "  contactId: "
                                                + info.getContactId());
                                mychangedContact.remove(info
                                        .getOther_phone_number());
                            }
                        }

                        // entries without an own avatar get a background color
                        String savedUrl = info.getOther_user_url();
                        // A color is assigned when the URL is empty, equals the fixed list of
                        // default image URLs, or contains tx298.png.
                        if (TextUtils.isEmpty(savedUrl)
                                || "http://i1.img.example/img/201207/30/tx298.png,http://i0.img.example/img/201207/30/tx200.png,http://i0.img.example/img/201207/30/tx70.png,http://i3.img.example/img/201207/30/tx50.png".equals(savedUrl)
                                || savedUrl.contains("tx298.png")
                                ) {
                            info.setBackgroundColor(owner.nextColor());
                        }
                        owner.loadedContacts.add(info);
                    }
                    // The flag is cleared before posting, so a 1001 handled after this point can
                    // start a new load.
                    owner.loadingContacts = false;
                    // Removing any pending message 1000 first leaves at most one display update
                    // queued.
                    owner.handler.removeMessages(1000);
                    owner.handler.sendEmptyMessage(1000);
                }
            }
        }
