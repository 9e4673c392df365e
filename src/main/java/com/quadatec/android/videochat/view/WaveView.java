/*
 * Draws a sine curve across the view from the shift, amplitude and wave-length ratios, then either
 * fills the area under it down to the bottom edge or strokes only the curve, and finally outlines
 * the view when a border width is set. Each setter stores its value and calls invalidate, so
 * onDraw rebuilds the whole path from the current fields on the next frame. No wave is drawn until
 * setShowWave(true) and the view has a non-zero width and height.
 */
package com.quadatec.android.videochat.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws one sine wave across the view, filled down to the bottom edge when it has a bottom.
 * unnamed/WaveHelper animates it through setWaveShiftRatio and setAmplitudeRatio.
 */
public class WaveView extends View {
    /**
     * Its color is fixed in the constructor; its style is switched between FILL and STROKE on each
     * draw.
     */
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw and reset before each rebuild, so points from the previous frame never
     * remain.
     */
    private final Path wavePath = new Path();

    private boolean showWave = false;
    private boolean haveBottom = true;
    /**
     * Horizontal shift in wave lengths: 0 to 1 moves the wave by one whole length.
     */
    private float waveShiftRatio = 0.0f;
    /**
     * Amplitude as a part of half the view's height.
     */
    private float amplitudeRatio = 0.3f;
    /**
     * Wave length as a multiple of the view's width.
     */
    private float waveLengthRatio = 1.0f;
    /**
     * Kept apart from the paint because onDraw tests it to decide whether to draw the border at
     * all.
     */
    private int borderWidth = 0;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ARGB color: white with alpha 0x66, so the content behind shows through the wave.
        wavePaint.setColor(0x66FFFFFF);
        // STROKE makes drawRect outline the view instead of filling it.
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setShowWave(boolean showWave) {
        this.showWave = showWave;
        invalidate();
    }

    public void setHaveBottom(boolean haveBottom) {
        this.haveBottom = haveBottom;
        invalidate();
    }

    public void setWaveShiftRatio(float waveShiftRatio) {
        this.waveShiftRatio = waveShiftRatio;
        invalidate();
    }

    public void setAmplitudeRatio(float amplitudeRatio) {
        this.amplitudeRatio = amplitudeRatio;
        invalidate();
    }

    public void setWaveLengthRatio(float waveLengthRatio) {
        this.waveLengthRatio = waveLengthRatio;
        invalidate();
    }

    /**
     * A width of 0 draws no border.
     */
    public void setBorder(int width, int color) {
        borderWidth = width;
        // A stroke is centered on the rectangle's edge, so about half of this width lies outside
        // the view and is clipped.
        borderPaint.setStrokeWidth(width);
        borderPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (showWave && width > 0 && height > 0) {
            // Example: width 200, waveLengthRatio 1 and waveShiftRatio 0.25 give waveLength 200
            // and shift 50; height 100 gives middle 50 and, with amplitudeRatio 0.3, amplitude 15,
            // so y stays between 35 and 65.
            float waveLength = width * waveLengthRatio;
            float shift = waveShiftRatio * waveLength;
            float middle = height / 2.0f;
            float amplitude = amplitudeRatio * middle;
            wavePath.reset();
            // One point per pixel; the bound is inclusive so the curve reaches the right edge.
            for (int x = 0; x <= width; x++) {
                // With the numbers above, x = 0 gives sin(2π·50/200) = sin(π/2) = 1 and y = 65;
                // screen y grows downward.
                float y = middle + amplitude * (float) Math.sin(2 * Math.PI * (x + shift) / waveLength);
                if (x == 0) {
                    wavePath.moveTo(x, y);
                } else {
                    wavePath.lineTo(x, y);
                }
            }
            if (haveBottom) {
                // Runs down to the bottom-right corner, across to the bottom-left, and closes back
                // to the curve's start, making a fillable shape.
                wavePath.lineTo(width, height);
                wavePath.lineTo(0, height);
                wavePath.close();
                wavePaint.setStyle(Paint.Style.FILL);
            } else {
                // Only the curve is stroked, with whatever stroke width wavePaint has, since none
                // is set here.
                wavePaint.setStyle(Paint.Style.STROKE);
            }
            canvas.drawPath(wavePath, wavePaint);
        }
        // Drawn after the wave so it lies on top, and drawn even when the wave is hidden.
        if (borderWidth > 0) {
            canvas.drawRect(0, 0, width, height, borderPaint);
        }
    }
}
