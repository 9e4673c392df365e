/*
 * Runnable that animates a ClipZoomImageView toward a target scale about a pivot, stepping the
 * scale matrix by 7% per frame and reposting itself every 16 ms. Once a step reaches or passes the
 * target, it applies an exact correcting scale and clears isAutoScale.
 */
package unnamed;

import com.quadatec.android.videochat.view.ClipZoomImageView;

public class ZoomAnimator implements Runnable {

	final ClipZoomImageView view;
	private float targetScale;
	private float pivotX;
	private float pivotY;
	private float scaleFactor;

	public ZoomAnimator( ClipZoomImageView view, float targetScale, float x, float y ) {

		this.view = view;
		this.targetScale = targetScale;
		this.pivotX = x;
		this.pivotY = y;

		// The direction is fixed once: grow by 1.07 when below the target, otherwise shrink by
		// 0.93, including when already at the target.
		if( view.getScale() < this.targetScale ){
			view.logUtils.d("scaling ratio："+view.getScale()+"--"+this.targetScale);
			scaleFactor = 1.07f;

		}
		else{
			scaleFactor = 0.93f;
		}

	}

	@Override
	public void run() {
		view.mScaleMatrix.postScale(
						scaleFactor, scaleFactor, pivotX, pivotY );
		view.checkBorder();
		view.setImageMatrix( view.mScaleMatrix );
		final float currentScale = view.getScale();
		if( ( scaleFactor > 1f && currentScale < targetScale )
						|| ( scaleFactor < 1f && targetScale < currentScale ) ){
			view.postDelayed( this, 16 );
		}
		else{
			// For example, a target of 2.0 with a current scale of 2.1 after the last step gives
			// 2.0 / 2.1 ≈ 0.952, which scales back to the target.
			final float deltaScale = targetScale / currentScale;

			view.mScaleMatrix.postScale( deltaScale, deltaScale, pivotX,
							pivotY );
			view.checkBorder();
			view.setImageMatrix( view.mScaleMatrix );
			view.isAutoScale = false;
		}

	}
}
