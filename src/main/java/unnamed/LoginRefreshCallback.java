package unnamed;

/**
 * A sign-in started on purpose (after signing out in the settings): it succeeds or fails, and
 * needs no word that a sign-in is required.
 */
public interface LoginRefreshCallback extends LoginStateCallback {

    void onLoginFailed();

    @Override
    default void onLoginRequired() {
    }
}
