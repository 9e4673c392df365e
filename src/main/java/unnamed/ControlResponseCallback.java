package unnamed;

/**
 * Receives the peer's answer to a remote-control request sent through CustomMessageManager.
 */
public interface ControlResponseCallback {
    void onControlResult(boolean accept, String result);
}
