package com.quadatec.android.videochat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The dial pad's number field: typed into by the keys, so the soft keyboard never opens for it.
 */
public class DigitsEditText extends EditText {

    public DigitsEditText(Context context) {
        super(context);
        setShowSoftInputOnFocus(false);
    }

    public DigitsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setShowSoftInputOnFocus(false);
    }
}
