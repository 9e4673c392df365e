/*
 * Callbacks for answer and decline, plus a query for whether swiping is enabled.
 */
package unnamed;

public interface BlurCallback {
    void onAnswer();

    void onDecline();

    boolean isSwipeEnabled();
}
