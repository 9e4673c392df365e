/*
 * Lists the accounts already stored on the device through AccountManager and lets the user sign in
 * again with one of them. lunch decides whether to open this screen or LetvLoginActivity. onCreate
 * reports a page view, fills mSelectList in initUI and shows it in getHasLoginAccount. Tapping a
 * row checks its stored SSO token with judgeLoginTask, then loads the profile in getUserInfoTask
 * and returns it with result code 250. If the token is rejected, a dialog either opens the login
 * screen or deletes that account and animates its row away. mItemClickPosition, mSsotk,
 * mLoadingView and mView carry the tapped row's state between these asynchronous steps.
 */
package com.letv.loginsdk.activity;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.loginsdk.LetvLoginSdkManager;
import com.letv.loginsdk.R;
import com.letv.loginsdk.bean.DataHull;
import com.letv.loginsdk.bean.JudgeLoginBean;
import com.letv.loginsdk.bean.PersonalInfoBean;
import com.letv.loginsdk.bean.UserBean;
import com.letv.loginsdk.callback.LoginSdkDialogSimpleBack;
import com.letv.loginsdk.callback.LoginSuccess;
import com.letv.loginsdk.callback.LoginSuccessCallBack;
import com.letv.loginsdk.callback.LoginSuccessCallBack.LoginSuccessState;
import com.letv.loginsdk.network.task.GetResponseTask;
import com.letv.loginsdk.network.volley.VolleyRequest;
import com.letv.loginsdk.network.volley.VolleyResponse.CacheResponseState;
import com.letv.loginsdk.network.volley.VolleyResponse.NetworkResponseState;
import com.letv.loginsdk.network.volley.toolbox.SimpleResponse;
import com.letv.loginsdk.utils.ConductAccountInfo;
import com.letv.loginsdk.utils.DataReportUtil;
import com.letv.loginsdk.utils.LogInfo;
import com.letv.loginsdk.utils.NetworkUtils;
import com.letv.loginsdk.utils.ShowAccountNumberAdapter;
import com.letv.loginsdk.utils.UITools;
import com.letv.loginsdk.view.LoginSdkDialogUtils;
import com.letv.loginsdk.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 微叶子账户选择界面
 */
public class LetvLoginShareActivity extends Activity implements View.OnClickListener {

    private TextView mOtherLoginTextView, mMoreAccountTextView, mServicePhone;
    private LinearLayout mLayoutMoreAccount, mServicePhoneLayout;
    private MyListView mListView;
    private ImageView mBackImageView;
    String mAccountName, mSsotk;
    TextView mAccountTextView;
    View mLoadingView;
    /**
     * One map per stored account, with keys KEY_LOGIN_NAME, KEY_LOGIN_UID, KEY_LOGIN_SSOTOKEN and
     * KEY_LOGIN_NUM. It is built in initUI in reverse array order and shrunk by deleteCell.
     */
    List<Map<String, String>> mSelectList = new ArrayList<Map<String, String>>();
    ShowAccountNumberAdapter mAdapter;
    private ImageView mImageView;

    /**
     * False shows at most the first two accounts. The more-account controls set it to true, and
     * nothing here sets it back, so the whole list stays shown afterwards.
     */
    private boolean mFlagMoreAccount = false;
    /**
     * Filled from the profile reply and sent back as the serializable "userBean" extra.
     */
    UserBean mUserBean = new UserBean();
    /**
     * Index into mSelectList of the last tapped row, read later by the token check and by the
     * dialog callbacks.
     */
    int mItemClickPosition;
    View mView;
    /**
     * Chooses the entry screen. With no account array it opens LetvLoginActivity. With accounts it
     * reads LoginName from each one as a probe; the first read that throws opens LetvLoginActivity
     * and stops the loop. If every read passes, it starts this activity with the request code kept
     * by LoginSuccess. An empty array starts neither screen.
     */
    public static void lunch(Activity activity) {
        Account[] account = ConductAccountInfo.getInstance().getAccount(activity);
        if (account != null) {
            if (account.length > 0) {
                boolean AMInfoerrFlag = false;
                AccountManager accountManager = AccountManager.get(activity);
                for (int i = 0; i < account.length; i++) {
                    try {
                        accountManager.getUserData(account[i], "LoginName");
                    } catch (Exception e) {
                        LogInfo.log("DEV", "==账户显示前catch：===" + e.toString());
                        AMInfoerrFlag = true;
                        LetvLoginActivity.lunch(activity, true);
                        break;
                    }

                }
                if (!AMInfoerrFlag) {
                    LogInfo.log("DEV", "==账户显示：===" + account.length);
                    Intent intent = new Intent(activity, LetvLoginShareActivity.class);
                    activity.startActivityForResult(intent, LoginSuccess.getInstance().getmLoginRequestCode());
                }
            }
        } else {
            LetvLoginActivity.lunch(activity, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_letv_login_share);
        DataReportUtil.getInstance().reportEvent(LetvLoginSdkManager.platName + "_page_share_PV", LetvLoginSdkManager.platName + "_page_share_PV");// 访问页面后立即上报数据
        initUI();
        getHasLoginAccount();
    }

    private void initUI() {
        mBackImageView = (ImageView) findViewById(R.id.imageView_loginShareActivity_Back);
        mOtherLoginTextView = (TextView) findViewById(R.id.otheraccount_textView);
        mMoreAccountTextView = (TextView) findViewById(R.id.moreaccount_textView);
        mImageView = (ImageView) findViewById(R.id.imageView_pulldown);
        mServicePhoneLayout = (LinearLayout) findViewById(R.id.service_phone_layout);
        // The customer service phone row is made visible only when the SDK area is "CN"; otherwise
        // its layout visibility is left as it is.
        if ("CN".equals(LetvLoginSdkManager.CURRENTAREA)) {
            mServicePhoneLayout.setVisibility(View.VISIBLE);
        }
        mServicePhone = (TextView) findViewById(R.id.service_phonenumber);
        // ORs in the underline flag so the paint flags already set are kept.
        mServicePhone.setPaintFlags(mServicePhone.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        mListView = (MyListView) findViewById(R.id.listView_show_account);
        mListView.setVisibility(View.GONE);
        mLayoutMoreAccount = (LinearLayout) findViewById(R.id.linearlayout_moreaccount);
        mLayoutMoreAccount.setVisibility(View.GONE);

        mBackImageView.setOnClickListener(this);
        mOtherLoginTextView.setOnClickListener(this);
        mMoreAccountTextView.setOnClickListener(this);
        mServicePhone.setOnClickListener(this);
        mImageView.setOnClickListener(this);

        // If getAccount returns null, reading its length throws, and the catch leaves mSelectList
        // empty, so no rows are shown.
        try {
            // 获取账户管理器
            AccountManager mAccountManager = AccountManager.get(LetvLoginShareActivity.this);
            // 获取已登录的账户
            Account[] account = ConductAccountInfo.getInstance().getAccount(LetvLoginShareActivity.this);
            // 如果有账户信息的时候执行添加
            if (account.length > 0) {
                LogInfo.log("DEV", "==账户显示：===" + account.length);
                // Walks the array backwards, so the last stored account becomes row 0. For
                // example, accounts [A, B, C] give rows C, B, A.
                for (int i = account.length - 1; i >= 0; i--) {
                    // 通过userData获取数据
                    String mLoginName = mAccountManager.getUserData(account[i], "LoginName");
                    String mLoginUID = mAccountManager.getUserData(account[i], "UID");
                    String ssoToken = mAccountManager.getUserData(account[i], "SsoToken");
                    String mLoginNum = mAccountManager.getUserData(account[i], "Login_num");
                    LogInfo.log("DEV", "【" + i + "】账户名：" + mLoginName + "  LoginNum:" + mLoginNum);

                    Map<String, String> mHashMap = new HashMap<String, String>();
                    mHashMap.put("KEY_LOGIN_NAME", mLoginName);
                    mHashMap.put("KEY_LOGIN_UID", mLoginUID);
                    mHashMap.put("KEY_LOGIN_SSOTOKEN", ssoToken);
                    mHashMap.put("KEY_LOGIN_NUM", mLoginNum);
                    mSelectList.add(mHashMap);
                }
            }
        } catch (Exception e) {
            LogInfo.log("DEV  AccountManager", "changeList Exception: " + e.toString());
        }

        LogInfo.log("DEV===", "share listsize---" + mSelectList.size());
        // The more-account bar appears only with three or more accounts, because the collapsed
        // list shows two.
        if (mSelectList.size() > 2) {
            mLayoutMoreAccount.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取已登录的所有帐户信息，加载成listview
     */
    private void getHasLoginAccount() {
        // With an empty mSelectList nothing here runs, and the list keeps its current visibility
        // and adapter.
        if (mSelectList.size() >= 1) {
            mListView.setVisibility(View.VISIBLE);
            if (mFlagMoreAccount) {
                mAdapter = new ShowAccountNumberAdapter(mSelectList, LetvLoginShareActivity.this);
            } else {
                // Collapsed view holds rows 0 and 1 of mSelectList. Because these are its first
                // entries, a tapped position still indexes mSelectList correctly.
                List<Map<String, String>> mOnlyTwoAccount = new ArrayList<Map<String, String>>();
                mOnlyTwoAccount.add(mSelectList.get(0));
                if (mSelectList.size() >= 2) {
                    mOnlyTwoAccount.add(mSelectList.get(1));
                }
                mAdapter = new ShowAccountNumberAdapter(mOnlyTwoAccount, LetvLoginShareActivity.this);
            }
            mListView.setDividerHeight(0);
            // A new adapter is built on every call, so expanding or deleting rebuilds the rows
            // from mSelectList.
            mListView.setAdapter(mAdapter);
            mListView.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                    // Shows this row's own spinner. The same view is kept in mLoadingView so the
                    // reply handlers can hide it.
                    view.findViewById(R.id.share_layout_loading).setVisibility(View.VISIBLE);
                    mItemClickPosition = position;
                    mLoadingView = view.findViewById(R.id.share_layout_loading);
                    mSsotk = mSelectList.get(position).get("KEY_LOGIN_SSOTOKEN");
                    itemClickLogin();
                    // Kept for deleteCell, which animates this row out if the token is rejected
                    // and the account is removed.
                    mView = view;

                }
            });// 选择单个账号登录
        }
    }

    /**
     * listview选择单个账号登录之后跳转页面，把数据传回去
     */
    final void itemClickLogin() {
        // When offline no request is sent. The spinner is hidden and, if mAccountTextView was set,
        // its text is restored to mAccountName.
        if (!NetworkUtils.isNetworkAvailable()) {
            UITools.showToast(LetvLoginShareActivity.this, R.string.net_no);
            mLoadingView.setVisibility(View.GONE);
            if (mAccountTextView != null) {
                mAccountTextView.setText(mAccountName);
            }
        } else {
            // Only the network reply is handled here. Any state other than SUCCESS is treated as a
            // rejected token.
            GetResponseTask.getGetResponseTaskInstance().judgeLoginTask(mSsotk, new SimpleResponse<JudgeLoginBean>() {

                @Override
                public void onNetworkResponse(VolleyRequest<JudgeLoginBean> request, JudgeLoginBean result, DataHull dataHull, NetworkResponseState state) {
                    if (state == NetworkResponseState.SUCCESS) {
                        // The UID comes from the tapped row through mItemClickPosition, not from
                        // the reply.
                        getUserInfoTask(mSelectList.get(mItemClickPosition).get("KEY_LOGIN_UID"));
                    } else {
                        // token失效
                        if (mLoadingView != null) {
                            mLoadingView.setVisibility(View.INVISIBLE);
                        }
                        UITools.showToast(LetvLoginShareActivity.this, R.string.account_token_failure_plz_login_again);
                        accountTokenFailure(mItemClickPosition);
                    }
                }
            });
            // 刷新用户的最近一次登录的具体信息数据后退出
        }
    }

    /**
     * token失效提示框
     * 
     * @param position
     */
    final void accountTokenFailure(final int position) {
        // The sure button reopens LetvLoginActivity with the tapped account's login name passed
        // in. The dismiss button removes the account instead.
        new LoginSdkDialogUtils(this).dialogShow().modifyTitle(getString(R.string.account_token_failure_dialog_title)).modifyContent(getString(R.string.account_token_failure_dialog_content)).modifySureBtnText(getResources().getString(R.string.account_token_failure_dialog_Yesbutton))
                .setDialogCallBack(new LoginSdkDialogSimpleBack() {
                    @Override
                    public void onSureBtnClick() {
                        super.onSureBtnClick();

                        LetvLoginActivity.lunch(LetvLoginShareActivity.this, false, true, mSelectList.get(mItemClickPosition).get("KEY_LOGIN_NAME"), false);
                    }

                    @Override
                    public void onDissmissBtnCick() {
                        super.onDissmissBtnCick();
                        // When this is the device's only stored account, the login screen opens
                        // and this one finishes. finish() does not return early, so the delete and
                        // the row animation below still run.
                        if (ConductAccountInfo.getInstance().getAccount(LetvLoginShareActivity.this).length == 1) {
                            LogInfo.log("DEV", "account.length是1");
                            LetvLoginActivity.lunch(LetvLoginShareActivity.this, false);
                            finish();
                        }
                        // Removes the stored account whose token is mSsotk, the one just rejected.
                        ConductAccountInfo.getInstance().deleteAccountData(LetvLoginShareActivity.this, mSsotk);

                        deleteCell(mView, position);
                    }
                });
    }

    /**
     * token过期删除的动画
     * 
     * @param v
     * @param index
     */
    final void deleteCell(final View v, final int index) {
        // The row leaves mSelectList only when the animation ends, so list positions stay valid
        // while it plays. The list is then rebuilt by getHasLoginAccount.
        AnimationListener al = new AnimationListener() {
            @Override
            public void onAnimationEnd(Animation arg) {
                mSelectList.remove(index);
                getHasLoginAccount();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }
        };

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.out_to_right);
        if (al != null) {
            animation.setAnimationListener(al);
        }
        // v is the row view saved in mView when it was tapped.
        v.startAnimation(animation);
    }

    /**
     * GEt 用户详情信息
     * 
     * @param uid
     */
    final void getUserInfoTask(String uid) {
        GetResponseTask.getGetResponseTaskInstance().getUserInfoByUid(uid, new SimpleResponse<PersonalInfoBean>() {

            @Override
            public void onCacheResponse(VolleyRequest<PersonalInfoBean> request, PersonalInfoBean result, DataHull dataHull, CacheResponseState state) {
                // Only the cache callback is handled, and the result is built only when its state
                // is SUCCESS. Other states do nothing, and a SUCCESS with a null body shows the
                // no-network toast.
                if (state == CacheResponseState.SUCCESS) {
                    if (result != null) {
                        LogInfo.log("DEV", "username" + result.getUsername());
                        mUserBean.setUsername(result.getUsername());
                        mUserBean.setUid(result.getUid());
                        mUserBean.setStatus(result.getStatus());
                        mUserBean.setPicture(result.getPicture());
                        mUserBean.setPicture200x200(result.getPicture200x200());
                        mUserBean.setPicture70x70(result.getPicture70x70());
                        mUserBean.setPicture50x50(result.getPicture50x50());
                        mUserBean.setNickname(result.getNickname());
                        mUserBean.setMobile(result.getMobile());
                        mUserBean.setEmail(result.getEmail());
                        // The token comes from the tapped row, because the profile reply does not
                        // supply one.
                        mUserBean.setSsoTK(mSsotk);
                        Intent intent = new Intent();

                        Bundle bundle = new Bundle();
                        LogInfo.log("DEV", "username" + mUserBean.getUsername());
                        bundle.putSerializable("userBean", mUserBean);
                        intent.putExtras(bundle);
                        // Result 250 reaches the activity that called lunch. The LoginSuccess
                        // callback, if one is registered, receives the same bean.
                        setResult(250, intent);
                        // 登录回调
                        LoginSuccessCallBack backTmp = LoginSuccess.getInstance().getmLoginSuccessCallBack();
                        if (backTmp != null) {
                            backTmp.loginSuccessCallBack(LoginSuccessState.LOGINSUCCESS, mUserBean);
                        }
                        finish();
                    } else {
                        UITools.showToast(LetvLoginShareActivity.this, R.string.net_no);
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 250 from a screen started here, such as the login screen opened from this one, is
        // passed on with its data and this screen closes, so the caller gets a single result. A
        // 250 with null data is ignored.
        if (resultCode == 250) {
            if (data != null) {
                setResult(250, data);
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.imageView_loginShareActivity_Back) {
            finish();
        } else if (i == R.id.otheraccount_textView) {
            LetvLoginActivity.lunch(LetvLoginShareActivity.this, false);

        } else if (mLayoutMoreAccount.getVisibility() == View.VISIBLE && i == R.id.moreaccount_textView) {
            mLayoutMoreAccount.setVisibility(View.GONE);
            mFlagMoreAccount = true;
            getHasLoginAccount();
        } else if (i == R.id.imageView_pulldown) {
            mLayoutMoreAccount.setVisibility(View.GONE);
            mFlagMoreAccount = true;
            getHasLoginAccount();
        } else if (i == R.id.service_phonenumber) {
            final Intent intent = new Intent();
            // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + "400 000 0000"));
            startActivity(intent);
        }
    }

}
