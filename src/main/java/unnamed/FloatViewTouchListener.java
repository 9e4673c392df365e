/*
 * Lets the user drag the service's floating window and opens the call screen on a tap. On down it
 * records the finger's raw screen position and the window's layout position. On move it shifts the
 * window by the finger's travel, clamps it inside the screen minus a margin on each side and
 * applies the layout through the window manager. On up, travel under 10 pixels on both axes counts
 * as a tap. Every event returns true so the view keeps getting the rest of the gesture.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.quadatec.android.videochat.call.service.FxService;

public class FloatViewTouchListener implements View.OnTouchListener {

    /**
     * Raw screen coordinates are used because the view itself moves during the drag, which would
     * shift view-relative positions.
     */
    private float startRawX;
    private float startRawY;

    private int viewStartX;
    private int viewStartY;

    private float offsetX;
    private float offsetY;

    final FxService service;

    public FloatViewTouchListener(FxService service) {
        this.service = service;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRawX = event.getRawX();
                startRawY = event.getRawY();
                FxService.getLogger(service).i("==startX==" + startRawX + "==startY==" + startRawY);
                viewStartX = FxService.getWmParams(service).x;
                viewStartY = FxService.getWmParams(service).y;
                FxService.getLogger(service).i("==FloatViewX==" + viewStartX + "==FloatViewY==" + viewStartY);
                break;
            case MotionEvent.ACTION_MOVE:
                FxService.getLogger(service).i("==RawX==" + event.getRawX() + "RawY" + event.getRawY());
                FxService.getLogger(service).i("==getX==" + event.getX() + "==getY==" + event.getY());
                // New position is start position plus finger travel; for example a window at x 100
                // dragged from raw x 300 to 350 moves to x 150.
                FxService.getWmParams(service).x = (int) (viewStartX + event.getRawX() - startRawX);
                FxService.getWmParams(service).y = (int) (viewStartY + event.getRawY() - startRawY);
                // x is kept between margin and screenWidth - margin - width; with width 200,
                // screen width 1080 and margin 20 the range is 20 to 860.
                if (FxService.getWmParams(service).x < FxService.getMargin(service)) {
                    FxService.getWmParams(service).x = FxService.getMargin(service);
                } else if (FxService.getWmParams(service).x > FxService.getScreenWidth(service) - FxService.getMargin(service)
                        - FxService.getWmParams(service).width) {
                    FxService.getWmParams(service).x = FxService.getScreenWidth(service) - FxService.getMargin(service)
                            - FxService.getWmParams(service).width;
                }
                if (FxService.getWmParams(service).y < FxService.getMargin(service)) {
                    FxService.getWmParams(service).y = FxService.getMargin(service);
                } else if (FxService.getWmParams(service).y > FxService.getScreenHeight(service) - FxService.getMargin(service)
                        - FxService.getWmParams(service).height) {
                    FxService.getWmParams(service).y = FxService.getScreenHeight(service) - FxService.getMargin(service)
                            - FxService.getWmParams(service).height;
                }
                FxService.getWindowManager(service).updateViewLayout(FxService.getFloatLayout(service), FxService.getWmParams(service));
                break;
            case MotionEvent.ACTION_UP:
                offsetX = event.getRawX() - startRawX;
                offsetY = event.getRawY() - startRawY;
                FxService.getLogger(service).i("==offsetX==" + offsetX + "==offsetY==" + offsetY);
                // Both offsets must stay under 10 pixels, so a slight wobble still counts as a tap
                // while a real drag does not open the call activity.
                if (Math.abs(offsetX) < 10 && Math.abs(offsetY) < 10) {
                    FxService.openCallActivity(service);
                }
                break;
        }
        return true;
    }
}
