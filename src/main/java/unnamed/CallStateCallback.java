package unnamed;

/**
 * What CallProximityController asks of a call screen when the network or the phone changes.
 */
public interface CallStateCallback {
    void reconnect();
    boolean isProximityEnabled();
    void onNetworkLost();
    void onNetworkAvailable();
    void onPhoneCallStarted();
}
