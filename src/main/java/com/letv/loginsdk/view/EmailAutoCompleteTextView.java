package com.letv.loginsdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/**
 * The account field: once the text ends with '@' it offers the common mail domains.
 */
public class EmailAutoCompleteTextView extends AutoCompleteTextView {

    final String[] email_suffixs = {"gmail.com", "outlook.com", "yahoo.com", "163.com", "qq.com"};

    public EmailAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setThreshold(1);
        addTextChangedListener(new EmailTextWatcher(this));
    }
}
