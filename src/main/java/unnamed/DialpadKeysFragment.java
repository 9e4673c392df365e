/*
 * Drives a dialpad screen. Digit presses become synthetic key-down events on the digits field,
 * optionally with a short DTMF tone, and every text change restyles the field, shows or hides the
 * delete button and forwards the number to a listener. The video and audio buttons read the typed
 * number and clear the field; a valid number is then called directly, or, when it equals the local
 * account's number, the call goes to the user's own devices. The tone generator lives only between
 * onResume and onPause and is guarded by toneLock, so playTone and stopTone are no-ops outside
 * that window.
 */
package unnamed;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.DialogActivity;
import com.quadatec.android.videochat.MainTabActivity;
import com.quadatec.android.videochat.MyApplication;
import com.quadatec.android.videochat.R;
import com.quadatec.android.videochat.contacts.MyDeviceActivity;
import com.quadatec.android.videochat.view.DialpadKeyButton;
import com.quadatec.android.videochat.view.DigitsEditText;
import com.quadatec.stvpush.util.SystemUtils;

import java.lang.reflect.Field;

public class DialpadKeysFragment extends Fragment
        implements ViewStateListener, TextWatcher, View.OnClickListener,
        View.OnLongClickListener {
    private final String logTag = DialpadKeysFragment.class.getSimpleName();
    private LogUtils logger = LogUtils.getInstance("letvvoipphone",logTag);
    private View rootView;
    private DigitsEditText numberInput;
    /**
     * Receives the full field text after every edit; it is filled lazily in onResume, so edits
     * made before the first resume are not forwarded.
     */
    private DialedNumberListener numberChangeListener;
    private View deleteButton;

    /**
     * Null outside the onResume–onPause window or when construction failed; every read and write
     * happens inside toneLock.
     */
    private ToneGenerator toneGenerator;
    /**
     * Read from the system DTMF setting on each resume, defaulting to enabled; playTone and
     * stopTone return at once when false.
     */
    private boolean dtmfToneEnabled;
    private Object toneLock = new Object();
    private DialpadKeyButton starKey;
    private DialpadKeyButton hashKey;
    private DialpadKeyButton videoCallButton;
    private DialpadKeyButton audioCallButton;
    private View dialpadLayout;
    /**
     * Copied into the field when a call button is pressed with empty input, instead of placing a
     * call.
     */
    private String prefilledNumber;
    /**
     * Static, so it is shared by every instance; each audio-button submission of exactly
     * specialCode flips it.
     */
    public static boolean isSpecialCodeEnabled = false;
    private final String specialCode = "+24682";

    /**
     * Pixel sizes loaded in initViews and applied in afterTextChanged; both stay 0 until initViews
     * has run.
     */
    private float filledTextSize = 0f;
    private float emptyTextSize = 0f;

    /**
     * Plays the given tone for 125 ms, but only when the DTMF setting is on, the ringer is neither
     * silent nor vibrate, and a generator exists. Needs an attached activity for the audio service
     * lookup.
     */
    private void playTone(int tone) {
        if (!dtmfToneEnabled) {
            return;
        }
        AudioManager audioManager =
                (AudioManager)getActivity().getSystemService(Context.AUDIO_SERVICE);
        int ringerMode = audioManager.getRingerMode();
        if ((ringerMode == AudioManager.RINGER_MODE_SILENT)
                || (ringerMode == AudioManager.RINGER_MODE_VIBRATE)) {
            return;
        }

        synchronized (toneLock) {
            if (toneGenerator == null) {
                logger.w(logTag + " ToneGenerator is null");
                return;
            }
            toneGenerator.startTone(tone, 125);
        }
    }

    /**
     * Chooses by the size of the shared device list: null or empty shows a toast. Exactly one
     * device is called unless it is this device, in which case nothing happens. Two or more open
     * DialogActivity with a title, positive label, video flag and status "1".
     */
    private void callMyDevices(final boolean isVideo) {

        if(DialpadFragment.devices == null|| DialpadFragment.devices.size()<1){
            Toast.makeText(getActivity(),R.string.txt_unavailable_devices,Toast.LENGTH_LONG).show();
        }else if (DialpadFragment.devices.size()==1){
            for (int i=0;i<DialpadFragment.devices.size();i++){
                if (!DialpadFragment.devices.get(i).getDeviceId().equals(SystemUtils.getDeviceId(MyApplication.getInstance().getAppContext()))){
                    CallLauncher.getInstance().startTextCall(getActivity(), getLocalNumber(), true, true, isVideo,DialpadFragment.devices.get(i).getDeviceId());
                }
            }
        }else{
            logger.d("the number is my device");
            Intent intent = new Intent(getActivity(), DialogActivity.class);
            intent.putExtra("DIALOG_TITLE",getResources().getString(R.string.callmydevicestitle));
            intent.putExtra("DIALOG_POSITIVE",getResources().getString(R.string.callmydevicespositive));
            intent.putExtra("DIALOG_ISVIDEO",isVideo);
            intent.putExtra("DIALOG_STATUS","1");
            startActivity(intent);
        }

    }

    /**
     * Wires every listener on the inflated layout and must run after rootView is set; it returns
     * early otherwise.
     */
    private void initViews(){
        if(rootView == null ){
            return;
        }

        deleteButton = rootView.findViewById(R.id.deleteButton);
        deleteButton.setOnClickListener(this);
        deleteButton.setOnLongClickListener(this);

        numberInput =  (DigitsEditText)rootView.findViewById(R.id.digits);

        filledTextSize = getResources().getDimensionPixelSize(R.dimen.dialpad_digits_font_size_filled);
        emptyTextSize = getResources().getDimensionPixelSize(R.dimen.dialpad_digits_font_size_empty);

        numberInput.setOnClickListener(this);
        numberInput.addTextChangedListener(this);

        numberInput.setTextIsSelectable(true);

        starKey = (DialpadKeyButton) rootView.findViewById(R.id.star);
        starKey.setOnPressedListener(this);
        starKey.setOnLongClickListener(this);

        hashKey = (DialpadKeyButton) rootView.findViewById(R.id.pound);
        hashKey.setOnPressedListener(this);
        hashKey.setOnLongClickListener(this);

        videoCallButton = (DialpadKeyButton) rootView.findViewById(R.id.videoCallButton);
        videoCallButton.setOnClickListener(this);

        audioCallButton = (DialpadKeyButton) rootView.findViewById(R.id.audioCallButton);
        audioCallButton.setOnClickListener(this);

        // Digit keys are labelled only when the layout contains them, since initKeyLabels
        // dereferences every digit key it looks up.
        if (rootView.findViewById(R.id.one) != null) {
            initKeyLabels();
        }

        dialpadLayout = rootView.findViewById(R.id.dialpad);

        // Without a dialpad the phone keyboard is used; with one, the cursor is hidden
        if (dialpadLayout == null) {
            numberInput.setInputType(InputType.TYPE_CLASS_PHONE);
        } else {
            numberInput.setCursorVisible(false);
        }
    }

    /**
     * The three arrays are index-aligned, so index i holds key i's view id, letters string and
     * digit string. For example, i = 2 gives R.id.two, its letters resource and R.string.two. The
     * digit string doubles as the content description.
     */
    private void initKeyLabels() {
        if(rootView == null ){
            return;
        }
        // The layout of key digits of dialpad
        // Array of dialpad digit key zone, the index of below ID should be equals from 0 to 9, ie
        // 0 ~ 9.
        final int[] dialDigitButtonIds = new int[] {
                R.id.zero, R.id.one, R.id.two, R.id.three, R.id.four,
                R.id.five, R.id.six, R.id.seven, R.id.eight, R.id.nine };

        // The layout of key letters of dialpad
        final int[] dialLetterIds = new int[] {
                R.string.zero_obfuscated, R.string.one_obfuscated, R.string.two_obfuscated,
                R.string.three_obfuscated, R.string.four_obfuscated, R.string.five_obfuscated,
                R.string.six_obfuscated, R.string.seven_obfuscated, R.string.eight_obfuscated,
                R.string.nine_obfuscated};
        final int[] dialLetters = new int[] {
                R.string.zero, R.string.one, R.string.two, R.string.three, R.string.four,
                R.string.five, R.string.six, R.string.seven,R.string.eight,R.string.nine};
        final Resources resources = getResources();
        for (int i = 0;i < dialDigitButtonIds.length;i++) {
            final DialpadKeyButton dialpadkey = (DialpadKeyButton) rootView.findViewById(dialDigitButtonIds[i]);
            // stretch the key over its table cell
            dialpadkey.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT
                    ));

            dialpadkey.setOnPressedListener(this);
            // set the dialpad key zone text content
            final TextView numberView = (TextView) dialpadkey.findViewById(R.id.dialpad_key_number);
            final TextView lettersView = (TextView) dialpadkey.findViewById(R.id.dialpad_key_letters);
            final String numberString = resources.getString(dialLetters[i]);
            numberView.setText(numberString);
            dialpadkey.setContentDescription(numberString);
            if (lettersView != null) {
                lettersView.setText(resources.getString(dialLetterIds[i]));
            }
        }
        // Only one and zero get long-press behaviour among the digit keys; see onLongClick.
        final DialpadKeyButton one = (DialpadKeyButton) rootView.findViewById(R.id.one);
        one.setOnLongClickListener(DialpadKeysFragment.this);
        final DialpadKeyButton zero = (DialpadKeyButton) rootView.findViewById(R.id.zero);
        zero.setOnLongClickListener(DialpadKeysFragment.this);

    }

    /**
     * Gated by the DTMF setting like playTone but not by ringer mode, so a tone can always be cut
     * short.
     */
    private void stopTone() {
        if (!dtmfToneEnabled) {
            return;
        }
        synchronized (toneLock) {
            if (toneGenerator == null) {
                logger.w(logTag + " ToneGenerator is null");
                return;
            }
            toneGenerator.stopTone();
        }
    }
    /**
     * Drops the last character, so "123" becomes "12". Input of length one or zero is cleared
     * outright. The cursor is then moved to the end.
     */
    private void deleteLastDigit(){
        String digitText = getInputText();
        if (digitText.length()>1){
            numberInput.setText(digitText.substring(0, digitText.length()-1));
        }else {
            numberInput.setText(null);
        }
        numberInput.setSelection(numberInput.length());
    }

    /**
     * The source of the account's own number depends on whether the application reports itself
     * initialized. Call buttons compare the typed number against it to detect self-dialing.
     */
    private String getLocalNumber(){
        if(MyApplication.isInitialized()) {
            return LetvAccountHelper.getInstance().getAccountPhone();
        }else {
            return MyApplication.getInstance().getUserAccount();
        }
    }

    /**
     * Handles only press-down events, and only while the fragment's view is not shifted
     * vertically. Each digit key maps to a key code and its DTMF tone; star and pound yield
     * neither.
     */
    @Override
    public void onViewStateChanged(View view, boolean pressed) {
        // only react to key presses while the dialpad is not shifted
        if(!pressed || getView().getTranslationY() != 0){
            return;
        }
        int keyCode = KeyEvent.KEYCODE_UNKNOWN;
        switch(view.getId()){
            case R.id.zero:
                keyCode = KeyEvent.KEYCODE_0;
                playTone(ToneGenerator.TONE_DTMF_0);
                break;
            case R.id.one:
                keyCode = KeyEvent.KEYCODE_1;
                playTone(ToneGenerator.TONE_DTMF_1);
                break;
            case R.id.two:
                keyCode = KeyEvent.KEYCODE_2;
                playTone(ToneGenerator.TONE_DTMF_2);
                break;
            case R.id.three:
                keyCode = KeyEvent.KEYCODE_3;
                playTone(ToneGenerator.TONE_DTMF_3);
                break;
            case R.id.four:
                keyCode = KeyEvent.KEYCODE_4;
                playTone(ToneGenerator.TONE_DTMF_4);
                break;
            case R.id.five:
                keyCode = KeyEvent.KEYCODE_5;
                playTone(ToneGenerator.TONE_DTMF_5);
                break;
            case R.id.six:
                keyCode = KeyEvent.KEYCODE_6;
                playTone(ToneGenerator.TONE_DTMF_6);
                break;
            case R.id.seven:
                keyCode = KeyEvent.KEYCODE_7;
                playTone(ToneGenerator.TONE_DTMF_7);
                break;
            case R.id.eight:
                keyCode = KeyEvent.KEYCODE_8;
                playTone(ToneGenerator.TONE_DTMF_8);
                break;
            case R.id.nine:
                keyCode = KeyEvent.KEYCODE_9;
                playTone(ToneGenerator.TONE_DTMF_9);
                break;
            case R.id.star:
                break;
            case R.id.pound:
                break;
            default:
                break;
        }
        // Only digit keys reach this point. The field inserts the digit itself, which in turn
        // fires afterTextChanged.
        if (keyCode != KeyEvent.KEYCODE_UNKNOWN) {
            KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
            numberInput.onKeyDown(keyCode, event);
        }
    }

    public void setPrefilledNumber(String number) {
        prefilledNumber = number;
    }

    // Implementation of TextWatcher interface begin

    public boolean isInputEmpty() {
        return numberInput.length() == 0;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Empty input hides the cursor, makes the delete button invisible while keeping its layout
     * space, and drops bold at the smaller empty size. Non-empty input shows delete with bold text
     * at the filled size.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (isInputEmpty()) {
            numberInput.setCursorVisible(false);
            deleteButton.setVisibility(View.INVISIBLE);
            numberInput.getPaint().setFakeBoldText(false);
            numberInput.setTextSize(TypedValue.COMPLEX_UNIT_PX,emptyTextSize);
        } else {
            deleteButton.setVisibility(View.VISIBLE);
            numberInput.getPaint().setFakeBoldText(true);
            numberInput.setTextSize(TypedValue.COMPLEX_UNIT_PX,filledTextSize);
        }
        // The listener is notified on every change, including with an empty string after a clear.
        String mNumber = numberInput.getText().toString();
        if (numberChangeListener != null) {
            numberChangeListener.onNumberChanged(mNumber);
        }
    }

    public void clearInput(){
        if(numberInput != null){
            numberInput.getText().clear();
        }
    }

    /**
     * Returns null, not an empty string, when the field has not been created yet.
     */
    public String getInputText(){
        if(numberInput == null||numberInput.getText() == null){
            return null;
        }
        return  numberInput.getText().toString();
    }


    // Implementation of TextWatcher interface end

    @Override
    public void onClick(View view) {
        // Casts the host to MainTabActivity, so this fragment only works inside that activity.
        final int viewId = view.getId();
        switch (viewId) {
            case R.id.deleteButton: {
                // While the call log is being edited, delete refreshes the call log instead of
                // removing a character.
                if(((MainTabActivity)getActivity()).isCallLogEditing()){
                    ((MainTabActivity)getActivity()).refreshCallLog();
                    break;
                }
                // A synthetic DEL key lets the field remove the character before the cursor, as a
                // hardware key would.
                KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                numberInput.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                break;
            }
            case R.id.digits:
                if(((MainTabActivity)getActivity()).isCallLogEditing()){
                    ((MainTabActivity)getActivity()).refreshCallLog();
                }
                break;
            case R.id.videoCallButton:
                logger.d("DialpadFragment: call video btn is onClick");
                // The number is captured before clearInput, and the field is cleared even when the
                // number fails validation.
                if(!isInputEmpty()){
                    final String  number = numberInput.getText().toString();
                    clearInput();
                    if(ContactHelper.getInstance().isValidNumber(number)){
                        if(!TextUtils.isEmpty(getLocalNumber())&&getLocalNumber().equals(number)){
                            callMyDevices(true);
                        }else {
                            if (getActivity() == null) {
                                logger.e("DialpadFragment getActivity is null!!");
                            }
                            CallLauncher.getInstance().startSimpleCall(getActivity(), true, number);
                        }
                    }

                }else if(!TextUtils.isEmpty(prefilledNumber)){
                    numberInput.setText(prefilledNumber);
                    numberInput.setSelection(prefilledNumber.length());
                }
                break;
            case R.id.audioCallButton:
                logger.d("DialpadFragment: call audio btn is onClick");
                if(!isInputEmpty()){
                    final String  number = numberInput.getText().toString();
                    // Typing exactly specialCode toggles the static flag, then continues like any
                    // other number: it is cleared and validated.
                    if (specialCode.equals(number) && isSpecialCodeEnabled) {
                        isSpecialCodeEnabled = false;
                    } else if(specialCode.equals(number) && !isSpecialCodeEnabled) {
                        isSpecialCodeEnabled = true;
                    }
                    clearInput();
                    if(ContactHelper.getInstance().isValidNumber(number)){
                        if(!TextUtils.isEmpty(getLocalNumber())&&getLocalNumber().equals(number)){
                            callMyDevices(false);
                        }else {
                            CallLauncher.getInstance().startSimpleCall(getActivity(), false,number);
                        }
                    }
                }else if(!TextUtils.isEmpty(prefilledNumber)){
                    numberInput.setText(prefilledNumber);
                    numberInput.setSelection(prefilledNumber.length());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is rebuilt on configuration changes rather than kept across them.
        setRetainInstance(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, since the container adds the returned view itself.
        rootView = inflater.inflate(R.layout.dialpad2,container,false);
        rootView.buildLayer();
        initViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes rootView from whatever parent still holds it once the fragment is destroyed.
        if(rootView != null){
            if(rootView.getParent() != null) {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                if (parent != null) {
                    parent.removeView(rootView);
                }
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Uses reflection to reset the framework's private child fragment manager field to null.
        // Any exception, such as the field being absent, is only logged.
        try{
            Field childFragmentManager =
                    Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        }catch (Exception e){
            logger.e(logTag + "  onDetach  e: " +e.toString());
        }
    }

    /**
     * Always returns true, so the long press is consumed and no click follows it.
     */
    @Override
    public boolean onLongClick(View view) {
        final int viewId = view.getId();
        switch (viewId){
            case R.id.deleteButton:
                numberInput.setText(null);
                break;
            case R.id.one:
                if(getActivity() != null) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), MyDeviceActivity.class);
                    startActivity(intent);
                }
                // The press that started this long click already typed "1", so it is removed again
                // after opening the device screen.
                deleteLastDigit();
                break;
            case R.id.zero:
                // Replaces the "0" the press already typed with "+", e.g. "86" → "860" → "86+".
                deleteLastDigit();
                playTone(ToneGenerator.TONE_DTMF_P);
                KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_PLUS);
                numberInput.onKeyDown(KeyEvent.KEYCODE_PLUS, event);
                break;
            default:
                break;
        }
        return true;
    }


    @Override
    public void onPause() {
        super.onPause();
        stopTone();
        // The generator is released and nulled so onResume builds a fresh one.
        synchronized (toneLock) {
            if (toneGenerator != null) {
                toneGenerator.release();
                toneGenerator = null;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the soft keyboard if it is currently active for the digits field.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive(numberInput)) {

            logger.i(logTag + " imm do hide");
            imm.hideSoftInputFromWindow(numberInput.getApplicationWindowToken(), 0);

        }

        if(numberChangeListener == null) {
            numberChangeListener = DialedNumberListener.getInstance();
        }
        // A missing setting reads as 1, so tones default to on.
        dtmfToneEnabled = Settings.System.getInt(getActivity().getContentResolver(),
                Settings.System.DTMF_TONE_WHEN_DIALING, 1) == 1;

        synchronized (toneLock) {
            if (toneGenerator == null) {
                try {
                    // Uses the DTMF stream at volume 80 on the 0–100 scale. A failure is logged
                    // and leaves the generator null, which playTone then reports.
                    toneGenerator = new ToneGenerator(AudioManager.STREAM_DTMF, 80);
                } catch (Exception e) {
                    logger.w(logTag + " Exception caught while creating local tone generator: " + e);
                }
            }
        }

    }
}
