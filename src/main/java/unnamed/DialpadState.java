/*
 * Keypad positions: open, hidden after an empty input, or hidden while typed digits remain.
 */
package unnamed;

enum DialpadState {
    OPEN,
    HIDE_AND_CLEAR,
    HIDE_NOT_CLEAR
}
