/*
 * Shows one contact's detail screen: its name and avatar (or an initial letter), its phone numbers
 * with per-number flags, and a contact type that the user can switch. The contact arrives as a
 * serialized extra. initData splits that record into two parallel lists, with the numbers flagged
 * "1" placed first. Voice, video and remote-control buttons filter those lists before dialing one
 * number or offering a chooser. Background tasks save the type, sync contacts and reload device
 * data. When SyncProgress reports a change, the record is reloaded from ContactDataManager while
 * the type chosen on this screen is kept. Static accessors at the end let helper listeners and
 * tasks reach the private state.
 */
package com.quadatec.android.videochat.contacts;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.BaseSlideActivity;
import com.quadatec.android.videochat.DialogActivity;
import com.quadatec.android.videochat.MyApplication;
import com.quadatec.android.videochat.R;
import com.quadatec.android.videochat.imageutil.ImageLoader;
import com.quadatec.android.videochat.view.CircleImageView;
import com.quadatec.android.videochat.view.MarqueeText;
import com.quadatec.android.videochat.view.WaveView;
import com.quadatec.cloudsyncsdk.ContactNumerInfo;
import com.quadatec.videochatsdk.api.LetvCallManager;
import com.quadatec.videochatsdk.util.ThreadControl;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import unnamed.AnalyticsReporter;
import unnamed.CallLauncher;
import unnamed.CloseDialogClickListener;
import unnamed.CloseDialogTouchListener;
import unnamed.CloseOnBackKeyListener;
import unnamed.ChangedNumberTracker;
import unnamed.ContactActionClickListener;
import unnamed.ContactDataManager;
import unnamed.ContactHelper;
import unnamed.ContactsDetailsHandler;
import unnamed.CopyTextClickListener;
import unnamed.DeleteContactClickListener;
import unnamed.DensityUtils;
import unnamed.DeviceDataManager;
import unnamed.DialogManager;
import unnamed.CopyDialogCancelClickListener;
import unnamed.DismissDialogTouchListener;
import unnamed.CopyDialogBackKeyListener;
import unnamed.DismissPopupClickListener;
import unnamed.FocusChangeDismissListener;
import unnamed.ImageUtils;
import unnamed.InviteAdapter;
import unnamed.LetvAccountHelper;
import unnamed.LookupContactIdTask;
import unnamed.MoreMenuListener;
import unnamed.MoreMenuPopup;
import unnamed.PhoneChoiceItemClickListener;
import unnamed.PhoneItemClickListener;
import unnamed.PhoneItemLongClickListener;
import unnamed.QueryUserDeviceTask;
import unnamed.RefreshContactViewTask;
import unnamed.SaveContactHistoryTask;
import unnamed.SaveContactInfoTask;
import unnamed.SyncProgress;
import unnamed.ThreadPoolManager;
import unnamed.UpdateBlackListTask;
import unnamed.WaveHelper;

public class ContactsDetailsActivity extends BaseSlideActivity implements View.OnClickListener, Observer, MoreMenuListener {


    private String TAG=ContactsDetailsActivity.class.getSimpleName();
    private LogUtils logger = LogUtils.getInstance("letvvoipphone", TAG);
    /**
     * Contact types stored in mInfo: 1 shows the meeting flag, -1 shows the wechat flag, and 0
     * hides the flag; the same mapping is applied in initData, onClick and onToggled.
     */
    private final int typeOne = 1;
    private final int typeZero = 0;
    private final int typeMinusOne = -1;
    private final int typeDefault = typeOne;
    /**
     * 如果短时间内重复点击，那么会过滤掉
     */
    private final int REPEAT_OPERA_INTERVAL = 400;
    /**
     * View references below are bound in initViews, which onCreate runs before initData because
     * initData writes into them.
     */
    private TextView mInitialText = null;
    private MarqueeText mNameText = null;
    private ListView mInviteList = null;
    private CircleImageView mAvatar = null;
    private LinearLayout mContactType = null;
    private LinearLayout mTypeLayoutToggle = null;
    private ImageView mContactTypeBtn = null;
    private ImageView mTypeFlag = null;
    private WaveHelper mWaveHelper = null;

    /**
     * Numbers in display order, with numbers flagged "1" placed first; each index lines up with
     * mWhichVoipNum.
     */
    private List<String> mPhoneArray = null;
    /**
     * Per-number flag strings kept in parallel with mPhoneArray; callSelectedNumbers only dials
     * numbers whose flag equals "1".
     */
    private List<String> mWhichVoipNum = null;
    private ImageButton btnContactSupport = null;
    private MarqueeText tvContactSupport = null;

    private InviteAdapter mInviteAdapter = null;
    /**
     * Starts as the "contactinfo" intent extra and is replaced by a fresh database record each
     * time update() runs.
     */
    private ContactNumerInfo mInfo = null;
    private Bitmap mBitmap = null;

    //过滤短时间内的重复操作
    private long mLastClickTimes = 0;

    private MoreMenuPopup mTypePopupMenu;
    /**
     * Besides clicks, REPEAT_OPERA_INTERVAL is also the delay of message 1, which onResume posts
     * to this handler.
     */
    private Handler handler = new ContactsDetailsHandler(this);

    private LetvCallManager mCallManager = null;

    /**
     * Together with canCall this throttles placeCall. canCall lets the first call through at once
     * and is cleared after every call, so each later call needs more than 1500 ms since the
     * previous one.
     */
    private long mLastCallTime = 0l;
    private boolean canCall = true;

    /**
     * Set once the contact editor is launched, so the next onResume looks up the contact id again
     * and then clears the flag.
     */
    private boolean isCallLogChanged = false;

    @Override
    public void onFirstOption() {
        logger.d("==ContactId=="+mInfo.getContactId()+"==phoneNum=="+mPhoneArray);
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(mInfo.getContactId())) {
            intent.setAction(Intent.ACTION_EDIT);
            intent.setData(Uri.parse("content://com.android.contacts/contacts/" + mInfo.getContactId()));
            // The edit path reads mPhoneArray.get(0), so it expects at least one number when the
            // contact has an id.
            ChangedNumberTracker.getInstance().putNumber(mPhoneArray.get(0), mInfo.getContactId());
        } else {
            intent.setAction(Intent.ACTION_INSERT);
            // Each setType call replaces the type set before it, so the intent is sent with the
            // raw_contact directory type.
            intent.setType("vnd.android.cursor.dir/person");
            intent.setType("vnd.android.cursor.dir/contact");
            intent.setType("vnd.android.cursor.dir/raw_contact");
            intent.putExtra(ContactsContract.Intents.Insert.NAME, mInfo.getDisPlayName());
            // Only indexes 0, 1 and 2 fill the insert fields. Every number is still recorded with
            // an empty id: with four numbers, three go into the form and all four are tracked.
            for (int i = 0; i < mPhoneArray.size(); i++) {
                switch (i) {
                    case 0:
                        intent.putExtra(ContactsContract.Intents.Insert.PHONE, mPhoneArray.get(i));
                        break;
                    case 1:
                        intent.putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE, mPhoneArray.get(i));
                        break;
                    case 2:
                        intent.putExtra(ContactsContract.Intents.Insert.TERTIARY_PHONE, mPhoneArray.get(i));
                        break;
                }
                ChangedNumberTracker.getInstance().putNumber(mPhoneArray.get(i), "");
            }
        }
        try {
            startActivity(intent);
            // This is reached only when startActivity did not throw, so the reload in onResume
            // runs only after an editor was really opened.
            isCallLogChanged = true;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast toast = Toast.makeText(ContactsDetailsActivity.this, R.string.noapp_tip_edit_contact, Toast.LENGTH_SHORT);
            toast.show();
            if (!TextUtils.isEmpty(mInfo.getContactId())) {
                ChangedNumberTracker.getInstance().removeNumber(mPhoneArray.get(0));
            } else {
                // On failure the tracked entries are removed again; only indexes below 3 are
                // removed on this path.
                for (int i = 0; i < mPhoneArray.size(); i++) {
                    if (i < 3) {
                        ChangedNumberTracker.getInstance().removeNumber(mPhoneArray.get(i));
                    }
                }
            }
        }
    }

    @Override
    public void onThirdOption() {
        DialogManager.getInstance().showAlertDialog(this, getString(R.string.call_delete),
                getString(R.string.call_del_title), getString(R.string.chat_ok),
                new DeleteContactClickListener(this), new DismissPopupClickListener(this),
                getResources().getColor(R.color.letv_blue), true, true);

    }

    @Override
    public void onToggled(boolean isOn) {
        if (isOn) {
            mContactTypeBtn.setImageResource(R.drawable.contact_type_human);
            mTypeFlag.setImageResource(R.drawable.contact_type_wechat_bg);
            mTypeFlag.setVisibility(View.VISIBLE);
            mInfo.setContact_type(typeMinusOne);
        } else {
            mTypeFlag.setVisibility(View.GONE);
            mInfo.setContact_type(typeZero);
        }
        saveContactTypeAsync();
        syncContactsInBackground();
    }

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // Example: clicks at 1000 ms and 1300 ms differ by 300, below 400, so the second is
        // dropped and mLastClickTimes stays 1000; a click at 1400 ms is accepted.
        if (now - mLastClickTimes >= REPEAT_OPERA_INTERVAL) {
            mLastClickTimes = now;
            switch (v.getId()) {

                case R.id.ivCallBack:
                    finish();
                    break;

                case R.id.layout:
                    // The popup is built once and then reused. Its checked state is refreshed from
                    // the current type on every open, and a second tap on the same layout
                    // dismisses it.
                    if (mTypePopupMenu == null) {
                        mTypePopupMenu = new MoreMenuPopup(this, this, true);
                        mTypePopupMenu.getContentView().setOnFocusChangeListener(new FocusChangeDismissListener(this));
                        mTypePopupMenu.setFocusable(true);
                    }
                    mTypePopupMenu.setChecked(mInfo.getContact_type() == typeMinusOne);
                    if (!mTypePopupMenu.isShowing()) {
                        mTypePopupMenu.showAsDropDown(mContactType, 0, DensityUtils.dip2px(this, -20));
                        mTypePopupMenu.update();
                    } else {
                        mTypePopupMenu.dismiss();
                    }
                    break;

                case R.id.layout_toggle: {
                    // leaving the typeMinusOne state also needs a background sync
                    boolean needSync = mInfo.getContact_type() == typeMinusOne;
                    if (mInfo.getContact_type() == typeOne) {
                        mContactTypeBtn.setImageResource(R.drawable.contact_type_human);
                        mTypeFlag.setVisibility(View.GONE);
                        mInfo.setContact_type(typeZero);
                    } else {
                        mContactTypeBtn.setImageResource(R.drawable.contact_type);
                        mTypeFlag.setImageResource(R.drawable.contact_type_meeting_bg);
                        mTypeFlag.setVisibility(View.VISIBLE);
                        mInfo.setContact_type(typeOne);
                    }
                    saveContactTypeAsync();
                    if (needSync) {
                        syncContactsInBackground();
                    }
                    break;
                }

                case R.id.ivVoiceCall:
                    // Call types passed on: 1 for voice, 0 for video and 2 for remote control.
                    // placeCall treats 0 as video and sends 2 and 3 down the remote-control path.
                    callSelectedNumbers(1);
                    break;

                case R.id.ivVideoCall:
                    callSelectedNumbers(0);
                    break;

                case R.id.btnContactSupport:
                    if (mInfo != null) {
                        logger.d("==========support====="+mInfo.getData_2());
                        // Remote control is offered only when the contact's data_2 text contains
                        // "remote_control"; refreshSupportButton uses the same test to enable the
                        // button.
                        if (!TextUtils.isEmpty(mInfo.getData_2()) && mInfo.getData_2().contains("remote_control")) {
                            callSelectedNumbers(2);
                        } else {
                            Toast.makeText(ContactsDetailsActivity.this, R.string.not_support, Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Collects the numbers whose flag is "1". With none, nothing happens; with exactly one, it is
     * dialed directly; with more, the user chooses from a dialog.
     */
    private void callSelectedNumbers(int callType) {
        List<String> selectedPhones = new ArrayList<String>();
        int count = 0;
        for (int i =0;i<mWhichVoipNum.size();i++){
            if (mWhichVoipNum.get(i).equals("1")){
                count++;
                selectedPhones.add(mPhoneArray.get(i));
            }
        }
        if(count==1){
            placeCall(selectedPhones.get(0), callType);
        }else if (count>1){
            showNumberChooser(selectedPhones, callType);
        }

    }

    /**
     * Queues a SaveContactHistoryTask for the given record on the shared thread pool; static
     * showContactInfo is its only caller here.
     */
    private void updateContactInBackground(final ContactNumerInfo info) {
        ThreadPoolManager.getInstance().execute(
                new SaveContactHistoryTask(this, info));

    }

    private void loadAvatar(String path) {
        // A null or empty path, the fixed URL list, or any path containing "tx298.png" leaves the
        // avatar unchanged. For a comma-separated path only the first URL is loaded.
        if (null != path && !"".equals(path)
                && !"http://i1.avatar-cdn.example/img/201207/30/tx298.png,http://i0.avatar-cdn.example/img/201207/30/tx200.png,http://i0.avatar-cdn.example/img/201207/30/tx70.png,http://i3.avatar-cdn.example/img/201207/30/tx50.png".equals(path) && !(path.contains("tx298.png"))) {
            if (path.contains(",")) {
                String[] str = path.split(",");
                path = str[0];
            }
            if (mAvatar != null) {
                // The default avatar is set first, then the loader is asked to fill the same view
                // from the URL.
                mAvatar.setImageResource(R.drawable.default_avatar);
                ImageLoader.getInstance().loadImage(path, mAvatar,true);

            }
        }
    }

    private void placeCall(String number, int callType) {
        // The user's own number is read from LetvAccountHelper once MyApplication is initialized,
        // and from the stored user account otherwise.
        String ownNumber = MyApplication.isInitialized() ?
                LetvAccountHelper.getInstance().getAccountPhone() : MyApplication.getInstance().getUserAccount();
        // Calling your own number goes through DialogActivity, and only when the user has local
        // devices. Remote control (type 2) also needs at least one remote-control device; if
        // either check fails, a toast is shown.
        if (number.equals(ownNumber)) {
            if (callType == 2 && DeviceDataManager.getInstance().getRemoteControlDevices().size() == 0) {
                Toast.makeText(ContactsDetailsActivity.this, R.string.no_device_tip, Toast.LENGTH_LONG).show();
            } else if (DeviceDataManager.getInstance().getLocalDevices().size() > 0) {
                Intent intent = new Intent(ContactsDetailsActivity.this, DialogActivity.class);
                intent.putExtra("DIALOG_TITLE", getResources().getString(R.string.dialog_title));
                intent.putExtra("DIALOG_POSITIVE", getResources().getString(R.string.chat_ok));
                intent.putExtra("DIALOG_CALL_TYPE", callType);
                intent.putExtra("DIALOG_ISVIDEO", (callType == 0) ? true : false);
                intent.putExtra("DIALOG_STATUS", "1");
                startActivity(intent);
            } else {
                Toast.makeText(ContactsDetailsActivity.this, R.string.no_device_tip, Toast.LENGTH_LONG).show();
            }
        } else {
            long now = System.currentTimeMillis();
            // Other numbers go through CallLauncher: types 2 and 3 start a remote-control call,
            // and any other type starts a named call that is video only for type 0.
            if (now - mLastCallTime > 1500 || canCall) {
                if (callType != 2 && callType != 3) {
                    boolean isVideo = (callType == 0) ? true : false;
                    CallLauncher.getInstance().startNamedCall(
                            ContactsDetailsActivity.this, isVideo, number, mInfo.getDisPlayName());
                } else {
                    CallLauncher.getInstance().startRemoteControlCall(ContactsDetailsActivity.this, number, mInfo.getDisPlayName(), true, false, false, null, callType);
                }
                canCall = false;
                mLastCallTime = now;
            } else {
                logger.i("the call time interval: " + (now - mLastCallTime));
            }
        }
    }


    /**
     * Shows a bottom sheet for one number. With isShow true it offers copy and cancel; with isShow
     * false it offers only call. Touching outside or pressing back is handled by the attached
     * listeners.
     */
    private void showCopyDialog(final String number, boolean isShow) {
        logger.d("showCopyDialog:" + isShow + "-----" + number);
        final Dialog dialog = new Dialog(this, R.style.dialogTheme);
        dialog.setContentView(R.layout.long_press_dialog);
        View tvDialog = dialog.findViewById(R.id.dialog_layout);
        TextView text = (TextView) dialog.findViewById(R.id.dialog_number);
        text.setText(number);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.btn_cancel);
        TextView copy = (TextView) dialog.findViewById(R.id.number_copy);
        TextView call = (TextView) dialog.findViewById(R.id.call);
        if (isShow) {
            logger.d("---" + isShow);
            copy.setVisibility(View.VISIBLE);
            call.setVisibility(View.GONE);
            tvCancel.setVisibility(View.VISIBLE);

        } else {
            logger.d("---" + isShow);
            copy.setVisibility(View.GONE);
            call.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.GONE);
        }

        call.setOnClickListener(new ContactActionClickListener(
                this, number, dialog));
        copy.setOnClickListener(new CopyTextClickListener(
                this, number, dialog));
        tvCancel.setOnClickListener(new CopyDialogCancelClickListener(this, dialog));
        tvDialog.setOnTouchListener(new DismissDialogTouchListener(this, dialog));
        dialog.setOnKeyListener(new CopyDialogBackKeyListener(this));
        // Any exception while setting up or showing the window is logged and not passed on.
        try {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setWindowAnimations(R.style.windowPopAnimation);

            window.setAttributes(lp);
            dialog.show();
        } catch (Exception e) {
            logger.e("showCopyDialog error! exception!");
            e.printStackTrace();
        }
    }

    private void showNumberChooser(List<String> phoneContact, int callType) {
        // For remote control, data_2 is split on '#' into one status per number, matched by index
        // in mPhoneArray. Numbers whose status lacks "remote_control" are removed from
        // phoneContact, which is the caller's list.
        if (callType == 2&&mInfo!=null&&mInfo.getData_2()!=null) {
            //支持远程控制
            String[] deviceStatus =null;
            if (mInfo.getData_2().contains("#")) {
                deviceStatus = mInfo.getData_2().split("#");
            }else{
                deviceStatus = new String[]{mInfo.getData_2()};
            }
            // Example: mPhoneArray [A, B], data_2 "remote_control#none" and selected [A, B]; B at
            // index 1 fails the test and is removed, leaving [A]. Numbers with no status at their
            // index are kept.
            for (int i = 0; i < mPhoneArray.size(); i++) {
                // The scan runs backwards and stops at the first match, so removing index j never
                // shifts an entry that has not been checked yet.
                for (int j = phoneContact.size() - 1; j >= 0; j--) {
                    if (mPhoneArray.get(i).equals(phoneContact.get(j))) {
                        if (deviceStatus != null && i < deviceStatus.length && !deviceStatus[i].contains("remote_control")) {
                            phoneContact.remove(j);
                        }
                        break;

                    }
                }
            }


        }
        // The dialog is shown even when filtering leaves one entry or none.
        // PhoneChoiceItemClickListener receives the same filtered list and call type.
        final Dialog dialog = new Dialog(this, R.style.dialogTheme);
        dialog.setContentView(R.layout.invite_list_dialog);
        final ListView list = (ListView) dialog.findViewById(R.id.listView);
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(ContactsDetailsActivity.this,
                R.layout.phone_number_item, R.id.item_text_view, phoneContact);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new PhoneChoiceItemClickListener(this, phoneContact, callType, dialog));
        View layout = dialog.findViewById(R.id.dialog_layout);
        TextView cancelBtn = (TextView) dialog.findViewById(R.id.btn_cancel);
        cancelBtn.setOnClickListener(new CloseDialogClickListener(this, dialog));
        layout.setOnTouchListener(new CloseDialogTouchListener(this, dialog));
        dialog.setOnKeyListener(new CloseOnBackKeyListener(this));

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.windowPopAnimation);
        window.setAttributes(lp);
        dialog.show();
    }


    private void initData() {
        // The "contactinfo" extra is required: mInfo is dereferenced at once.
        mInfo = (ContactNumerInfo) getIntent().getSerializableExtra("contactinfo");
        logger.d("==mInfo=="+mInfo.toString());
        mNameText.setText(mInfo.getDisPlayName());

        // 获取联系人头像
        String imageUrl = mInfo.getAccount_user_url();
        if (null != imageUrl && !"".equals(imageUrl)
                && !("http://i1.avatar-cdn.example/img/201207/30/tx298.png,http://i0.avatar-cdn.example/img/201207/30/tx200.png,http://i0.avatar-cdn.example/img/201207/30/tx70.png,http://i3.avatar-cdn.example/img/201207/30/tx50.png".equals(imageUrl)) && !(imageUrl.contains("tx298.png"))) {
            if (imageUrl.contains(",")) {
                String[] str = imageUrl.split(",");
                imageUrl = str[0];
            }

            mAvatar.setImageResource(R.drawable.default_avatar);
            ImageLoader.getInstance().loadImage(imageUrl, mAvatar,true);
        } else {
            // With no usable avatar, the header and avatar are hidden. The initial shows over
            // coverLayer in the contact's background color; if the name is empty or its initial is
            // not a letter or digit, a background drawable is shown instead of text.
            View header = findViewById(R.id.detail_header);
            header.setVisibility(View.INVISIBLE);
            mAvatar.setVisibility(View.INVISIBLE);
            mInitialText.setVisibility(View.VISIBLE);
            findViewById(R.id.coverLayer).setBackgroundColor(mInfo.getBackgoundColor());
            String name = mInfo.getDisPlayName();
            if (name != null && name.length() > 0) {
                ContactHelper helper = ContactHelper.getInstance();
                String initial = helper.getInitial(name);
                if (helper.isLetter(initial) || helper.isDigit(initial)) {
                    mInitialText.setText(initial);
                } else {
                    mInitialText.setBackgroundResource(R.drawable.detail_letter_bg);
                }
            } else {
                mInitialText.setBackgroundResource(R.drawable.detail_letter_bg);
            }

        }
        mPhoneArray = new ArrayList<String>();
        mWhichVoipNum = new ArrayList<String>();
        List<String> temp = new ArrayList<String>();
        List<String> temp2 = new ArrayList<String>();
        String[] flag = null;
        // Both strings are '#'-separated and line up by position. If either is empty, both lists
        // stay empty.
        if (!TextUtils.isEmpty(mInfo.isVoipNumber())) {
            flag = mInfo.isVoipNumber().split("#");
        }
        String[] phone = null;
        if (!TextUtils.isEmpty(mInfo.getPhoneNumber())) {
            phone = mInfo.getPhoneNumber().split("#");
        }

        // Example: numbers "111#222#333" with flags "0#1#1" give mPhoneArray [222, 333, 111] and
        // mWhichVoipNum [1, 1, 0]. Numbers past the end of the flag array are dropped.
        if (null != flag && phone != null) {
            for (int i = 0; i < phone.length; i++) {
                if (i < flag.length && phone[i] != null && flag[i] != null) {
                    if (flag[i].equals("1")) {
                        mPhoneArray.add(phone[i]);
                        mWhichVoipNum.add(flag[i]);
                    } else {
                        temp.add(phone[i]);
                        temp2.add(flag[i]);
                    }
                }

            }

        }
        // The non-flagged numbers go after the flagged ones in their original order, so both lists
        // stay parallel.
        mPhoneArray.addAll(mPhoneArray.size(), temp);
        mWhichVoipNum.addAll(mWhichVoipNum.size(), temp2);
        mInviteAdapter = new InviteAdapter(this, mPhoneArray, mWhichVoipNum,
                mInfo.getDisPlayName());
        mInviteList.setAdapter(mInviteAdapter);
        mInviteList.setOnItemLongClickListener(new PhoneItemLongClickListener(this));
        mInviteList.setOnItemClickListener(new PhoneItemClickListener(this));

        // Sets up the type button and flag for the loaded type, using the same three-way mapping
        // as the click and toggle handlers.
        if (mInfo.getContact_type() == typeOne) {
            mContactTypeBtn.setImageResource(R.drawable.contact_type);
            mTypeFlag.setImageResource(R.drawable.contact_type_meeting_bg);
            mTypeFlag.setVisibility(View.VISIBLE);
        } else if (mInfo.getContact_type() == typeMinusOne) {
            mContactTypeBtn.setImageResource(R.drawable.contact_type_human);
            mTypeFlag.setImageResource(R.drawable.contact_type_wechat_bg);
            mTypeFlag.setVisibility(View.VISIBLE);
        } else {
            mContactTypeBtn.setImageResource(R.drawable.contact_type_human);
            mTypeFlag.setVisibility(View.GONE);
        }


        refreshSupportButton();
        loadCallHistory();
    }

    /**
     * Enables the remote-control button, and shows its label at full opacity, only when data_2
     * contains "remote_control". Otherwise the label is dimmed to 0.3. It does nothing until the
     * views and mInfo exist.
     */
    private void refreshSupportButton() {
        if (btnContactSupport != null && tvContactSupport != null && mInfo != null) {
            if (!TextUtils.isEmpty(mInfo.getData_2()) && mInfo.getData_2().contains("remote_control")) {
                tvContactSupport.setAlpha(1);
                btnContactSupport.setEnabled(true);

            } else {
                tvContactSupport.setAlpha(0.3f);
                btnContactSupport.setEnabled(false);
            }
        }
    }

    private void initViews() {

        mInitialText = (TextView) findViewById(R.id.detail_letter);
        mNameText = (MarqueeText) findViewById(R.id.details_name);
        mInviteList = (ListView) findViewById(R.id.list);
        mContactType = (LinearLayout) findViewById(R.id.layout);
        mTypeLayoutToggle = (LinearLayout) findViewById(R.id.layout_toggle);
        // The type button image is the first child of the toggle layout, not a view looked up by
        // id.
        mContactTypeBtn = (ImageView) mTypeLayoutToggle.getChildAt(0);
        mTypeFlag = (ImageView) findViewById(R.id.detail_flag);
        mAvatar = (CircleImageView) findViewById(R.id.detail_avatar);

        findViewById(R.id.ivCallBack).setOnClickListener(this);
        findViewById(R.id.ivVideoCall).setOnClickListener(this);
        findViewById(R.id.ivVoiceCall).setOnClickListener(this);
        btnContactSupport = (ImageButton) findViewById(R.id.btnContactSupport);
        tvContactSupport = (MarqueeText) findViewById(R.id.support_info);
        btnContactSupport.setOnClickListener(this);
        mContactType.setOnClickListener(this);
        mTypeLayoutToggle.setOnClickListener(this);

        RelativeLayout rl = (RelativeLayout) findViewById(R.id.layout_contact_header);
        int statusBarHeight = ImageUtils.getStatusBarHeight(this);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)rl.getLayoutParams();
        // The header is pushed down by the status bar height, because onCreate makes the status
        // bar translucent on newer releases and content would otherwise draw under it.
        params.setMargins(0,statusBarHeight,0,0);
        rl.setLayoutParams(params);
        initWaveView();
    }

    private void initWaveView() {
        WaveView waveView = (WaveView) findViewById(R.id.wave);
        mWaveHelper = new WaveHelper(waveView);
        mWaveHelper.resetDefaults();


    }

    /**
     * Synchronized only around handing the task to the pool; the save itself runs later on a pool
     * thread and reads the activity state through the static accessors.
     */
    private synchronized void saveContactTypeAsync() {
        ThreadPoolManager.getInstance().execute(new SaveContactInfoTask(this));
    }

    /**
     * This sync goes to ThreadControl's executor, not to the ThreadPoolManager used by the other
     * tasks.
     */
    private synchronized void syncContactsInBackground() {
        ThreadControl.getInstance().execute(new UpdateBlackListTask(this));
    }


    /**
     * Runs after returning from the contact editor, so a newly inserted or edited contact can be
     * matched to its id again.
     */
    private void notifyCallLogChanged() {
        ThreadPoolManager.getInstance().execute(new LookupContactIdTask(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_details);
        // FLAG_TRANSLUCENT_STATUS exists from KitKat onward, so older releases keep a normal
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        initViews();
        initData();
        mCallManager = LetvCallManager.getInstance();
        // Registered after initData, so update() always finds a loaded mInfo; onDestroy removes
        // the registration.
        SyncProgress.getInstance().addObserver(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SyncProgress.getInstance().deleteObserver(this);
        //release bitmap
        if (mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsReporter.getInstance().reportActivityEnd(ContactsDetailsActivity.class.getSimpleName());
        // Stops the wave animation while the screen is hidden.
        mWaveHelper.cancelWave();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsReporter.getInstance().reportResume(ContactsDetailsActivity.class.getSimpleName());
        // Queues the lookup at most once per return from the editor, because the flag is cleared
        // right after.
        if (isCallLogChanged) {
            notifyCallLogChanged();
            isCallLogChanged = false;
        }
        handler.sendEmptyMessageDelayed(1, REPEAT_OPERA_INTERVAL);

    }


    /**
     * Runs QueryUserDeviceTask on the pool only when a contact was loaded.
     */
    private void loadCallHistory() {
        if (mInfo != null) {
            ThreadPoolManager.getInstance().execute(
                    new QueryUserDeviceTask(this));
        }
    }

    @Override
    public void update(final Observable observable, final Object data) {
        List<ContactNumerInfo> list = ContactDataManager.getInstance().queryContactsByContactId(mInfo.getContactId());
        logger.d("--list size--" + list.size());
        if (list != null && list.size() > 0) {
            int type = mInfo.getContact_type();
            mInfo = list.get(0);
            mInfo.setContact_type(type);
            logger.d("==update info=="+mInfo.toString());
            runOnUiThread(new RefreshContactViewTask(this));
        }
    }

    // 供辅助类访问的方法
    public static ContactNumerInfo getContactInfo(ContactsDetailsActivity activity) {
        return activity.mInfo;
    }

    public static LogUtils getLogger(ContactsDetailsActivity activity) {
        return activity.logger;
    }

    /**
     * Returns the activity's own list, not a copy, so the caller and this screen share it.
     */
    public static List getPhoneNumbers(ContactsDetailsActivity activity) {
        return activity.mPhoneArray;
    }

    public static List getVoipFlags(ContactsDetailsActivity activity) {
        return activity.mWhichVoipNum;
    }

    public static LetvCallManager getCallManager(ContactsDetailsActivity activity) {
        return activity.mCallManager;
    }

    public static MarqueeText getNameView(ContactsDetailsActivity activity) {
        return activity.mNameText;
    }

    public static InviteAdapter getNumberAdapter(ContactsDetailsActivity activity) {
        return activity.mInviteAdapter;
    }

    public static MoreMenuPopup getTypePopup(ContactsDetailsActivity activity) {
        return activity.mTypePopupMenu;
    }

    public static WaveHelper getWaveAnimator(ContactsDetailsActivity activity) {
        return activity.mWaveHelper;
    }

    public static long getLastClickTime(ContactsDetailsActivity activity) {
        return activity.mLastClickTimes;
    }

    /**
     * Stores the time as the last accepted click, then returns the same value.
     */
    public static long setLastClickTime(ContactsDetailsActivity activity, long time) {
        activity.mLastClickTimes = time;
        return time;
    }

    public static void loadAvatarFor(ContactsDetailsActivity activity, String path) {
        activity.loadAvatar(path);
    }

    public static void placeCallFor(ContactsDetailsActivity activity, String number, int callType) {
        activity.placeCall(number, callType);
    }

    public static void refreshSupportState(ContactsDetailsActivity activity) {
        activity.refreshSupportButton();
    }

    public static void showContactInfo(ContactsDetailsActivity activity, ContactNumerInfo info) {
        activity.updateContactInBackground(info);
    }

    /**
     * Lets the number-list long-click and click listeners open the copy or call sheet for a
     * number.
     */
    public static void showCopyDialogFor(ContactsDetailsActivity activity, String number, boolean isShow) {
        activity.showCopyDialog(number, isShow);
    }
}
