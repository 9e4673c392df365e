/*
 * Holds one drawn path and its fade state for FadingStrokeRenderer.
 */
package unnamed;

import android.graphics.Path;

class Stroke {
    public Path path;
    /**
     * Set once when fading begins, from the renderer's last touch time.
     */
    public long fadeStartTime;
    public boolean fading;

    final FadingStrokeRenderer owner;

    Stroke(FadingStrokeRenderer owner) {
        this.owner = owner;
        this.fading = false;
    }
}
