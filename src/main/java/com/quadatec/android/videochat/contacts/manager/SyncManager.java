/*
 * Drives cloud sync of the chat contacts through the CloudSyncManager singleton and is itself held
 * as a process-wide singleton. init2 resolves the host, then either hands initialization to a
 * SyncInitTask on the shared thread pool or does it inline. Inline, it reads the account token,
 * initializes CloudSyncManager and marks itself initialized when the token is non-empty. sync2
 * initializes first when needed; otherwise it syncs, re-initializes and retries once on a negative
 * result, and records a positive result in hasChanges. The static accessors expose state to the
 * helper objects built with this instance.
 */
package com.quadatec.android.videochat.contacts.manager;

import android.content.Context;

import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.MyApplication;
import com.quadatec.cloudsyncsdk.CloudSyncManager;
import com.quadatec.cloudsyncsdk.CloudSyncOperator;
import com.quadatec.cloudsyncsdk.ContactNumerInfo;

import java.util.List;

import unnamed.AccountPrefs;
import unnamed.ThreadPoolManager;
import unnamed.DomainConfig;
import unnamed.CloudSyncOperatorImpl;
import unnamed.SyncInitTask;
import unnamed.DeviceInfoFetchTask;

public class SyncManager
{
    public LogUtils logger = LogUtils.getInstance("letvvoipphone", "SyncManager");

    /**
     * Fallback host used by resolveHost when DomainConfig yields null or an empty string.
     */
    public final String baseUrl = "https://sync.cloud.example";
    public final String syncPath = "/sync/chatcontacts";

    //服务端存储的通讯录名字，通讯录在云端唯一标识
    private final String syncName = "chatcontacts";
    private final int requestCode = 1001;
    private String userId;

    private static SyncManager instance;

    private Context appContext;
    private boolean initialized = false;
    private CloudSyncOperator syncOperator;
    private String  host;
    private boolean hasChanges = false;
    private int syncCount = 0;
    private long lastSyncStart;
    public static long getLastSyncStart(SyncManager manager) {
        return manager.lastSyncStart;
    }

    /**
     * Synchronized so that concurrent first calls build a single instance; later calls ignore
     * their context argument.
     */
    public static synchronized SyncManager getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new SyncManager(context);
        }
        return instance;
    }

    private SyncManager(Context context)
    {
        syncOperator = new CloudSyncOperatorImpl(this);
        // Keeps the application context rather than the caller's, since the singleton outlives any
        // single component.
        appContext = context.getApplicationContext();
    }
    public static String setUserId(SyncManager manager, String userId) {
        manager.userId = userId;
        return userId;
    }

    public static void uploadContacts(SyncManager manager, List list) {
        manager.uploadContactList(list);
    }

    public static boolean setInitialized(SyncManager manager, boolean initialized) {
        manager.initialized = initialized;
        return initialized;
    }

    /**
     * Post-increment returns the count before the step: with syncCount at 0 it returns 0 and
     * leaves 1.
     */
    public static int nextSyncCount(SyncManager manager) {
        return manager.syncCount++;
    }

    public static boolean getHasChanges(SyncManager manager) {
        return manager.hasChanges;
    }

    public static String getUserId(SyncManager manager) {
        return manager.userId;
    }

    public static String getHost(SyncManager manager) {
        return manager.host;
    }

    public static Context getAppContext(SyncManager manager) {
        return manager.appContext;
    }

    public static CloudSyncOperator getSyncOperator(SyncManager manager) {
        return manager.syncOperator;
    }

    private void uploadContactList(final List<ContactNumerInfo> phoneBook)
    {
        // Uploads only when the counter is a multiple of three: counts 0, 3 and 6 go on, while 1,
        // 2 and 4 log and return. This method reads the counter but never advances it.
        if(syncCount % 3 != 0) {
            logger.d("current sync count is " + syncCount);
            return;
        }
        // A null or empty list logs an error and schedules nothing.
        if (phoneBook != null && phoneBook.size() > 0)
        {
            ThreadPoolManager.getInstance().execute(new DeviceInfoFetchTask(this, phoneBook));
        }
        else
        {
            logger.e("contact list is empty!");
        }
    }


    public void sync2() {
        if(!initialized) {
            // On the inline path, init2(true) calls back into sync2 once the token is non-empty,
            // and that call takes the else branch; with no token nothing is synced.
            init2(true);
        } else {
            lastSyncStart = System.currentTimeMillis();
            int result = CloudSyncManager.getInstance().sync();
            logger.i("call sync result is " + result);
            // A negative result triggers a non-forced re-init and one more sync whose result is
            // ignored; a result of zero leaves hasChanges untouched.
            if(result < 0) {
                init2(false);
                CloudSyncManager.getInstance().sync();
            } else if (result > 0) {
                hasChanges = true;
            }
        }
    }

    public void init2(boolean force) {
        resolveHost();
        // When MyApplication.isInitialized() is true, the work goes to SyncInitTask on the pool
        // with the same force flag and this call returns at once.
        if (MyApplication.isInitialized()) {
            ThreadPoolManager.getInstance().execute(new SyncInitTask(this, force));
        } else {
            userId = AccountPrefs.getInstanceWithContext(MyApplication.getInstance())
                    .getToken();

            // Initialization runs even with a null or empty token, but only a non-empty token sets
            // the initialized flag.
            CloudSyncManager.getInstance().init(host, syncName, userId, appContext, syncOperator);
            if (userId != null && !"".equals(userId)) {
                initialized = true;
                if (force) {
                    sync2();
                }
            }
        }
    }

    private void resolveHost()
    {
        host = DomainConfig.getInstance().getSyncUrl();
        logger.d("host:" + host);
        if (host == null || "".equals(host))
        {
            host = baseUrl;
        }
    }

    public enum SYNCSTATUS
    {
      /**
       * value() returns the numeric code, 0 through 3 in declaration order.
       */
      NORMAL(0),ADDED(1),MODIFIED(2),DELETED(3);
      private int code;
      SYNCSTATUS(int code)
      {
        this.code = code;
      }

      public int value() {
        return code;
      }
    }
}
