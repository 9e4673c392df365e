/*
 * Contract that lets a caller drive a call's lifecycle and its audio, video and speaker settings,
 * ask whether it is active and release it.
 */
package unnamed;

public interface CallControlListener {
    void onStartCall();
    void onStopCall();
    void onHangUp();
    void onSetMuted(boolean mute);
    void onShowMessage(String msg, boolean top);
    void onSetVideoMute(boolean muted);
    void onSetSpeaker(boolean speaker);
    boolean isActive();
    void onRelease();
}
