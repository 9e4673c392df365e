/*
 * Lazily created shared Observable: notifyListScrolled wakes every registered observer without an
 * argument, and observers get the single instance from getInstance.
 */
package unnamed;

import java.util.Observable;

public class ContactSyncManager extends Observable {
    private static ContactSyncManager _this = null;

    public static synchronized ContactSyncManager getInstance() {
        ContactSyncManager contactSyncManager;
        synchronized (ContactSyncManager.class) {
            if (_this == null) {
                _this = new ContactSyncManager();
            }
            contactSyncManager = _this;
        }
        return contactSyncManager;
    }

    public void notifyListScrolled() {
        // Without setChanged, the following notifyObservers would reach no observer.
        setChanged();
        notifyObservers();
    }
}
