/*
 * Edits a nickname. The screen is prefilled from the launch extra, and saving sends the trimmed
 * name with the uid to the server through updateUserNickName. Only status 1 counts as saved:
 * ModifyNickNameSuccess then hears of it, the name returns with RESULT_OK, and the screen closes.
 * Any other reply keeps the screen open with a message.
 */
package com.letv.loginsdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.letv.loginsdk.R;
import com.letv.loginsdk.bean.DataHull;
import com.letv.loginsdk.bean.UpdateUserInfoBean;
import com.letv.loginsdk.callback.ModifyNickNameSuccess;
import com.letv.loginsdk.network.task.GetResponseTask;
import com.letv.loginsdk.network.volley.VolleyRequest;
import com.letv.loginsdk.network.volley.VolleyResponse.NetworkResponseState;
import com.letv.loginsdk.network.volley.toolbox.SimpleResponse;
import com.letv.loginsdk.utils.UITools;

/**
 * 修改昵称: saves the new nickname on the account server; the new name goes back in the result
 * ("nickname") and to ModifyNickNameSuccess.
 */
public class ModifyNickNameActivity extends Activity implements View.OnClickListener {

    private EditText mNickNameEdit;
    private String mUid;

    public static void lunch(String nickName, String uid, Activity activity) {
        Intent intent = new Intent(activity, ModifyNickNameActivity.class);
        intent.putExtra("nickname", nickName);
        intent.putExtra("uid", uid);
        // Request code 6 lets the caller tell this result apart from its other results.
        activity.startActivityForResult(intent, 6);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_nick_name_activity);
        mUid = getIntent().getStringExtra("uid");
        mNickNameEdit = (EditText) findViewById(R.id.nick_name_edittext);
        mNickNameEdit.setText(getIntent().getStringExtra("nickname"));
        findViewById(R.id.btn_back_ModifyNicknameActivity).setOnClickListener(this);
        findViewById(R.id.save_nickname).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only back and save have this listener, so any click other than save closes the screen
        // without a result.
        if (v.getId() != R.id.save_nickname) {
            finish();
            return;
        }
        // The name is trimmed, so a name of only spaces counts as empty and is refused before any
        // request.
        final String nickName = mNickNameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(nickName)) {
            UITools.showToast(this, R.string.personalinfo_head_nickname_cannot_empty);
            return;
        }
        GetResponseTask.getGetResponseTaskInstance().updateUserNickName(mUid, nickName, new SimpleResponse<UpdateUserInfoBean>() {
            @Override
            public void onNetworkResponse(VolleyRequest<UpdateUserInfoBean> request, UpdateUserInfoBean result, DataHull dataHull, NetworkResponseState state) {
                if (state == NetworkResponseState.SUCCESS && result.getStatus() == 1) {
                    // The callback gets the status as text ("1") together with the saved name.
                    ModifyNickNameSuccess.getInstance().callBack(String.valueOf(result.getStatus()), nickName);
                    setResult(RESULT_OK, new Intent().putExtra("nickname", nickName));
                    finish();
                } else if (state == NetworkResponseState.SUCCESS) {
                    UITools.showToast(ModifyNickNameActivity.this, result.getMessage());
                } else {
                    UITools.showToast(ModifyNickNameActivity.this, R.string.net_no);
                }
            }
        });
    }
}
