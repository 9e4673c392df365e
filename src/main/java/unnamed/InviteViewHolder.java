/*
 * Holds one invite row's views. InviteAdapter finds them once per inflated row and keeps them in
 * the row's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public final class InviteViewHolder {

    ImageView avatarView;
    TextView nameView;
    TextView numberView;

    ImageView callView,messageView;
    TextView inviteView;
    ImageView checkView;


    final InviteAdapter outer;

    public InviteViewHolder(InviteAdapter outer) {
        this.outer = outer;
    }
}
