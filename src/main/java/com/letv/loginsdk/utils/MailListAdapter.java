package com.letv.loginsdk.utils;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.letv.loginsdk.R;

/**
 * The completed addresses under the account field, one mail_item row each.
 */
public class MailListAdapter extends ArrayAdapter<String> {

    public MailListAdapter(Context context, String[] addresses) {
        super(context, R.layout.mail_item, R.id.email_item_text, addresses);
    }
}
