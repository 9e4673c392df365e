/*
 * Callback that receives an action code and the letter it concerns.
 */
package unnamed;

public interface AlphabetChangeListener {
    void onResult(int action, String letter);
}
