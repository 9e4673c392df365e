/*
 * A Button that draws one of a few preset looks, chosen through setDefBGStyleMode. That call fills
 * the colors, stroke and corner radius of three GradientDrawables (pressed, normal, disabled) and
 * installs them as a StateListDrawable background. setCustomColor only changes the stored base
 * color and pressed offset, so it must be called before setDefBGStyleMode for the new color to
 * show. When disabled, the whole view is also faded by alpha.
 */
package com.letv.shared.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

public class LeButton extends Button {
    public enum DefStyle {
        DEF, BLUE_BG, WHITE_BG, WHITE_BG_BLK;
    }

    private final static int BTN_BLUE = 0xFF2395EE;
    private final static int BTN_WHITE = 0xFFFFFFFF;

    private boolean hasDefStyle = false;

    private DefStyle defStyle = DefStyle.DEF;
    private int myColor = BTN_BLUE;
    /**
     * Offset subtracted from the base color to get the pressed fill in BLUE_BG.
     */
    private int minusColor = 0x101010;

    private int prsbg_color;
    private int nombg_color;
    private int unable_color;

    private int prsbg_strokeColor;
    private int nombg_strokeColor;
    private int unable_strokeColor;

    private int prsbg_strokeWidth;
    private int nombg_strokeWidth;
    private int unable_strokeWidth;

    private int prsbg_roundRadius;
    private int nombg_roundRadius;
    private int unable_roundRadius;

    private int textColor;

    /**
     * The same three instances are reused by every style call and by the getters, so edits made
     * through the getters show in the installed background.
     */
    private GradientDrawable press_bg = new GradientDrawable();
    private GradientDrawable normal_bg = new GradientDrawable();
    private GradientDrawable unable_bg = new GradientDrawable();

    public LeButton(Context context) {
        this(context, null);
    }

    public LeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LeButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private int dip2px(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest, e.g. 1dp at density 1.5 gives 2.0, so
        // 2px.
        return (int) (dpValue * scale + 0.5f);
    }

    private void setBtnBackgroud() {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // StateListDrawable picks the first matching entry, so pressed must come before plain
        // enabled or it would never match.
        stateListDrawable.addState(new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled }, press_bg);
        stateListDrawable.addState(new int[] { android.R.attr.state_enabled }, normal_bg);
        stateListDrawable.addState(new int[] { -android.R.attr.state_enabled }, unable_bg);

        this.setBackground(stateListDrawable);

    }

    /**
     * Each preset sets all colors before the shared block below applies them with a 1dp stroke and
     * radius.
     */
    private void setDefBGStyle() {
        hasDefStyle = true;
        switch (defStyle) {
        case BLUE_BG:
            nombg_color = unable_color = myColor;
            // With the default base 0xFF2395EE this gives 0xFF1385DE.
            prsbg_color = myColor - minusColor;
            nombg_strokeColor = unable_strokeColor = prsbg_strokeColor = 0x16000000;
            textColor = BTN_WHITE;
            break;
        case WHITE_BG:
            unable_color = nombg_color = BTN_WHITE;
            // With an opaque base, subtracting 0xB2 from the top byte leaves the same RGB at alpha
            // 0x4D.
            prsbg_color = myColor - 0xB2000000;
            nombg_strokeColor = unable_strokeColor = prsbg_strokeColor = myColor;
            textColor = myColor;
            break;
        case WHITE_BG_BLK:
            unable_color = nombg_color = BTN_WHITE;
            prsbg_color = 0x19000000;
            nombg_strokeColor = unable_strokeColor = prsbg_strokeColor = 0xFFE0E0E3;
            textColor = 0xFF4A4C52;
            break;
        default:
            // DEF leaves the drawables and text color as they were, but setDefBGStyleMode still
            // installs the state list.
            hasDefStyle = false;
            break;
        }

        if (hasDefStyle) {
            unable_roundRadius = prsbg_roundRadius = nombg_roundRadius = dip2px(1);
            unable_strokeWidth = prsbg_strokeWidth = nombg_strokeWidth = dip2px(1);

            normal_bg.setColor(nombg_color);
            normal_bg.setCornerRadius(nombg_roundRadius);
            normal_bg.setStroke(nombg_strokeWidth, nombg_strokeColor);

            press_bg.setColor(prsbg_color);
            press_bg.setCornerRadius(prsbg_roundRadius);
            press_bg.setStroke(prsbg_strokeWidth, prsbg_strokeColor);

            unable_bg.setColor(unable_color);
            unable_bg.setCornerRadius(unable_roundRadius);
            unable_bg.setStroke(unable_strokeWidth, unable_strokeColor);

            super.setTextColor(textColor);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // The fade applies to the whole view, text included, on top of the disabled drawable.
        if (!this.isEnabled()) {
            this.setAlpha(0.3f);
        } else {
            this.setAlpha(1.0f);
        }
    }

    public GradientDrawable getNormalBackgroud() {
        return normal_bg;
    }

    public GradientDrawable getPressBackgroud() {
        return press_bg;
    }

    public GradientDrawable getUnableBackgroud() {
        return unable_bg;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
        }

        return super.onTouchEvent(event);
    }

    /**
     * Sets the base color; components too small to darken for the pressed
     * state are excluded from the subtraction.
     */
    public void setCustomColor(int color) {
        // For 0x0580FF, red 0x05 is below 0x10, so its part is dropped and minusColor becomes
        // 0x001010.
        int customColor = color;
        minusColor = 0x101010;
        if ((customColor & 0xFF) < 0x10) {
            minusColor -= 0x10;
        }
        if ((customColor & 0xFF00) < 0x1000) {
            minusColor -= 0x1000;
        }
        if ((customColor & 0xFF0000) < 0x100000) {
            minusColor -= 0x100000;
        }
        // The alpha byte is forced to opaque, so any alpha in the argument is ignored.
        myColor = 0xFF000000 | color;
    }

    public void setDefBGStyleMode(DefStyle style) {
        // A null style is ignored and the current look is kept.
        if (style != null) {
            defStyle = style;
            setDefBGStyle();
            setBtnBackgroud();
        }
    }
}
