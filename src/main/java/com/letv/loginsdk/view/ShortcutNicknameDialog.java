/*
 * Confirmation dialog that shows either a confirm/cancel pair with a divider or a single confirm
 * button, chosen by the constructor flag. Both confirm buttons fire the same callback and close
 * the dialog, while cancel only closes it.
 */
package com.letv.loginsdk.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.letv.loginsdk.R;

public class ShortcutNicknameDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private TextView mSureBt;
    private TextView mCancleBt;
    private TextView mModifyBt;
    private TextView mMiddleLine;
    private boolean mHasCanleBt;

    public ShortcutNicknameDialog(Context context, boolean hasCanleBt, ShortcutNicknameDialogCallback callback) {
        super(context, R.style.prompt_dialog_with_corner);
        this.mContext = context;
        this.mHasCanleBt = hasCanleBt;
        this.mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shortcut_nickname_dialog_layout);
        initView();
    }

    private void initView() {
        mSureBt = (TextView) findViewById(R.id.shortcut_nickname_ensure_tx);
        mCancleBt = (TextView) findViewById(R.id.shortcut_nickname_cancle_tx);
        mModifyBt = (TextView) findViewById(R.id.shortcut_nickname_onlyensure_tx);
        mMiddleLine = (TextView) findViewById(R.id.button_middle_line);
        // Only one variant is visible at a time. GONE views take no space and get no clicks, so of
        // the three listeners set below, only those on visible buttons ever fire.
        if (mHasCanleBt) {
            mSureBt.setVisibility(View.VISIBLE);
            mCancleBt.setVisibility(View.VISIBLE);
            mMiddleLine.setVisibility(View.VISIBLE);
            mModifyBt.setVisibility(View.GONE);
        } else {
            mSureBt.setVisibility(View.GONE);
            mCancleBt.setVisibility(View.GONE);
            mMiddleLine.setVisibility(View.GONE);
            mModifyBt.setVisibility(View.VISIBLE);
        }
        mSureBt.setOnClickListener(this);
        mCancleBt.setOnClickListener(this);
        mModifyBt.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        // Compares view identity with the stored buttons, so a click from any other view passes
        // both checks and does nothing.
        if (view == mSureBt || view == mModifyBt) {
            if (mCallback != null) {
                mCallback.onclick();
            }
            this.dismiss();
        }
        if (view == mCancleBt) {
            this.dismiss();
        }
    }

    public interface ShortcutNicknameDialogCallback {
        public void onclick();
    }

    ShortcutNicknameDialogCallback mCallback;
}
