package unnamed;

/**
 * Receives call errors from CallEventManager as the string resource id of their message.
 */
public interface BandwidthListener {
    void onCallEventError(int resId);
}
