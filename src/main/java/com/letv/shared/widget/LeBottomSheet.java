/*
 * Builds a dialog anchored to the bottom of the screen in one of two layouts: a text, check box
 * and button layout, or a titled list. Each setStyle inflates its layout through setPanel, which
 * sets the window's gravity and width and reapplies the current show mode. The checked row,
 * disabled rows, check box visibility and item color are stored in fields that the list adapter
 * reads on every bind; each setter calls refreshList to request a rebind. A button click either
 * goes to the confirm or cancel listener and then dismisses, or goes through an
 * OnShouldDismissListener that decides whether to dismiss.
 */
package com.letv.shared.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.letv.shared.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Dialog that sits at the bottom of the screen. setStyle with buttons shows a title, a content
 * text, an optional check box and a confirm and a cancel button; setStyle with a list shows a
 * title, a single-choice list and one button.
 */
public class LeBottomSheet extends Dialog {
    /**
     * Only MODE_NIGHT is tested for; any other value is drawn with the day colors.
     */
    public static final int MODE_NIGHT = 7;
    public static final int MODE_DAY = 8;

    private View mPanel;
    private TextView mTitle;
    private TextView mContent;
    private CheckBox mCheckBox;
    private Button mBtnConfirm;
    private Button mBtnCancel;
    private ListView mListView;
    private View.OnClickListener mConfirmListener;
    private View.OnClickListener mCancelListener;
    private int mShowMode = MODE_DAY;
    /**
     * -1 matches no row, so no row starts checked.
     */
    private int mCheckPos = -1;
    private boolean mCheckIsOn = true;
    /**
     * 0 means no color resource is set; the checked row then uses the normal text color.
     */
    private int mItemColor = 0;
    /**
     * Rows at these positions are disabled; null leaves every row enabled.
     */
    private ArrayList<Integer> mUnableItemIndex;

    /**
     * Called with every button click when set; it decides whether the sheet closes, and may hand
     * the click on to the sheet's own button listeners through the OnSheetClickListener.
     */
    public interface OnShouldDismissListener {
        boolean onDismiss(OnSheetClickListener listener, int position, View view);
    }

    public interface OnSheetClickListener {
        void onClick(LeLicenceDialog.KEY key);
    }

    public LeBottomSheet(Context context) {
        super(context);
        // The window feature has to be requested before setContentView, which runs later in
        // setPanel.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    private void setPanel(int layout) {
        mPanel = getLayoutInflater().inflate(layout, null);
        setContentView(mPanel);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The title and cancel button ids are looked up here, so both layouts are expected to
        // contain them.
        mTitle = (TextView) mPanel.findViewById(R.id.le_bottomsheet_default_title);
        mBtnCancel = (Button) mPanel.findViewById(R.id.sheet_btn_cancel);
        // Reapplies the stored mode, so a mode chosen before setStyle still colors the newly
        // inflated panel.
        setShowMode(mShowMode);
    }

    private static void setText(TextView view, String text) {
        view.setText(text);
        // Only null hides the view; an empty string leaves it visible.
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    public void setStyle(int style, View.OnClickListener confirmListener, View.OnClickListener cancelListener,
            OnShouldDismissListener shouldDismissListener, String[] buttons, String title, String content,
            String checkboxText, int color, boolean vertical) {
        // A single color becomes colors[0], so it applies only to the confirm button.
        setStyle(style, confirmListener, cancelListener, shouldDismissListener, buttons, title, content,
                checkboxText, new int[]{color}, vertical);
    }

    /**
     * buttons[0] and colors[0] are the confirm button's, buttons[1] and colors[1] the cancel
     * button's; a button without a text is hidden and one without a color keeps its own. A null
     * title, content or check box text hides that view. Style 5, the one the library uses, is
     * this layout.
     */
    public void setStyle(int style, View.OnClickListener confirmListener, View.OnClickListener cancelListener,
            final OnShouldDismissListener shouldDismissListener, String[] buttons, String title, String content,
            String checkboxText, int[] colors, boolean vertical) {
        // Each call inflates a fresh panel, replacing the views and listeners from any earlier
        // call.
        setPanel(R.layout.le_bottomsheet_btn_checkbox);
        mConfirmListener = confirmListener;
        mCancelListener = cancelListener;
        mContent = (TextView) mPanel.findViewById(R.id.le_bottomsheet_default_content);
        mCheckBox = (CheckBox) mPanel.findViewById(R.id.le_bottomsheet_default_checkbox);
        mBtnConfirm = (Button) mPanel.findViewById(R.id.sheet_btn_confirm);
        ((LinearLayout) mPanel.findViewById(R.id.le_bottomsheet_btn_chk_ctn))
                .setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        setText(mTitle, title);
        setText(mContent, content);
        setText(mCheckBox, checkboxText);
        final Button[] btns = {mBtnConfirm, mBtnCancel};
        for (int i = 0; i < btns.length; i++) {
            // For example, buttons {"OK"} shows confirm as "OK" and hides cancel, because index 1
            // is past the end of the array.
            setText(btns[i], buttons != null && i < buttons.length ? buttons[i] : null);
            if (colors != null && i < colors.length) {
                btns[i].setTextColor(colors[i]);
            }
            // position is 0 for confirm and 1 for cancel, and is passed on to the
            // OnShouldDismissListener.
            final int position = i;
            btns[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shouldDismissListener == null) {
                        // The clicked view is compared with mBtnConfirm to decide which stored
                        // listener to run.
                        View.OnClickListener listener = v == mBtnConfirm ? mConfirmListener : mCancelListener;
                        if (listener != null) {
                            listener.onClick(v);
                        }
                        dismiss();
                    } else if (shouldDismissListener.onDismiss(sheetClickListener(v), position, v)) {
                        dismiss();
                    }
                }
            });
        }
    }

    /**
     * Hands a key on to the listener of the button it names.
     */
    private OnSheetClickListener sheetClickListener(final View view) {
        return new OnSheetClickListener() {
            @Override
            public void onClick(LeLicenceDialog.KEY key) {
                // Any key other than BTN_AGREE or BTN_CANCEL runs no listener.
                View.OnClickListener listener = key == LeLicenceDialog.KEY.BTN_AGREE ? mConfirmListener
                        : key == LeLicenceDialog.KEY.BTN_CANCEL ? mCancelListener : null;
                if (listener != null) {
                    listener.onClick(view);
                }
            }
        };
    }

    /**
     * List style: one row per map of data, showing the value of keys[0]. A row click goes to
     * itemListener, the button to btnListener. The two flags select no variant of this list.
     */
    public void setStyle(Context context, List<Map<String, Object>> data, String[] keys,
            AdapterView.OnItemClickListener itemListener, boolean flag1, String title, String btnText,
            boolean flag2, View.OnClickListener btnListener) {
        setPanel(R.layout.le_bottomsheet_listview_title);
        setText(mTitle, title);
        setText(mBtnCancel, btnText);
        // Clicking this button runs only btnListener; it does not dismiss the sheet by itself.
        mBtnCancel.setOnClickListener(btnListener);
        mListView = (ListView) mPanel.findViewById(R.id.list);
        mListView.setAdapter(new SimpleAdapter(context, data, R.layout.le_bottomsheet_list_item, keys,
                new int[]{R.id.le_bottomsheet_text}) {
            @Override
            public boolean isEnabled(int position) {
                // The int position is autoboxed, so it matches Integer entries in the list.
                return mUnableItemIndex == null || !mUnableItemIndex.contains(position);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                CheckBox check = (CheckBox) view.findViewById(R.id.le_bottomsheet_listview_item_chkbox);
                // Rows are recycled, so the check state, visibility and color are all set again on
                // every bind.
                check.setChecked(position == mCheckPos);
                check.setVisibility(mCheckIsOn ? View.VISIBLE : View.GONE);
                TextView text = (TextView) view.findViewById(R.id.le_bottomsheet_text);
                // mItemColor is a color resource id, resolved on each bind. For example, with
                // mCheckPos 2 only row 2 gets that color.
                text.setTextColor(position == mCheckPos && mItemColor != 0 ? getContext().getResources().getColor(mItemColor)
                        : getTextColor());
                // Keeps the row view's enabled state in line with the adapter's isEnabled.
                view.setEnabled(isEnabled(position));
                return view;
            }
        });
        mListView.setOnItemClickListener(itemListener);
    }

    private int getTextColor() {
        return getContext().getResources().getColor(mShowMode == MODE_NIGHT
                ? R.color.le_bottomsheet_text_night : R.color.le_bottomsheet_text_day);
    }

    private void refreshList() {
        // Before the list style is set there is no list, so the setters only store their value and
        // the adapter applies it when it is created.
        if (mListView != null) {
            ((SimpleAdapter) mListView.getAdapter()).notifyDataSetChanged();
        }
    }

    public void setShowMode(int mode) {
        mShowMode = mode;
        // Without a panel the mode is only stored; setPanel applies it later.
        if (mPanel != null) {
            mPanel.setBackgroundColor(getContext().getResources().getColor(mode == MODE_NIGHT
                    ? R.color.le_bottomsheet_bg_night : R.color.le_bottomsheet_bg_day));
            mTitle.setTextColor(getTextColor());
            refreshList();
        }
    }

    public void setUnableItemIndex(ArrayList<Integer> unableItemIndex) {
        mUnableItemIndex = unableItemIndex;
        refreshList();
    }

    public void setCheckPos(int checkPos) {
        mCheckPos = checkPos;
        refreshList();
    }

    public void setCheckIsOn(boolean checkIsOn) {
        mCheckIsOn = checkIsOn;
        refreshList();
    }

    /**
     * Colors the checked row's text with the given color resource.
     */
    public void setCheckBoxItemColor(int resourceId) {
        mItemColor = resourceId;
        refreshList();
    }

    public void setContentAtCenter(boolean center) {
        // mContent is found only by the button style, so that style must be set before this call.
        mContent.setGravity(center ? Gravity.CENTER : Gravity.START);
    }

    public void appear() {
        // appear and disappear are plain aliases for show and dismiss.
        show();
    }

    public void disappear() {
        dismiss();
    }

    public TextView getTitle() {
        return mTitle;
    }

    public CheckBox getCheckBox() {
        // The check box and confirm button are null unless the button style has been set.
        return mCheckBox;
    }

    public Button getBtn_confirm() {
        return mBtnConfirm;
    }

    public Button getBtn_cancel() {
        return mBtnCancel;
    }
}
