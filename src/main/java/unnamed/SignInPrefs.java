/*
 * Stores the signed-in account and its options as strings in a private SharedPreferences file. The
 * key "defaultGoogleSignInAccount" holds an account id, and the entries for that id sit under
 * "googleSignInAccount:<id>" and "googleSignInOptions:<id>". getInstance hands out one shared
 * instance. Every read, write and removal goes through getString, putString2 or removeString, each
 * under the instance lock. Clearing reads the default id first, then removes the pointer and both
 * entries.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;

public class SignInPrefs
{
    /**
     * The static lock guards only the creation of sInstance. The per-instance mLock guards
     * preference access.
     */
    private static final Lock sLock = new ReentrantLock();
    private static SignInPrefs sInstance;
    private final Lock mLock;
    private final SharedPreferences mPrefs;

    SignInPrefs(Context context) {
        this.mLock = new ReentrantLock();
        // Mode 0 is Context.MODE_PRIVATE.
        this.mPrefs = context.getSharedPreferences("com.google.android.gms.signin", 0);
    }

    public static SignInPrefs getInstance(Context context) {
        Preconditions.checkNotNull(context);

        sLock.lock();
        try {
            if (sInstance == null) {
                // The application context is stored, so the shared instance does not keep the
                // caller's context. Only the first call's context is used; later calls just return
                // the existing instance.
                sInstance = new SignInPrefs(context.getApplicationContext());
            }
            SignInPrefs instance = sInstance;
            return instance;
        } finally {
            sLock.unlock();
        }


    }

    // Builds a preference key of the form "prefix:id".
    private String buildKey(String prefix, String id) {
        String separator = String.valueOf(":");
        // The capacity is the sum of the part lengths. For prefix "googleSignInOptions" and id
        // "abc", that is 19 + 1 + 3 = 23, which gives "googleSignInOptions:abc".
        StringBuilder builder = new StringBuilder(0 + String.valueOf(prefix).length() + String.valueOf(separator).length() + String.valueOf(id).length());

        builder.append(prefix).append(separator).append(id);

        return builder.toString();
    }

    public GoogleSignInAccount getDefaultSignInAccount() {
        // The default key holds an account id, not the account itself. The account is then looked
        // up under its own key.
        return getSignInAccount(getString("defaultGoogleSignInAccount"));
    }

    GoogleSignInAccount getSignInAccount(String accountId) {
        GoogleSignInAccount account = null;
        // A null or empty id returns null without touching preferences.
        if (!TextUtils.isEmpty(accountId)) {
            String json = getString(buildKey("googleSignInAccount", accountId));
            if (json != null)
                try {
                    account = GoogleSignInAccount.a(json);
                } catch (JSONException e) {
                    // A stored string that raises JSONException gives null, the same result as a
                    // missing entry.
                    return null;
                }
        }

        return account;
    }

    void saveAccountAndOptions(GoogleSignInAccount account, GoogleSignInOptions options) {
        Preconditions.checkNotNull(account);
        Preconditions.checkNotNull(options);

        String accountId = account.j();

        // Both entries use the same id, so they can be found and cleared together.
        putString2(buildKey("googleSignInAccount", accountId), account.l());
        putString2(buildKey("googleSignInOptions", accountId), options.h());
    }

    protected void putString2(String key, String value) {
        this.mLock.lock();
        try {
            // apply updates the in-memory preferences at once and writes to disk later, so a
            // following getString sees the new value.
            this.mPrefs.edit().putString(key, value).apply();
        } finally {
            this.mLock.unlock();
        }
    }

    public GoogleSignInOptions getDefaultSignInOptions() {
        // Options are found through the same default account id as getDefaultSignInAccount.
        return getSignInOptions(getString("defaultGoogleSignInAccount"));
    }

    GoogleSignInOptions getSignInOptions(String accountId) {
        GoogleSignInOptions options = null;
        if (!TextUtils.isEmpty(accountId)) {
            String json = getString(buildKey("googleSignInOptions", accountId));
            if (json != null)
                try {
                    options = GoogleSignInOptions.a(json);
                } catch (JSONException e) {
                    return null;
                }
        }

        return options;
    }

    public void saveDefaultAccount(GoogleSignInAccount account, GoogleSignInOptions options) {
        Preconditions.checkNotNull(account);
        Preconditions.checkNotNull(options);
        // Only the id is stored under the default key. saveAccountAndOptions then stores the
        // entries for that id.
        putString2("defaultGoogleSignInAccount", account.j());
        saveAccountAndOptions(account, options);
    }

    protected String getString(String key) {
        this.mLock.lock();
        try {
            String value = this.mPrefs.getString(key, null);
            return value;
        } finally {
            this.mLock.unlock();
        }


    }

    public void clearDefaultAccount() {
        // The id must be read before the pointer is removed, because it is needed to find the
        // entries to delete.
        String accountId = getString("defaultGoogleSignInAccount");
        removeString("defaultGoogleSignInAccount");
        clearAccount(accountId);
    }

    void clearAccount(String accountId) {
        // With no default set, the id is null and nothing more is removed.
        if (!TextUtils.isEmpty(accountId)) {
            removeString(buildKey("googleSignInAccount", accountId));
            removeString(buildKey("googleSignInOptions", accountId));
        }
    }

    protected void removeString(String key) {
        this.mLock.lock();
        try {
            this.mPrefs.edit().remove(key).apply();
        } finally {
            this.mLock.unlock();
        }
    }
}
