/*
 * Callback interface that reports a width, height and depth update and an x, y position.
 */
package unnamed;

public interface PointListener {
    void onUpdate(int width, int height, int depth);
    void onPosition(float x, float y);
}
