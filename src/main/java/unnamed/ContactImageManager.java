/*
 * Observable singleton that holds an image progress value. Each setProgress call stores the value
 * and notifies observers, even when the value has not changed.
 */
package unnamed;

import java.util.Observable;

public class ContactImageManager extends Observable {
    private int progress;

    private static ContactImageManager instance = null;

    public ContactImageManager() {
        progress = 0;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        setChanged();
        notifyObservers();
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Creates the shared instance lazily under the class lock. The public constructor still allows
     * separate instances to be made.
     */
    public static synchronized ContactImageManager getInstance() {
        if (instance == null) {
            instance = new ContactImageManager();
        }
        return instance;
    }
}
