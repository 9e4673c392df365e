/*
 * Callback for a chosen contact entry, passing its type, number, name, list position and view.
 */
package unnamed;

import android.view.View;

public interface InvitationCallback {
    void onInvitationSelected(String type,String number,String mobileName,int position, String userName, View view);
}
