/*
 * A transparent, focusable view that draws the user's touch strokes through a FadingStrokeRenderer
 * built in init around one shared Paint. Touch events feed the renderer (down starts a stroke,
 * move extends it, up marks it), and onDraw hands the canvas to the renderer. Becoming visible
 * starts a background thread that calls postInvalidate about every 50 ms until mIsRunning is
 * cleared. release works in two steps: it stops that loop, and the thread's last call to release
 * then clears the renderer. getWindowParam supplies layout params for showing the view as an
 * overlay window.
 */
package com.quadatec.android.videochat.call.remotecontrol.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.R;

import unnamed.FadingStrokeRenderer;
import unnamed.StrokeRenderer;

public class FloatingDrawingView extends View implements Runnable {

  // Member Data
  private LogUtils logUtils = LogUtils.getInstance("letvvoipphone", "FloatingDrawingView");
  /**
   * Minimum length in ms of one redraw cycle: the loop spins until more than 50 ms have passed, so
   * there are at most about 20 redraws a second.
   */
  public static final int TIME_IN_FRAME  = 50 ;


  /**
   * Volatile because the UI thread sets and clears it, while the redraw thread reads it on each
   * pass.
   */
  volatile boolean mIsRunning = false ;


  /**
   * ARGB colour with an alpha byte of FF.
   */
  private int paintColor = 0xFFFF0000;

  private float paintWidth = 6.5f;

  private Paint.Style paintStyle = Paint.Style.STROKE;

  private int paintAlph = 255;

  // Android GUI
  private Paint mPaint;

  private StrokeRenderer mMotionAnimator ;

  public FloatingDrawingView(Context context) {
    super(context);
    init();
  }

  private void doDraw() {
    // postInvalidate rather than invalidate, because this runs on the redraw thread; onDraw then
    // runs later on the UI thread.
    postInvalidate();
  }

  public FloatingDrawingView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  private void init() {
    setFocusable(true);
    setClickable(true);

    // Set Background Color
    setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));

    // set paint object
    initPaint();
    // Choose Brush Animation Type
    mMotionAnimator = new FadingStrokeRenderer(mPaint);
  }
  private void initPaint() {
    mPaint = new Paint();
    mPaint.setAntiAlias(true);
    mPaint.setColor(paintColor);
    // setColor also sets the alpha, so setAlpha has to come after it to take effect.
    mPaint.setAlpha(paintAlph);
    mPaint.setStyle(paintStyle);
    mPaint.setStrokeWidth(paintWidth);
  }

  public void clear(){
    logUtils.d("clear");
    // While the redraw loop runs, this only stops the loop. The thread then calls release again
    // with mIsRunning false, which clears the renderer.
    release();
  }

  public StrokeRenderer getMotionAnimType(){
    return mMotionAnimator;
  }

  public WindowManager.LayoutParams getWindowParam() {
    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    // A system-alert overlay that does not take key focus. It keeps the screen on and shows over
    // the lock screen.
    layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
    layoutParams.format = PixelFormat.RGBA_8888;
    layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD;
    return layoutParams;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // mMotionAnimator is set by init in both constructors, so it is never null here.
    mMotionAnimator.draw(canvas);
  }


  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if(mMotionAnimator != null) {
      switch (event.getAction()) {
        // On Touch
        case MotionEvent.ACTION_DOWN:
          mMotionAnimator.startStroke(event);
          break;

        // On Release
        case MotionEvent.ACTION_UP:
          mMotionAnimator.markTouch(event);
          break;

        // On Moving
        case MotionEvent.ACTION_MOVE:
          mMotionAnimator.extendStroke(event);
          break;
      }
    }
    return false;
  }



  @Override
  protected void onVisibilityChanged(View changedView, int visibility) {
    super.onVisibilityChanged(changedView, visibility) ;
    // A thread starts only if none is running, so repeated VISIBLE changes do not add threads;
    // hiding the view does not stop the loop.
    if( visibility == View.VISIBLE  && !mIsRunning  ) {
      mIsRunning = true ;
      new Thread(this).start() ;
    }
  }

  public void release(){
    // First call stops the loop; a call made while nothing runs clears the drawn strokes.
    if( mIsRunning ) {
      mIsRunning = false ;
    } else{
      if(mMotionAnimator != null){
        mMotionAnimator.clear();
      }
    }
  }

  // Runnable.run
  @Override
  public void run() {
    int iTimeCost ;
    long iStartTime ;
    while( mIsRunning ) {
      iStartTime = System.currentTimeMillis();
      // Do Draw
      doDraw();

      // FPS Control
      iTimeCost = (int) (System.currentTimeMillis() - iStartTime);
      // Busy-waits with yield until more than TIME_IN_FRAME ms have passed since the cycle
      // started, pacing the redraws.
      while( iTimeCost <= TIME_IN_FRAME ) {
        iTimeCost = (int) (System.currentTimeMillis() - iStartTime);
        Thread.yield() ;
      }
    }
    // mIsRunning is false here, so this call takes the else branch and clears the renderer.
    release();
  }

}
