package com.letv.shared.widget;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;

/**
 * Runs LeQuickContactBadge's contact lookups. A lookup by email (tokens 0 and 2) or phone (1 and
 * 3) gives the badge its contact URI; the tokens started by a click (2 and 3) then open the
 * contact, or offer to create one for the address when none matched.
 */
class QueryHandler extends AsyncQueryHandler {
    private static final int TOKEN_EMAIL_LOOKUP_AND_TRIGGER = 2;
    private static final int TOKEN_PHONE_LOOKUP_AND_TRIGGER = 3;
    private static final String EXTRA_URI_CONTENT = "uri_content";

    private final LeQuickContactBadge mBadge;

    public QueryHandler(LeQuickContactBadge badge, ContentResolver resolver) {
        super(resolver);
        mBadge = badge;
    }

    @Override
    protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
        Uri lookupUri = null;
        try {
            // Both projections hold the contact id first and the lookup key second.
            if (cursor != null && cursor.moveToFirst()) {
                lookupUri = ContactsContract.Contacts.getLookupUri(
                        cursor.getLong(LeQuickContactBadge.EMAIL_ID_COLUMN_INDEX),
                        cursor.getString(LeQuickContactBadge.EMAIL_LOOKUP_STRING_COLUMN_INDEX));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        mBadge.mContactUri = lookupUri;
        mBadge.onContactUriChanged();

        if (token != TOKEN_EMAIL_LOOKUP_AND_TRIGGER && token != TOKEN_PHONE_LOOKUP_AND_TRIGGER) {
            return;
        }
        Intent intent;
        if (lookupUri != null) {
            intent = new Intent(Intent.ACTION_VIEW, lookupUri);
        } else {
            String address = ((Bundle) cookie).getString(EXTRA_URI_CONTENT);
            String scheme = token == TOKEN_EMAIL_LOOKUP_AND_TRIGGER ? "mailto" : "tel";
            intent = new Intent(ContactsContract.Intents.SHOW_OR_CREATE_CONTACT, Uri.fromParts(scheme, address, null));
            intent.putExtras((Bundle) cookie);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mBadge.getContext().startActivity(intent);
    }
}
