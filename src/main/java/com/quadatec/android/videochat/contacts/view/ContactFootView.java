/*
 * Builds the footer shown under the contacts list. It inflates the contact_foot layout, sets its
 * section label, and shows invitation and blacklist rows whose counts and visibility are pushed in
 * by callers. A click on either row starts the matching activity through the context the view was
 * created with.
 */
package com.quadatec.android.videochat.contacts.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadatec.android.videochat.R;
import com.quadatec.android.videochat.contacts.ContactsBlackListActivity;
import com.quadatec.android.videochat.contacts.invitation.InviTationActivity;

import unnamed.ContactIndexHelper;

public class ContactFootView extends LinearLayout implements View.OnClickListener{

    private View mFootView;
    private TextView mFoot;
    private LinearLayout mInviTationLl;
    private LinearLayout mBlacklistLl;
    private TextView mInvitationTv;
    private TextView mBlacklistTv;
    private Context mContext;
    /**
     * LEFT and RIGHT wrap a count, so the label with count 5 becomes label + "( 5 )", for example
     * "label( 5 )".
     */
    private final String RIGHT = " )";
    private final String LEFT = "( ";
    private View mBlacklistLine;

    public ContactFootView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public ContactFootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater  =
                (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        // Full width and content height, so the footer spans its parent.
        LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
        // Inflated with a null root, so the layout's own root layout attributes are dropped; the
        // params built above are applied on the next line instead.
        mFootView = inflater.inflate(R.layout.contact_foot, null);

        mFootView.setLayoutParams(params);

        mFoot = (TextView) mFootView.findViewById(R.id.tv_foot);
        // The footer label is the "&" section that ContactIndexHelper puts last.
        mFoot.setText(ContactIndexHelper.getInstance().AND_SYMBOL);

        mInviTationLl = (LinearLayout) mFootView.findViewById(R.id.invitation);

        mBlacklistLl = (LinearLayout) mFootView.findViewById(R.id.blcklist);
        mInvitationTv = (TextView) mFootView.findViewById(R.id.tv_invitation);
        mBlacklistTv = (TextView) mFootView.findViewById(R.id.tv_blacklist);
        mBlacklistLine = mFootView.findViewById(R.id.st_blacklist_line);

        //设置点击监听
        mInviTationLl.setOnClickListener(this);
        mBlacklistLl.setOnClickListener(this);

        // The inflated tree becomes this LinearLayout's only child.
        this.addView(mFootView);
    }

    public void setBlacklistNum(long num){
        mBlacklistTv.setText(getResources().getString(R.string.blacklist)+LEFT
                + num +
                RIGHT);
    }

    /**
     * Shows or hides the blacklist row together with its divider line, so no stray divider is left
     * when the row is gone.
     */
    public void setBlacklistState (boolean hasBlack) {

        if(hasBlack) {
            mBlacklistLl.setVisibility(View.VISIBLE);
            mBlacklistLine.setVisibility(View.VISIBLE);
        } else {
            mBlacklistLl.setVisibility(View.GONE);
            mBlacklistLine.setVisibility(View.GONE);
        }
    }

    public void setInvitationNum(long num){
        mInvitationTv.setText(getResources().getString(R.string.invitation)+LEFT
                + num +
                RIGHT);
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent();
        // Only the two rows register this listener in initView, so in the shown code only their
        // ids arrive here.
        switch (v.getId()) {
            case R.id.invitation:
                intent.setClass(mContext, InviTationActivity.class);
                break;
            case R.id.blcklist:
                intent.setClass(mContext, ContactsBlackListActivity.class);
                break;
            default:
                break;
        }
        mContext.startActivity(intent);

    }

}
