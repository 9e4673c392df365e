/*
 * Drives the in-call screen for a voice or video call: it binds the layout's buttons and labels,
 * fills in the caller's name and avatar, and turns each button click into a call on the host
 * activity's CallControlListener. The boolean isCompact picks between two roles for the left and
 * right buttons. switchToPortrait and switchToLandscape flip it and rebuild the layout through
 * switchLayout. startTimer records the start time and hands a CallTimerTask to the thread pool,
 * while stopTimer and onDestroy clear isRunning. CallTimerHandler reads durationMillis,
 * pendingMessage and the labels to draw the time and hints. View fields stay null until
 * onCreateView, so methods that touch views need it to have run.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.DialogActivity;
import com.quadatec.android.videochat.MyApplication;
import com.quadatec.android.videochat.call.VoipInCallActivity;
import com.quadatec.android.videochat.view.CircleImageView;
import com.quadatec.android.videochat.view.RotateImageButton;
import com.quadatec.cloudsyncsdk.ContactNumerInfo;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import com.quadatec.android.videochat.R;

public class VoipInCallFragment extends Fragment implements View.OnClickListener
{

    private final int firstState = 1;
    private final int secondState = 2;
    /**
     * Inflated layout, null until onCreateView; CallTimerHandler also looks up the small time
     * label through it.
     */
    View rootView;
    private RelativeLayout contentLayout;
    /**
     * Left button: bindViews gives it the outgoing-voice type for compact mode, and
     * switchToPortrait turns it into the mute toggle.
     */
    private RotateImageButton micButton;
    /**
     * Right button: switch-camera type in compact mode and speaker toggle otherwise, so its
     * selected state follows isExtraOn in one mode and isSpeakerOn in the other.
     */
    private RotateImageButton speakerButton;
    private RotateImageButton callVoiceButton;
    private RotateImageButton callVoiceAltButton;
    /**
     * The A and B fields here and below pair a portrait view with one whose id ends in _land, and
     * onClick treats both ids of a pair the same way.
     */
    private RotateImageButton muteButtonA;
    private RotateImageButton muteButtonB;

    private RotateImageButton extraButtonA;
    private RotateImageButton extraButtonB;
    private RotateImageButton remoteControlButtonA;
    private RotateImageButton remoteControlButtonB;
    private LinearLayout backgroundPanel;
    private LinearLayout bottomPanel;
    private RelativeLayout buttonPanel;
    private TextView statusText;
    private TextView nameText;
    /**
     * Large time and status label, written by showCallStatus and by CallTimerHandler while
     * isCompact is true.
     */
    TextView timerText;
    /**
     * Bound to the same id that CallTimerHandler looks up for the time when isCompact is false.
     */
    private TextView timerTextSmall;
    private TextView hintText;
    private CircleImageView avatarView;
    /**
     * Host activity, cast in onAttach; clicks, layout switches and status updates all report
     * through it, so it must be set before any of them run.
     */
    CallControlListener callback;

    /**
     * Starts true. switchToPortrait sets it false and switchToLandscape sets it back, and it
     * selects both the button roles in onClick and which label shows the timer.
     */
    boolean isCompact;

    long startTime;
    private Animator currentAnimator;
    /**
     * Elapsed call time in milliseconds; CallTimerHandler formats it as mm:ss and stopTimer logs
     * it in whole seconds.
     */
    long durationMillis;
    private boolean isSpeakerOn;
    private boolean isMuted;
    private boolean isExtraOn;
    /**
     * Starts true and is cleared by stopTimer and onDestroy.
     */
    boolean isRunning;
    /**
     * Message that CallTimerHandler keeps on the hint label at each tick in non-compact mode. It
     * is set through setPendingMessage and cleared by the clicks that call onStopCall.
     */
    String pendingMessage;
    /**
     * Hint label; CallTimerHandler empties it on message 2 and on ticks with no pending message.
     */
    TextView hintLabel;
    private String callDisplayName;
    /**
     * Set only by the first startTimer call, so later calls do not hand a second timer task to the
     * pool.
     */
    private Thread timerThread;
    /**
     * Time of the last accepted click, for the 400 ms debounce in onClick.
     */
    private long lastClickTime;
    /**
     * Button-row bottom margins in dp. setBottomMargin converts them to pixels, and the compact
     * value is used only in the portrait video layout.
     */
    private int normalBottomMargin;
    private int compactBottomMargin;
	private final String logTag = VoipInCallFragment.class.getSimpleName();
	private LogUtils logger = LogUtils.getInstance("letvvoipphone", logTag);
	/**
	 * Message 2 empties the hint label; switchToPortrait queues it and switchToLandscape cancels
	 * it.
	 */
	Handler uiHandler;

    public VoipInCallFragment()
    {
        rootView = null;
        contentLayout = null;
        micButton = null;
        speakerButton = null;
        callVoiceButton = null;
        callVoiceAltButton = null;
        muteButtonA = null;
        muteButtonB = null;

        extraButtonA = null;
        extraButtonB = null;
        remoteControlButtonA = null;
        remoteControlButtonB = null;
        backgroundPanel = null;
        bottomPanel = null;
        buttonPanel = null;
        statusText = null;
        nameText = null;
        timerText = null;
        timerTextSmall = null;
        hintText = null;
        avatarView = null;
        callback = null;
        isCompact = true;
        startTime = 0L;
        currentAnimator = null;
        durationMillis = 0L;
        isSpeakerOn = false;
        isMuted = false;
        isExtraOn = false;
        isRunning = true;
        pendingMessage = null;
        hintLabel = null;
        callDisplayName = null;
        timerThread = null;
        lastClickTime = 0L;
        normalBottomMargin = 30;
        compactBottomMargin = 10;
        // The no-argument Handler binds to the Looper of the thread that constructs the fragment,
        // so its messages run on that thread.
        uiHandler = new CallTimerHandler(VoipInCallFragment.this);
    }

    private void setBottomMargin(int i)
    {
        LinearLayout linearlayout = (LinearLayout)rootView.findViewById(R.id.ll_button_content);
        // The cast holds only while the button row sits inside a LinearLayout, whose LayoutParams
        // type it then carries.
        android.widget.LinearLayout.LayoutParams layoutparams = (android.widget.LinearLayout.LayoutParams)linearlayout.getLayoutParams();
        // Left, top and right margins are zeroed; only the bottom margin is set, from dp.
        layoutparams.setMargins(0, 0, 0, DensityUtils.dip2px(getActivity(), i));
        linearlayout.setLayoutParams(layoutparams);
    }
    
	   /**
	    * Looks up a contact name for a number of at least 11 characters, and returns null or
	    * shorter input unchanged. Without '#', it returns the first matching contact with a
	    * non-empty display name, or the number itself when there is none.
	    */
	   private String resolveDisplayName(String s1)
	    {
	        String as[];
	        String s;
	        int i;
	        if(s1 != null && s1.length() >= 11)
	        {
	            s = s1;
	            if(s1.contains("#"))
	            {
	                as = s1.split("#");
	                i = 0;
	                while(i < as.length) 
	                {
	                    List<ContactNumerInfo> list1 = ContactDataManager.getInstance().queryContactsByPhoneLike(as[i]);
	                    if(list1 == null || list1.size() == 0)
	                        return s1;
	                    Iterator<ContactNumerInfo> iterator1 = list1.iterator();
	                    while(iterator1.hasNext()) 
	                    {
	                        ContactNumerInfo contactnumerinfo1 = iterator1.next();
	                        if(contactnumerinfo1.getDisPlayName() != null && contactnumerinfo1.getDisPlayName().length() > 0)
	                        {
	                            return contactnumerinfo1.getDisPlayName();
	                        }
	                        // Each nameless match sets s1 to the current part. If no part yields a
	                        // name, the result is the last part reached; for example, "A#B" where
	                        // both parts have only nameless matches returns "B".
	                        s1 = as[i];
	                    }
	                    i++;
	                }
	                s = s1;
	            } else
	            {
	                List<ContactNumerInfo> list = ContactDataManager.getInstance().queryContactsByPhoneLike(s1);
	                if(list != null && list.size() > 0)
	                {
	                    Iterator<ContactNumerInfo> iterator = list.iterator();
	                    // Stops at the first contact with a non-empty name; if none has one, s
	                    // keeps the original number.
	                    do
	                    {
	                        s = s1;
	                        if(!iterator.hasNext())
	                            break;
	                        ContactNumerInfo contactnumerinfo = iterator.next();
	                        if(contactnumerinfo.getDisPlayName() != null && contactnumerinfo.getDisPlayName().length() > 0)
	                        {
	                            s1 = contactnumerinfo.getDisPlayName();
	                            return s1;
	                        }
	                    } while(true);
	                }
	            }
	        } else
	        {
	            s = s1;
	        }
	        return s;
	    }
	    
    /**
     * Finds every view and makes this fragment the click listener for all buttons, so it must run
     * before anything reads the view fields. The starting button types give the left and right
     * buttons their compact-mode roles, which matches isCompact starting as true.
     */
    private void bindViews()
    {
        contentLayout = (RelativeLayout)rootView.findViewById(R.id.rl_content_root);
        backgroundPanel = (LinearLayout)rootView.findViewById(R.id.ll_bottom_content);
        bottomPanel = (LinearLayout)rootView.findViewById(R.id.ll_phone_info_content);
        buttonPanel = (RelativeLayout)rootView.findViewById(R.id.rl_phone_info);
        micButton = (RotateImageButton)rootView.findViewById(R.id.rib_call_left);
        micButton.setButtonType(com.quadatec.android.videochat.view.RotateImageButton.ButtonType.TYPE_OUTGOING_VOICE);
        speakerButton = (RotateImageButton)rootView.findViewById(R.id.rib_call_right);
        speakerButton.setButtonType(com.quadatec.android.videochat.view.RotateImageButton.ButtonType.TYPE_SWITCH_CAMERA);
        callVoiceButton = (RotateImageButton)rootView.findViewById(R.id.rib_call_switch_audio);
        callVoiceButton.setButtonType(com.quadatec.android.videochat.view.RotateImageButton.ButtonType.TYPE_OUTGOING_VOICE);
        callVoiceAltButton = (RotateImageButton)rootView.findViewById(R.id.rib_call_switch_audio_land);
        callVoiceAltButton.setButtonType(com.quadatec.android.videochat.view.RotateImageButton.ButtonType.TYPE_OUTGOING_VOICE);
        muteButtonA = (RotateImageButton)rootView.findViewById(R.id.rib_call_voice_mute);
        muteButtonA.setButtonType(com.quadatec.android.videochat.view.RotateImageButton.ButtonType.TYPE_CLOSE_VOICE);
        muteButtonA.setTextColor(getActivity().getResources().getColor(R.color.void_text));
        muteButtonB = (RotateImageButton)rootView.findViewById(R.id.rib_call_voice_mute_land);
        muteButtonB.setButtonType(com.quadatec.android.videochat.view.RotateImageButton.ButtonType.TYPE_CLOSE_VOICE);
        muteButtonB.setTextColor(getActivity().getResources().getColor(R.color.void_text));

        extraButtonA = (RotateImageButton)rootView.findViewById(R.id.rib_call_switch_camera);
        extraButtonA.setButtonType(com.quadatec.android.videochat.view.RotateImageButton.ButtonType.TYPE_SWITCH_CAMERA);
        extraButtonB = (RotateImageButton)rootView.findViewById(R.id.rib_call_switch_camera_land);
        extraButtonB.setButtonType(com.quadatec.android.videochat.view.RotateImageButton.ButtonType.TYPE_SWITCH_CAMERA);
        remoteControlButtonA = (RotateImageButton)rootView.findViewById(R.id.rib_call_remote_control);
        remoteControlButtonA.setButtonType(com.quadatec.android.videochat.view.RotateImageButton.ButtonType.TYPE_REMOTE_CONTROL);
        remoteControlButtonB = (RotateImageButton)rootView.findViewById(R.id.rib_call_remote_control_land);
        remoteControlButtonB.setButtonType(com.quadatec.android.videochat.view.RotateImageButton.ButtonType.TYPE_REMOTE_CONTROL);
        statusText = (TextView)rootView.findViewById(R.id.tv_call_phone_num);
        nameText = (TextView)rootView.findViewById(R.id.tv_call_phone_num2);
        timerText = (TextView)rootView.findViewById(R.id.tv_call_phone_state);
        timerTextSmall = (TextView)rootView.findViewById(R.id.tv_call_phone_state2);
        hintLabel = (TextView)rootView.findViewById(R.id.tv_call_phone_tip);
        hintText = (TextView)rootView.findViewById(R.id.tv_incall_hungup);
        avatarView = (CircleImageView)rootView.findViewById(R.id.civ_call_phone_photo);
        // The end-call button needs no field because onClick tells its clicks apart by id.
        ImageButton imagebutton = (ImageButton)rootView.findViewById(R.id.ib_endcall);
        micButton.setOnClickListener(this);
        speakerButton.setOnClickListener(this);
        callVoiceButton.setOnClickListener(this);
        muteButtonA.setOnClickListener(this);

        extraButtonA.setOnClickListener(this);
        remoteControlButtonA.setOnClickListener(this);
        callVoiceAltButton.setOnClickListener(this);
        muteButtonB.setOnClickListener(this);
        extraButtonB.setOnClickListener(this);
        remoteControlButtonB.setOnClickListener(this);
        imagebutton.setOnClickListener(this);
    }

    /**
     * Plays the hangup sound once on the voice-call stream. The player is released by the
     * completion listener after a normal end, and by each catch block when setup or playback
     * throws.
     */
    private void playRingSound()
    {
        MediaPlayer mediaplayer = null;
        AssetFileDescriptor assetfiledescriptor;
        try
        {
            // 构造一个空的MediaPlayer
           mediaplayer = new MediaPlayer();
           mediaplayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
               public void onCompletion(MediaPlayer mp) {
                   mp.release();
               }
           });
           // The stream type is set before prepare, which is when it takes effect.
           mediaplayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
           mediaplayer.setLooping(false);
           assetfiledescriptor = getResources().openRawResourceFd(R.raw.hangup);
           // 指定声音源
           mediaplayer.setDataSource(assetfiledescriptor.getFileDescriptor(), assetfiledescriptor.getStartOffset(), assetfiledescriptor.getLength());
           // setDataSource has already taken the file range, so the descriptor is closed straight
           // away.
           assetfiledescriptor.close();
           // 准备播放
           mediaplayer.prepare();
           // 开始播放
           mediaplayer.start();
        }
        catch (IllegalStateException e) {
            e.printStackTrace();
            if (mediaplayer != null) mediaplayer.release();
        }
        catch (IOException e) {
            e.printStackTrace();
            if (mediaplayer != null) mediaplayer.release();
        }
        catch (Exception e) {
            e.printStackTrace();
            if (mediaplayer != null) mediaplayer.release();
        }
    }

    public long getStartTime()
    {
        return startTime;
    }

    public void setPendingMessage(String msg)
    {
        pendingMessage = msg;
    }

    /**
     * Enabling re-shows the portrait video button row only when an activity is attached and the
     * orientation is portrait. Disabling hides the left and right buttons and both landscape side
     * rows, and enabling does not make them visible again.
     */
    public void setControlsEnabled(boolean flag)
    {
        micButton.setFocusable(flag);
        speakerButton.setFocusable(flag);
        micButton.setClickable(flag);
        speakerButton.setClickable(flag);
        if (flag) {
        	if( getActivity() != null ){
        		Configuration config = getResources().getConfiguration()  ;
        		if(config.orientation == Configuration.ORIENTATION_PORTRAIT){
        			rootView.findViewById(R.id.ll_video_btn).setVisibility(View.VISIBLE);
        		}
        	}
        }else {
        	micButton.setVisibility(View.GONE);
        	speakerButton.setVisibility(View.GONE);
        	rootView.findViewById(R.id.ll_left_btn_land).setVisibility(View.GONE);
        	rootView.findViewById(R.id.ll_right_btn_land).setVisibility(View.GONE);
        }
    }

    public long getDuration()
    {
        return durationMillis;
    }

    /**
     * In compact mode the text goes to the large label and is passed to the callback with false;
     * otherwise only the small label changes. CallTimerHandler overwrites either label on its next
     * message 1.
     */
    public void showCallStatus(String msg)
    {
        if (isCompact)
        {
            timerText.setText(msg);
            callback.onShowMessage(msg, false);
        } else
        {
            timerTextSmall.setText(msg);
        }
    }

    public void showStatus(int i)
    {
        // getResources needs an attached activity, so the status is dropped while detached.
        if (getActivity() != null) {
        	showCallStatus(getResources().getString(i));
        }
    }

    /**
     * When enabled, restores the speaker toggle's selection and icon from isSpeakerOn and reports
     * it through onSetVideoMute. These are the same steps as a non-compact right-button click,
     * without the toggle. When disabled, only the disabled icon is set and no callback fires.
     */
    public void updateSpeakerButton(boolean isEnable)
    {
        speakerButton.setFocusable(isEnable);
        speakerButton.setClickable(isEnable);

        if (isEnable) {
        	speakerButton.setSelected(isSpeakerOn);
            if (isSpeakerOn) {
            	logger.d("-----"+isSpeakerOn);
            	speakerButton.setButtonType(com.quadatec.android.videochat.view.RotateImageButton.ButtonType.TYPE_SWITCH_SPEAKER_IS);
			} else {
				logger.d("---mIsSpeaker--"+isSpeakerOn);
            	speakerButton.setButtonType(com.quadatec.android.videochat.view.RotateImageButton.ButtonType.TYPE_SWITCH_SPEAKER);
			}
            callback.onSetVideoMute(isSpeakerOn);
        }
        else {
        	speakerButton.setButtonType(com.quadatec.android.videochat.view.RotateImageButton.ButtonType.TYPE_SWITCH_SPEAKER_DISENABLE);
        }
    }

    public void loadCallInfo()
    {
        isSpeakerOn = false;
        isMuted = false;
        // The cast needs the host to be a VoipInCallActivity. onCreateView calls this only after
        // bindViews, because the labels written below must already exist.
        callDisplayName = ((VoipInCallActivity)getActivity()).getCallInfo().getCallTo();
    	logger.d( "==Call Number=="+callDisplayName);
    	
    	String mName = ((VoipInCallActivity)getActivity()).getCallInfo().getDipName();
    	// The call's own display name wins when non-empty; otherwise the callee number goes
    	// through the contact lookup.
    	if( mName != null && !mName.equals("") ){
    		callDisplayName = mName;
    	}else {
    		 callDisplayName = resolveDisplayName(callDisplayName);
		}
    	logger.d( "==Call Name=="+callDisplayName);
        statusText.setText(callDisplayName);

        nameText.setText(callDisplayName);

        // The avatar is loaded on the thread pool, keyed by the raw callee number rather than the
        // resolved name.
        ThreadPoolManager.getInstance().execute(new AvatarLoader(getActivity(), ((VoipInCallActivity)getActivity()).getCallInfo().getCallTo(), avatarView));
    }

    /**
     * Forward slides the content in from the bottom and attaches ShowAnimationListener; backward
     * slides it out with no listener. It is synchronized with stopAnimation because both replace
     * currentAnimator.
     */
    public synchronized void animateLayout(boolean isForward)
    {
        if (isForward)
        {
            currentAnimator = AnimatorInflater.loadAnimator(getActivity(), R.animator.call_btn_bottom_in);
            currentAnimator.addListener(new ShowAnimationListener(this));
        } else
        {
            currentAnimator = AnimatorInflater.loadAnimator(getActivity(), R.animator.slide_bottom_out);
        }
        currentAnimator.setTarget(contentLayout);
        currentAnimator.start();
    }

    public synchronized void stopAnimation()
    {
        // Only an animator that is still running is cancelled and dropped.
        if (currentAnimator != null && currentAnimator.isRunning()) {
            contentLayout.clearAnimation();
            currentAnimator.cancel();
            currentAnimator = null;
        }

        // These two steps run even when nothing was animating, so the callback always gets the
        // speaker-on request and the content returns to Y 0.
        callback.onSetSpeaker(true);
        contentLayout.setY((float)0);
    }

    /**
     * The parameter shadows the field of the same name, and the two switch methods pass the
     * inverse of the field. True builds the white voice layout with the two main buttons showing;
     * false builds the transparent video layout, whose button rows depend on orientation.
     */
    public void switchLayout(boolean isCompact)
    {
        if (isCompact)
        {
        	setBottomMargin(normalBottomMargin);
        	
            contentLayout.setBackgroundResource(android.R.color.white);
            
            backgroundPanel.setBackgroundResource(R.drawable.pic_hometime_voice_mask);
            rootView.findViewById(R.id.ll_video_btn).setVisibility(View.GONE);
            rootView.findViewById(R.id.ll_left_btn_land).setVisibility(View.GONE);
            rootView.findViewById(R.id.ll_right_btn_land).setVisibility(View.GONE);
            micButton.setVisibility(View.VISIBLE);
            speakerButton.setVisibility(View.VISIBLE);
            bottomPanel.setVisibility(View.INVISIBLE);
            buttonPanel.setVisibility(View.VISIBLE);
            hintText.setTextColor(Color.BLACK);
            hintText.setVisibility(View.VISIBLE);
            // The voice layout reports the current speaker flag, while the video branch below
            // always passes true.
            callback.onSetVideoMute(isSpeakerOn);
        } else{
            contentLayout.setBackgroundResource(android.R.color.transparent);
            backgroundPanel.setBackgroundResource(R.drawable.pic_hometime_video_mask);
            
            // Portrait video uses the 10 dp margin and the bottom button row. Landscape, or a
            // detached fragment (getResources is then skipped), uses 30 dp and the two side rows.
            if( getActivity() != null && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ){
            	setBottomMargin(compactBottomMargin);
            	
            	rootView.findViewById(R.id.ll_video_btn).setVisibility(View.VISIBLE);
            	rootView.findViewById(R.id.ll_left_btn_land).setVisibility(View.GONE);
            	rootView.findViewById(R.id.ll_right_btn_land).setVisibility(View.GONE);

            	hintText.setTextColor(Color.WHITE);
            	hintText.setVisibility(View.GONE);
            }else {
            	setBottomMargin(normalBottomMargin);
            	
            	rootView.findViewById(R.id.ll_video_btn).setVisibility(View.GONE);
            	rootView.findViewById(R.id.ll_left_btn_land).setVisibility(View.VISIBLE);
            	rootView.findViewById(R.id.ll_right_btn_land).setVisibility(View.VISIBLE);

            	hintText.setTextColor(Color.WHITE);
            	hintText.setVisibility(View.VISIBLE);
            }
            
        	micButton.setVisibility(View.INVISIBLE);
        	speakerButton.setVisibility(View.INVISIBLE);
            bottomPanel.setVisibility(View.VISIBLE);
            buttonPanel.setVisibility(View.INVISIBLE);
            callback.onSetVideoMute(true);
        }
    }

    /**
     * Each call resets startTime and reports an answered call, but the timer task goes to the pool
     * only on the first call.
     */
    public void startTimer()
    {
    	logger.d( "==Start Time==");
        statusText.setVisibility(View.INVISIBLE);
        timerText.setAlpha(1.0f);
        AnalyticsReporter.getInstance().reportAnswerPhone();
        startTime = System.currentTimeMillis();
        if (timerThread == null)
        {
            timerThread = new Thread(new CallTimerTask(VoipInCallFragment.this));
            ThreadPoolManager.getInstance().execute(timerThread);
        }
    }

    public void stopTimer()
    {
    	logger.d( "==Stop Time=="+(durationMillis/1000)+"  m");
        // Clearing isRunning comes before the sound, and the hangup sound plays whether or not
        // startTimer ever ran.
        isRunning = false;
        playRingSound();
    }

    /**
     * Here mic and speaker act as the mute and
     * speaker toggles and show their current state.
     */
    public void switchToPortrait()
    {
        // Locks the activity to portrait while the call screen is in this mode.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        isCompact = false;
        micButton.setButtonType(com.quadatec.android.videochat.view.RotateImageButton.ButtonType.TYPE_CLOSE_VOICE);
        speakerButton.setButtonType(com.quadatec.android.videochat.view.RotateImageButton.ButtonType.TYPE_SWITCH_SPEAKER);
        micButton.setSelected(isMuted);
        speakerButton.setSelected(isSpeakerOn);
        ((VoipInCallActivity)getActivity()).setFullScreen(false);
        ((VoipInCallActivity)getActivity()).onPortraitMode();
        rootView.findViewById(R.id.call_button_iv).setVisibility(View.VISIBLE);
        // isCompact is now false, so switchLayout gets true and builds the white layout with both
        // main buttons visible.
        switchLayout(!isCompact);
        // While the callback reports active, the speaker toggle is shown disabled and reports
        // nothing.
        if (callback.isActive())
        	updateSpeakerButton(false);
        
        // Queues a hint clear five seconds later. switchToLandscape removes it, and
        // CallTimerHandler removes it on a tick that has a pending message.
        uiHandler.sendEmptyMessageDelayed(2, 5000L);
    }

    /**
     * The buttons go back to their call and camera types
     * with selection cleared, and any queued hint clear is dropped.
     */
    public void switchToLandscape()
    {
        // SCREEN_ORIENTATION_USER lets the user's rotation setting decide again instead of locking
        // landscape.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        isCompact = true;
        micButton.setButtonType(com.quadatec.android.videochat.view.RotateImageButton.ButtonType.TYPE_OUTGOING_VOICE);
        speakerButton.setButtonType(com.quadatec.android.videochat.view.RotateImageButton.ButtonType.TYPE_SWITCH_CAMERA);
        micButton.setSelected(false);
        speakerButton.setSelected(false);
        ((VoipInCallActivity)getActivity()).setFullScreen(false);
        ((VoipInCallActivity)getActivity()).onLandscapeMode();
        rootView.findViewById(R.id.call_button_iv).setVisibility(View.INVISIBLE);
        // isCompact is now true, so switchLayout gets false and builds the transparent video
        // layout.
        switchLayout(!isCompact);
        uiHandler.removeMessages(2);
    }

    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // The host must implement CallControlListener, or this cast throws ClassCastException.
        callback = (CallControlListener)activity;
    }

    public void onClick(View view)
    {
        long l = System.currentTimeMillis();
        // ignore clicks that follow the previous one within 400 ms
        if (l - lastClickTime >= 400L)
        {
            // Only accepted clicks move the window. With taps at 0, 300 and 500 ms, the first and
            // third run and the second is dropped.
            lastClickTime = l;
            switch (view.getId())
            {
            case R.id.rib_call_left:
            	// The speaker-on request goes out before either branch runs.
            	callback.onSetSpeaker(true);
            	// Compact mode calls onStopCall and clears the pending message; otherwise the left
            	// button toggles mute and swaps its icon.
            	if (isCompact) {
            		callback.onStopCall();
                	speakerButton.setSelected(isMuted);
                	pendingMessage = null;
            	}else {
            		isMuted = !isMuted;
            		callback.onSetMuted(isMuted);
            		
            		if (isMuted) {
            			micButton.setButtonType(com.quadatec.android.videochat.view.RotateImageButton.ButtonType.TYPE_OPEN_VOICE);
            		}else {
            			micButton.setButtonType(com.quadatec.android.videochat.view.RotateImageButton.ButtonType.TYPE_CLOSE_VOICE);
					}
            		micButton.setSelected(isMuted);
				}
                break;
            case R.id.ib_endcall:
                // Making the button unclickable first keeps a second tap from sending another
                // hang-up.
                view.setClickable(false);
                logger.d(" end call and change the button unclickable");
                this.callback.onHangUp();
                // The hang-up is always sent; the dialog offering network settings is added only
                // when no network is available.
                if (!NetworkChecker.getInstance().isNetworkAvailable(this.getActivity())) {
                    Intent intent = new Intent(this.getActivity(), DialogActivity.class);
                    intent.putExtra("DIALOG_TITLE", this.getResources().getString(R.string.no_network));
                    intent.putExtra("DIALOG_POSITIVE", this.getResources().getString(R.string.open_setting));
                    intent.putExtra("DIALOG_NEGATIVE", this.getResources().getString(R.string.setting_cancle));
                    intent.putExtra("DIALOG_STATUS", "0");
                    this.startActivity(intent);
                }
                break;
            case R.id.rib_call_switch_audio:
            case R.id.rib_call_switch_audio_land:
                this.callback.onSetSpeaker(true);
                this.callback.onStopCall();
                this.pendingMessage = null;
                break;
            case R.id.rib_call_right:
            	// Compact mode calls onStartCall and toggles isExtraOn, the same flag the camera
            	// buttons use. Otherwise the button toggles the speaker and shows it the way
            	// updateSpeakerButton does.
            	if (isCompact) {
            		callback.onStartCall();
                	isExtraOn = !isExtraOn;
                    speakerButton.setSelected(isExtraOn);
            	}else {
            		isSpeakerOn = !isSpeakerOn;
            		speakerButton.setSelected(isSpeakerOn);
            		if (isSpeakerOn) {
            			logger.d("-----"+isSpeakerOn);
            			speakerButton.setButtonType(com.quadatec.android.videochat.view.RotateImageButton.ButtonType.TYPE_SWITCH_SPEAKER_IS);
        			} else {
        				logger.d("---mIsSpeaker--"+isSpeakerOn);
        				speakerButton.setButtonType(com.quadatec.android.videochat.view.RotateImageButton.ButtonType.TYPE_SWITCH_SPEAKER);
        			}
            		callback.onSetVideoMute(isSpeakerOn);
				}
            	
            	break;
            case R.id.rib_call_voice_mute:
            case R.id.rib_call_voice_mute_land:
                // The left button and both mute buttons share isMuted, so all three get the same
                // icon and selection whichever one was tapped.
                isMuted = !isMuted;
                this.callback.onSetMuted(isMuted);

                if(isMuted){
                	micButton.setButtonType(com.quadatec.android.videochat.view.RotateImageButton.ButtonType.TYPE_OPEN_VOICE);
					muteButtonA.setButtonType(com.quadatec.android.videochat.view.RotateImageButton.ButtonType.TYPE_OPEN_VOICE);
					muteButtonB.setButtonType(com.quadatec.android.videochat.view.RotateImageButton.ButtonType.TYPE_OPEN_VOICE);
                }else{
                	micButton.setButtonType(com.quadatec.android.videochat.view.RotateImageButton.ButtonType.TYPE_CLOSE_VOICE);
                	muteButtonA.setButtonType(com.quadatec.android.videochat.view.RotateImageButton.ButtonType.TYPE_CLOSE_VOICE);
                	muteButtonB.setButtonType(com.quadatec.android.videochat.view.RotateImageButton.ButtonType.TYPE_CLOSE_VOICE);
                }
                micButton.setSelected(isMuted);
                muteButtonA.setSelected(isMuted);
                muteButtonA.setTextColor(getActivity().getResources().getColor(R.color.void_text));
                muteButtonB.setSelected(isMuted);
                muteButtonB.setTextColor(getActivity().getResources().getColor(R.color.void_text));
                break;
            case R.id.rib_call_switch_camera:
            case R.id.rib_call_switch_camera_land:
                this.callback.onStartCall();
                // Both camera buttons mirror one flag so the portrait and landscape views agree.
                isExtraOn = !isExtraOn;
                extraButtonA.setSelected(isExtraOn);
                extraButtonB.setSelected(isExtraOn);
                break;
            case R.id.rib_call_remote_control:
            case R.id.rib_call_remote_control_land:
                this.callback.onRelease();
                break;
            default:
                break;
            }
        }
    }

    @Override
	public void onConfigurationChanged(Configuration config) {
		super.onConfigurationChanged(config);
		// Only a change to landscape is handled here, and only while the app is in the foreground.
		// The hint is shown and the side rows replace the bottom row.
		if( config.orientation == Configuration.ORIENTATION_LANDSCAPE ){
			if( !MyApplication.inBackground ){
	            hintText.setVisibility(View.VISIBLE);
	            setBottomMargin( normalBottomMargin );
	            
	            rootView.findViewById(R.id.ll_video_btn).setVisibility(View.GONE);
	            rootView.findViewById(R.id.ll_left_btn_land).setVisibility(View.VISIBLE);
	            rootView.findViewById(R.id.ll_right_btn_land).setVisibility(View.VISIBLE);
			}
        }
	}
    
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        logger.d("onCreateView ...");
        // Passing false leaves attaching the view to the container to the fragment framework.
        rootView = layoutinflater.inflate(R.layout.voip_incall_fragment, viewgroup, false);
        // bindViews must run before loadCallInfo, which writes into the labels that bindViews
        // finds.
        bindViews();
        loadCallInfo();
        return rootView;
    }

    public void onDestroy()
    {
        // Clears isRunning the same way stopTimer does, but without playing the hangup sound.
        isRunning = false;
        super.onDestroy();
    }

    public void onStop()
    {
        super.onStop();
    }
}
