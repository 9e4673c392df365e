/*
 * Backs a ContentProvider with one in-memory SQLite table held in a static field and created when
 * the class loads, so all instances share it. add inserts rows straight into it. query passes the
 * caller's projection, selection, arguments and sort order to SQLite unchanged and ignores the
 * URI, so every URI reads the same table. The write methods change nothing and return null or 0.
 */
package unnamed;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * The phone's contacts provider in a test: one table of phone rows (the columns the app reads
 * from ContactsContract.Data), queried with the caller's projection and selection.
 */
public class DeviceContacts extends ContentProvider {
    /**
     * SQLiteDatabase.create(null) opens a database that lives only in memory.
     */
    private static final SQLiteDatabase ROWS = SQLiteDatabase.create(null);

    static {
        ROWS.execSQL("create table data (_id integer primary key, contact_id text, raw_contact_id text,"
                + " display_name text, data1 text, mimetype text)");
    }

    /** Adds one phone number of a contact. */
    static void add(String contactId, String name, String number) {
        ContentValues row = new ContentValues();
        row.put("contact_id", contactId);
        // raw_contact_id repeats the contact id, so adding one id twice, as with Dora, gives two
        // phone rows of a single contact.
        row.put("raw_contact_id", contactId);
        row.put("display_name", name);
        row.put("data1", number);
        // Every row has the phone item type, so a selection on that mimetype matches all of them.
        row.put("mimetype", ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        ROWS.insert("data", null, row);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // No group-by or having clause is used, and the URI is not looked at.
        return ROWS.query("data", projection, selection, args, null, null, order);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
