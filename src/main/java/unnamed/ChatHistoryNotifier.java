/*
 * Lazily created shared Observable: any caller can get the single instance, and
 * notifyHistoryChanged wakes every registered observer without passing an argument.
 */
package unnamed;

import java.util.Observable;

public class ChatHistoryNotifier extends Observable {
    private static ChatHistoryNotifier _this = null;

    public static synchronized ChatHistoryNotifier getInstance() {
        ChatHistoryNotifier chatHistoryNotifier;
        synchronized (ChatHistoryNotifier.class) {
            if (_this == null) {
                _this = new ChatHistoryNotifier();
            }
            chatHistoryNotifier = _this;
        }
        return chatHistoryNotifier;
    }

    public void notifyHistoryChanged() {
        // Observable.notifyObservers does nothing unless the changed flag is set first, so this
        // call must precede it.
        setChanged();
        notifyObservers();
    }
}
