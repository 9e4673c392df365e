package unnamed;

/**
 * Receives the outcome of a video resolution change.
 */
public interface BooleanStateListener {
    void onStateChanged(boolean success);
}
