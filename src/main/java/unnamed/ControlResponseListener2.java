package unnamed;

/**
 * Receives the peer's answer to a remote-control request sent through CustomMessageManager.
 */
public interface ControlResponseListener2 {
    void onControlResult(boolean accept, String result);
}
