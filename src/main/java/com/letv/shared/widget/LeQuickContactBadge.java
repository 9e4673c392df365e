/*
 * An avatar image view that draws one or two initials over its image and opens a contact when
 * tapped. A contact is bound either directly by URI or by an email address or phone number, and
 * the latter two are looked up through a QueryHandler against the contacts provider, either at
 * once or on click. Query tokens tell email from phone and a plain lookup from the AND_TRIGGER
 * variant sent on click. Badge text is derived from a display name and painted after the base
 * image, using a Paint built on first draw and then kept in step by the color, size and shadow
 * setters. Static helpers pick a background color from a resource color list cached once per
 * process, either hashed from a name or at random.
 */
package com.letv.shared.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.letv.shared.R;

import java.util.Locale;

public class LeQuickContactBadge extends BorderedRoundedCornersImageView implements View.OnClickListener {
    /**
     * Column positions within EMAIL_LOOKUP_PROJECTION; the phone indexes below match
     * PHONE_LOOKUP_PROJECTION the same way.
     */
    static final int EMAIL_ID_COLUMN_INDEX = 0;
    static final String[] EMAIL_LOOKUP_PROJECTION = new String[]{"contact_id", "lookup"};
    static final int EMAIL_LOOKUP_STRING_COLUMN_INDEX = 1;
    static final int PHONE_ID_COLUMN_INDEX = 0;
    static final String[] PHONE_LOOKUP_PROJECTION = new String[]{"_id", "lookup"};
    static final int PHONE_LOOKUP_STRING_COLUMN_INDEX = 1;
    /**
     * Splits on runs of spaces, so "Ann  Lee" yields two pieces rather than an empty middle one.
     */
    private static final String MULTI_BLANK = "[ ]+";
    private static final int TOKEN_EMAIL_LOOKUP = 0;
    private static final int TOKEN_EMAIL_LOOKUP_AND_TRIGGER = 2;
    private static final int TOKEN_PHONE_LOOKUP = 1;
    private static final int TOKEN_PHONE_LOOKUP_AND_TRIGGER = 3;
    /**
     * Key under which onClick stores the email or phone being looked up in the bundle passed with
     * the query.
     */
    private static final String EXTRA_URI_CONTENT = "uri_content";
    /**
     * Filled once, under the sObject lock, by getBackgroundColorList; callers only ever receive
     * copies.
     */
    static int[] sBackgroundColorList = null;
    static Object sObject = new Object();
    private String mBadgeText;
    private Paint mBadgeTextPaint;
    private int mBadgeTextShadowColor;
    private int mBadgeTextShadowRadius;
    private int mBadgeTextSize;
    Uri mContactUri;
    private String mContactEmail;
    private String mContactPhone;
    protected String[] mExcludeMimes = null;
    private Drawable mDefaultAvatar;
    private QueryHandler mQueryHandler;
    /**
     * Bundle from the last assignContactFrom call; onClick adds EXTRA_URI_CONTENT to it in place
     * and sends it with the query, so a caller's bundle is changed.
     */
    private Bundle mExtras = null;
    private int mBadgeTextColor = Color.WHITE;
    /**
     * Default text size as a fraction of view width, used only when no size was set: a 100px wide
     * view gets 61px text.
     */
    private float DEFAULT_TEXT_SIZE_RATIO = 0.618F;

    public LeQuickContactBadge(Context context) {
        this(context, null);
    }

    public LeQuickContactBadge(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeQuickContactBadge(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // In the layout editor no handler is created; every query path checks mQueryHandler for
        // null and is skipped there.
        if (!isInEditMode()) {
            mQueryHandler = new QueryHandler(this, this.getContext().getContentResolver());
        }
        setOnClickListener(this);
    }

    private void drawBadgeText(Canvas canvas) {
        if (!TextUtils.isEmpty(mBadgeText)) {
            Rect rect = new Rect();
            // The rect has its origin at 0 and the padded content size, so for 100x100 with 10px
            // padding on each side the text centre is (40,40).
            rect.set(0, 0, this.getWidth() - this.getPaddingLeft() - this.getPaddingRight(),
                    this.getHeight() - this.getPaddingTop() - this.getPaddingBottom());
            // The Paint is built once, on the first draw that has text; after that the setters
            // change it directly instead of rebuilding it.
            if (mBadgeTextPaint == null) {
                mBadgeTextPaint = new Paint();
                mBadgeTextPaint.setAntiAlias(true);
                mBadgeTextPaint.setTextAlign(Paint.Align.CENTER);
                mBadgeTextPaint.setColor(mBadgeTextColor);
                // Width is read at first draw, so an 80px wide view gives 49px text unless a size
                // was set first.
                if (mBadgeTextSize == 0) {
                    mBadgeTextSize = (int) (getWidth() * DEFAULT_TEXT_SIZE_RATIO);
                }
                mBadgeTextPaint.setTextSize(mBadgeTextSize);
                // A shadow is applied only when both radius and color are nonzero.
                if (mBadgeTextShadowRadius != 0 && mBadgeTextShadowColor != 0) {
                    mBadgeTextPaint.setShadowLayer(mBadgeTextShadowRadius, 0, 0, mBadgeTextShadowColor);
                }
            }
            float x = (rect.left + rect.right) / 2;

            float y = (rect.top + rect.bottom) / 2;
            Paint.FontMetrics fm = mBadgeTextPaint.getFontMetrics();
            // Moves the baseline so the font box sits centred on y, then up 2px: with top -30 and
            // bottom 8 the baseline moves by 38/2-8 = 11, then 2 less.
            y = y + ((fm.bottom - fm.top) / 2 - fm.bottom) - 2;
            canvas.drawText(mBadgeText, x, y, mBadgeTextPaint);
        }
    }

    /**
     * Gives the same color for the same name, a random one for a null name, and 0 when resources
     * or the list are missing. For "Ann" with 8 colors: sum 65+110+110 = 285, and (3*17 + 13*285)
     * % 8 = 3756 % 8 = 4.
     */
    public static int getBackgroundColorByName(Resources resources, String name) {
        int backgroundColor = 0;
        int length;
        if (resources != null) {
            int[] list = getBackgroundColorList(resources);
            if (list != null) {
                length = list.length;
                if (name != null) {
                    int nameLength = name.length();
                    // Summed as a char, so the sum wraps at 16 bits
                    char sum = '\0';
                    int k = 0;
                    // Only the first eleven characters (k from 0 to 10) feed the sum.
                    for (; k < nameLength && k <= 10; k++) {
                        sum += name.charAt(k);
                    }
                    length = (nameLength * 17 + 13 * sum) % length;
                } else {
                    length = (int) (Math.random() * (double) list.length);
                }
                backgroundColor = list[length];
            }
        }
        return backgroundColor;
    }

    /**
     * Loads the color list on the first call and returns a fresh copy each time, so callers cannot
     * alter the cache. Entries whose resource id is 0 stay 0.
     */
    public static int[] getBackgroundColorList(Resources resources) {
        int[] backgroundColorList = null;
        if (resources != null) {
            synchronized (sObject) {
                if (sBackgroundColorList == null) {
                    TypedArray a = resources.obtainTypedArray(R.array.le_quick_contact_badge_background_color_lists);
                    int colorLength = a.length();
                    sBackgroundColorList = new int[colorLength];
                    for (int i = 0; i < colorLength; i++) {
                        int resourceId = a.getResourceId(i, 0);
                        if (resourceId != 0) {
                            sBackgroundColorList[i] = resources.getColor(resourceId);
                        }
                    }
                    a.recycle();
                }
            }
            backgroundColorList = new int[sBackgroundColorList.length];
            System.arraycopy(sBackgroundColorList, 0, backgroundColorList, 0, sBackgroundColorList.length);
        }
        return backgroundColorList;
    }

    /**
     * Expects a trimmed, non-empty name. "王小明" gives "明", "john smith" gives "JS", "john" gives
     * "J", and "3com" gives "" because its first character is not a letter.
     */
    private String getName(String name) {
        String badgeText;
        // The last Chinese character in the name, if any, becomes the badge text
        for (int i = name.length() - 1; i >= 0; i--) {
            char c = name.charAt(i);
            if (isChinese(c)) {
                badgeText = "" + c;
                return badgeText;
            }
        }
        String firstName = name.substring(0, 1);
        if (!Character.isLetter(firstName.charAt(0))) {
            return "";
        }
        badgeText = firstName.toUpperCase(Locale.getDefault());
        String[] pieces = name.split(MULTI_BLANK);
        // A second piece adds its initial only if that initial is a letter, so "ann 2nd" stays
        // "A".
        if (pieces.length >= 2) {
            String lastName = pieces[1].substring(0, 1);
            if (Character.isLetter(lastName.charAt(0))) {
                badgeText = badgeText + lastName.toUpperCase(Locale.getDefault());
            }
        }
        return badgeText;
    }

    public static int getRandomBackgroundColor(Resources resources) {
        int backgroundColor = 0;
        if (resources != null) {
            int[] array = getBackgroundColorList(resources);
            if (array != null) {
                backgroundColor = array[(int) (Math.random() * (double) array.length)];
            }
        }
        return backgroundColor;
    }

    /**
     * The view counts as assigned while any of URI, email or phone is set.
     */
    private boolean isAssigned() {
        return mContactUri != null || mContactEmail != null || mContactPhone != null;
    }

    /**
     * Only these three Unicode blocks count as Chinese; ideographs in other extension blocks fall
     * through to the initials rule.
     */
    private static boolean isChinese(char ch) {
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(ch);
        return ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A;
    }

    /**
     * Keeps the view enabled only while something is assigned.
     */
    final void onContactUriChanged() {
        setEnabled(isAssigned());
    }

    public void assignContactFromEmail(String emailAddress, boolean lazyLookup) {
        this.assignContactFromEmail(emailAddress, lazyLookup, null);
    }

    /**
     * With lazyLookup false the URL-encoded email is queried at once, and the URI and enabled
     * state are left as they are. Otherwise the URI is cleared so onClick falls through to an
     * email lookup.
     */
    public void assignContactFromEmail(String emailAddress, boolean lazyLookup, Bundle extras) {
        mContactEmail = emailAddress;
        mExtras = extras;
        if (!lazyLookup && mQueryHandler != null) {
            mQueryHandler.startQuery(TOKEN_EMAIL_LOOKUP, null,
                    Uri.withAppendedPath(ContactsContract.CommonDataKinds.Email.CONTENT_LOOKUP_URI,
                            Uri.encode(mContactEmail)), EMAIL_LOOKUP_PROJECTION, null, null, null);
        } else {
            mContactUri = null;
            onContactUriChanged();
        }
    }

    public void assignContactFromPhone(String phoneNumber, boolean lazyLookup) {
        // Passes an empty Bundle where the email overload passes null; onClick treats both alike
        // by creating a Bundle when none is stored.
        this.assignContactFromPhone(phoneNumber, lazyLookup, new Bundle());
    }

    public void assignContactFromPhone(String phoneNumber, boolean lazyLookup, Bundle extras) {
        mContactPhone = phoneNumber;
        mExtras = extras;
        if (!lazyLookup && mQueryHandler != null) {
            // The phone number is appended unencoded, unlike the email address.
            mQueryHandler.startQuery(TOKEN_PHONE_LOOKUP, null,
                    Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, mContactPhone),
                    PHONE_LOOKUP_PROJECTION, null, null, null);
        } else {
            mContactUri = null;
            onContactUriChanged();
        }
    }

    public void assignContactUri(Uri contactUri) {
        // Clearing email and phone makes this URI the only assignment, and onClick tries the URI
        // first.
        this.mContactUri = contactUri;
        this.mContactEmail = null;
        this.mContactPhone = null;
        this.onContactUriChanged();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
    }

    /**
     * Precedence is URI, then email, then phone; with none assigned a click does nothing.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle = null;
        if (mExtras == null) {
            bundle = new Bundle();
        } else {
            bundle = mExtras;
        }
        Intent intent = null;
        if (mContactUri != null) {
            intent = new Intent(Intent.ACTION_VIEW, mContactUri);
            // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK for startActivity to
            // succeed, so that path adds NEW_TASK with CLEAR_TASK.
            intent.addFlags(getContext() instanceof Activity
                    ? Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET
                    : Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            getContext().startActivity(intent);
        } else if (mContactEmail != null && mQueryHandler != null) {
            bundle.putString(EXTRA_URI_CONTENT, mContactEmail);
            mQueryHandler.startQuery(TOKEN_EMAIL_LOOKUP_AND_TRIGGER, bundle,
                    Uri.withAppendedPath(ContactsContract.CommonDataKinds.Email.CONTENT_LOOKUP_URI,
                            Uri.encode(mContactEmail)), EMAIL_LOOKUP_PROJECTION, null, null, null);
        } else if (mContactPhone != null && mQueryHandler != null) {
            bundle.putString(EXTRA_URI_CONTENT, mContactPhone);
            mQueryHandler.startQuery(TOKEN_PHONE_LOOKUP_AND_TRIGGER, bundle,
                    Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, mContactPhone),
                    PHONE_LOOKUP_PROJECTION, null, null, null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The base image is drawn first so the badge text lands on top of it.
        super.onDraw(canvas);
        drawBadgeText(canvas);
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        event.setClassName(LeQuickContactBadge.class.getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(LeQuickContactBadge.class.getName());
    }

    public void setContactBadgeText(String text) {
        // Null or blank text stores "", which drawBadgeText skips, so no text is drawn.
        if (TextUtils.isEmpty(text)) {
            mBadgeText = "";
        } else {
            String content = text.trim();
            if (TextUtils.isEmpty(content)) {
                mBadgeText = "";
            } else {
                mBadgeText = getName(content);
            }
        }
        this.invalidate();
    }

    public void setContactBudageTextColor(int color) {
        // Before the Paint exists only the field changes, and drawBadgeText picks it up when it
        // builds the Paint; a redraw is requested only if text is showing.
        if (color != mBadgeTextColor) {
            mBadgeTextColor = color;
            if (mBadgeTextPaint != null) {
                mBadgeTextPaint.setColor(mBadgeTextColor);
                if (!TextUtils.isEmpty(mBadgeText)) {
                    this.invalidate();
                }
            }
        }
    }

    public void setContactBudageTextColorResource(int resId) {
        this.setContactBudageTextColor(this.getContext().getResources().getColor(resId));
    }

    public void setContactBudageTextShadow(int radius, int color) {
        // Radius must be positive, so this method cannot remove a shadow once set. A color of 0 is
        // stored, but a Paint built later skips the shadow.
        if (radius > 0 && (radius != mBadgeTextShadowRadius || mBadgeTextShadowColor != color)) {
            mBadgeTextShadowRadius = radius;
            mBadgeTextShadowColor = color;
            if (mBadgeTextPaint != null) {
                mBadgeTextPaint.setShadowLayer(mBadgeTextShadowRadius, 0, 0, mBadgeTextShadowColor);
                if (!TextUtils.isEmpty(mBadgeText)) {
                    this.invalidate();
                }
            }
        }
    }

    public void setContactBudageTextShadowResource(int radiusId, int colorId) {
        Resources resources = this.getContext().getResources();
        this.setContactBudageTextShadow(resources.getDimensionPixelSize(radiusId), resources.getColor(colorId));
    }

    public void setContactBudageTextSize(int size) {
        // Sizes of zero or less are ignored; a set size also replaces the width-ratio default used
        // at first draw.
        if (size > 0 && size != mBadgeTextSize) {
            mBadgeTextSize = size;
            if (mBadgeTextPaint != null) {
                mBadgeTextPaint.setTextSize(mBadgeTextSize);
                if (!TextUtils.isEmpty(mBadgeText)) {
                    this.invalidate();
                }
            }
        }
    }

    public void setContactBudageTextSizeResource(int resResId) {
        setContactBudageTextSize(this.getContext().getResources().getDimensionPixelSize(resResId));
    }

    public void setExcludeMimes(String[] excludeMimes) {
        this.mExcludeMimes = excludeMimes;
    }

    public void setImageToDefault() {
        // The default drawable is loaded once and reused on later resets.
        if (mDefaultAvatar == null) {
            mDefaultAvatar = this.getResources().getDrawable(R.drawable.le_ic_quick_contact_default);
        }
        this.setImageDrawable(mDefaultAvatar);
        // Clears the badge text and background so only the default avatar shows.
        setContactBadgeText(null);
        this.setBackground(null);
    }

    public void setMode(int size) {
    }

    /**
     * Returns true exactly when getName would yield no text: null or blank input, or no Chinese
     * character and a non-letter first character. "123" gives true, while "Li" and "王" give false.
     */
    public boolean shouldUseDefaultImage(String text) {
        if (!TextUtils.isEmpty(text)) {
            String content = text.trim();
            if (!TextUtils.isEmpty(content)) {
                int i = content.length() - 1;
                while (i >= 0) {
                    if (!isChinese(content.charAt(i))) {
                        i--;
                    } else {
                        return false;
                    }
                }
                String str = content.substring(0, 1);
                if (!Character.isLetter(str.charAt(0))) {
                    return true;
                }
                return false;
            }
        }
        return true;
    }
}
