/*
 * Drives a WaveView with two looping animators played together: a horizontal wave shift that
 * restarts from shiftStart to shiftEnd on each cycle, and an amplitude that swings back and forth
 * between two ratios. The update methods rewrite the duration and values of the matching child
 * animator in place, finding it by property name. updateLevel maps an input onto five levels and
 * only stores the matching shift period in waveDuration. WaveShiftInterpolator later applies that
 * period near the start of a cycle by calling updateShiftWave, which also records it in
 * lastWaveDuration.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.view.WaveView;

import java.util.ArrayList;
import java.util.List;

public class WaveHelper {

    LogUtils logger = LogUtils.getInstance("letvvoipphone", "WaveHelper");
	/**
	 * ObjectAnimator calls the matching setters on WaveView by these names (setWaveShiftRatio,
	 * setAmplitudeRatio), and the update methods use them to find each child animator.
	 */
	private final String waveShiftProperty = "waveShiftRatio";
	private final String amplitudeProperty = "amplitudeRatio";
	AnimatorSet animatorSet;
	/**
	 * Period in milliseconds of one wave-shift cycle.
	 */
	long waveDuration = 3000L;
	float shiftStart = 0.0F;
	float shiftEnd = 1.0F;
	private long amplitudeDuration = 6000L;
	private float amplitudeStart = 0.3F;
	private float amplitudeEnd = 0.6F;
	/**
	 * Period last applied to the shift animator; it differs from waveDuration while a level change
	 * is still pending.
	 */
	long lastWaveDuration = waveDuration;
	private WaveView waveView;
	/**
	 * Interpolated fraction at or below which a pending period change is applied, keeping the
	 * switch near the start of a cycle.
	 */
	final float threshold = 0.02F;
	private final int levelOne = 1;
	private final int levelTwo = 2;
	private final int levelThree = 3;
	private final int levelFour = 4;
	private final int levelFive = 5;
	/**
	 * Level three matches the initial 3000 ms period, so no change is pending at construction.
	 */
	private int level = levelThree;
	private int lastLevel = level;

	public WaveHelper( WaveView waveView ) {
		this.waveView = waveView;
		initAnimators();
	}

	private void setWaveDuration( long duration ) {
		waveDuration = duration;
	}

	/**
	 * Maps the level to a shift period (1 to 5000 ms, 2 to 4000, 3 to 3000, 4 to 2000, 5 to 1000)
	 * and records lastLevel; the animator itself is not touched here.
	 */
	private void applyLevelDuration() {
		logger.d( "current level: " + level );
		lastLevel = level;
		switch( level ){
			case levelOne:
				setWaveDuration( 5000L );
				break;
			case levelTwo:
				setWaveDuration( 4000L );
				break;
			case levelThree:
				setWaveDuration( 3000L );
				break;
			case levelFour:
				setWaveDuration( 2000L );
				break;
			case levelFive:
				setWaveDuration( 1000L );
				break;
		}
	}

	private void initAnimators() {
        List<Animator> animatorList = new ArrayList<Animator>();
		ObjectAnimator waveShiftAnim = ObjectAnimator.ofFloat( waveView,
													waveShiftProperty, new float[]{ shiftStart, shiftEnd } );
		// The shift uses the default restart mode, so each cycle jumps back to shiftStart, while
		// the amplitude below reverses direction on each repeat.
		waveShiftAnim.setRepeatCount( ValueAnimator.INFINITE );
		waveShiftAnim.setDuration( waveDuration );
		waveShiftAnim.setInterpolator( new WaveShiftInterpolator( this ) );
		animatorList.add( waveShiftAnim );

		ObjectAnimator amplitudeAnim = ObjectAnimator.ofFloat( waveView,
													amplitudeProperty, new float[]{ amplitudeStart, amplitudeEnd } );
		amplitudeAnim.setRepeatCount( ValueAnimator.INFINITE );
		amplitudeAnim.setRepeatMode( ValueAnimator.REVERSE );
		amplitudeAnim.setDuration( amplitudeDuration );
		amplitudeAnim.setInterpolator( new LinearInterpolator() );
		animatorList.add( amplitudeAnim );

		// 两个波形动画一起
		animatorSet = new AnimatorSet();
		animatorSet.playTogether( animatorList );
	}

	/**
	 * 开始播放波形动画
	 */
	public void startWave() {
		// The wave is made visible before the animators start.
		waveView.setShowWave( true );
		if( animatorSet != null ){
			animatorSet.start();
		}
	}

	/**
	 * 设置波长因子
	 */
	public void setWaveLength( float waveLengthRatio ) {
		waveView.setWaveLengthRatio( waveLengthRatio );
	}

	/**
	 * 更新水平位移动画
	 * 
	 * @param duration
	 *            一个周期所花的时间，单位毫秒
	 * @param waveShiftStart
	 *            动画开始的值
	 * @param waveShiftEnd
	 *            动画结束的值
	 */
	public void updateShiftWave( long duration, float waveShiftStart, float waveShiftEnd ) {
		logger.d( "update HTime : " + duration );
		waveDuration = duration;
		// Setting both durations marks the change as applied, so the interpolator stops calling
		// back here.
		lastWaveDuration = waveDuration;
		shiftStart = waveShiftStart;
		shiftEnd = waveShiftEnd;

		if( animatorSet != null ){
			List<Animator> animatorList = animatorSet.getChildAnimations();

			for( int index = 0; index < animatorList.size(); index++ ){
				ObjectAnimator animator = (ObjectAnimator)animatorList.get( index );
				if( waveShiftProperty.equals( animator.getPropertyName() ) ){
					// 改变时间
					animator.setDuration( waveDuration );
					// 改变起始值和结束值
					animator.setFloatValues( shiftStart, shiftEnd );
					// Only the first animator with the shift property is updated.
					break;
				}
			}
		}
	}

	/**
	 * 显示或隐藏底部
	 * 
	 * @param showWave
	 *            是否显示底部
	 */
	public void setBottomVisible( boolean showWave ) {
		waveView.setHaveBottom( showWave );
	}

	/**
	 * 应用一组预设的波形参数
	 */
	public void resetDefaults() {
		setBottomVisible( true );
		// A shift from 2.0 down to 0.0 over 6 s runs the wave in the opposite direction to the
		// initial 0 to 1 shift.
		updateShiftWave( 6000L, 2.0F, 0.0F );
		updateAmplitude( 6000L, 0.3F, 0.4F );
		setWaveLength( 2.0F );
	}

	/**
	 * 根据输入值划分等级，等级变化时调整水平位移动画的周期
	 */
	public void updateLevel( float level ) {
		// For example, 5.5 falls in the band from 4 to under 8 and gives level three (3000 ms),
		// and -1 gives level one (5000 ms).
		if( level < 0.0F ){
			this.level = levelOne;
		}
		else if( level < 4.0F ){
			this.level = levelTwo;
		}
		else if( level < 8.0F ){
			this.level = levelThree;
		}
		else if( level < 12.0F ){
			this.level = levelFour;
		}
		else{
			this.level = levelFive;
		}

		// The period is recomputed only when the band changes, so repeated inputs within one band
		// do nothing.
		if( this.level != lastLevel ){
			applyLevelDuration();
		}
	}

	/**
	 * 更新振幅动画
	 * 
	 * @param duration
	 *            一个周期所花的时间，单位毫秒
	 * @param amplitudeStart
	 *            动画开始的值
	 * @param amplitudeEnd
	 *            动画结束的值
	 */
	public void updateAmplitude( long duration, float amplitudeStart, float amplitudeEnd ) {
		amplitudeDuration = duration;
		this.amplitudeStart = amplitudeStart;
		this.amplitudeEnd = amplitudeEnd;

		if( animatorSet != null ){
			List<Animator> animatorList = animatorSet.getChildAnimations();
			for( int i = 0; i < animatorList.size(); i++ ){
				ObjectAnimator animator = (ObjectAnimator)animatorList.get( i );
				// There is no break, so every child animator with the amplitude property is
				// updated.
				if( amplitudeProperty.equals( animator.getPropertyName() ) ){
					// 改变时间
					animator.setDuration( amplitudeDuration );
					// 改变起始值和结束值
					animator.setFloatValues( this.amplitudeStart, this.amplitudeEnd );
				}
			}
		}
	}

	/**
	 * 取消播放动画
	 */
	public void cancelWave() {
		if( animatorSet != null ){
			animatorSet.cancel();
		}
	}

}
