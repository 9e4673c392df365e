/*
 * Shared contact constants: the contacts-provider data URI, thumbnail, preview and large image
 * sizes, a thread cap, one hour in milliseconds and a page size.
 */
package unnamed;

import android.provider.ContactsContract;

public class ContactsConstants {

    public static final String DATA_URI = ContactsContract.AUTHORITY_URI + "/data";

    public static int THUMB_WIDTH = 16;
    public static int THUMB_HEIGHT = 16;
    public static int PREVIEW_WIDTH = 128;
    public static int PREVIEW_HEIGHT = 96;
    public static int LARGE_WIDTH = 170;
    public static int LARGE_HEIGHT = 96;

    public static int MAX_THREADS = 2;

    public static long HOUR_MS = 3600000L;

    public static int PAGE_SIZE = 30;
}
