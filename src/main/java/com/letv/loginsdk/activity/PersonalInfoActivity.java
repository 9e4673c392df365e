/*
 * Shows and edits the signed-in user's profile. onCreate builds a loading page, reads the uid
 * extra and fetches the profile for that uid, then fills the nickname, birthday, gender, area and
 * avatar views from the response. Tapping a row opens a popup or another screen; the popup
 * callbacks call updateBirthday, updateGender or updateArea, which send a request and change the
 * shown text only when it succeeds. Avatar changes go through SelectHeadPicPopwindow and come back
 * in onActivityResult, where the cropped bitmap is saved and handed to UpdateHeadTask, which
 * reports back through updateHeadSuccess or updateHeadFailure. The static mFrom is set by the
 * launch methods before the activity starts, and setViewClick reads it to choose between the skip
 * and save controls and the password and logout rows.
 */
package com.letv.loginsdk.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.loginsdk.LetvLoginSdkManager;
import com.letv.loginsdk.LoginSdkLogout;
import com.letv.loginsdk.R;
import com.letv.loginsdk.activity.webview.ModifyPasswordActivity;
import com.letv.loginsdk.api.LetvRequest;
import com.letv.loginsdk.api.LoginSdkApi;
import com.letv.loginsdk.bean.AreaBean;
import com.letv.loginsdk.bean.DataHull;
import com.letv.loginsdk.bean.PersonalInfoBean;
import com.letv.loginsdk.bean.UpdateUserInfoBean;
import com.letv.loginsdk.callback.LoginSdkDialogSimpleBack;
import com.letv.loginsdk.db.PreferencesManager;
import com.letv.loginsdk.network.task.PopWindowCallback;
import com.letv.loginsdk.network.task.GetResponseTask;
import com.letv.loginsdk.network.volley.VolleyRequest;
import com.letv.loginsdk.network.volley.VolleyRequest.RequestManner;
import com.letv.loginsdk.network.volley.VolleyResponse;
import com.letv.loginsdk.network.volley.VolleyResponse.NetworkResponseState;
import com.letv.loginsdk.network.volley.toolbox.SimpleResponse;
import com.letv.loginsdk.parser.AreaParser;
import com.letv.loginsdk.utils.DataReportUtil;
import com.letv.loginsdk.utils.ImageSDCardCacheHelper;
import com.letv.loginsdk.utils.ImageSDCardCacheHelper.ImageDownloadCallBack;
import com.letv.loginsdk.utils.LogInfo;
import com.letv.loginsdk.utils.NetworkUtils;
import com.letv.loginsdk.utils.StringUtils;
import com.letv.loginsdk.utils.UITools;
import com.letv.loginsdk.utils.UpdateHeadTask;
import com.letv.loginsdk.utils.UpdateHeadTask.UpdateHeadCallback;
import com.letv.loginsdk.view.AddressAreaPopwindow;
import com.letv.loginsdk.view.CircleImageView;
import com.letv.loginsdk.view.DatePickerPopwindow;
import com.letv.loginsdk.view.LetvGenderPopWindow;
import com.letv.loginsdk.view.LoginSdkDialogUtils;
import com.letv.loginsdk.view.PublicLoadLayout;
import com.letv.loginsdk.view.SelectHeadPicPopwindow;

import java.util.Calendar;

/**
 * 个人信息页
 */
public class PersonalInfoActivity extends Activity implements android.support.v4.app.ActivityCompat.OnRequestPermissionsResultCallback,
        OnClickListener, OnDismissListener, UpdateHeadCallback {

    /**
     * Page wrapper from PublicLoadLayout.createPage. Its loading, finish, error, netError and
     * serviceError calls switch the page state for the profile and area requests.
     */
    PublicLoadLayout mRootView;
    private RelativeLayout mModifyPassowordLayout, mLogoutLayout, mNickNameLayout, mGenderLayout, mAdressAreaLayout,
            mBirthdayLayout;
    TextView mNickNameText, mGenderTv, mBirthdayTv, mAreaTv;
    TextView mPersonalPaddingTv;
    private ImageView mBtnBack;
    CircleImageView mCircleImageView;

    /**
     * Area list kept after the first successful area request. While it is null, tapping the area
     * row fetches it before the popup can open.
     */
    AreaBean mAreaBean;
    /**
     * Profile from the last SUCCESS response of the user-info request. The password row reads its
     * mobile and email.
     */
    PersonalInfoBean mPersonalInfoBean;
    private Button mUpdateUserInfoBtn;

    private LinearLayout mRooView;
    private TextView mSkipTv;
    private TextView mModifyPasswordTopLine, mModifyPasswordBottomLine, mLogoutTopLine, mLogoutBottomLine;

    /**
     * User id read from the launching intent's uid extra in initUI. Every profile request and
     * update in this class is keyed on it.
     */
    private String mUid;
    /**
     * Cropped bitmap taken from the request code 5 result, before it is saved to a file and
     * uploaded.
     */
    private Bitmap bmap;
    /**
     * Avatar chooser, assigned only when the avatar is tapped. onActivityResult and
     * onRequestPermissionsResult call into the most recent one.
     */
    private SelectHeadPicPopwindow mSelectHeadPicPopwindow;

    public final static int FROM_REGISTER = 88;
    public final static int FROM_NARMAL = 99;
    /**
     * Static, so it is shared by all instances: the value stored by the last lunch call is what
     * setViewClick reads when the next instance builds its views.
     */
    public static int mFrom = FROM_NARMAL;

    /**
     * Reads the uid, starts the country-area request, binds every view and then calls
     * setViewClick, which also starts the profile fetch. The views must be bound before that
     * fetch, because its callback writes to them.
     */
    private void initUI() {
        // Relies on the intent carrying extras; both lunch methods put uid and sso_token in a
        // Bundle.
        mUid = getIntent().getExtras().getString("uid");
        // Sends the country-area request with a plain SimpleResponse that overrides nothing. The
        // area popup uses mAreaBean, which getAreaData fills instead.
        GetResponseTask.getGetResponseTaskInstance().getCountryAreaTask(new SimpleResponse<>());

        mModifyPassowordLayout = (RelativeLayout) findViewById(R.id.modify_password_layout);
        mModifyPasswordTopLine = (TextView) findViewById(R.id.modify_password_layout_line);
        mModifyPasswordBottomLine = (TextView) findViewById(R.id.modify_password_layout_bottomline);
        mLogoutLayout = (RelativeLayout) findViewById(R.id.logout_layout);
        mLogoutTopLine = (TextView) findViewById(R.id.logout_layout_line);
        mLogoutBottomLine = (TextView) findViewById(R.id.logout_layout_bottomline);
        mNickNameLayout = (RelativeLayout) findViewById(R.id.nickname_layout);
        mNickNameText = (TextView) findViewById(R.id.nick_name);
        mGenderTv = (TextView) findViewById(R.id.gender_textview);
        mBirthdayTv = (TextView) findViewById(R.id.birthday_textview);
        mAreaTv = (TextView) findViewById(R.id.area_textview);
        mCircleImageView = (CircleImageView) findViewById(R.id.head_iamgeview);
        mGenderLayout = (RelativeLayout) findViewById(R.id.gender_layout);
        mRooView = (LinearLayout) findViewById(R.id.personal_info_activity);
        mAdressAreaLayout = (RelativeLayout) findViewById(R.id.address_area_layout);
        mBirthdayLayout = (RelativeLayout) findViewById(R.id.birthday_layout);
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mPersonalPaddingTv = (TextView) findViewById(R.id.personal_padding_tv);

        mSkipTv = (TextView) findViewById(R.id.skip_tv);
        mUpdateUserInfoBtn = (Button) findViewById(R.id.update_userinfo_btn);

        setViewClick();

    }

    /**
     * Registers this activity as the click listener for every tappable view, so onClick can
     * dispatch by comparing view references.
     */
    private void setViewClick() {

        mModifyPassowordLayout.setOnClickListener(this);
        mLogoutLayout.setOnClickListener(this);
        mNickNameLayout.setOnClickListener(this);
        mGenderLayout.setOnClickListener(this);
        mAdressAreaLayout.setOnClickListener(this);
        mBirthdayLayout.setOnClickListener(this);
        mBtnBack.setOnClickListener(this);
        mCircleImageView.setOnClickListener(this);

        mSkipTv.setOnClickListener(this);
        mUpdateUserInfoBtn.setOnClickListener(this);
        // The save button starts disabled, with the disabled background. Each edit path (nickname,
        // birthday, gender, area) later enables it and switches it to the blue selector.
        mUpdateUserInfoBtn.setEnabled(false);
        mUpdateUserInfoBtn.setBackgroundResource(R.drawable.letvloginsdk_btn_enable);

        // The logout row and its two divider lines are shown only when the SDK manager's
        // logoutIsShow flag is set. The register branch below hides them again whatever that flag
        // is.
        if (LetvLoginSdkManager.logoutIsShow) {
            mLogoutLayout.setVisibility(View.VISIBLE);
            mLogoutTopLine.setVisibility(View.VISIBLE);
            mLogoutBottomLine.setVisibility(View.VISIBLE);
        }

        // When the screen was opened from registration, the user gets skip and save controls, and
        // the password and logout rows are hidden.
        if (mFrom == FROM_REGISTER) {
            mSkipTv.setVisibility(View.VISIBLE);
            mUpdateUserInfoBtn.setVisibility(View.VISIBLE);
            mModifyPassowordLayout.setVisibility(View.GONE);
            mModifyPasswordTopLine.setVisibility(View.GONE);
            mModifyPasswordBottomLine.setVisibility(View.GONE);
            mLogoutLayout.setVisibility(View.GONE);
            mLogoutTopLine.setVisibility(View.GONE);
            mLogoutBottomLine.setVisibility(View.GONE);
        }

        // The profile fetch starts only after the listeners and visibility have been set.
        getUserInfoTask();
    }

    /**
     * Shows the loading state, then fetches the profile for mUid and maps the response state to a
     * page state. SUCCESS fills the views; DATA_ERROR, the two network states and the server-error
     * state each show their own error view.
     */
    private void getUserInfoTask() {
        mRootView.loading(false);

        GetResponseTask.getGetResponseTaskInstance().getUserInfoByUid(mUid,
                new SimpleResponse<PersonalInfoBean>() {

                    @Override
                    public void onNetworkResponse(VolleyRequest<PersonalInfoBean> request, PersonalInfoBean response,
                                                  DataHull rawData,
                                                  VolleyResponse.NetworkResponseState state) {
                        if (state == NetworkResponseState.SUCCESS) {
                            // mPersonalInfoBean is replaced even when response is null. The finish
                            // call and the view updates run only for a non-null body.
                            mPersonalInfoBean = response;
                            if (response != null) {
                                mRootView.finish();
                                // The username goes through htmlToString both for the emptiness
                                // check and for display. A name that is empty after conversion
                                // leaves the layout's default text in place.
                                if (!TextUtils.isEmpty(StringUtils.htmlToString(response.getUsername()))) {
                                    mNickNameText.setText(StringUtils.htmlToString(response.getUsername()));
                                }
                                if (!TextUtils.isEmpty(response.getBirthday())) {
                                    mBirthdayTv.setText(response.getBirthday());
                                }

                                // A sex value of 2 shows the women label; any other value, such as
                                // 0 or 1, shows the man label.
                                if (response.getSex() == 2) {
                                    mGenderTv.setText(PersonalInfoActivity.this.getString(R.string.personalinfo_women));
                                } else {
                                    mGenderTv.setText(PersonalInfoActivity.this.getString(R.string.personalinfo_man));
                                }

                                // The area text is set only when both province and city are
                                // non-empty, and they are joined by one space. For example,
                                // province A and city B show as "A B", the same format updateArea
                                // writes.
                                if (!TextUtils.isEmpty(response.getProvince()) && !TextUtils.isEmpty(response.getCity())) {
                                    mAreaTv.setText(response.getProvince() + " " + response.getCity());
                                }

                                if (!TextUtils.isEmpty(response.getFace())) {
                                    // The avatar is loaded through the SD-card cache helper. A
                                    // null bitmap leaves the current image in the view.
                                    ImageSDCardCacheHelper.getInstance().loadImage(
                                            response.getFace(),
                                            new ImageDownloadCallBack() {
                                                @Override
                                                public void onImageDownload(Bitmap bitmap) {
                                                    if (bitmap != null) {
                                                        mCircleImageView.setImageBitmap(bitmap);
                                                    }
                                                }
                                            });
                                }
                            }
                        } else if (state == NetworkResponseState.DATA_ERROR) {
                            mRootView.error();
                            LogInfo.log(" getUserInfoTask DATA_ERROR state == " + state);
                        } else if (state == NetworkResponseState.NETWORK_ERROR
                                || state == NetworkResponseState.NETWORK_NOT_AVAILABLE) {
                            mRootView.netError();
                            LogInfo.log("getUserInfoTask NETWORK_ERROR state == " + state);
                        } else if (state == NetworkResponseState.NETWORK_SERVER_ERROR) {
                            mRootView.serviceError();
                            LogInfo.log("getUserInfoTask NETWORK_SERVER_ERROR state == " + state);
                        }
                    }
                });
    }

    /**
     * 从注冊，密码登录启动activity
     */
    public static void lunch(Activity activity, String uid, String ssoToken, int from) {
        // Starts this screen with uid and sso_token extras and stores the caller's from value in
        // mFrom. If either argument is empty, it only shows a toast; nothing is started and mFrom
        // is left as it was.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(ssoToken)) {
            UITools.showToast(activity, R.string.bring_paramers_error);
        } else {
            // mFrom must be set before the activity starts, because setViewClick reads it during
            // onCreate.
            mFrom = from;
            Intent intent = new Intent(activity, PersonalInfoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("uid", uid);
            bundle.putString("sso_token", ssoToken);
            intent.putExtras(bundle);
            // Started for result so that the caller can receive RESULT_FIRST_USER, which this
            // screen sets after a confirmed logout.
            activity.startActivityForResult(intent, 0);
        }
    }

    /**
     * 从主页打开账户管理
     */
    public static void lunch(Activity activity, String uid, String ssoToken) {
        // Same as the four-argument lunch, except that it always resets mFrom to FROM_NARMAL. A
        // previous register launch therefore cannot leave the skip and save controls showing.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(ssoToken)) {
            UITools.showToast(activity, R.string.bring_paramers_error);
        } else {
            mFrom = FROM_NARMAL;
            Intent intent = new Intent(activity, PersonalInfoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("uid", uid);
            bundle.putString("sso_token", ssoToken);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, 0);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by identity against the stored views. The nickname check is a separate if,
        // not part of the else-if chain below, so a nickname tap also runs through that chain,
        // where it matches nothing.
        if (v == mNickNameLayout) {
            // Each editing path checks connectivity first and only shows the no-network toast when
            // offline.
            if (!NetworkUtils.isNetworkAvailable()) {
                UITools.showToast(PersonalInfoActivity.this, R.string.net_no);
                return;
            }

            DataReportUtil.getInstance().reportEvent(LetvLoginSdkManager.platName + "_page_userinfo_click_Nickname",
                    LetvLoginSdkManager.platName + "_page_userinfo_click_Nickname");

            // Any edit enables the save button at once, before the edit has been sent or has
            // succeeded.
            mUpdateUserInfoBtn.setEnabled(true);
            mUpdateUserInfoBtn.setBackgroundResource(R.drawable.letvloginsdk_btn_blue_selecter);
            mUpdateUserInfoBtn.setTextColor(getResources().getColor(R.color.letv_color_ffffff));

            // Hands the shown nickname and the uid to ModifyNickNameActivity.lunch, with this
            // activity as the launcher.
            ModifyNickNameActivity.lunch((String) mNickNameText.getText(), mUid, this);
        }

        if (v == mModifyPassowordLayout) {
            if (!NetworkUtils.isNetworkAvailable()) {
                UITools.showToast(PersonalInfoActivity.this, R.string.net_no);
                return;
            }

            DataReportUtil.getInstance().reportEvent(LetvLoginSdkManager.platName + "_page_userinfo_click_ResetPassword",
                    LetvLoginSdkManager.platName + "_page_userinfo_click_ResetPassword");

            // If the profile has neither a mobile number nor an email, a toast is shown and the
            // password screen is not opened. That screen's sso token comes from
            // PreferencesManager, not from this intent's extra.
            if (TextUtils.isEmpty(mPersonalInfoBean.getMobile()) && TextUtils.isEmpty(mPersonalInfoBean.getEmail())) {
                UITools.showToast(PersonalInfoActivity.this, R.string.third_part_login_tip);
                return;
            }
            ModifyPasswordActivity.lunch(PreferencesManager.getInstance().getSso_tk(), PersonalInfoActivity.this);
        } else if (v == mAdressAreaLayout) {

            if (!NetworkUtils.isNetworkAvailable()) {
                UITools.showToast(PersonalInfoActivity.this, R.string.net_no);
            } else {
                // The area list is fetched once. The first tap shows the loading state, and
                // getAreaData opens the popup on success; later taps reuse mAreaBean.
                if (mAreaBean != null) {
                    areaPopwindow();
                } else {
                    mRootView.loading(true);
                    getAreaData();
                }
            }
        } else if (v == mBtnBack || v == mSkipTv || v == mUpdateUserInfoBtn) {
            // Back, skip and save all just finish. Birthday, gender and area edits are sent as
            // soon as they are chosen, so this branch sends nothing itself.
            finish();
        } else if (v == mBirthdayLayout) {
            if (!NetworkUtils.isNetworkAvailable()) {
                UITools.showToast(PersonalInfoActivity.this, R.string.net_no);
            } else {
                mPersonalPaddingTv.setVisibility(View.VISIBLE);
                DatePickerPopwindow datePickerPopwindow = new DatePickerPopwindow(mBirthdayTv.getText().toString(),
                        this, new PopWindowCallback() {
                    @Override
                    public void getCallBackData(String result) {
                        // The picker result is split on '-' into year, month and day for
                        // isDateBeforeToday. A date after today is rejected with a toast and is
                        // never sent.
                        if (!isDateBeforeToday(result.split("-"))) {// 判断生日不能大于今天
                            UITools.showToast(PersonalInfoActivity.this, R.string.personalinfo_set_birthday_date_error);
                        } else {
                            updateBirthday(result);
                        }
                    }
                });
                datePickerPopwindow.showPopupWindow(mRooView);
                // Each popup registers this activity as its dismiss listener, so onDismiss hides
                // mPersonalPaddingTv again.
                datePickerPopwindow.setOnDismissListener(this);
            }
        } else if (v == mGenderLayout) {
            if (!NetworkUtils.isNetworkAvailable()) {
                UITools.showToast(PersonalInfoActivity.this, R.string.net_no);
            } else {
                mPersonalPaddingTv.setVisibility(View.VISIBLE);
                LetvGenderPopWindow letvGenderPopwindow = new LetvGenderPopWindow(mGenderTv.getText().toString(),
                        this, new PopWindowCallback() {
                    @Override
                    public void getCallBackData(String gender) {
                        // The popup returns the chosen label text, which updateGender maps back to
                        // a numeric sex value.
                        updateGender(gender);
                    }
                });
                letvGenderPopwindow.showPopupWindow(mRooView);
                letvGenderPopwindow.setOnDismissListener(this);
            }
        } else if (v == mCircleImageView) {
            if (!NetworkUtils.isNetworkAvailable()) {
                UITools.showToast(PersonalInfoActivity.this, R.string.net_no);
            } else {
                mPersonalPaddingTv.setVisibility(View.VISIBLE);
                // A new chooser is created on each tap and kept in the field, so that later
                // activity results and permission results reach it.
                mSelectHeadPicPopwindow = new SelectHeadPicPopwindow(this);
                mSelectHeadPicPopwindow.showPopupWindow(mRooView);
                mSelectHeadPicPopwindow.setOnDismissListener(this);
            }
        } else if (v == mLogoutLayout) {
            // Logout runs only from the dialog's confirm button. It calls LoginSdkLogout, sets
            // RESULT_FIRST_USER for the caller and finishes.
            new LoginSdkDialogUtils(PersonalInfoActivity.this).dialogShow().modifyContent(
                    getString(R.string.logout_prompt_dialog_content)).modifySureBtnText(
                    getString(R.string.logout_prompt_dialog_yesbutton)).setDialogCallBack(
                    new LoginSdkDialogSimpleBack() {
                        @Override
                        public void onSureBtnClick() {
                            new LoginSdkLogout().logout(PersonalInfoActivity.this);
                            setResult(RESULT_FIRST_USER);
                            finish();
                        }
                    });

        }
    }

    /**
     * Enables the save button and sends the birthday for mUid. On SUCCESS it writes the sent
     * string into mBirthdayTv; any other state shows the message carried in rawData.
     */
    final void updateBirthday(final String result) {
        mUpdateUserInfoBtn.setEnabled(true);
        mUpdateUserInfoBtn.setBackgroundResource(R.drawable.letvloginsdk_btn_blue_selecter);
        mUpdateUserInfoBtn.setTextColor(getResources().getColor(R.color.letv_color_ffffff));

        GetResponseTask.getGetResponseTaskInstance().updateUserBirthday(mUid, result,
                new SimpleResponse<UpdateUserInfoBean>() {
                    @Override
                    public void onNetworkResponse(VolleyRequest<UpdateUserInfoBean> request, UpdateUserInfoBean response,
                                                  DataHull rawData, NetworkResponseState state) {
                        switch (state) {
                            case SUCCESS:
                                LogInfo.log("updateBirthday success ");
                                mBirthdayTv.setText(result);
                                break;
                            default:
                                UITools.showToast(PersonalInfoActivity.this, rawData.message);
                                break;
                        }
                    }
                });
    }

    /**
     * 传入的日期（年、月、日）是否不晚于今天
     */
    final boolean isDateBeforeToday(String[] split) {
        // Returns false only when the selected date is after today: a later year, the same year
        // with a later month, or the same year and month with a later day. It starts from true, so
        // any earlier year returns true without looking at month or day.
        boolean flags = true;
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to compare with the 1-based month in the
        // string. For example, January gives 0 + 1 = 1, which matches "01" parsed as 1.
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        // Expects at least three numeric parts in year, month, day order. parseInt("07") gives 7,
        // so zero-padded fields compare as numbers.
        int selectYear = Integer.parseInt(split[0]);
        int selectMonth = Integer.parseInt(split[1]);
        int selectDay = Integer.parseInt(split[2]);

        // Trace: when year and month match and the selected day is one more than today's,
        // selectDay > currentDay sets false. An equal day keeps true, so today is accepted.
        if (selectYear >= currentYear) {
            if (selectYear == currentYear) {
                if (selectMonth >= currentMonth) {
                    if (selectMonth == currentMonth) {
                        if (selectDay > currentDay) {
                            flags = false;
                        }
                    } else {
                        flags = false;
                    }
                }
            } else {
                flags = false;
            }
        }
        return flags;
    }

    private void getAreaData() {
        // Builds a network-only request for the area URL, parsed by AreaParser, and add() queues
        // it. On success with a body it stores mAreaBean and opens the popup. Network errors show
        // a toast, and other states only clear the loading state.
        new LetvRequest<AreaBean>(AreaBean.class).setRequestType(RequestManner.NETWORK_ONLY)
                .setUrl(LoginSdkApi.getInstance().getAreaUrl()).setParser(new AreaParser())
                .setCallback(new SimpleResponse<AreaBean>() {
            @Override
            public void onNetworkResponse(VolleyRequest<AreaBean> request, AreaBean response, DataHull rawData,
                                          NetworkResponseState state) {
                LogInfo.log("YDD" + " AreaParser NetworkResponseState== " + state);
                // The loading state started by the area tap is cleared for every response state,
                // before the state is checked.
                mRootView.finish();
                if (state == NetworkResponseState.SUCCESS) {
                    if (response != null) {
                        mRootView.finish();
                        mAreaBean = response;
                        areaPopwindow();
                    }
                } else if (state == NetworkResponseState.NETWORK_ERROR
                        || state == NetworkResponseState.NETWORK_NOT_AVAILABLE) {
                    UITools.showToast(PersonalInfoActivity.this, R.string.net_no);
                }

            }
        }).add();
    }

    /**
     * Needs mAreaBean to be set; it is reached only after a non-null check or a successful fetch.
     * The popup reports province and city separately to updateArea.
     */
    final void areaPopwindow() {
        mPersonalPaddingTv.setVisibility(View.VISIBLE);
        AddressAreaPopwindow addressAreaPopwindow = new AddressAreaPopwindow(mAreaBean, this,
                new PopWindowCallback() {
                    @Override
                    public void getAreaCallBackData(final String province, final String city) {
                        updateArea(province, city);
                    }
                });
        addressAreaPopwindow.showPopupWindow(mRooView);
        addressAreaPopwindow.setOnDismissListener(this);
    }

    /**
     * Enables the save button and sends the province and city. On SUCCESS it shows them joined by
     * a space, the same format used when the profile loads. Every other state shows the no-network
     * toast.
     */
    final void updateArea(final String province, final String city) {
        mUpdateUserInfoBtn.setEnabled(true);
        mUpdateUserInfoBtn.setBackgroundResource(R.drawable.letvloginsdk_btn_blue_selecter);
        mUpdateUserInfoBtn.setTextColor(getResources().getColor(R.color.letv_color_ffffff));

        GetResponseTask.getGetResponseTaskInstance().updateAreaInfo(mUid, province, city,
                new SimpleResponse<UpdateUserInfoBean>() {
                    @Override
                    public void onNetworkResponse(VolleyRequest<UpdateUserInfoBean> request, UpdateUserInfoBean response,
                                                  DataHull rawData, NetworkResponseState state) {

                        if (state != NetworkResponseState.SUCCESS) {
                            UITools.showToast(PersonalInfoActivity.this, R.string.net_no);
                        } else {
                            mAreaTv.setText(province + " " + city);
                        }
                    }
                });
    }

    /**
     * Compares the chosen text with the women string resource: a match sends 2 and anything else
     * sends 1, the same mapping the profile load uses. The label is shown only after the request
     * returns SUCCESS.
     */
    final void updateGender(final String gender) {
        mUpdateUserInfoBtn.setEnabled(true);
        mUpdateUserInfoBtn.setBackgroundResource(R.drawable.letvloginsdk_btn_blue_selecter);
        mUpdateUserInfoBtn.setTextColor(getResources().getColor(R.color.letv_color_ffffff));

        int sex;
        if (gender.equals(PersonalInfoActivity.this.getString(R.string.personalinfo_women))) {
            sex = 2;
        } else {
            sex = 1;
        }

        GetResponseTask.getGetResponseTaskInstance().updateUserGenderInfo(mUid, sex,
                new SimpleResponse<UpdateUserInfoBean>() {
                    @Override
                    public void onNetworkResponse(VolleyRequest<UpdateUserInfoBean> request, UpdateUserInfoBean response,
                                                  DataHull rawData,
                                                  NetworkResponseState state) {
                        if (state != NetworkResponseState.SUCCESS) {
                            UITools.showToast(PersonalInfoActivity.this, R.string.net_no);
                        } else {
                            mGenderTv.setText(gender);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored entirely. Otherwise it hides mPersonalPaddingTv and
        // handles the avatar flow by request code: 3 sends the returned Uri to crop, 4 crops
        // either the stored imageUri or a saved copy of the returned bitmap, and 5 saves the
        // cropped bitmap and uploads it.
        if (resultCode != RESULT_CANCELED) {
            mPersonalPaddingTv.setVisibility(View.GONE);
            switch (requestCode) {
                case 3:
                    if (data != null) {
                        Uri uri = data.getData();
                        // Uses the chooser created on the last avatar tap.
                        mSelectHeadPicPopwindow.crop(uri);
                    }
                    break;
                case 4:
                    LogInfo.log("YDD 头像上传 拍照 =1= " + SelectHeadPicPopwindow.imageUri);
                    // When SelectHeadPicPopwindow holds no static imageUri, the bitmap in the data
                    // extra is first saved to a file, because crop takes a Uri.
                    if (SelectHeadPicPopwindow.imageUri == null) {
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            Bitmap bm = (Bitmap) extras.get("data");
                            String path = mSelectHeadPicPopwindow.savePic(bm);
                            mSelectHeadPicPopwindow.crop(Uri.parse(path));
                        } else {
                            Toast.makeText(getApplicationContext(), "err****", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        mSelectHeadPicPopwindow.crop(SelectHeadPicPopwindow.imageUri);
                    }
                    break;
                case 5:
                    if (data != null && data != null) {
                        bmap = data.getParcelableExtra("data");
                        String path = mSelectHeadPicPopwindow.savePic(bmap);
                        LogInfo.log("YDD 头像上传  path == " + path);
                        // This activity is passed as the UpdateHeadCallback, so the upload outcome
                        // arrives in updateHeadSuccess or updateHeadFailure.
                        new UpdateHeadTask(LoginSdkApi.getInstance().getUploadHeadUrl(),
                                path, PersonalInfoActivity.this);
                    }
                    break;
                default:
                    // 其它页面返回此结果码时关闭本页
                    if (resultCode == 4096) {
                        finish();
                    }
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Wraps the layout in PublicLoadLayout so the page can switch between loading, error and
        // content states. mRootView must be set before initUI, because the profile fetch calls
        // loading on it.
        mRootView = PublicLoadLayout.createPage(this, R.layout.personal_info_activity);
        setContentView(mRootView);

        // Reports a page-view event whose name is prefixed with the SDK manager's platName.
        DataReportUtil.getInstance().reportEvent(LetvLoginSdkManager.platName + "_page_userinfo_PV");

        initUI();
    }

    @Override
    public void onDismiss() {
        mPersonalPaddingTv.setVisibility(View.GONE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Checks only the first permission and its first result. When camera permission is
        // granted, the chooser's takePhotoClick runs; a denial does nothing here.
        if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            if (permissions[0].equals(Manifest.permission.CAMERA)) {
                mSelectHeadPicPopwindow.takePhotoClick();
            }
        } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            // 权限被拒绝
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the view that is shown while popups are open, in case the screen was left with one
        // showing.
        mPersonalPaddingTv.setVisibility(View.GONE);
    }

    @Override
    public void updateHeadSuccess(int status, final String message) {
        // Only status 1 counts as success. The message is then used as the image address and
        // loaded into the avatar through the cache helper.
        if (status == 1) {
            LogInfo.log("YDD", "updateHeadSuccess status == " + status);
            ImageSDCardCacheHelper.getInstance().loadImage(message,
                    new ImageDownloadCallBack() {
                        @Override
                        public void onImageDownload(Bitmap bitmap) {
                            if (bitmap != null) {
                                mCircleImageView.setImageBitmap(bitmap);
                            }
                        }
                    });
        }
    }

    /**
     * 上传失败
     */
    @Override
    public void updateHeadFailure(String message) {
        // Shows the message from the upload, or the default failure string when the message is
        // null or empty.
        if (!TextUtils.isEmpty(message)) {
            UITools.showToast(PersonalInfoActivity.this, message);
        } else {
            UITools.showToast(PersonalInfoActivity.this, getResources().getString(R.string.personalinfo_update_head_image_failure));
        }
    }
}
