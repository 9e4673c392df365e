/*
 * A DialogPreference that stores one string chosen from parallel arrays of entry labels and entry
 * values, and offers the choice either as a single-choice AlertDialog or as a LeBottomSheet,
 * depending on mMode. onClick sends the user to one of the two pickers. Each picker records the
 * picked position in mClickedDialogEntryIndex and then calls onDialogClosed(true), which maps that
 * position to a value and commits it through setValue. setValue persists the value, re-syncs the
 * index and the sheet's check mark, and refreshes the row. onBindView writes the current entry's
 * message, or its label, into the row's message view. Saved state carries the value and whether
 * the sheet was open, so the sheet can be reopened after a restore.
 */
package com.letv.shared.preference;

import android.animation.Animator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.DialogPreference;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.letv.shared.R;
import com.letv.shared.widget.LeBottomSheet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LeListPreference extends DialogPreference {
    private static final int MAX_ITEMS_MEASURED = 15;
    private final int listDrawable = R.drawable.le_listpreference_bg;
    /**
     * Message codes for handler: SHOWING_FADE_IN steps the window alpha down, and DISMISS_FADE_OUT
     * steps it back up toward orgAlpha.
     */
    private final int SHOWING_FADE_IN = 101;
    private final int DISMISS_FADE_OUT = 102;
    /**
     * Position in mEntries/mEntryValues of the current or just-picked item, or -1 when the value
     * matches no entry; onDialogClosed reads it to choose the value to save.
     */
    int mClickedDialogEntryIndex;
    /**
     * Stays false until the first setValue, so that first call persists and syncs even when the
     * new value equals mValue, for example null to null.
     */
    private boolean mValueSet;
    String mValue;
    CharSequence[] mEntries;
    /**
     * Optional per-entry texts shown in the row's message view in place of the entry label; they
     * are indexed by the same position as mEntries.
     */
    CharSequence[] mMessages;
    CharSequence[] mEntryValues;
    Drawable animateDrawable;
    Drawable orgDrawable;
    /**
     * Upper limit that the fade-out step clamps to; delta below is the alpha change per 20 ms
     * tick.
     */
    float orgAlpha = 1.0F;
    private final float delta = 0.05F;
    /**
     * True while an animator started by onDismissAnimate is running.
     */
    boolean isAnimate = false;
    /**
     * Tells onBindView whether the index has already been applied once; it stays false until
     * onSetInitialValue or the first bind.
     */
    private boolean isInitValue = false;
    private int mCurrentOrientation;

    private boolean mBottomSheetCheckIsOn = true;

    private String mBottomSheetTitleText;

    private String mBottomSheetBtnText;
    /**
     * Day/night mode passed to the bottom sheet on each showing and by setBottomSheetShowMode.
     */
    private int mShowMode = MODE_DAY;

    /**
     * GRAVITY_* are the lePopGravity values; MODE_DIALOG/DROPDOWN/BOTTOM_SHEET are mMode values;
     * MODE_NIGHT/DAY are sheet show modes.
     */
    public static final int GRAVITY_START = 3;
    public static final int GRAVITY_END = 4;
    public static final int MODE_DIALOG = 0;
    public static final int MODE_DROPDOWN = 1;
    public static final int MODE_BOTTOM_SHEET = 2;
    public static final int MODE_NIGHT = 7;
    public static final int MODE_DAY = 8;

    private int mDropDownWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mMaxDropDownHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * Chooses what onClick opens; the default is the bottom sheet unless the leListPreferenceMode
     * attribute says otherwise.
     */
    private int mMode = MODE_BOTTOM_SHEET;
    private int lePopGravity = GRAVITY_END;
    private Drawable popBackgroundDrawable;
    /**
     * 0 means the attribute was absent.
     */
    private int listTitleColorNormal = 0;
    private int listTitleColorSelected = 0;
    /**
     * value which standard for unable item in listview
     */
    private ArrayList<Integer> mUnableItemIndex;
    private View mPreferenceView;

    private float overlayTextSize = 0f;

    private Rect mTempRect = new Rect();

    private View arrow;

    /**
     * Time of the last accepted click, used by onClick to drop rapid repeats.
     */
    private long lastClickTime = 0;

    /**
     * Created on the first showBottomSheet and reused afterwards; the setters below push changes
     * into it only once it exists.
     */
    LeBottomSheet bottomSheet;

    public LeListPreference(Context context) {
        this(context, null);
    }

    public LeListPreference(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.leListPreferenceStyle);
    }

    public LeListPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LeListPreference, defStyle, 0);
        if (a != null) {
            mEntries = a.getTextArray(R.styleable.LeListPreference_entries);
            mEntryValues = a.getTextArray(R.styleable.LeListPreference_entryValues);
            mMode = a.getInteger(R.styleable.LeListPreference_leListPreferenceMode, MODE_BOTTOM_SHEET);
            lePopGravity = a.getInteger(R.styleable.LeListPreference_lePopGravity, GRAVITY_END);
            mDropDownWidth = a.getLayoutDimension(R.styleable.LeListPreference_leDropDownWidth,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            mMaxDropDownHeight = a.getLayoutDimension(R.styleable.LeListPreference_leMaxDropDownHeight,
                    mMaxDropDownHeight);
            // The popup background attribute may be a drawable or a plain colour: getDrawable is
            // tried first, and a non-zero colour is then wrapped in a ColorDrawable, so a colour
            // of 0 leaves no background.
            popBackgroundDrawable = a.getDrawable(R.styleable.LeListPreference_lePopupBackground);
            if(popBackgroundDrawable == null) {
                int popBackgroundDrawableColor = a.getColor(R.styleable.LeListPreference_lePopupBackground, 0);
                if(popBackgroundDrawableColor != 0) {
                    popBackgroundDrawable = new ColorDrawable(popBackgroundDrawableColor);
                }
            }
            listTitleColorNormal = a.getColor(R.styleable.LeListPreference_leListTitleColorNormal, 0);
            listTitleColorSelected = a.getColor(R.styleable.LeListPreference_leListTitleColorSelected, 0);
        }
        a.recycle();

        // The sheet's button defaults to the platform's localized "Cancel" text.
        mBottomSheetBtnText = getContext().getResources().getText(android.R.string.cancel).toString();
    }

    /**
     * Builds one map per entry, keyed by "text" to match getSheetKeySet, as the sheet's adapter
     * data; it returns an empty list when there are no entries.
     */
    private List<Map<String, Object>> getSheetData() {
        List<Map<String, Object>> mList = new ArrayList<Map<String, Object>>();

        if (mEntries != null) {
            for (int i = 0; i < mEntries.length; i++) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("text", mEntries[i].toString());
                mList.add(map);
            }
        }

        return mList;
    }

    private String[] getSheetKeySet() {
        return new String[]{"text"};
    }

    /**
     * Gives -1 when mValue is null or absent from mEntryValues.
     */
    final int getValueIndex() {
        return findIndexOfValue(mValue);
    }

    /**
     * Plays the animator on contentView and keeps isAnimate true from its start to its end.
     */
    private void onDismissAnimate(View contentView, Animator animator) {
        animator.setTarget(contentView);

        animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                isAnimate = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimate = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        animator.start();
    }

    /**
     * Reuses or creates the sheet, then loads it with the current entries, title, button text,
     * disabled items and check position before showing it.
     */
    private void showBottomSheet() {
        if (bottomSheet == null) {
            bottomSheet = new LeBottomSheet(getContext());
        }

        // A non-null preference title overrides any text set earlier through setBottomSheetTitle.
        if (getTitle() != null) {
            mBottomSheetTitleText = getTitle().toString();
        }
        bottomSheet.setShowMode(mShowMode);
        bottomSheet.setStyle(getContext(), getSheetData(), getSheetKeySet(),
                bottomSheetListener, false, mBottomSheetTitleText,
                mBottomSheetBtnText, false, mBtnListener);
        bottomSheet.setUnableItemIndex(mUnableItemIndex);
        // Re-reads the index from the stored value so the sheet checks the current value; -1
        // checks nothing.
        mClickedDialogEntryIndex = getValueIndex();
        bottomSheet.setCheckPos(mClickedDialogEntryIndex);
        bottomSheet.setCheckIsOn(mBottomSheetCheckIsOn);
        bottomSheet.appear();
    }


    /**
     * The sheet's button only hides the sheet; the value is left unchanged.
     */
    View.OnClickListener mBtnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            bottomSheet.disappear();
        }
    };

    /**
     * Hides the sheet and commits only when a different position was tapped. mMessages, when set,
     * must have an item for every entry index that can be selected.
     */
    private AdapterView.OnItemClickListener bottomSheetListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            bottomSheet.disappear();
            if (mClickedDialogEntryIndex != position) {
                mClickedDialogEntryIndex = position;
                // Sends the pick through the same commit path as the dialog, so the change
                // listener can still reject it.
                LeListPreference.this.onDialogClosed(true);

                if (messageView != null) {
                    messageView.setVisibility(View.VISIBLE);
                    if (mEntries != null && getValueIndex() >= 0 && getValueIndex() < mEntries.length) {
                        if (mMessages != null)
                            ((TextView) messageView).setText(mMessages[findIndexOfValue(mValue)]);
                        else
                            ((TextView) messageView).setText(mEntries[findIndexOfValue(mValue)]);
                    }
                }
            }
        }
    };


    /**
     * The row's android.R.id.message view, looked up again on each create and bind; it is null
     * when the layout has none.
     */
    View messageView;

    /**
     * Works only when the context is an Activity; any other context leaves the window alpha
     * unchanged.
     */
    public void changeWindowAlpha(float alpha) {
        if (getContext() instanceof Activity) {
            Window window = ((Activity) getContext()).getWindow();
            WindowManager.LayoutParams wlayoutParams = window.getAttributes();
            wlayoutParams.alpha = alpha;
            window.setAttributes(wlayoutParams);
        }
    }

    /**
     * Each message re-posts itself every 20 ms with the new alpha in obj, which must be a Float.
     * For example, a fade-in from 1.0 goes 0.95, 0.90, … and stops once the value is no longer
     * above 0.5. A fade-out adds 0.05 per tick, clamps to orgAlpha, and stops on reaching it.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (SHOWING_FADE_IN == msg.what) {
                msg.obj = (Float) msg.obj - delta;
                changeWindowAlpha((Float) msg.obj);
                Message message = new Message();
                message.what = SHOWING_FADE_IN;
                message.obj = msg.obj;
                if ((Float) msg.obj > 0.5) {
                    handler.sendMessageDelayed(message, 20);
                }
            } else if (DISMISS_FADE_OUT == msg.what) {
                msg.obj = (Float) msg.obj + delta;
                msg.obj = ((Float) msg.obj > orgAlpha ? orgAlpha : (Float) msg.obj);
                changeWindowAlpha((Float) msg.obj);
                if ((Float) msg.obj < orgAlpha) {
                    Message message = new Message();
                    message.what = DISMISS_FADE_OUT;
                    message.obj = msg.obj;
                    handler.sendMessageDelayed(message, 20);
                }
            }
        }
    };

    /**
     * Compares each entry value's equals against the String and scans from the end, so with
     * duplicate values the last index wins. A null value or null array gives -1.
     */
    public int findIndexOfValue(String value) {
        if (value != null && mEntryValues != null) {
            for (int i = mEntryValues.length - 1; i >= 0; i--) {
                if (mEntryValues[i].equals(value)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Returns the array of entries to be shown in the dialog.
     *
     * @return The array of entries.
     */
    public CharSequence[] getEntries() {
        return mEntries;
    }

    /**
     * Returns the entry corresponding to the current value.
     *
     * @return The entry corresponding to the current value, or null.
     */
    public CharSequence getEntry() {
        // Gives null when the current value matches no entry.
        int index = getValueIndex();
        return index >= 0 && mEntries != null ? mEntries[index] : null;
    }

    /**
     * Returns the array of values to be saved.
     *
     * @return The array of values.
     */
    public CharSequence[] getEntryValues() {
        return mEntryValues;
    }

    public InputMethodManager getInputMethodManager(Context context) {
        return (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Returns the array of messages to be shown in the view.
     *
     * @return The array of messages.
     */
    public CharSequence[] getMessages() {
        return mMessages;
    }

    /**
     * Returns the value of the key. This should be one of the entries in
     * {@link #getEntryValues()}.
     *
     * @return The value of the key.
     */
    public String getValue() {
        return mValue;
    }


    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getString(index);
    }

    public void hide(Context first, IBinder second) {
        InputMethodManager imm = getInputMethodManager(first);
        imm.hideSoftInputFromWindow(second, 0);
    }

    /**
     * Acts only for an Activity with a focused view. Any exception is swallowed, so a keyboard
     * failure never stops the click.
     */
    public void hideKeyBoard() {
        try {
            if (getContext() instanceof Activity
                    && ((Activity) getContext()).getCurrentFocus() != null) {
                hide(getContext(),
                        ((Activity) getContext()).getCurrentFocus()
                                .getWindowToken());
            }
        } catch (Exception e) {
        }
    }

    /**
     * On the first bind, or when the row view is not yet tagged with this preference, the current
     * index is re-applied. Tagging the view then marks it as synced. This runs before super so the
     * row binds with the current state.
     */
    @Override
    protected void onBindView(View view) {
        if (!isInitValue || view.getTag() != this) {
            // setValueIndex ignores -1, so an unmatched value is left as it is.
            setValueIndex(mClickedDialogEntryIndex);
            view.setTag(this);
            isInitValue = true;
        }
        super.onBindView(view);

        messageView = view.findViewById(android.R.id.message);
        if (messageView != null) {
            messageView.setVisibility(View.VISIBLE);
            // Shows the message for the current entry when mMessages is set, otherwise the entry
            // label; the text is left as is when the value matches no entry.
            if (mEntries != null && getValueIndex() >= 0 && getValueIndex() < mEntries.length) {
                if (mMessages != null) {
                    ((TextView) messageView).setText(mMessages[findIndexOfValue(mValue)]);
                } else {
                    ((TextView) messageView).setText(mEntries[findIndexOfValue(mValue)]);
                }
            }
        }
    }

    @Override
    protected void onClick() {
        // Ignore clicks that come within 500 ms of the previous one
        if (System.currentTimeMillis() - lastClickTime < 500) {
            return;
        }
        lastClickTime = System.currentTimeMillis();

        // Closes the soft keyboard before a picker opens.
        hideKeyBoard();
        // MODE_DIALOG uses DialogPreference's dialog, built through onPrepareDialogBuilder.
        // MODE_BOTTOM_SHEET opens the sheet. Other mode values open nothing here.
        if (mMode == MODE_DIALOG)
            super.onClick();
        else if (MODE_BOTTOM_SHEET == mMode) {
            showBottomSheet();
        }

    }

    /**
     * The view that a popup would anchor to: the arrow if the layout has one, otherwise the
     * message view, otherwise the whole row.
     */
    private View mAnchorView;

    @Override
    protected View onCreateView(ViewGroup parent) {
        mPreferenceView = super.onCreateView(parent);
        messageView = mPreferenceView.findViewById(android.R.id.message);
        arrow = mPreferenceView.findViewById(R.id.arrow);
        mAnchorView = arrow != null ? arrow : messageView != null ? messageView : mPreferenceView;
        mPreferenceView.setActivated(true);
        mPreferenceView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });

        return mPreferenceView;
    }

    /**
     * Reached when the dialog is dismissed and directly from the sheet's item click. It commits
     * only a positive result with a valid index and only if the change listener agrees; for
     * example, index 2 with values {"a","b","c"} saves "c".
     */
    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);
        if (positiveResult && mClickedDialogEntryIndex >= 0 && mEntryValues != null) {
            String value = mEntryValues[mClickedDialogEntryIndex].toString();
            if (callChangeListener(value)) {
                setValue(value);
            }
        }
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        super.onPrepareDialogBuilder(builder);

        // Both arrays must be set before the dialog is built.
        if (mEntries == null || mEntryValues == null) {
            throw new IllegalStateException(
                    "ListPreference requires an entries array and an entryValues array.");
        }

        // Pre-selects the item matching the stored value; -1 leaves every item unselected.
        mClickedDialogEntryIndex = getValueIndex();
        builder.setSingleChoiceItems(mEntries, mClickedDialogEntryIndex,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        mClickedDialogEntryIndex = which;
                        // Reports the tap as the positive button, so the dismissal that follows
                        // calls onDialogClosed(true).
                        LeListPreference.this.onClick(dialog,
                                DialogInterface.BUTTON_POSITIVE);
                        dialog.dismiss();
                    }
                });
        /*
	 * The typical interaction for list-based dialogs is to have click-on-an-item dismiss the
	 * dialog instead of the user having to press 'Ok'.
	 */
        builder.setPositiveButton(null, null);
        // With no OK/Cancel buttons, tapping an item is the only way to choose.
        builder.setNegativeButton(null, null);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // An exact class match is required; any other state, or null, goes to the superclass
        // alone.
        if (state == null || !state.getClass().equals(SavedState.class)) {
            // Didn't save state for us in onSaveInstanceState
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState myState = (SavedState) state;
        super.onRestoreInstanceState(myState.getSuperState());
        // The value is applied before the sheet is reopened, so the sheet checks the restored
        // value.
        setValue(myState.value);
        if (myState.isBottomSheetShowing) {
            showBottomSheet();
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        // A non-persistent preference saves only the superclass state, so its value and sheet flag
        // are not kept.
        if (!isPersistent()) {
            return superState;
        }

        final SavedState myState = new SavedState(superState);
        myState.value = getValue();
        // True only when the sheet has been created and is showing at save time.
        myState.isBottomSheetShowing = bottomSheet != null && bottomSheet.isShowing();
        return myState;
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        // On restore, the persisted string is read with the current mValue as fallback; otherwise
        // the default comes from onGetDefaultValue, which reads it as a string.
        setValue(restoreValue ? getPersistedString(mValue)
                : (String) defaultValue);
        // Syncs the index only when the value maps to an entry.
        if (mEntries != null && getValueIndex() >= 0 && getValueIndex() < mEntries.length) {
            mClickedDialogEntryIndex = getValueIndex();
        }
        isInitValue = true;
    }

    /**
     * Stored for later showings of the sheet and pushed into a sheet that already exists.
     */
    public void setBottomSheetBtnText(String btnText) {
        mBottomSheetBtnText = btnText;
        if (bottomSheet != null) {
            bottomSheet.getBtn_cancel().setText(btnText);
        }
    }

    public void setBottomSheetItemCheckIsOn(boolean checkIsOn) {
        mBottomSheetCheckIsOn = checkIsOn;
        if (bottomSheet != null) {
            bottomSheet.setCheckIsOn(checkIsOn);
        }
    }

    /**
     * Moves only the checked position; the stored value is not changed.
     */
    public void setBottomSheetItemChecked(int checkPos) {
        mClickedDialogEntryIndex = checkPos;
        if (bottomSheet != null) {
            bottomSheet.setCheckPos(checkPos);
        }
    }

    public void setBottomSheetShowMode(int mode) {
        mShowMode = mode;
        if (bottomSheet != null) {
            bottomSheet.setShowMode(mode);
        }
    }

    /**
     * showBottomSheet replaces this text with the preference title whenever that title is
     * non-null.
     */
    public void setBottomSheetTitle(String titleStr) {
        mBottomSheetTitleText = titleStr;
        if (bottomSheet != null) {
            bottomSheet.getTitle().setText(titleStr);
        }
    }

    public void setDropDownWidth(int pixels) {
        mDropDownWidth = pixels;
    }

    /**
     * Sets the list of entries to be shown in the list dialog.
     *
     * @param id The entry values as a resource.
     */
    public void setEntries(int id) {
        setEntries(getContext().getResources().getTextArray(id));
    }

    /**
     * Sets the list of entries to be shown in the list dialog.
     *
     * @param entries The list of entries.
     */
    public void setEntries(CharSequence[] entries) {
        // The array is stored as given and must stay parallel to the entry values.
        mEntries = entries;
    }

    /**
     * Sets the list of values corresponding to the list of entries. These are
     * saved when one of the entries is selected.
     *
     * @param id The entry values as a resource.
     */
    public void setEntryValues(int id) {
        setEntryValues(getContext().getResources().getTextArray(id));
    }

    /**
     * Sets the list of values corresponding to the list of entries. These are
     * saved when one of the entries is selected.
     *
     * @param entryValues The list of values.
     */
    public void setEntryValues(CharSequence[] entryValues) {
        // Must be parallel to mEntries: position i holds the value saved when entry i is chosen.
        mEntryValues = entryValues;
    }

    /**
     * Reaches only a sheet that already exists; nothing is stored for a sheet created later.
     */
    public void setItemColor(int resourceId) {
        if (bottomSheet != null) {
            bottomSheet.setCheckBoxItemColor(resourceId);
        }
    }

    public void setMaxDropDownHeight(int pixels) {
        mMaxDropDownHeight = pixels;
    }

    /**
     * Sets the list of messages to be shown in the view.
     *
     * @param id The messages as a resource.
     */
    public void setMessages(int id) {
        setMessages(getContext().getResources().getTextArray(id));
    }

    /**
     * Sets the list of messages to be shown in the view.
     *
     * @param messages The list of messages.
     */
    public void setMessages(CharSequence[] messages) {
        mMessages = messages;
    }

    /**
     * Takes effect on the next click.
     */
    public void setMode(int mode) {
        mMode = mode;
    }

    @Override
    public void setOnPreferenceChangeListener(OnPreferenceChangeListener onPreferenceChangeListener) {
        super.setOnPreferenceChangeListener(onPreferenceChangeListener);
    }

    /**
     * Kept for later showings and pushed into a sheet that already exists.
     */
    public void setUnableItemIndex(ArrayList<Integer> unableItemIndex) {
        mUnableItemIndex = unableItemIndex;
        if (bottomSheet != null) {
            bottomSheet.setUnableItemIndex(unableItemIndex);
        }
    }

    /**
     * Persists, re-syncs the index and updates the sheet's check mark on a change or on the first
     * call. notifyChanged runs only on an actual change, so a first call of null over null
     * persists without refreshing. A value matching no entry sets the index to -1.
     */
    public void setValue(String value) {
        final boolean changed = !TextUtils.equals(mValue, value);
        if (changed || !mValueSet) {
            mValue = value;
            mValueSet = true;
            persistString(value);
            mClickedDialogEntryIndex = findIndexOfValue(value);
            setBottomSheetItemChecked(mClickedDialogEntryIndex);
            if (changed) {
                notifyChanged();
            }
        }
    }

    /**
     * Ignores indexes outside the entry-value array, including -1.
     */
    public void setValueIndex(int index) {
        if (mEntryValues != null && index < mEntryValues.length && index >= 0) {
            setValue(mEntryValues[index].toString());
        }
    }

    /**
     * Parcel order: superclass state, then the value string, then the sheet flag as 1 or 0; the
     * Parcel constructor reads them back in that same order.
     */
    static class SavedState extends BaseSavedState {
        public SavedState(Parcel source) {
            super(source);
            value = source.readString();
            isBottomSheetShowing = source.readInt() == 1;
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Creator<SavedState>() {

            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        String value;
        boolean isBottomSheetShowing;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(value);
            dest.writeInt(isBottomSheetShowing ? 1 : 0);
        }
    }

}
