/*
 * Drop-down popup under an account field that lists suggested addresses, built from the typed
 * account name and a string-array resource, and hands the chosen one to a PopWindowCallback. The
 * constructor sets up the window and fills the list at once, so the account name must be known
 * when the popup is built. showPopupWindow then toggles it open or closed.
 */
package com.letv.loginsdk.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;

import com.letv.loginsdk.R;
import com.letv.loginsdk.network.task.PopWindowCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HintEmailPopwindow extends PopupWindow {

    private ListView mListView;
    private Context mContext;
    private String mAccountName;
    private View conentView;
    PopWindowCallback mPopWindowCallback;
    private List<Map<String, Object>> mTotalList = new ArrayList<Map<String, Object>>();
    String[] mArrEmailType = null;

    public HintEmailPopwindow(View anchorView, String accountName, Activity context,
            PopWindowCallback callback) {
        super();
        this.mContext = context;
        this.mAccountName = accountName;
        this.mPopWindowCallback = callback;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.login_emailhint_listview, null);

        this.setContentView(conentView);
        // Takes the anchor's width at construction time, so an anchor not yet laid out gives a
        // width of 0.
        this.setWidth(anchorView.getWidth());
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        ColorDrawable dw = new ColorDrawable(mContext.getResources().getColor(R.color.letv_color_F1F1F1));
        this.setBackgroundDrawable(dw);
        this.setAnimationStyle(R.style.popwindow_animationPreview);

        mListView = (ListView) conentView.findViewById(R.id.listView_email_hint);
        initHintEmailData();
    }

    private void initHintEmailData() {
        mArrEmailType = mContext.getResources().getStringArray(R.array.arrEmailNames);
        // Keeps the text up to and including the first '@', so "abc@x" gives "abc@". With no '@',
        // indexOf returns -1, the end index becomes 0 and the prefix is empty, so each entry is
        // shown as is.
        String accountNameRearPart = mAccountName.substring(0, mAccountName.indexOf("@") + 1);
        for (int n = 0; n < mArrEmailType.length; n++) {
            // The array is rewritten in place so the click handler can map a list position
            // straight to the full string.
            mArrEmailType[n] = accountNameRearPart + mArrEmailType[n];
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("emailname", mArrEmailType[n]);
            mTotalList.add(map);
        }
        SimpleAdapter simple = new SimpleAdapter(mContext, mTotalList,
                R.layout.item_loginemailhint_listview, new String[] {
                    "emailname"
                }, new int[] {
                    R.id.textView_item_emailhint
                });
        mListView.setAdapter(simple);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPopWindowCallback.getCallBackData(mArrEmailType[position]);
                dismiss();
            }
        });

    }

    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            // Shows the popup 9 px below the anchor. Only showing is reported to the callback; the
            // else branch dismisses without calling it.
            this.showAsDropDown(parent, 0, 9);
            mPopWindowCallback.getPopWindowShowOrDismiss(true);
        } else {
            this.dismiss();
        }
    }

}
