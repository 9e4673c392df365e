package unnamed;

import java.util.Observable;

/**
 * Tells the contact screens how far the contact sync has come; observers get the progress.
 */
public class SyncProgress extends Observable {
	private static SyncProgress instance = null;

	public static synchronized SyncProgress getInstance() {
		if (instance == null) {
			instance = new SyncProgress();
		}
		return instance;
	}

	public void setProgress(int progress) {
		setChanged();
		notifyObservers(progress);
	}
}
