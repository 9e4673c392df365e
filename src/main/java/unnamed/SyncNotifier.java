/*
 * Shared Observable carrying two flags, pending and immediate, that CloudSyncObserver consumes
 * when it schedules a cloud sync. update and setPendingNotify change flags and notify observers.
 * setPending and setImmediate change them silently. notifyChanged notifies without changing
 * anything.
 */
package unnamed;

import java.util.Observable;

public class SyncNotifier extends Observable {
    private boolean pending;
    private boolean immediate;

    private static SyncNotifier instance = null;

    public SyncNotifier() {
        pending = false;
        immediate = false;
    }

    public static synchronized SyncNotifier getInstance() {
        if (instance == null) {
            instance = new SyncNotifier();
        }
        return instance;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    /**
     * Both flags are stored before notifying, so observers read the new pair together.
     */
    public void update(boolean pending, boolean immidate) {
        this.pending = pending;
        this.immediate = immidate;
        setChanged();
        notifyObservers();
    }

    public void setImmediate(boolean immediate) {
        this.immediate = immediate;
    }

    public boolean isPending() {
        return pending;
    }

    public void setPendingNotify(boolean pending) {
        this.pending = pending;
        setChanged();
        notifyObservers();
    }

    public boolean isImmediate() {
        return immediate;
    }

    public void notifyChanged() {
        setChanged();
        notifyObservers();
    }
}
