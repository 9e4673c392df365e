package unnamed;

import android.os.Handler;
import android.os.Message;

import com.quadatec.android.videochat.contacts.ContactsDetailsActivity;

public class ContactsDetailsHandler extends Handler {

    final ContactsDetailsActivity activity;

    public ContactsDetailsHandler(ContactsDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only message 1, posted from onResume, starts the wave animation. Every other code is ignored.
        switch (msg.what) {
            case 1:
                ContactsDetailsActivity.getWaveAnimator(activity).startWave();
                break;
            default:
                break;
        }
    }
}
