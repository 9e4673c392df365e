/*
 * Lists the window kinds NULL_WINDOW, VEDIO_WINDOW and AUDIO_WINDOW.
 */
package unnamed;

public enum WindowType {
    NULL_WINDOW,
    VEDIO_WINDOW,
    AUDIO_WINDOW;
}
