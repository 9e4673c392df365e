package unnamed;

import java.util.Observable;

public class DialedNumberListener extends Observable {
    private static DialedNumberListener _this = null;
    private String userNumber = null;

    public static synchronized DialedNumberListener getInstance() {
        DialedNumberListener dialedNumberListener;
        synchronized (DialedNumberListener.class) {
            if (_this == null) {
                _this = new DialedNumberListener();
            }
            dialedNumberListener = _this;
        }
        return dialedNumberListener;
    }

    /**
     * Observers are notified on every call, even if the number is unchanged, including null. They
     * receive no argument and must call getInput to read it.
     */
    public void onNumberChanged(String number) {
        this.userNumber = number;
        setChanged();
        notifyObservers();
    }

    public String getInput() {
        return this.userNumber;
    }
}
