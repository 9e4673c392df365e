/*
 * Double-tap handler for ClipZoomImageView that zooms about the tap point to SCALE_MID when below
 * it, and otherwise back to initScale, using a ZoomAnimator posted after 16 ms. Taps during an
 * auto-scale are consumed and ignored; ZoomAnimator clears isAutoScale when it finishes.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.quadatec.android.videochat.view.ClipZoomImageView;

public class ZoomDoubleTapListener extends GestureDetector.SimpleOnGestureListener {

	final ClipZoomImageView view;

	public ZoomDoubleTapListener( ClipZoomImageView view ) {
		this.view = view;
	}

	@Override
	public boolean onDoubleTap( MotionEvent e ) {
		if( view.isAutoScale == true ){
			return true;
		}
		float x = e.getX();
		float y = e.getY();

		if( view.getScale() < ClipZoomImageView.SCALE_MID ){
			view.postDelayed(
							new ZoomAnimator(view, ClipZoomImageView.SCALE_MID, x, y), 16 );
			view.isAutoScale = true;
		}
		else{
			view.postDelayed(
							new ZoomAnimator(view, view.initScale, x, y), 16 );
			view.isAutoScale = true;
		}

		return true;
	}
}
