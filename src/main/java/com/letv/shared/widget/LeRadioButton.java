/*
 * Draws a round check indicator beside the label of a standard RadioButton and animates it between
 * checked and unchecked. The constructor takes colors and sizes from resources, then the theme,
 * then XML attributes, and builds a show and a hide animator; which pair is used depends on
 * whether the box has a border. setChecked starts or cancels those animators. They drive
 * setDynimacRadius and setArrowInterpolatedTime by property name, and onAnimationUpdate
 * invalidates the view so onDraw paints the current frame. onLayout places the box from gravity
 * and padding, and the getCompoundPadding overrides reserve room so the text does not overlap the
 * box.
 */
package com.letv.shared.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.RadioButton;
import android.widget.TextView;

import com.letv.shared.R;

/**
 * The view listens to its own animators: the end and cancel callbacks snap the state to its final
 * values, and the update callback asks for a redraw.
 */
public class LeRadioButton extends RadioButton implements  Animator.AnimatorListener,
        ValueAnimator.AnimatorUpdateListener,LeCheckable{

     public   LeRadioButton(Context context){
          this(context,null);
     }

    public LeRadioButton(Context context, AttributeSet attrs) {
        // Uses the checked-text-view style attribute as the default style, so themed defaults for
        // that style apply unless the caller passes another.
        this(context, attrs, android.R.attr.checkedTextViewStyle);
    }

    /**
     * Colors are resolved in three layers, each overriding the last: resource defaults, then the
     * theme's activated and normal control colors, then the leCheckbox XML attributes.
     */
    public LeRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Resources resources = context.getResources();
        this.mSaveLayerRectF = new RectF();
        this.mIsBoxTextOnRight = true;
        this.mWithoutBoxBorder = false;
        this.mDynimacRadius = 0;
        this.mArrowInterpolatedTime = 0.0F;
        this.mInvalidateRect = new Rect();
        this.mCirclePath = new Path();
        this.mBoxTrackColorOn = resources.getColor(R.color.le_color_default_checkbox_track_on);
        this.mBoxBorderColor = resources.getColor(R.color.le_color_default_checkbox_track_border);
        this.mBoxTrackColor = resources.getColor(R.color.le_color_default_checkbox_track);
        this.mArrowColor = resources.getColor(R.color.le_color_default_checkbox_arrow);
        this.mArrowColorWithoutBorder = resources.getColor(R.color.le_color_default_checkbox_track_on);
        this.mBoxSize = resources.getDimensionPixelSize(R.dimen.le_default_box_size_with_border);
        this.mAlpha = 255;
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        // colorControlActivated colors both the filled checked circle and the borderless arrow, so
        // a theme accent changes both together.
        if (theme.resolveAttribute(android.R.attr.colorControlActivated, typedValue, true)) {
            this.mBoxTrackColorOn = typedValue.data;
            this.mArrowColorWithoutBorder = typedValue.data;
        }
        if (theme.resolveAttribute(android.R.attr.colorControlNormal, typedValue, true)) {
            this.mBoxTrackColor = typedValue.data;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.leCheckbox, defStyleAttr, 0);
        if (typedArray != null) {
            typedArray.getIndexCount();
            this.mWithoutBoxBorder = typedArray.getBoolean(R.styleable.leCheckbox_leBoxWithoutBorder, this.mWithoutBoxBorder);
            // The borderless variant uses a smaller default size; an explicit leBoxSize read below
            // still overrides either default.
            if (this.mWithoutBoxBorder) {
                this.mBoxSize = resources.getDimensionPixelSize(R.dimen.le_default_box_size);
            }
            // Falls back to the field's initial value, which is 0 unless set earlier, so the
            // default gap between box and text is zero.
            this.mBoxInnerPadding = typedArray.getDimensionPixelSize(R.styleable.leCheckbox_leBoxInnerPadding, this.mBoxInnerPadding);
            if (typedArray.hasValue(R.styleable.leCheckbox_leTextOnColor)) {
                this.mTextColorOnChecked = typedArray.getColorStateList(R.styleable.leCheckbox_leTextOnColor);
            }
            this.mBoxTrackColorOn = typedArray.getColor(R.styleable.leCheckbox_leBoxOnColor, this.mBoxTrackColorOn);
            this.mArrowColor = typedArray.getColor(R.styleable.leCheckbox_leBoxArrowColor, this.mArrowColor);
            this.mArrowColorWithoutBorder = typedArray.getColor(R.styleable.leCheckbox_leBoxArrowColorWithoutBorder, this.mArrowColorWithoutBorder);
            this.mBoxSize = typedArray.getDimensionPixelSize(R.styleable.leCheckbox_leBoxSize, this.mBoxSize);
            this.mIsBoxTextOnRight = typedArray.getBoolean(R.styleable.leCheckbox_leBoxIsTextOnRight, this.mIsBoxTextOnRight);
        }
        typedArray.recycle();
        TypedArray viewAttributes = context.obtainStyledAttributes(attrs, R.styleable.View, defStyleAttr, 0);
        viewAttributes.recycle();
        setClickable(true);
        // The checked fill circle grows to half the box size, for example 25 px for a 50 px box.
        this.mMaxCircleRadius = (this.mBoxSize / 2);
        if (this.mWithoutBoxBorder) {
            // Without a border, the layout slot is exactly the box size and only the arrow
            // animates.
            this.mMeasureSize = this.mBoxSize;
            // The property name is matched by reflection to setArrowInterpolatedTime, so renaming
            // that setter silently stops the animation.
            this.mArrowShownAnimator = ObjectAnimator.ofFloat(this, "ArrowInterpolatedTime", new float[]{0.0F, 1.0F});
            this.mArrowShownAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            this.mArrowShownAnimator.setDuration(300L);
            this.mArrowShownAnimator.addListener(this);
            this.mArrowShownAnimator.addUpdateListener(this);
            this.mArrowHiddenAnimator = ObjectAnimator.ofFloat(this, "ArrowInterpolatedTime", new float[]{1.0F, 0.0F});
            this.mArrowHiddenAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            this.mArrowHiddenAnimator.setDuration(300L);
            this.mArrowHiddenAnimator.addListener(this);
            this.mArrowHiddenAnimator.addUpdateListener(this);
        } else {
            // With a border, the slot is 20% larger than the box, for example 60 px for a 50 px
            // box, which leaves 5 px of inset on each side in onLayout.
            this.mMeasureSize = ((int) (1.2F * this.mBoxSize));
            this.mZoomOutAnimator = new AnimatorSet();
            // The property name "DynimacRadius" binds to setDynimacRadius; the overshoot
            // interpolator lets the radius briefly exceed mMaxCircleRadius before it settles.
            ObjectAnimator zoomOutRadiusAnimator = ObjectAnimator.ofInt(this, "DynimacRadius", new int[]{0, this.mMaxCircleRadius});
            ObjectAnimator zoomOutArrowAnimator = ObjectAnimator.ofFloat(this, "ArrowInterpolatedTime", new float[]{0.0F, 1.0F});
            zoomOutRadiusAnimator.setInterpolator(new OvershootInterpolator());
            zoomOutArrowAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            zoomOutRadiusAnimator.setDuration(200L);
            zoomOutArrowAnimator.setDuration(100L);
            zoomOutRadiusAnimator.addUpdateListener(this);
            zoomOutArrowAnimator.addUpdateListener(this);
            // When checking, the circle first grows (200 ms), then the arrow draws in (100 ms).
            this.mZoomOutAnimator.play(zoomOutRadiusAnimator).before(zoomOutArrowAnimator);
            this.mZoomOutAnimator.addListener(this);
            this.mZoomInAnimator = new AnimatorSet();
            ObjectAnimator zoomInArrowAnimator = ObjectAnimator.ofFloat(this, "ArrowInterpolatedTime", new float[]{1.0F, 0.0F});
            ObjectAnimator zoomInRadiusAnimator = ObjectAnimator.ofInt(this, "DynimacRadius", new int[]{this.mMaxCircleRadius, 0});
            zoomInArrowAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            zoomInRadiusAnimator.setInterpolator(new AnticipateOvershootInterpolator());
            zoomInArrowAnimator.setDuration(100L);
            zoomInRadiusAnimator.setDuration(200L);
            zoomInArrowAnimator.addUpdateListener(this);
            zoomInRadiusAnimator.addUpdateListener(this);
            // When unchecking, the steps run in reverse order: the arrow retracts first, then the
            // circle shrinks, with an anticipate-overshoot bounce.
            this.mZoomInAnimator.play(zoomInArrowAnimator).before(zoomInRadiusAnimator);
            this.mZoomInAnimator.addListener(this);
        }
        // The show and hide animators are final and are chosen once here, so the border mode
        // cannot be changed after construction without rebuilding these animators.
        if (this.mWithoutBoxBorder) {
            this.mShowAnimatior = this.mArrowShownAnimator;
            this.mHiddenAnimatior = this.mArrowHiddenAnimator;
        } else {
            this.mShowAnimatior = this.mZoomOutAnimator;
            this.mHiddenAnimatior = this.mZoomInAnimator;
        }
        // The animation state is set from the checked state that is current now, so a view
        // inflated as checked is drawn fully on without animating.
        boolean checked = isChecked();
        this.mDynimacRadius = (checked ? this.mMaxCircleRadius : 0);
        this.mArrowInterpolatedTime = (checked ? 1.0F : 0.0F);
        this.mCircleBoxRadius = (this.mBoxSize / 2);
        this.mArrawShape = new LeArrowShape(this.mBoxSize, this.mWithoutBoxBorder, this.mWithoutBoxBorder);
        if (isEnabled()) {
            this.mAlpha = 255;
        } else {
            // 76 of 255 is roughly 30% opacity; onDraw applies it through a saved layer around the
            // box.
            this.mAlpha = 76;
        }
        if (this.mTextColorOnChecked != null) {
            // Binds the text color animation to this view itself, using the default color of the
            // leTextOnColor list as the checked color.
            attachAnimateToTextViewColor(this, this.mTextColorOnChecked.getDefaultColor());
            if (checked) {
                // The origin color was captured just before this call, so it still holds the
                // unchecked text color.
                setTextColor(this.mAnimateTextColorOnChecked);
            }
        }
    }

    private boolean isBoxOnRight() {
        // The attribute says where the text sits, so text on the right means the box is on the
        // left.
        return !this.mIsBoxTextOnRight;
    }

    /**
     * The color that is current at attach time becomes the unchecked end of the ARGB blend that
     * setArrowInterpolatedTime computes.
     */
    public void attachAnimateToTextViewColor(TextView textView, int colorOnChecked) {
        if (this.mArgbEvaluator == null) {
            this.mArgbEvaluator = new ArgbEvaluator();
        }
        this.mAnimateTextView = textView;
        this.mAnimateTextColorOrigin = textView.getCurrentTextColor();
        this.mAnimateTextColorOnChecked = colorOnChecked;
    }

    public int getBoxInnerPadding() {
        return this.mBoxInnerPadding;
    }

    /**
     * Widens the left padding by the slot plus the inner gap when the box is on the left, so the
     * text starts after it. For example, super 10 + slot 60 + gap 8 gives 78.
     */
    public int getCompoundPaddingLeft() {
        int padding = super.getCompoundPaddingLeft();
        if (!isBoxOnRight()) {
            padding += (this.mMeasureSize + this.mBoxInnerPadding);
        }
        return padding;
    }

    /**
     * This is the mirror of getCompoundPaddingLeft for a box on the right.
     */
    public int getCompoundPaddingRight() {
        int padding = super.getCompoundPaddingRight();
        if (isBoxOnRight()) {
            padding += (this.mMeasureSize + this.mBoxInnerPadding);
        }
        return padding;
    }

    public int getTrackColorOn() {
        return this.mBoxTrackColorOn;
    }

    /**
     * Cancelling snaps the state to that animator's end values, so a reversed toggle in setChecked
     * starts from a consistent state rather than a half-drawn frame.
     */
    public void onAnimationCancel(Animator animator) {
        if (animator == this.mShowAnimatior) {
            this.mArrowInterpolatedTime = 1.0F;
            this.mDynimacRadius = this.mMaxCircleRadius;
        } else if (animator == this.mHiddenAnimatior) {
            this.mArrowInterpolatedTime = 0.0F;
            this.mDynimacRadius = 0;
        }
        this.mIsAnimating = false;
    }

    public void onAnimationEnd(Animator animator) {
        if (animator == this.mShowAnimatior) {
            this.mArrowInterpolatedTime = 1.0F;
            this.mDynimacRadius = this.mMaxCircleRadius;
        } else if (animator == this.mHiddenAnimatior) {
            this.mArrowInterpolatedTime = 0.0F;
            this.mDynimacRadius = 0;
        }
        this.mIsAnimating = false;
    }

    public void onAnimationRepeat(Animator animator) {
    }

    public void onAnimationStart(Animator animator) {
    }

    /**
     * In borderless mode the blended text color is applied on every frame. When the animated text
     * view is this view, the method returns before the partial invalidate. Otherwise only the box
     * region from onLayout is redrawn.
     */
    public void onAnimationUpdate(ValueAnimator animtor) {
        if (this.mWithoutBoxBorder) {
            if (this.mAnimateTextView != null) {
                this.mAnimateTextView.setTextColor(this.mAnimateTextViewColor);
            }
            if (this.mAnimateTextView == this) {
                return;
            }
        }
        invalidate(this.mInvalidateRect);
    }

    /**
     * The drawing is skipped until both animators exist. The paint is the TextView's own text
     * paint, so its color and style are saved here and restored at the end; otherwise the label
     * would be drawn with the indicator's color.
     */
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if ((this.mShowAnimatior != null) && (this.mHiddenAnimatior != null)) {
            boolean checked = isChecked();
            int boxLeft = this.mBoxLeft;
            int boxTop = this.mBoxTop;
            int radius = this.mCircleBoxRadius;
            Paint paint = getPaint();
            boolean enabled = isEnabled();
            int originalColor = paint.getColor();
            Paint.Style originalStyle = paint.getStyle();
            if (!this.mWithoutBoxBorder) {
                if (!enabled) {
                    // When disabled, the border and fill circles are composited at mAlpha inside
                    // the box rectangle from onLayout.
                    canvas.saveLayerAlpha(this.mSaveLayerRectF, this.mAlpha, 31);
                }
                int centerX = radius + boxLeft;
                int centerY = radius + boxTop;
                localPaintSetColor(paint, this.mBoxBorderColor);
                // There are three concentric circles: the border at the full radius, the track 1
                // px smaller so a 1 px border ring shows, then the on-color fill at the animated
                // radius.
                canvas.drawCircle(centerX, centerY, radius, paint);
                paint.setColor(this.mBoxTrackColor);
                canvas.drawCircle(centerX, centerY, radius - 1, paint);
                paint.setColor(this.mBoxTrackColorOn);
                canvas.drawCircle(centerX, centerY, this.mDynimacRadius, paint);
                if (!enabled) {
                    canvas.restore();
                }
            }
            // The borderless variant still needs the disabled fade, so it opens its layer here;
            // otherwise a plain save is enough to undo the translate and clip.
            if ((!enabled) && (this.mWithoutBoxBorder)) {
                canvas.saveLayerAlpha(this.mSaveLayerRectF, this.mAlpha, 31);
            } else {
                canvas.save();
            }
            // After the translate, the arrow shape draws in box-local coordinates starting at
            // (0,0).
            canvas.translate(boxLeft + getScrollX(), boxTop + getScrollY());
            if (!this.mWithoutBoxBorder) {
                this.mCirclePath.reset();
                this.mCirclePath.addCircle(radius, radius, radius, Path.Direction.CW);
                // Clipping to the box circle keeps the arrow inside the round box during the
                // overshoot.
                canvas.clipPath(this.mCirclePath);
                paint.setColor(this.mArrowColor);
            } else {
                paint.setColor(this.mArrowColorWithoutBorder);
            }
            Paint.Style fillStyle = Paint.Style.FILL;
            paint.setStyle(fillStyle);
            // The shape receives the target checked state and the current progress, from 0
            // (hidden) to 1 (fully shown).
            this.mArrawShape.setIsShowUp(checked);
            this.mArrawShape.draw(canvas, paint, this.mArrowInterpolatedTime);
            canvas.restore();
            paint.setStyle(originalStyle);
            paint.setColor(originalColor);
        }
    }

    private static void localPaintSetColor(Paint paint, int color) {
        paint.setColor(color);
    }

    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        event.setClassName(LeRadioButton.class.getName());
    }

    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(LeRadioButton.class.getName());
    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int boxTop;
        int boxLeft;
        // 0x70 is the vertical gravity mask; 16 is CENTER_VERTICAL and 80 is BOTTOM, and any other
        // value keeps the top placement.
        int verticalGravity = getGravity() & 0x70;
        // The super padding values are used here because this class's own overrides already
        // include the box slot.
        int paddingLeft = super.getCompoundPaddingLeft();
        int paddingRight = super.getCompoundPaddingRight();
        // The inset centers the box in its slot: (60 - 50) / 2 = 5 for a bordered 50 px box, and 0
        // when borderless.
        int inset = (this.mMeasureSize - this.mBoxSize) / 2;
       boxTop = super.getCompoundPaddingTop() + inset;
        switch (verticalGravity) {
            default:
                break;
            case 16:
                // For a 100 px tall view and a 50 px box, centering gives boxTop = 25.
                boxTop = (getHeight() - this.mBoxSize) / 2;
                break;
            case 80:
                boxTop = getHeight() - this.mBoxSize - inset - super.getCompoundPaddingBottom();
        }
        int boxBottom = boxTop + this.mBoxSize;
        // For example, with the box on the left, paddingLeft 10 and inset 5, boxLeft = 15 and
        // boxRight = 65.
        if (isBoxOnRight())
            boxLeft = getWidth() - paddingRight - this.mBoxSize - inset;
        else
            boxLeft = inset + paddingLeft;
        int boxRight;
        if (isBoxOnRight())
            boxRight = getWidth() - paddingRight - inset;
        else
            boxRight = inset + this.mBoxSize + paddingLeft;
        // The invalidate rectangle covers the whole slot, so the example above gives 10..70, which
        // also takes in part of the overshoot around the box.
        this.mInvalidateRect.left = (boxLeft - inset);
        this.mInvalidateRect.right = (boxRight + inset);
        this.mInvalidateRect.top = (boxTop - inset);
        this.mInvalidateRect.bottom = (inset + boxBottom);
        this.mBoxTop = boxTop;
        this.mBoxBottom = boxBottom;
        this.mBoxLeft = boxLeft;
        this.mBoxRight = boxRight;
        // The saved-layer bounds cover only the box itself; onDraw uses them for the disabled
        // fade.
        this.mSaveLayerRectF.left = boxLeft;
        this.mSaveLayerRectF.top = boxTop;
        this.mSaveLayerRectF.right = boxRight;
        this.mSaveLayerRectF.bottom = boxBottom;
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = View.MeasureSpec.getMode(heightMeasureSpec);
        int size = View.MeasureSpec.getSize(heightMeasureSpec);
        if (mode == View.MeasureSpec.UNSPECIFIED) {
            // With no bound from the parent the text is measured first, so a taller label keeps
            // its height
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            size = getMeasuredHeight();
        }
        // Never measure shorter than the box itself
        if (this.mMeasureSize > size) {
            size = this.mMeasureSize;
            // This is MeasureSpec.EXACTLY. An AT_MOST 40 with a 60 px slot becomes EXACTLY 60,
            // while an AT_MOST 100 keeps its mode and size.
            mode = 1073741824;
        }
        int heightSpec = View.MeasureSpec.makeMeasureSpec(size, mode);
        super.onMeasure(widthMeasureSpec, heightSpec);
    }

    /**
     * Only the field is updated; the new color shows at the next redraw.
     */
    public void setArrowColor(int color) {
        if (this.mArrowColor != color) {
            this.mArrowColor = color;
        }
    }

    public void setArrowColorWithoutBorder(int color) {
        if (this.mArrowColorWithoutBorder != color) {
            this.mArrowColorWithoutBorder = color;
        }
    }

    /**
     * This is the animator target; it also blends the text color from the origin color to the
     * checked color. For example, at 0.5 it is the midpoint of both ARGB values.
     */
    public void setArrowInterpolatedTime(float interpolatedTime) {
        this.mArrowInterpolatedTime = interpolatedTime;
        if (this.mAnimateTextView != null) {
            this.mAnimateTextViewColor = (Integer) this.mArgbEvaluator.evaluate(interpolatedTime,
                    this.mAnimateTextColorOrigin, this.mAnimateTextColorOnChecked);
        }
    }

    public void setBoxBorderColor(int color) {
        if (this.mBoxBorderColor != color) {
            this.mBoxBorderColor = color;
        }
    }

    public void setBoxInnerPadding(int padding) {
        this.mBoxInnerPadding = padding;
    }

    public void setChecked(boolean checked) {
        setChecked(checked, false);
    }

    /**
     * super.setChecked runs first, so isChecked() already reports the new state below. Nothing
     * happens when the state is unchanged.
     */
    public void setChecked(boolean checked, boolean animate) {
        boolean wasChecked = isChecked();
        super.setChecked(checked);
        if (wasChecked != checked) {
            // A running opposite animation is cancelled first; its cancel callback snaps to its
            // end values before the new animation starts.
            if ((this.mIsAnimating) && (this.mShowAnimatior != null) && (this.mShowAnimatior.isRunning())) {
                this.mShowAnimatior.cancel();
            } else if ((this.mIsAnimating) && (this.mHiddenAnimatior != null) && (this.mHiddenAnimatior.isRunning())) {
                this.mHiddenAnimatior.cancel();
            }
            // The else branch also covers a call made before the constructor has assigned the
            // animators. In that case the values set there are overwritten by the constructor's
            // own checked-state setup.
            if ((this.mShowAnimatior != null) && (this.mHiddenAnimatior != null) && animate) {
                if ((checked) && (this.mShowAnimatior != null)) {
                    this.mShowAnimatior.start();
                    this.mIsAnimating = true;
                } else if ((!checked) && (this.mHiddenAnimatior != null)) {
                    this.mHiddenAnimatior.start();
                    this.mIsAnimating = true;
                }
            } else {
                // Without animation, the state jumps straight to its end values, and the text
                // color switches only when a checked text color was configured.
                this.mDynimacRadius = checked ? this.mMaxCircleRadius : 0;
                this.mArrowInterpolatedTime = checked ? 1.0F : 0.0F;
                invalidate();
                if ((this.mAnimateTextView != null) && (this.mTextColorOnChecked != null)) {
                    this.mAnimateTextView.setTextColor(isChecked() ? this.mAnimateTextColorOnChecked : this.mAnimateTextColorOrigin);
                }
            }
        }
    }

    /**
     * This is the animator target for the fill radius; it does not invalidate, because redraws
     * come from onAnimationUpdate.
     */
    public void setDynimacRadius(int radius) {
        this.mDynimacRadius = radius;
    }

    /**
     * Only the alpha used by onDraw changes here; the superclass call is what triggers the redraw.
     */
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled)
            this.mAlpha = 255;
        else
            this.mAlpha = 76;
    }

    public void setTrackBoxColor(int colorOn) {
        if (this.mBoxTrackColorOn != colorOn) {
            this.mBoxTrackColorOn = colorOn;
        }
    }

    /**
     * Sets both the unchecked track color and the checked fill color; like the other setters, it
     * waits for the next redraw.
     */
    public void setTrackBoxColor(int colorOn, int color) {
        if (this.mBoxTrackColor != color) {
            this.mBoxTrackColor = color;
        }
        if (this.mBoxTrackColorOn != colorOn) {
            this.mBoxTrackColorOn = colorOn;
        }
    }

    // A radio button can only be checked by toggling, never unchecked
    public void toggle() {
        boolean checked = isChecked();
        if (!checked) {
            // Passes animate=true, so a tap plays the show animation, while the one-argument
            // setChecked never animates.
            setChecked(!checked, true);
        }
    }

    /**
     * This is the disabled opacity out of 255, about 30%.
     */
    private static final int DISABLE_ALPHA = 76;
    private int mAlpha = 255;
    private int mAnimateTextColorOnChecked;
    private int mAnimateTextColorOrigin;
    private int mAnimateTextViewColor;
    /**
     * This shape is built once with the box size and border mode and draws the arrow for a given
     * progress.
     */
    private LeArrowShape mArrawShape;
    private int mArrowColor;
    private int mArrowColorWithoutBorder;
    /**
     * This is the arrow progress, from 0 (hidden) to 1 (shown), and also the blend factor for the
     * text color.
     */
    private float mArrowInterpolatedTime;
    private ObjectAnimator mArrowShownAnimator;
    private ObjectAnimator mArrowHiddenAnimator;
    private ArgbEvaluator mArgbEvaluator;
    private TextView mAnimateTextView;
    private int mBoxBorderColor;
    private int mBoxInnerPadding;
    private int mBoxSize;
    private int mBoxTrackColor;
    private int mBoxTrackColorOn;
    private int mBoxTop, mBoxLeft, mBoxRight, mBoxBottom;
    private int mCircleBoxRadius;
    private Path mCirclePath;
    /**
     * This is the radius of the checked fill circle, from 0 to mMaxCircleRadius at rest; it can go
     * past that range during the overshoot.
     */
    private int mDynimacRadius;
    private Rect mInvalidateRect;
    /**
     * This flag is set when an animator starts and cleared by the end and cancel callbacks;
     * setChecked reads it to decide whether to cancel.
     */
    private boolean mIsAnimating;
    private boolean mIsBoxTextOnRight;
    RectF mSaveLayerRectF;
    private boolean mWithoutBoxBorder;
    private final int mMaxCircleRadius;
    private final Animator mShowAnimatior;
    private final Animator mHiddenAnimatior;
    private AnimatorSet mZoomInAnimator;
    private AnimatorSet mZoomOutAnimator;
    /**
     * This is the square slot reserved beside the text: the box size when borderless, or 1.2 times
     * the box size with a border.
     */
    private int mMeasureSize;
    /**
     * When this is null, the text color is never animated or switched with the checked state.
     */
    private ColorStateList mTextColorOnChecked;

}
