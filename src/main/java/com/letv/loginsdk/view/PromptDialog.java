/*
 * Styled yes/no dialog whose title, content and yes-button text come from a map, with an optional
 * callback for each button. Views are looked up and filled in onCreate, so the map and flag given
 * to the constructor take effect when the dialog is first created.
 */
package com.letv.loginsdk.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.letv.loginsdk.R;

import java.util.Map;

public class PromptDialog extends Dialog {

    private boolean mIsTitleFontChange = false;
    private Context mContext;
    private Map<String, String> mTextMap;
    private TextView mTitle;
    private TextView mContent;
    private TextView mYesBt;
    private TextView mNoBt;

    public PromptDialog(Context context, boolean isTitleFontChange, Map<String, String> textMap, PromptDialogCallback reLoadCallback,
            PromptDialogCancelCallback promptDialogCancelCallback) {
        super(context, R.style.prompt_dialog_with_corner);
        this.mContext = context;
        this.mIsTitleFontChange = isTitleFontChange;
        this.mTextMap = textMap;
        this.mPromptDialogCallback = reLoadCallback;
        this.mPromptDialogCancelCallback = promptDialogCancelCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prompt_dialog_layout);
        initView();
    }

    private void initView() {
        mTitle = (TextView) findViewById(R.id.dialog_title_tx);
        mContent = (TextView) findViewById(R.id.dialog_content_tx);
        mYesBt = (TextView) findViewById(R.id.dialog_yes_tx);
        mNoBt = (TextView) findViewById(R.id.dialog_no_tx);
        // With a null map the layout's own texts remain, and the title restyling is skipped as
        // well. A missing key yields null, which leaves that view with no text.
        if (mTextMap != null) {
            if (mIsTitleFontChange) {
                mTitle.setTextColor(mContext.getResources().getColor(R.color.letv_color_333333));
                mTitle.setTextSize(20);
            }
            mTitle.setText(mTextMap.get("title"));
            mContent.setText(mTextMap.get("content"));
            // The no button has no map key, so its label always comes from the layout.
            mYesBt.setText(mTextMap.get("YES"));
        }
        mYesBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button dismisses the dialog whether or not its callback was supplied.
                if (mPromptDialogCallback != null) {
                    mPromptDialogCallback.onYesClick();
                }
                dismiss();
            }
        });
        mNoBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPromptDialogCancelCallback != null) {
                    mPromptDialogCancelCallback.onNoClick();
                }
                dismiss();
            }
        });
    }

    public interface PromptDialogCallback {
        public void onYesClick();
    }

    public interface PromptDialogCancelCallback {
        public void onNoClick();
    }

    PromptDialogCallback mPromptDialogCallback;
    PromptDialogCancelCallback mPromptDialogCancelCallback;
}
