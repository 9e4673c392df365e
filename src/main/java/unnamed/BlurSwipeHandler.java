/*
 * Passes pointer events to the blur layout. Each position moves the layout through
 * onUpdateViewPositionByWithNoLimitation, while velocity updates at the end of a swipe are only
 * logged.
 */
package unnamed;

import com.quadatec.android.videochat.call.answer.ScrollableBlurFrameLayout;

public class BlurSwipeHandler implements PointListener {
    final ScrollableBlurFrameLayout layout;

    public BlurSwipeHandler(ScrollableBlurFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onPosition(float x, float y) {
        layout.onUpdateViewPositionByWithNoLimitation(x, y);
    }

    @Override
    public void onUpdate(int xVelocity, int yVelocity, int minimumVelocity) {
        layout.logUtils.i("onSwipeEnd, xVelocity: " + xVelocity + ", yVelocity: " + yVelocity + ", minimumVelocity: " + minimumVelocity);
    }
}
