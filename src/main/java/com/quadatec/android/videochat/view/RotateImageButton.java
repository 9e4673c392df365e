/*
 * Builds a clickable compound button: an ImageButton inside an inner RelativeLayout, optionally
 * with a marquee label below it, whose icon can be animated to a rotation angle. The constructor
 * reads the styled attributes, fills in defaults and type-specific resources through
 * updateResources, and only then builds the child views, so the views get the chosen drawable,
 * text and colour. Rotation requests from setDegree, setOrientationDegree and
 * setOrientationAndCurrent all go through prepareAnimation. That method either starts AnimatorRun
 * at once or, while isPlaying is set, stores only the latest request in the buff_ fields. The
 * public state fields sit beside an animator listener that is built with a reference to this view.
 */
package com.quadatec.android.videochat.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.R;

import unnamed.RotateButtonAnimatorListener;

public class RotateImageButton extends RelativeLayout {
    
    /**
     * Sentinel for "no start angle given": prepareAnimation then starts from mCurrentDegree, and
     * buff_from holds this value until a request is stored.
     */
    public final static float INVALID_DEGREE = -1000;
    /**
     * Sentinel duration; when it reaches AnimatorRun, any value of 0 or below makes the duration
     * come from the angle travelled.
     */
    public final static int INVALID_TIME = -1;
    
    /**
     * Direction codes accepted by setRotationDirection; any other value there becomes
     * ROTATION_DEFAULT, the shortest-path mode in AnimatorRun.
     */
    public final static int ROTATION_DEFAULT = 10;
    public final static int ROTATION_CLOCKWISE = 11;
    public final static int ROTATION_ANTICLOCKWISE = 12;
     
    public static enum ButtonType {
        
        /**
         * The integer codes match the buttonType attribute values; getButtonType(int) turns an
         * attribute code back into a constant, and updateResources picks the icon, label and
         * colour for each constant.
         */
        TYPE_NONE(0), TYPE_SWITCH_SPEAKER(1),TYPE_SWITCH_SPEAKER_IS(11),TYPE_SWITCH_SPEAKER_DISENABLE(22),
        TYPE_SWITCH_CAMERA(2), TYPE_CLOSE_CAMERA(3),TYPE_CLOSE_VOICE(4),TYPE_OPEN_VOICE(44),
        TYPE_OUTGOING_VOICE(5), TYPE_REMOTE_CONTROL(6);
        
        int value = 0;
        
        private ButtonType(int value) {
            this.value = value;
        }
        
        public int value() {
            return value;
        }
        
    }
    
    public static enum Mode {
        
        /**
         * Codes for the mode attribute; getMode(int) returns HAS_TEXT only for 1 and NO_TEXT for
         * every other value.
         */
        NO_TEXT(0), HAS_TEXT(1);
        
        int value = 0;
        
        private Mode(int value) {
            this.value = value;
        }
        
        public int value() {
            return value;
        }
        
    }
    
    private final String TAG = RotateImageButton.class.getSimpleName();
    public LogUtils logUtils = LogUtils.getInstance("letvvoipphone", TAG);
    
    /**
     * Id given to the inner layout so that the label's RelativeLayout rule can place it BELOW the
     * button block.
     */
    private int BUTTON_ID = 100;
    /**
     * Pixel size used when btn_width or btn_hight is absent or resolves to 0.
     */
    private int DEFAULT_SIZE = 250;
    /**
     * Field initializers run after the superclass constructor, so getResources() already works
     * here; this is 1dp in pixels, truncated to int wherever it is used.
     */
    private float DEFAULT_TEXT_MARGIN_BUTTON = dipToPix(1);
    private Mode DEFAULT_MODE = Mode.NO_TEXT;
    private ButtonType DEFAULT_BUTTON_TYPE = ButtonType.TYPE_NONE;
    
    /** 旋转的按钮 */
    private ImageButton mButton;
    /** 按钮上显示的文字 */
    private TextView mTextView;
    /** 容纳旋转按钮的 layout */
    private RelativeLayout mLayout;
    /** 图片按钮的布局 */
    private RelativeLayout.LayoutParams mButtonParams;
    /** 文字布局 */
    private RelativeLayout.LayoutParams mTextViewParams;
    
    public boolean isDebug = true;
    private Mode mMode = Mode.NO_TEXT; // 文字显示的模式：显示/no不显示
    private ButtonType mButtonType = ButtonType.TYPE_NONE; // 按钮种类
    private Drawable mSrc;
    private Drawable mBackground;
    /** 旋转方向 */
    public int mRotationDirection;
    private int mWidth;
    /**
     * Button height in pixels; dispatchTouchEvent treats any touch whose y is greater than this as
     * outside the button.
     */
    private int mHeight;
    private String mMsg;
    private int mTextMarginButton;
    /**
     * Black with 0xCC alpha; updateResources replaces it for every type it has a case for.
     */
    private int mTextColor = 0xCC000000;
    /** 旋转角度 */
    public float mCurrentDegree;
    /** 标识是否正在执行动画 */
    public boolean isPlaying;
    /** 标识是否有新事件到来 */
    public boolean isHaveEvent;
    
    /**
     * One listener instance is attached to every animator started by AnimatorRun, and it is built
     * with a reference to this view.
     */
    Animator.AnimatorListener mAnimatorListener = new RotateButtonAnimatorListener(this);
    
    /** 记录 Active 过程中最新的 一次 动画事件的参数  */
    private float buff_from = INVALID_DEGREE;
    /**
     * Goal and duration of the newest request received while an animation was playing; each new
     * request overwrites the previous one.
     */
    public float buff_goal = INVALID_DEGREE;
    public int buff_current = INVALID_TIME;
    
    public RotateImageButton(Context context) {
        this(context, null);
    }

    public RotateImageButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotateImageButton(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        
        // 获取声明的属性
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, 
                R.styleable.RotateImageButton, defStyle, 0);
        
        // Only attributes actually set in XML or the style are visited, so unset ones keep their
        // field values, and initParams then replaces the zeros.
        int count = array.getIndexCount();
        
        for (int i = 0; i < count; i++) {
            
            int index = array.getIndex(i);
            
            switch (index) {
                case R.styleable.RotateImageButton_mSrc:
                    // 设置图片
                    mSrc = array.getDrawable(index);
                    break;
                case R.styleable.RotateImageButton_btn_width:
                    // 设置按钮宽度
                    mWidth = array.getDimensionPixelSize(index, DEFAULT_SIZE);
                    break;
                case R.styleable.RotateImageButton_btn_hight:
                    // 设置按钮高度
                    mHeight = array.getDimensionPixelSize(index, DEFAULT_SIZE);
                    break;
                case R.styleable.RotateImageButton_background:
                    // 设置按钮的背景图
                    mBackground = array.getDrawable(index);
                    break;
                case R.styleable.RotateImageButton_msg:
                    mMsg = array.getString(index);
                    break;
                case R.styleable.RotateImageButton_textSpace:
                    // 文字与按钮之间的间距
                    mTextMarginButton = array.getDimensionPixelSize(index, (int) DEFAULT_TEXT_MARGIN_BUTTON);
                    break;
                case R.styleable.RotateImageButton_buttonType:
                    // 按钮类型
                    mButtonType = getButtonType(array.getInt(index, DEFAULT_BUTTON_TYPE.value));
                    break;
                case R.styleable.RotateImageButton_mode:
                    // 是否显示文字
                    mMode = getMode(array.getInt(index, DEFAULT_MODE.value));
                    break;
            }
        }
        // The TypedArray must be recycled once read; its values have already been copied into
        // fields.
        array.recycle();
        
        // The order matters: initParams sets defaults and type resources, initView reads mSrc,
        // mMsg, mTextColor and mTextMarginButton, and init resets the rotation state last.
        initParams();
        
        initView(context);
        
        init();
        
    }// RotateImageButton(...)

    
    /**
     * 执行动画
     * @param goaldegree 目标位置：正角度 or 负角度
     * @param aniDuration 动画执行时间
     */
    public final void AnimatorRun(float goaldegree, int aniDuration) {
        isPlaying = true;
        
        if (isDebug) logUtils.d("---AnimatorRun-----" +
                "mCurrentDegree=" + mCurrentDegree + "--" +
                "degree=" + goaldegree + "--" +
                "mRotationDirection=" + mRotationDirection);
        
        // from and goal are chosen so the animator's linear interpolation turns in the wanted
        // direction, adding 360 to one end when the turn must wrap past 0.
        float from;
        float goal;
        if (mRotationDirection == ROTATION_ANTICLOCKWISE) {
            // 逆时针旋转
            if (mCurrentDegree >= goaldegree) {
                from = mCurrentDegree;
                goal = goaldegree;
            } else {
                // Anticlockwise wrap: with current 10 and goal 90, from becomes 370, giving a 280°
                // decreasing rotation down to 90.
                from = mCurrentDegree + 360;
                goal = goaldegree;
            }
        } else if (mRotationDirection == ROTATION_CLOCKWISE) {
            // 顺时针旋转
            if (mCurrentDegree <= goaldegree) {
                from = mCurrentDegree;
                goal = goaldegree;
            } else {
                // Clockwise wrap: with current 270 and goal 0, goal becomes 360, giving a 90°
                // increasing rotation.
                from = mCurrentDegree;
                goal = goaldegree + 360;
            }
        } else {
            // 两边寻找最短路径
            if (Math.abs((goaldegree - mCurrentDegree)) > 180) {
                // Shortest path: current 350 and goal 10 differ by 340, so from 350 to 370 turns
                // 20° instead of 340°; a difference of exactly 180 is not wrapped.
                if (mCurrentDegree < goaldegree) {
                    from = mCurrentDegree + 360;
                    goal = goaldegree;
                } else {
                    from = mCurrentDegree;
                    goal = goaldegree + 360;
                }
            } else {
                from = mCurrentDegree;
                goal = goaldegree;
            }
        }// if (mRotationDirection == ROTATION_ANTICLOCKWISE)
        
        // Animates only the image's View rotation property, so the inner layout and the label stay
        // still.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mButton, "rotation", from, goal);
        // With no duration given, the rotation takes 3 ms per degree: the 20° example above gives
        // 60 ms. The cast truncates the difference before the multiplication.
        animator.setDuration(aniDuration <= 0 ? 
                Math.abs((int) (goal - from) * 3) : aniDuration );
        animator.addListener(mAnimatorListener);
        animator.start();
        
        // The goal is recorded as the current angle as soon as the animation starts, not when it
        // ends. Whole turns such as 0 or 360 are stored as 0.
        if (Math.abs(goaldegree) % 360 > 0) {
            mCurrentDegree = goaldegree;
        } else {
            mCurrentDegree = 0;
        }
       
    }
    
    
    /** 检查动画参数是否在允许范围内 */
    private boolean checkParameterAllow(float mFloat) {
        // Inclusive range of 0 to 360; negative angles are rejected.
        return mFloat >= 0 && mFloat <= 360;
    }
    
    
    private boolean checkParameterAllow(int type) {
        // Accepts exactly the codes that translationDegree converts: 0 to 3, which equal the
        // Surface.ROTATION_* constants, and 5, which maps to 360.
        return type == 0 || 1 == type || 2 == type || 3 == type || 5 == type;
    }
    
    
    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;   
        // Adding 0.5 rounds to the nearest pixel: at density 1.5, 3dp gives 4.5 + 0.5 = 5 px.
        return (int)(dipValue * scale + 0.5f);
    }
    
    
    private float dipToPix(int dip) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, 
                getResources().getDisplayMetrics());
    }
    
    
    private void init() {
        // Starts unrotated, in shortest-path mode and idle, so the first request runs at once
        // unless it targets 0 without a start angle.
        mCurrentDegree = 0;
        mRotationDirection = ROTATION_DEFAULT;
        isPlaying = false;
    }// init()
    
    private void initParams() {
        // A missing or zero size attribute falls back to DEFAULT_SIZE.
        if (0 == mWidth) {
            mWidth = DEFAULT_SIZE;
        }
        if (0 == mHeight) {
            mHeight = DEFAULT_SIZE;
        }
        if (0 == mTextMarginButton) {
            mTextMarginButton = (int) DEFAULT_TEXT_MARGIN_BUTTON;
        }
        
        if (null == mBackground) {
        }
        
        // Runs before initView so the type's drawable, text and colour replace any mSrc or msg
        // attribute; TYPE_NONE matches no case and keeps the attribute values.
        updateResources();
        
    }// initParams()
    
    
    @SuppressWarnings("deprecation")
    private void initView(Context context) {
        // view 
        mLayout = new RelativeLayout(context);
        // Duplicated parent state plus non-clickable children make the whole compound view a
        // single press target whose pressed state reaches the image.
        mLayout.setDuplicateParentStateEnabled(true);
        mLayout.setClickable(false);
        mLayout.setGravity(Gravity.CENTER);
        mLayout.setId(BUTTON_ID);
        
        mButton = new ImageButton(context);
        mButton.setImageDrawable(mSrc);
        mButton.setBackgroundColor(Color.TRANSPARENT);
        mButton.setDuplicateParentStateEnabled(true);
        mButton.setClickable(false);
        mButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        
        mLayout.addView(mButton, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        
        // The image block is centred horizontally at the top, and the label is positioned relative
        // to its id.
        mButtonParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mButtonParams.addRule(CENTER_HORIZONTAL);
        mButtonParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        addView(mLayout, mButtonParams);
        
        
        mTextView = new MarqueeText(context);
        // The appearance is applied first because the explicit colour, size and alpha set below
        // override parts of it.
        mTextView.setTextAppearance(context, android.R.style.TextAppearance_Holo_Small);
        mTextView.setTextColor(mTextColor);
        mTextView.setSingleLine(true);
        mTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A repeat limit of -1 scrolls the marquee indefinitely.
        mTextView.setMarqueeRepeatLimit(-1);
        mTextView.setClickable(false);
        // The single-argument setTextSize is in sp.
        mTextView.setTextSize(13);
        mTextView.setAlpha(.6f);
        mTextView.setText(mMsg);
        mTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        
        mTextViewParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        mTextViewParams.addRule(RelativeLayout.BELOW, BUTTON_ID);
        mTextViewParams.topMargin = mTextMarginButton;
        mTextViewParams.addRule(CENTER_HORIZONTAL);
        // The label is attached here or never; later setMode or setButtonType calls only change
        // its fields and content.
        if (mMode == Mode.HAS_TEXT || TextUtils.isEmpty(mMsg)) {
            // 设置文字
            addView(mTextView, mTextViewParams);
        }
        
        // Children never take focus, so key focus and clicks stay with this view.
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        setClickable(true);
        setBackground(null);
        
    }// initView(Context context)
    

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch that starts below the button height, such as on the text, is consumed without
        // dispatch, and a gesture that moves there is cancelled, so neither triggers this view.
        if ((int) ev.getY() > mHeight) {
            // For the DOWN, nothing is dispatched, so no press starts. For later actions, a copy
            // turned into CANCEL is dispatched so that a press begun inside the button is ended.
            if (ev.getActionMasked() != MotionEvent.ACTION_DOWN) {
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                // obtain returns a pooled copy that has to be recycled; the incoming event itself
                // is not modified.
                cancel.recycle();
            }
            return true;
        }
        
        return super.dispatchTouchEvent(ev);
    }


    /** 获取按钮类型 */
    public ButtonType getButtonType() {
        return mButtonType;
    }
    
    
    /** 检查并返回按钮类型 */
    public ButtonType getButtonType(int type) {
        // Compares the code against each constant's value in turn; any code with no branch here,
        // including 0, returns TYPE_NONE.
        if (type == ButtonType.TYPE_SWITCH_SPEAKER.value) {
            return ButtonType.TYPE_SWITCH_SPEAKER;
        } else if (type == ButtonType.TYPE_SWITCH_CAMERA.value) {
            return ButtonType.TYPE_SWITCH_CAMERA;
        } else if (type == ButtonType.TYPE_CLOSE_CAMERA.value) {
            return ButtonType.TYPE_CLOSE_CAMERA;
        } else if (type == ButtonType.TYPE_CLOSE_VOICE.value) {
            return ButtonType.TYPE_CLOSE_VOICE;                        
        } else if (type == ButtonType.TYPE_OUTGOING_VOICE.value) {
            return ButtonType.TYPE_OUTGOING_VOICE;                        
        } else if (type == ButtonType.TYPE_REMOTE_CONTROL.value) {
            return ButtonType.TYPE_REMOTE_CONTROL;                        
        } else {
            return ButtonType.TYPE_NONE;
        }
    }


    /** 获取模式 文字 或 无文字 */
    public Mode getMode() {
        return mMode;
    }
    
    
    /** 检查并返回模式 文字 或 无文字 */
    public Mode getMode(int mode) {
        if (mode == Mode.HAS_TEXT.value) {
            return Mode.HAS_TEXT;
        } else {
            return Mode.NO_TEXT;
        }
    }// getMode(int mode)

    public int getRotationDirection() {
        return mRotationDirection;
    }
    
    
    public void setButtonType(ButtonType type) {
        // updateResources rewrites mSrc, mMsg and mTextColor, which are then pushed to the
        // existing views; for TYPE_NONE nothing is rewritten, so the previous icon and label stay.
        mButtonType = type;
      
        updateResources();
        mButton.setImageDrawable(mSrc);
        mTextView.setTextColor(mTextColor);
        mTextView.setText(mMsg);
    }

    
    /** 旋转到目标角度 */
    public void setDegree(float goal) {
        // 检查参数
        if (checkParameterAllow(goal)) {
            // With no start angle, the turn begins at mCurrentDegree, and INVALID_TIME makes
            // AnimatorRun derive the duration.
            prepareAnimation(INVALID_DEGREE, goal, INVALID_TIME);
        } else {
            if (isDebug) logUtils.d("---set invalid degree, goalDegree:" + goal);
        }
    }// setDegree(float goal)
    

    public void setDegree(float from, float goal) {
        // 检查参数
        if (checkParameterAllow(from) && checkParameterAllow(goal)) {
            // The start angle replaces mCurrentDegree before the path is chosen: in default mode,
            // from 0 to 270 wraps to 360→270, a 90° anticlockwise turn.
            prepareAnimation(from, goal, INVALID_TIME);
        } else {
            if (isDebug) logUtils.d("---set invalid degree," +
                    "fromDegree:" + from + "; " +
                    "goalDegree:" + goal);
        }
    }// setDegree(float from, float goal)
    

    /** 设置图片 */
    public void setImageResource(int resource) {
        // Changes only the displayed image, not mSrc, so a later setButtonType replaces it.
        mButton.setImageResource(resource);
    }
    

    /** 设置模式 文字 或 无文字 */
    public void setMode(Mode mode) {
        // Only stores the mode; whether the label exists was decided in initView.
        mMode = mode;
    }


    /** 在指定时间内旋转到相应方向 */
    public void setOrientationAndCurrent(int orientation, int time) {
        // 检查参数
        if (checkParameterAllow(orientation) && time > 0) {
            // time must be positive here, unlike setOrientationDegree, which always passes
            // INVALID_TIME. The orientation code becomes an angle first, so Surface.ROTATION_90
            // turns to 90°.
            prepareAnimation(INVALID_DEGREE, translationDegree(orientation), time);
        } else {
            if (isDebug) logUtils.d("---set invalid param," +
                    " goal:" + orientation + ";" +
                    "  time:" + time);
        }
    }

    
    public void setOrientationAndCurrent(int from, int goal, int time) {
        // 检查参数
        if (checkParameterAllow(from) && checkParameterAllow(goal) && time > 0) {
            prepareAnimation(translationDegree(from), translationDegree(goal), time);
        } else {
            if (isDebug) logUtils.d("---set invalid param," +
                    "from:" + from + ";" +
                    "  goal:" + goal + ";" +
                    "  time:" + time);
        }
    }
    
    
    /** 设置按钮到相应方向的位置上 */
    public void setOrientationDegree(int orientation) {
        // 检查参数
        if (checkParameterAllow(orientation)) {
            prepareAnimation(INVALID_DEGREE, translationDegree(orientation), INVALID_TIME);
        } else {
            if (isDebug) logUtils.d("---set invalid Orientation, goal:" + orientation);
        }
    }
    
    
    public void setOrientationDegree(int from, int goal) {
        // 检查参数
        if (checkParameterAllow(from) && checkParameterAllow(goal)) {
            prepareAnimation(translationDegree(from), translationDegree(goal), INVALID_TIME);
        } else {
            if (isDebug) logUtils.d("---set invalid Orientation," +
                    "from:" + from + "; " +
                    "goal:" + goal);
        }
    }
    

    /** 设置旋转的方向：顺时针 or 逆时针 or 默认最近方向 */
    public void setRotationDirection(int direction) {
        if (direction == ROTATION_ANTICLOCKWISE) {
            mRotationDirection = ROTATION_ANTICLOCKWISE;
        } else if (direction == ROTATION_CLOCKWISE) {
            mRotationDirection = ROTATION_CLOCKWISE;
        } else {
            mRotationDirection = ROTATION_DEFAULT;
        }
    }// setRotationDirection(int direction)

    /**
     * 准备执行动画，正在执行时先保存参数
     * @param from 起始角度，INVALID_DEGREE 表示从当前角度开始
     * @param goal 目标角度
     * @param time 动画执行时间
     */
    private void prepareAnimation(float from, float goal, int time) {
        // 动画是否正在执行
        if (!isPlaying) {
            // 动画正在准备执行前的赋值
            isPlaying = true;
            // A fresh run clears the pending flag; the buff_ fields keep their old values until
            // the next save.
            isHaveEvent = false;

            // There is nothing to animate when the goal equals the current angle (within 1e-8) and
            // no start was given, so the busy flag is released at once.
            if (Math.abs(mCurrentDegree - goal) < 1.0e-8 && 
                    Math.abs(INVALID_DEGREE - from) < 1.0e-8) {
                isPlaying = false;
            } else {
                // Any explicit start, even one equal to the current angle, overwrites
                // mCurrentDegree before AnimatorRun picks the path.
                if (Math.abs(from - INVALID_DEGREE) > 0) {
                    mCurrentDegree = from;
                }
                AnimatorRun(goal, time);
            }
        } else {
            // While busy, the request is buffered. Within this class, isPlaying is cleared only by
            // init and the no-op branch above.
            saveAnimationEvent(from, goal, time);
        }
        
    }// prepareAnimation(float from, float goal, int time)
    

    /** 保存本次的动画参数 */
    private void saveAnimationEvent(float from, float goal, int current) {
        
        if (isDebug) {
            logUtils.d("---saveAnimationEvent-----" +
                    "from=" + from + "--" +
                    "goal=" + goal + "--" +
                    "current=" + current);
        }
        
        // Single slot: each call replaces the previously buffered request rather than queuing it.
        isHaveEvent = true;
        buff_from = from;
        buff_goal = goal;
        buff_current = current;
    }// saveAnimationEvent(float from, float goal, int current)
    
    
    private float spToPix(int sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, 
                getResources().getDisplayMetrics());
    }
    
    
    /** 设置文字颜色 */
    public void setTextColor(int color) {
        mTextColor = color;
        mTextView.setTextColor(mTextColor);
    }
    
    
    /** Orientation 相应方向对应的角度 */
    private float translationDegree(int direction) {
        // Unknown codes return 0; the public callers pass only codes that checkParameterAllow(int)
        // has accepted.
        float mfloat = 0;
        switch (direction) {
            case Surface.ROTATION_0:
                mfloat = 0;
                break;
            case Surface.ROTATION_90:
                mfloat = 90;
                break;
            case Surface.ROTATION_180:
                mfloat = 180;
                break;
            case Surface.ROTATION_270:
                mfloat = 270;
                break;
            case 5:
                mfloat = 360;
                break;
        }
        return mfloat;
    }// translationDegree(int direction)
    
    
    /** 更具按钮类型设置相应的资源文件（图片，文字，字体颜色）*/
    private void updateResources() {
        // Each case sets the drawable, the label string and the label colour together; TYPE_NONE
        // has no case and leaves all three unchanged.
        switch (mButtonType) {
            case TYPE_SWITCH_SPEAKER_IS:
                // 设置喇叭图标
                mSrc = getResources().getDrawable(R.drawable.rotate_icon_speaker_is);
                logUtils.d("------------扬声器开-------");
                mMsg = getResources().getString(R.string.rotate_button_str1);
                mTextColor = getResources().getColor(R.color.rotate_button_color);
                break;
            case TYPE_SWITCH_SPEAKER:
                // 设置喇叭图标
                logUtils.d("------------扬声器-------");
                mSrc = getResources().getDrawable(R.drawable.rotate_icon_speaker);
                mMsg = getResources().getString(R.string.rotate_button_str1);
                mTextColor = getResources().getColor(R.color.rotate_button_color);
                break;            
            case TYPE_SWITCH_SPEAKER_DISENABLE:
                // 设置喇叭图标
                mSrc = getResources().getDrawable(R.drawable.rotate_icon_speaker_disenable);
                mMsg = getResources().getString(R.string.rotate_button_str1);
                mTextColor = getResources().getColor(R.color.rotate_button_color);
                break;
            case TYPE_SWITCH_CAMERA:
                // 设置切换摄像头图标
                mSrc = getResources().getDrawable(R.drawable.rotate_icon_switch_camera);
                mMsg = getResources().getString(R.string.rotate_button_str2);
                mTextColor = getResources().getColor(R.color.rotate_button_color_red);
                break;
            case TYPE_CLOSE_CAMERA:
                // 设置 关闭摄像头 图标
                mSrc = getResources().getDrawable(R.drawable.rotate_icon_close_camera);
                mMsg = getResources().getString(R.string.rotate_button_str3);
                mTextColor = getResources().getColor(R.color.rotate_button_color_red);
                break;
            case TYPE_CLOSE_VOICE:
                // 设置 关闭语音 图标
                mSrc = getResources().getDrawable(R.drawable.rotate_icon_close_voice);
                mMsg = getResources().getString(R.string.rotate_button_str4);
                mTextColor = getResources().getColor(R.color.rotate_button_color);
                break;
            case TYPE_OPEN_VOICE:
                // 设置 打开语音 图标
                mSrc = getResources().getDrawable(R.drawable.rotate_icon_open_voice);
                mMsg = getResources().getString(R.string.rotate_button_str4);
                mTextColor = getResources().getColor(R.color.rotate_button_color);
                break;
            case TYPE_OUTGOING_VOICE:
                // 设置 发送语音 图标
                mSrc = getResources().getDrawable(R.drawable.rotate_icon_outgoing_voice);
                mMsg = getResources().getString(R.string.rotate_button_str5);
                mTextColor = getResources().getColor(R.color.rotate_button_color_red);
                break;
            case TYPE_REMOTE_CONTROL:
                // 设置 遥控控制 图标
                mSrc = getResources().getDrawable(R.drawable.rotate_icon_refresh_menu);
                mMsg = getResources().getString(R.string.rotate_button_str6);
                mTextColor = getResources().getColor(R.color.rotate_button_color_red);
                break;
        }
    }// updateResources()
    
}
