/*
 * Animates four white waves that scroll sideways at the bottom of the view. onSizeChanged fills
 * one sine table with a sample per pixel column and sets each wave's starting offset. Every onDraw
 * rotates that table by each wave's offset into its own buffer, draws one vertical line per column
 * per wave down to the bottom edge, then advances and wraps the offsets. While isWaving is true,
 * each frame requests the next one, so setWaving starts and stops the loop. onDraw relies on
 * onSizeChanged having allocated the buffers first.
 */
package com.quadatec.android.videochat.contacts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.view.View;

public class DynamicWave extends View {
      // 波纹移动速度
      private static final int TRANSLATE_X_SPEED_ONE = 1;
      /**
       * Speeds are given in dp per frame and turned into pixels in the constructor.
       */
      private static final int TRANSLATE_X_SPEED_TWO = 2;
      private static final int TRANSLATE_X_SPEED_THREE = 3;
      private static final int TRANSLATE_X_SPEED_FOUR = 4;

      // 波纹拉伸因子
      private float STRETCH_FACTOR_A = 40;
      // 偏移量
      private static final int OFFSET_Y = 10;

      // 第一条波纹的Y轴
      private float[] mResetOneYPositions;
      // 第二条波纹的Y轴
      private float[] mResetTwoYPositions;
      // 第三条波纹的Y轴
      private float[] mResetThreeYPositions;
      // 第四条波纹的Y轴
      private float[] mResetFourYPositions;
      // 波纹的Y轴
      private float[] mYPositions;

      // 波纹循环因子
      private float mCycleFactorW;

      // View的总宽度
      private int mTotalWidth;
      // View的总高度
      private int mTotalHeight;

      // 第一条波纹的位移X轴
      private int mXOneOffset;
      // 第二条波纹的位移X轴
      private int mXTwoOffset;
      private int mXThreeOffset;
      private int mXFourOffset;
      // 画笔
      private Paint mWavePaint;
      /**
       * Opaque white paint for waves one and four; the translucent mWavePaint serves waves two and
       * three.
       */
      private Paint mFourPaint;
      // 绘制过滤器
      private DrawFilter mDrawFilter;
       // 波纹速度
       private int mXOffsetSpeedOne;
      private int mXOffsetSpeedTwo;
      private int mXOffsetSpeedThree;
      private int mXOffsetSpeedFour;

      private boolean isWaving = false;

      public DynamicWave(Context context, AttributeSet attrs) {
          super(context, attrs);


          // At density 2.0 these become 2, 4, 6 and 8 pixels per frame.
          mXOffsetSpeedOne = dip2px(context, TRANSLATE_X_SPEED_ONE);
          mXOffsetSpeedTwo = dip2px(context, TRANSLATE_X_SPEED_TWO);
          mXOffsetSpeedThree = dip2px(context, TRANSLATE_X_SPEED_THREE);
          mXOffsetSpeedFour = dip2px(context, TRANSLATE_X_SPEED_FOUR);

          // 初始化画笔
          mWavePaint = new Paint();
          // 将画笔设置为抗锯齿
          mWavePaint.setAntiAlias(true);

          // 设置画笔风格为填充
          mWavePaint.setStyle(Paint.Style.FILL);

          // 设置画笔颜色为半透明白色
          mWavePaint.setColor(0x99ffffff);

          mFourPaint = new Paint();
          // 将画笔设置为抗锯齿
          mFourPaint.setAntiAlias(true);

          // 设置画笔风格为填充
          mFourPaint.setStyle(Paint.Style.FILL);

          // 设置画笔颜色为白色
          mFourPaint.setColor(0xffffffff);

          // 抗锯齿、位图过滤
          mDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
      }

      /**
       * 根据屏幕密度，转换像素
       */
      private int dip2px(Context context, float dipValue){
          float scale = context.getResources().getDisplayMetrics().density;
          // Adding 0.5 before the cast rounds to nearest: 3 dp at density 1.5 gives 4.5 + 0.5, so
          // 5 pixels.
          return (int)(dipValue * scale + 0.5f);
      }

      /**
       * 把像素转为dp为单位
       * @param pxValue 像素值
       * @return 转化的dp值
       */
      private int px2dip(Context context, float pxValue) {
          final float scale = context.getResources().getDisplayMetrics().density;
          return (int) (pxValue / scale + 0.5f);
      }

      /**
       * Rotates the sine table left by each wave's offset, so buffer element k holds
       * mYPositions[(k + offset) % length]. With length 100 and offset 25, the first copy moves
       * samples 25..99 into 0..74 and the second moves 0..24 into 75..99. Offsets must stay
       * between 0 and the length, which the wrapping in onDraw maintains.
       */
      private void resetPositonY() {
          // mXOneOffset代表当前第一条水波纹要移动的距离
          int yOneInterval = mYPositions.length - mXOneOffset;
          // 使用System.arraycopy方式重新填充第一条波纹的数据
          System.arraycopy(mYPositions, mXOneOffset, mResetOneYPositions, 0,
                  yOneInterval);
          System.arraycopy(mYPositions, 0, mResetOneYPositions, yOneInterval,
                  mXOneOffset);

          int yTwoInterval = mYPositions.length - mXTwoOffset;
          System.arraycopy(mYPositions, mXTwoOffset, mResetTwoYPositions, 0, yTwoInterval);
          System.arraycopy(mYPositions, 0, mResetTwoYPositions, yTwoInterval, mXTwoOffset);

          int yThreeInterval = mYPositions.length - mXThreeOffset;
          System.arraycopy(mYPositions, mXThreeOffset, mResetThreeYPositions, 0, yThreeInterval);
          System.arraycopy(mYPositions, 0, mResetThreeYPositions, yThreeInterval, mXThreeOffset);

          int yFourInterval = mYPositions.length - mXFourOffset;
          System.arraycopy(mYPositions, mXFourOffset, mResetFourYPositions, 0, yFourInterval);
          System.arraycopy(mYPositions, 0, mResetFourYPositions, yFourInterval, mXFourOffset);
      }

      @Override
      protected void onDraw(Canvas canvas) {
          super.onDraw(canvas);
          canvas.setDrawFilter(mDrawFilter);
          // 重置四条波纹的Y轴坐标
          resetPositonY();
          // Each column gets four lines from the wave crest to the bottom edge, drawn in order, so
          // a later wave paints over earlier ones below its crest. With the default factor 40, a
          // sample lies between -30 and 50, so wave one's crest sits 120 to 200 pixels above the
          // bottom.
          for (int i = 0; i < mTotalWidth; i++) {
              // 绘制第一条波纹
              canvas.drawLine(i, mTotalHeight - mResetOneYPositions[i] - 150, i,
                      mTotalHeight, mFourPaint);
              // 绘制第二条波纹
              canvas.drawLine(i, mTotalHeight - mResetTwoYPositions[i] - 160, i,
                      mTotalHeight, mWavePaint);

              // 绘制第三条波纹
              canvas.drawLine(i, mTotalHeight - mResetThreeYPositions[i] - 170, i,
                      mTotalHeight, mWavePaint);

              // 绘制第四条波纹
              canvas.drawLine(i, mTotalHeight - mResetFourYPositions[i] - 175, i,
                      mTotalHeight, mFourPaint);
          }

          // 改变四条波纹的移动点
          mXOneOffset += mXOffsetSpeedOne;
          // Distinct speeds make the waves drift against each other instead of moving as one.
          mXTwoOffset += mXOffsetSpeedTwo;

          mXThreeOffset += mXOffsetSpeedThree;

          mXFourOffset += mXOffsetSpeedFour;

          // 如果已经移动到结尾处，则重头记录
          if (mXOneOffset >= mTotalWidth) {
              mXOneOffset = 0;
          }
          // Waves one and three wrap at the width, two and four only past it; an offset equal to
          // the width rotates by the full length and gives the unshifted table.
          if (mXTwoOffset > mTotalWidth) {
              mXTwoOffset = 0;
          }

          if (mXThreeOffset >= mTotalWidth) {
              mXThreeOffset = 0;
          }
          if (mXFourOffset > mTotalWidth) {
              mXFourOffset = 0;
          }

          // postInvalidate schedules another onDraw, which keeps the animation running until
          // isWaving turns false.
          if(isWaving){
              postInvalidate();
          }
      }

      @Override
      protected void onSizeChanged(int w, int h, int oldw, int oldh) {
          // Every size change rebuilds the sine table, the four rotation buffers and the offsets,
          // with each buffer holding one sample per pixel column.
          super.onSizeChanged(w, h, oldw, oldh);
          // 记录下view的宽高
          mTotalWidth = w;
          mTotalHeight = h;
          // 用于保存原始波纹的y值
          mYPositions = new float[mTotalWidth];

          // 用于保存波纹一的y值
          mResetOneYPositions = new float[mTotalWidth];

          // 用于保存波纹二的y值
          mResetTwoYPositions = new float[mTotalWidth];

          mResetThreeYPositions = new float[mTotalWidth];

          mResetFourYPositions = new float[mTotalWidth];

          // 将周期定为view总宽度
          mCycleFactorW = (float) ((2 * Math.PI) / mTotalWidth);

          // 得到波纹的Y轴
          for (int i = 0; i < mTotalWidth; i++) {
              // One full sine period spans the width: at width 400 the factor is 2π/400, and
              // column 100 gives 40 · sin(π/2) + 10 = 50.
              mYPositions[i] = (float) (STRETCH_FACTOR_A * Math.sin(mCycleFactorW * i) + OFFSET_Y);
          }

          // 四条波纹的x轴的移动位移
          mXOneOffset = mTotalWidth / 4;
          // At width 400 the offsets start at 100, 200, 300 and 400, a quarter period apart; the
          // fourth equals the width and so starts unshifted.
          mXTwoOffset = mXOneOffset * 2;
          mXThreeOffset = mXOneOffset * 3;
          mXFourOffset = mXOneOffset * 4;
      }

      /*************************************对外接口*****************************************************************************************************/
      public void setSpeed(Context context, int oneDur, int twoDur, int threeDur, int fourDur){
          // 波纹速度
          mXOffsetSpeedOne = dip2px(context, oneDur);
          // New speeds are converted the same way as in the constructor and take effect from the
          // next frame.
          mXOffsetSpeedTwo = dip2px(context, twoDur);

          mXOffsetSpeedThree = dip2px(context, threeDur);

          mXOffsetSpeedFour = dip2px(context, fourDur);
      }

      public void setStretchFactorA(float stretchFactor){
          STRETCH_FACTOR_A = stretchFactor;
          // Before the first size change there is no table; onSizeChanged builds it later using
          // the new factor.
          if (mYPositions != null) {
              for (int i = 0; i < mTotalWidth; i++) {
                  mYPositions[i] = (float) (STRETCH_FACTOR_A * Math.sin(mCycleFactorW * i) + OFFSET_Y);
              }
              postInvalidate();
          }
      }

      /**
       * Only waves two and three use this paint; the opaque waves keep their color.
       */
      public void setWavePaintColor(int color){
          if(mWavePaint!=null){
              mWavePaint.setColor(color);
          }
      }

      public void setWaving(boolean waving){
          // A frame is scheduled 50 ms later only on a switch from off to on; turning waving off
          // lets the current frame finish without requesting another.
          if(!isWaving && waving){
              postInvalidateDelayed(50);
          }
          isWaving = waving;

      }
 }
