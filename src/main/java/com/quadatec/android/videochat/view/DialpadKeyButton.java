package com.quadatec.android.videochat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.ViewStateListener;

/**
 * A dial-pad key that reports each press and release to its listener, so the digit and its tone
 * come on touch down rather than on click.
 */
public class DialpadKeyButton extends FrameLayout {
    private ViewStateListener onPressedListener;

    public DialpadKeyButton(Context context) {
        super(context);
    }

    public DialpadKeyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DialpadKeyButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnPressedListener(ViewStateListener listener) {
        onPressedListener = listener;
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (onPressedListener != null) {
            onPressedListener.onViewStateChanged(this, pressed);
        }
    }
}
