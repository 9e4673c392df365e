/*
 * Holds the widgets of one contact row so getView can reuse them without finding them again; the
 * adapter fills every field after inflating contact_list_item and stores the holder in the row's
 * tag.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quadatec.android.videochat.view.CircleImageView;

public final class ContactDeviceListContactHolder {
    public CircleImageView avatarView;
    public TextView statusView;
    public TextView displayNameView;
    TextView letterView;
    View headerTop;
    View headerBottom;
    View divider;
    View footerLine;
    public Button inviteButton;

    final ContactDeviceListAdapter adapter;

    public ContactDeviceListContactHolder(ContactDeviceListAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
