/*
 * Click listener for the copy dialog. It puts the stored text on the system clipboard, shows a
 * confirmation toast and closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.quadatec.android.videochat.R;
import com.quadatec.android.videochat.contacts.ContactsDetailsActivity;

public class CopyTextClickListener implements View.OnClickListener {

    final ContactsDetailsActivity activity;
    final String text;
    final Dialog dialog;

    public CopyTextClickListener(ContactsDetailsActivity activity, String text, Dialog dialog) {
        this.activity = activity;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ClipboardManager clip = (ClipboardManager) activity
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is plain text with the label "text" and replaces whatever clip was there
        // before.
        clip.setPrimaryClip(ClipData.newPlainText("text", text));
        Toast.makeText(activity,
                activity.getResources().getString(R.string.popup_copy_tip), Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }

}
