package unnamed;

/**
 * What AccountUtil's sign-in check tells its caller: signed in, or a sign-in is needed (and has
 * been started).
 */
public interface LoginStateCallback {

    void onLoginSuccess();

    void onLoginRequired();
}
