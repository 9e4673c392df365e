/*
 * Shows the caller block of the incoming-call screen: photo, device-type icon, name or number and
 * call-state label. onFinishInflate inflates incall_screen_primary_info2 into this layout and
 * binds its children to the public fields, so the other methods need it to have run first or they
 * dereference null. updatePrimaryName sets the raw text and icon, swaps in a contact display name
 * found by a synchronous query, and hands avatar loading to the shared thread pool.
 */
package com.quadatec.android.videochat.call.answer;

import com.quadatec.android.videochat.R;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.R;
import com.quadatec.cloudsyncsdk.ContactNumerInfo;

import java.util.List;

import unnamed.AvatarLoader;
import unnamed.ContactDataManager;
import unnamed.JumpingBeansController;
import unnamed.ThreadPoolManager;

public class PrimaryInfoView extends LinearLayout {
    // ==========================================================================
    // Fields
    // ==========================================================================

    private final String TAG = PrimaryInfoView.class.getSimpleName();
    private LogUtils logUtils = LogUtils.getInstance("letvvoipphone", TAG);
    /**
     * Stored by each constructor for the inflate call in onFinishInflate.
     */
    private Context mContext;

    public ViewGroup mStateInfo;

    public TextView mCallStateLabel;

    public LinearLayout mRootCombo;

    public ImageView mPhoto;

    public ImageView mCallDevType;

    public ViewGroup mPrimaryBaseInfo;

    public ViewGroup mNumberInfo;

    public TextView mPhoneNumber;

    public TextView mPhoneLocation;


    public ImageView mAccountLable;

    private JumpingBeansController mJumpingBeans;

    public PrimaryInfoView(Context context) {
        super(context);
        this.mContext = context;
    }

    public PrimaryInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public PrimaryInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
    }

    /**
     * Compares the event's text count before and after the view populates it; if the view added
     * nothing, a null entry is appended so each view always takes exactly one slot. A null view
     * adds no slot at all.
     */
    private void dispatchPopulateAccessibilityEvent(
            AccessibilityEvent event, View view) {
        if (view == null) {
            return;
        }
        final List<CharSequence> eventText = event.getText();
        int size = eventText.size();

        view.dispatchPopulateAccessibilityEvent(event);
        if (size == eventText.size()) {
            eventText.add(null);
        }
    }

    /**
     * Populates the given {@link AccessibilityEvent} with the call state label
     * and the phone number, adding an empty entry for a view that adds no text.
     */
    public void dispatchPopulateAccessibilityEvents(AccessibilityEvent event) {
        if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            dispatchPopulateAccessibilityEvent(event, mCallStateLabel);
            dispatchPopulateAccessibilityEvent(event, mPhoneNumber);
        } else {
            dispatchPopulateAccessibilityEvent(event, mCallStateLabel);
            dispatchPopulateAccessibilityEvent(event, mPhoneNumber);
        }
    }

    /**
     * Returns the text of the call state label
     */
    public CharSequence getCallStateLabel() {
        return mCallStateLabel.getText();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        inflate(mContext, R.layout.incall_screen_primary_info2, this);

        mRootCombo = (LinearLayout)findViewById(R.id.combo_plate);
        // Primary Photo
        mPhoto = (ImageView)findViewById(R.id.photo);

        // Icon indicating the type of the current phone call
        mCallDevType = (ImageView)findViewById(R.id.dev_call_type);

        mPrimaryBaseInfo = (ViewGroup)findViewById(R.id.primary_base_info);

        mNumberInfo = (ViewGroup)findViewById(R.id.number_info);

        // Account label
        mAccountLable = (ImageView)findViewById(R.id.accountLabel);

        mPhoneNumber = (TextView)findViewById(R.id.call_phone_number);


        // Location of the phone number
        mPhoneLocation = (TextView)findViewById(R.id.call_phone_location);

        mStateInfo = (ViewGroup)findViewById(R.id.state_info);

        // Label showing the state of the current call
        mCallStateLabel = (TextView)findViewById( R.id.call_state_label);

        // Built around the call-state label and stopped straight away; nothing in this class
        // starts it, and releaseView stops it again.
        mJumpingBeans = JumpingBeansController.of(mCallStateLabel).prepare().build();
        mJumpingBeans.stop();
    }

    public void releaseView(){
        mJumpingBeans.stop();
    }

    /**
     * Shows the device photo when a photo value is given.
     * @param photoUri photo value; nothing is changed when it is empty
     */
    public void setDevicePhoto(String photoUri){
        if(!TextUtils.isEmpty(photoUri)){
            // The string's content is not used; any non-empty value shows the fixed first_phone
            // drawable, and an empty or null one keeps the current image.
            mPhoto.setImageResource(R.drawable.first_phone);
        }
    }

    /**
     * Update name, device type icon and photo
     */
    public void updatePrimaryName(String name, boolean isVoip, String headRemix) {
        logUtils.d("==name==" + name);
        // The raw value is shown first so it stays visible when no contact matches.
        mPhoneNumber.setText(name);
        if (isVoip) {
            mCallDevType.setImageResource(R.drawable.call_vootel_type);
        } else {
            mCallDevType.setImageResource(R.drawable.call_sdk_type);
        }

        // Looks contacts up by the same value on the calling thread; the first match with a
        // non-empty display name replaces the text, and a null or empty result, or matches without
        // names, leave it as is.
        List<ContactNumerInfo> list = ContactDataManager.getInstance().queryContactsByPhoneLike(name);
        if (list != null && list.size() > 0) {
            for (ContactNumerInfo contactNumerInfo : list) {
                if (contactNumerInfo.getDisPlayName() != null && contactNumerInfo.getDisPlayName().length() > 0) {
                    mPhoneNumber.setText(contactNumerInfo.getDisPlayName());
                    break;
                }
            }
        }
        // Runs on the shared pool, so this method returns without waiting for the photo.
        ThreadPoolManager.getInstance().execute(new AvatarLoader(name, mPhoto, headRemix));
    }

    public void updatePrimaryPhoto(Drawable photo) {
        mPhoto.setImageDrawable(photo);
    }

    /**
     * Only types 2 and 3 set the incoming label; any other value leaves the label text unchanged.
     */
    public void updateType(Context context, int type) {
        if (type == 2 || type == 3) {
            mCallStateLabel.setText(context.getString(R.string.incall_call_state_incoming));
        }
    }

}
