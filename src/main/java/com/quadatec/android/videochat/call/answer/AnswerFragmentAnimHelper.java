/*
 * Drives the incoming-call screen's animations: an enter slide that can chain into a looping
 * float, a resume slide after the user lets go mid-drag, and exit slides for answer, wait and
 * decline. Each get...Anim method builds its AnimatorSet on first use and caches it, and later
 * calls only reset target values, so the same animator objects are reused across calls. Vertical
 * targets come from screen-height fractions computed once in the constructor and shared by enter,
 * float, resume and margin code. cancelAnimator clears touchEnabled while a cancel runs, so cancel
 * and end callbacks can tell a programmatic cancel from a normal finish.
 */
package com.quadatec.android.videochat.call.answer;

import com.quadatec.android.videochat.R;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;

import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.R;
import com.quadatec.android.videochat.call.answer.animation.LeBounceInterpolator;

import unnamed.AlphaProperty;
import unnamed.EnterAnimListener;
import unnamed.ExitAnimListener;
import unnamed.FloatProperty;
import unnamed.OperatingUpdateListener;

public class AnswerFragmentAnimHelper {
    private final String tag = AnswerFragmentAnimHelper.class.getSimpleName();
    private LogUtils logUtils = LogUtils.getInstance("letvvoipphone", tag);

    /**
     * Float property on this helper that the exit arrow animator drives from 0 to 1 over 525 ms.
     */
    private static final FloatProperty<AnswerFragmentAnimHelper> arrowTimeProperty
            = new AlphaProperty("ArrowInterpolatedTime");
    private ObjectAnimator actionUpControlAnimator;

    /**
     * Chooses the container's exit target in getExitAnim: ANSWER and ANSWER_WAIT send it to
     * -screenHeight, DECLINE to 0.
     */
    public static enum PhoneOperating {
        ANSWER,
        DECLINE,
        ANSWER_WAIT
    }

    private Context context;

    private ScrollableBlurFrameLayout containerLayout;

    private View arrowView;

    private PrimaryInfoView primaryInfoView;

    private View pendingView;

    private View backgroundView;

    private View controlView;

    private float screenHeight;

    /**
     * Upper end of the float loop, 33% of screen height rounded; a 1920 px screen gives
     * round(633.6) = 634.
     */
    private float floatTopValue;

    /**
     * Lower end, 28% rounded; 1920 px gives round(537.6) = 538, which is also where the enter and
     * resume slides leave the container.
     */
    private float floatBottomValue;

    private AnimatorSet enterFloatSet;

    private AnimatorSet enterAnimSet;

    private AnimatorSet floatAnimSet;

    private AnimatorSet actionUpResumeSet;

    private AnimatorSet actionUpSequence;

    private AnimatorSet exitAnimSet;

    private ObjectAnimator exitContainerAnimator;

    private ObjectAnimator exitPrimaryAnimator;

    private Animator exitControlAnimator;

    private ObjectAnimator exitArrowAnimator;

    /**
     * Created by the first getExitAnim call; updateBackgroundColor dereferences it, so it must not
     * run before that.
     */
    private ArgbEvaluator argbEvaluator;

    private ObjectAnimator actionUpContainerAnimator;

    private ObjectAnimator actionUpPrimaryAnimator;

    private int currentBackgroundColor;

    /**
     * Last fraction passed to updateBackgroundColor, read back through getBackgroundAlpha; 0 until
     * then.
     */
    private float backgroundAlpha;

    private int exitColor;

    /**
     * Goes false only while cancelAnimator's cancel call runs and true right after, whatever its
     * earlier value.
     */
    private boolean touchEnabled = true;

    private int enterColor;

    private Interpolator bounceInterpolator;

    private PowerManager powerManager;

    /**
     * Compared with 3 here and in ScrollableBlurFrameLayout's release handling; at 3 the float
     * loop is skipped in both places.
     */
    public int phoneState = 1;

    public enum ActionDownPosition {
        TOP,
        BOTTOM
    }

    /**
     * containerLayout must be a ScrollableBlurFrameLayout or the cast throws ClassCastException.
     * Screen height is read once here, so the float bounds stay fixed for this helper's lifetime.
     */
    public AnswerFragmentAnimHelper (Context context, View containerLayout, View arrowView,
                                     PrimaryInfoView primaryInfoView, View pendingView, View backgroundView, View controlView) {
        this.context = context;
        powerManager = (PowerManager) this.context.getSystemService(Context.POWER_SERVICE);
        this.containerLayout = (ScrollableBlurFrameLayout) containerLayout;
        this.arrowView = arrowView;
        this.primaryInfoView = primaryInfoView;
        this.pendingView = pendingView;
        this.backgroundView = backgroundView;
        this.controlView = controlView;

        WindowManager wm = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        screenHeight = wm.getDefaultDisplay().getHeight();
        floatTopValue = Math.round(screenHeight * 0.33f);
        floatBottomValue = Math.round(screenHeight * 0.28f);
        logUtils.i("mScreenHeight" + screenHeight);
        logUtils.i("height" + screenHeight * 0.1572f);
        logUtils.i("mContainerView.getHeight()" + this.containerLayout.getHeight());

        enterColor = this.context.getResources().getColor(R.color.answer_background_color_top);
        exitColor = this.context.getResources().getColor(R.color.answer_background_color_bottom);

        bounceInterpolator = LeBounceInterpolator.createDefault();
        logUtils.i("AnswerFragmentAnimHelper construct, screenHeight: "
                + screenHeight + ", floatTopValue: " + floatTopValue + ", floatBottomValue: "
                + floatBottomValue);
    }

    /**
     * Animator.cancel fires the cancel and end callbacks synchronously, so any listener reading
     * isTouchEnabled from them sees false; afterwards touch is re-enabled.
     */
    private void cancelAnimator(Animator animator) {
        if (null != animator) {
            setTouchEnabled(false);
            animator.cancel();
            setTouchEnabled(true);
        }
    }

    /**
     * Primary alpha and background colour are reset on every call, but the set is built once: the
     * container slides from its own height to floatBottomValue and the primary info from its
     * height to 0, both decelerating, while the controls fade in. EnterAnimListener is attached
     * only at creation.
     */
    private Animator getEnterAnim() {
        logUtils.i("getEnterAnimSet");
        primaryInfoView.setAlpha(1.f);
        backgroundView.setBackgroundColor(enterColor);

        if (null == enterAnimSet) {
            logUtils.i("getEnterAnimSet create");
            ObjectAnimator containerAnimator =
                    (ObjectAnimator) loadAnimator(containerLayout, R.anim.from_bottom_to_bottom);
            containerAnimator.setFloatValues(containerLayout.getHeight(), floatBottomValue);
            containerAnimator.setInterpolator(new DecelerateInterpolator());

            logUtils.i("getEnterAnimSet floatBottomValue: " + floatBottomValue
                    + ", y.init: " + containerLayout.getTranslationY());

            ObjectAnimator primaryAnimator =
                    (ObjectAnimator) loadAnimator(primaryInfoView, R.anim.from_bottom_to_bottom);
            primaryAnimator.setFloatValues(primaryInfoView.getHeight(), 0.f);
            primaryAnimator.setInterpolator(new DecelerateInterpolator());
            Animator arrowAnimator = loadAnimator(arrowView, R.anim.vanish);
            ((ObjectAnimator) arrowAnimator).setFloatValues(1.f, 0.f);

            final Animator controlAnimator =
                    loadAnimator(controlView, R.anim.alpha_in);

            enterAnimSet = new AnimatorSet();
            enterAnimSet.playTogether(containerAnimator, primaryAnimator, controlAnimator);
            enterAnimSet.addListener(new EnterAnimListener(this));
        }

        return enterAnimSet;
    }

    /**
     * Inflates a fresh animator from an animator resource and binds it to view. Auto-cancel makes
     * starting an ObjectAnimator cancel any running ObjectAnimator with the same target and
     * properties, so one slide can take over from another on the same view.
     */
    public Animator loadAnimator(View view, int id) {

        Animator animator =  AnimatorInflater.loadAnimator(context, id);
        animator.setTarget(view);
        if (animator instanceof ObjectAnimator) {
            ObjectAnimator objectAnimator = (ObjectAnimator) animator;
            objectAnimator.setAutoCancel(true);
        }

        return animator;
    }

    /**
     * Returns the exit set with end values for this operating. The set, its update listener and,
     * for ANSWER_WAIT, the primary fade are created only on the first call, using that first
     * call's operating value; later calls just retarget the container and primary animators.
     */
    public Animator getExitAnim(final PhoneOperating operating, AnimatorListenerAdapter adapter) {
        logUtils.i("getExitAnim");
        if (null == argbEvaluator) {
            argbEvaluator = new ArgbEvaluator();
        }
        // Controls are hidden at once rather than faded out.
        controlView.setAlpha(0.f);
        if (null == exitAnimSet) {
            logUtils.i("getExitAnim create");
            exitAnimSet = new AnimatorSet();
            exitContainerAnimator = (ObjectAnimator) loadAnimator(containerLayout, R.anim.to_top);
            exitContainerAnimator.addUpdateListener(new OperatingUpdateListener(this, operating));
            exitPrimaryAnimator = (ObjectAnimator) loadAnimator(primaryInfoView, R.anim.to_top);
            exitControlAnimator = loadAnimator(controlView, R.anim.alpha_out);
            exitArrowAnimator = ObjectAnimator.ofFloat(this, arrowTimeProperty, 0f, 1f);
            exitArrowAnimator.setDuration(525);

            exitAnimSet.playTogether(exitContainerAnimator, exitPrimaryAnimator, exitArrowAnimator);
            if (operating == PhoneOperating.ANSWER_WAIT) {
                ObjectAnimator fadeAnimator = (ObjectAnimator) loadAnimator(primaryInfoView, R.anim.vanish);
                fadeAnimator.setFloatValues(1.f, 0.f);
                exitAnimSet.play(fadeAnimator).with(exitContainerAnimator);
            }
        }
        exitAnimSet.addListener(new ExitAnimListener(this, adapter));
        if (operating == PhoneOperating.ANSWER || operating == PhoneOperating.ANSWER_WAIT) {
            // With a single value the animator starts from the property's current value, so the
            // slide continues from wherever the drag left the container.
            exitContainerAnimator.setFloatValues(-screenHeight);
        } else if (operating == PhoneOperating.DECLINE) {
            exitContainerAnimator.setFloatValues(0.f);
        }
        exitPrimaryAnimator.setFloatValues(0.f);
        return exitAnimSet;
    }

    /**
     * Builds once the idle loop: the container moves between floatBottomValue and floatTopValue
     * with accelerate-decelerate easing, while the control view and arrow shake.
     */
    public Animator getFloatAnim() {
        logUtils.i("getFloatAnimSet");
        if (null == floatAnimSet) {
            logUtils.i("getFloatAnimSet create, "
                    + " primaryBegin: " + (-floatBottomValue - 1073)
                    + ", end: " + (-floatTopValue - 1073)
                    + ", co.b: " + floatBottomValue
                    + ", e: " + floatTopValue);

            final ObjectAnimator containerAnimator =
                    (ObjectAnimator) loadAnimator(containerLayout, R.anim.float_jump);
            containerAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            containerAnimator.setFloatValues(floatBottomValue, floatTopValue);

            final ObjectAnimator controlAnimator =
                    (ObjectAnimator) loadAnimator(controlView, R.anim.float_jump);
            controlAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            // Spans the same distance as the container in the opposite sign: for 1920 px, 538 -
            // 634 = -96 against the container's 538 to 634.
            controlAnimator.setFloatValues(0.f, floatBottomValue - floatTopValue);

            final ObjectAnimator controlArrowAnimator =
                    (ObjectAnimator) loadAnimator(controlView, R.anim.shake);
            // Infinite reversing repeats mean this set does not end by itself; it stops only
            // through cancel, for example cancelFloatAnim.
            controlArrowAnimator.setRepeatMode(ValueAnimator.REVERSE);
            controlArrowAnimator.setRepeatCount(ValueAnimator.INFINITE);

            final ObjectAnimator arrowAnimator =
                    (ObjectAnimator) loadAnimator(arrowView, R.anim.arrow_shake);
            arrowAnimator.setFloatValues(0.f, 1.f);
            arrowAnimator.setRepeatMode(ValueAnimator.REVERSE);
            arrowAnimator.setRepeatCount(ValueAnimator.INFINITE);

            floatAnimSet = new AnimatorSet();
            floatAnimSet.playTogether(containerAnimator, controlAnimator, controlArrowAnimator, arrowAnimator);
        }
        return floatAnimSet;
    }

    /**
     * Returns a sequence that first slides back to the resting position and then restarts the
     * float loop; the resume animators are built once and retargeted on each call.
     */
    public Animator getActionUpResumeAnim() {

        logUtils.i("actionUpResume");
        long duration;
        if (null == actionUpResumeSet) {
            logUtils.i("actionUpResume create");
            actionUpControlAnimator =
                    (ObjectAnimator) loadAnimator(controlView, R.anim.alpha_in);
            actionUpContainerAnimator =
                    (ObjectAnimator) loadAnimator(containerLayout, R.anim.from_bottom_to_bottom);
            actionUpPrimaryAnimator =
                    (ObjectAnimator) loadAnimator(primaryInfoView, R.anim.from_bottom_to_bottom);

            actionUpResumeSet = new AnimatorSet();
            actionUpResumeSet.playTogether(actionUpControlAnimator,
                    actionUpContainerAnimator,
                    actionUpPrimaryAnimator);
        }
        // Scales 200 ms by how far the container is from floatTopValue relative to the float span:
        // with top 634, bottom 538 and translationY 682, 200 * 48 / 96 = 100 ms; at 730 it is 200
        // ms.
        duration = Math.round(200 * Math.abs(containerLayout.getTranslationY() - floatTopValue) /
                Math.abs(floatTopValue - floatBottomValue));
        actionUpResumeSet.setDuration(duration);
        actionUpControlAnimator.setFloatValues(0.6f);
        actionUpContainerAnimator.setFloatValues(floatBottomValue);
        {
            actionUpPrimaryAnimator.setFloatValues(0.f);
            // Undoes the margin set by updateBottomMargin while dragging, so the primary info
            // returns to its unshifted layout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)primaryInfoView.getLayoutParams();
            params.bottomMargin = 0;
            primaryInfoView.setLayoutParams(params);
        }

        // Built once and shares the same floatAnimSet instance that getFloatAnim returns, so
        // cancelling either stops the loop for both.
        if (null == actionUpSequence) {
            actionUpSequence = new AnimatorSet();
            actionUpSequence.playSequentially(actionUpResumeSet, getFloatAnim());
        }
        return actionUpSequence;
    }

    /**
     * Blends per channel from enterColor at 0 to exitColor at 1; 0.5 gives the midpoint. A null
     * fraction fails on unboxing, and argbEvaluator must already exist.
     */
    public void updateBackgroundColor(Float fraction) {
        backgroundAlpha = fraction;
        currentBackgroundColor = (int) argbEvaluator.evaluate(
                fraction, enterColor, exitColor);
        backgroundView.setBackgroundColor(currentBackgroundColor);
        backgroundView.invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    /**
     * Does nothing while a previous enter-float run is still going; otherwise stops every
     * animation and builds a new outer set around the cached enter and float sets.
     */
    public void startEnterFloatAnim() {
        if (null != enterFloatSet && (enterFloatSet.isRunning())) {
            logUtils.i("startEnterFloatAnim" + " is running");
            return;
        }
        logUtils.i("startEnterFloatAnim" + " start");

        cancelAnim();
        enterFloatSet = new AnimatorSet();
        // In power-save mode or when phoneState is 3 only the enter slide runs, so the infinite
        // float loop never starts.
        if(isPowerSaveMode() || phoneState == 3){
            logUtils.i("startEnterFloatAnim" + " start is power saver");
            enterFloatSet.playSequentially(getEnterAnim());
        }else{
            logUtils.i("startEnterFloatAnim" + " start is not power saver");
            enterFloatSet.playSequentially(getEnterAnim(), getFloatAnim());
        }

        enterFloatSet.start();
    }

    /**
     * Stops all five sets in turn and hides the arrow and controls, leaving views where the
     * cancelled animators left them.
     */
    public void cancelAnim() {
        logUtils.i("cancelAnim");
        cancelEnterFloatAnim();
        cancelExitAnim();
        cancelEnterAnim();
        cancelFloatAnim();
        cancelActionUpResume();
        arrowView.setAlpha(0.f);
        controlView.setAlpha(0.f);
    }

    public void cancelEnterFloatAnim() {
        cancelAnimator(enterFloatSet);
    }

    public void cancelEnterAnim() {
        cancelAnimator(enterAnimSet);
    }

    public void cancelFloatAnim() {
        cancelAnimator(floatAnimSet);
    }

    public void cancelActionUpResume() {
        cancelAnimator(actionUpResumeSet);
    }

    /**
     * Cancels actionUpSequence, the resume-then-float sequence; exitAnimSet itself is not
     * cancelled here.
     */
    public void cancelExitAnim() {
        cancelAnimator(actionUpSequence);
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    /**
     * PowerManager.isPowerSaveMode exists from API 21, hence the SDK_INT > 20 check; older devices
     * and a missing service always report false.
     */
    public boolean isPowerSaveMode(){
        boolean isPowerSaveMode = false;
        if (null != powerManager && Build.VERSION.SDK_INT > 20) {
            logUtils.i("AnswerFragmentAnimHelper is power save: "+powerManager.isPowerSaveMode());
            isPowerSaveMode = powerManager.isPowerSaveMode();
        }
        return isPowerSaveMode;
    }

    /**
     * Shifts the primary info by how far the container sits from floatTopValue: top 634 and Y 600
     * give a margin of 34, Y 700 gives -66; the int cast drops the fraction.
     */
    public void updateBottomMargin(){
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)primaryInfoView.getLayoutParams();
        params.bottomMargin = (int) (Math.abs(floatTopValue) - Math.abs(containerLayout.getY()));
        primaryInfoView.setLayoutParams(params);
    }

    // Static accessors for the handler, listener and task classes that work on this AnswerFragmentAnimHelper.
    public static float getBackgroundAlpha(AnswerFragmentAnimHelper host) {
        return host.backgroundAlpha;
    }

    public static LogUtils getLogUtils(AnswerFragmentAnimHelper host) {
        return host.logUtils;
    }

    public static ScrollableBlurFrameLayout getBlurLayout(AnswerFragmentAnimHelper host) {
        return host.containerLayout;
    }

    public static AnimatorSet getExitAnimSet(AnswerFragmentAnimHelper host) {
        return host.exitAnimSet;
    }

    public static View getBackgroundView(AnswerFragmentAnimHelper host) {
        return host.backgroundView;
    }
}
