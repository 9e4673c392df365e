/*
 * Holds the setup and entry points of the cloud contact sync. init() stores the host, send id,
 * token, context and data operator, and builds the server path from the send id. sync() and
 * doSyncTestDelete() allow one run at a time through the isSyncing flag and hand a SyncThread to
 * the shared ThreadManager. getServerDataCount() runs a WebDAV PROPFIND on a worker thread against
 * getServerURL() and reports the count to a listener. Contacts become JSON through the registered
 * serializer and are MD5-hashed into weak etags, and a numeric ctag lives in the sync_pref
 * preferences.
 */
package com.quadatec.cloudsyncsdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quadatec.cloudsyncsdk.sync.DavResource;
import com.quadatec.cloudsyncsdk.sync.PropFindResource;
import com.quadatec.cloudsyncsdk.thread.ThreadManager;

import de.ralrenor.sardine.Version;
import de.ralrenor.sardine.util.Logger;

import java.security.MessageDigest;
import java.util.List;
import java.util.UUID;

public class CloudSyncManager
{
  private final String SHARESYNC = "sync_pref";
  private final String CTAG = "ctag";
  private final String SERVER_HOST = "https://backup.service.example";
  private final String PATH = "/sync/chatcontacts";
  Context mContext;
  private Gson mContactInfoSerializer;
  private String mHost;
  private CloudSyncOperator mOperator;
  private String mPath;
  private String mSendId;
  private String mToken;
  /**
   * Volatile because it is set by callers and read or reset from other threads; while it is true,
   * sync() and doSyncTestDelete() return 1 without starting work.
   */
  private volatile boolean isSyncing = false;
  private boolean isFromPush = false;
  
  public CloudSyncManager()
  {
    // Registers ContactNumberInfoSerializer, so every JSON string and every etag built here uses
    // exactly that serializer's field set.
    this.mContactInfoSerializer = new GsonBuilder().registerTypeAdapter(ContactNumerInfo.class, new ContactNumberInfoSerializer()).create();
  }
  
  private static volatile CloudSyncManager sInstance;
  
  public static String generateSourceId()
  {
    String str2 =UUID.randomUUID().toString();
    // Drops the four hyphens of the 36-character UUID text, giving 32 hex digits;
    // 123e4567-e89b-12d3-a456-426614174000 becomes 123e4567e89b12d3a456426614174000.
    return str2.substring(0, 8) + str2.substring(9, 13) + str2.substring(14, 18) + str2.substring(19, 23) + str2.substring(24);
  }
  
  public static CloudSyncManager getInstance()
  {
    if (sInstance == null) {
      synchronized (CloudSyncManager.class)
      {
        if (sInstance == null) {
          sInstance = new CloudSyncManager();
        }
      }
    }
    return sInstance;
  }
  
  /**
   * Runs on the worker thread started by getServerDataCount(). Any nonzero PROPFIND error code
   * becomes an exception, and the caller reports that as -1.
   */
  final void searchServerDataCount(OnGetServerDataCountListener listener) throws Exception
  {
    PropFindResource.PropFindResult result = new PropFindResource().listWebDAVResources(getInstance().getServerURL(), this.mToken);
    if (result.getErrorCode() != 0)
    {
      Logger.warn("CloudSyncManager", "PropFind error! code=" + result.getErrorCode());
      throw new Exception("PropFindError!");
    }
    List localList = result.getResources();
    Logger.warn("CloudSyncManager", "PropFind resource count== " + localList.size());
    // A single resource whose etag is null or empty is reported as 0; otherwise the raw count is
    // reported, so three resources give 3.
    if ((localList.size() == 1) && ((((DavResource)localList.get(0)).getEtag() == null) || ("".equals(((DavResource)localList.get(0)).getEtag())))) {
      listener.onResult(0);
    } else {
      listener.onResult(localList.size());
    }
  }
  
  /**
   * 按指定类型启动同步
   *
   * @param mode 传给同步线程的同步类型
   * @return 0 已开始同步，1 正在同步中，-1 未初始化
   */
  public int doSyncTestDelete(int mode) {
    Logger.warn("CloudSyncManager", "type=" + mode + "SDK Version：" + Version.getSDKVersion());
    if ((this.mContext == null) || (this.mToken == null))
    {
      Logger.warn("CloudSyncManager", "context or token is null!");
      return -1;
    }
    if (this.isSyncing == true) {
      return 1;
    }
    // The flag is set before the task is queued, so a second call returns 1 until
    // setIsSyncing(false) clears it.
    this.isSyncing = true;
    ThreadManager.getInstance().execute(new SyncThread(this.mContext, this.mToken, mode));
    return 0;
  }
  
  public String generateEtag(ContactNumerInfo info)
  {
    String str2 = toJsonStringExposed(info);
    // Builds the weak etag form W/"hash", where hash is the 32-character MD5 hex of the contact's
    // JSON; any change to a serialized field changes the etag.
    return "W/\"" + toMD5(str2) + "\"";
  }
  
  public long getCTag()
  {
    // Needs init() first, because mContext is null until then. Returns 0 when no ctag was stored.
    // It uses the same preferences file as CloudSyncSharedPrefManager, under a different key.
    return this.mContext.getSharedPreferences("sync_pref", Context.MODE_PRIVATE).getLong("ctag", 0L);
  }
  
  public CloudSyncOperator getOperator()
  {
    return this.mOperator;
  }
  
  public String getPath()
  {
    String str2 = "/sync/chatcontacts";
    // The default is used only while mPath is null or empty. After init(), mPath is always
    // "/sync/" plus the send id, even when that id is null.
    if ((this.mPath != null) && (!"".equals(this.mPath))) {
      str2 = this.mPath;
    }
    return str2;
  }
  
  public String getSendId()
  {
    String str2 = "";
    if ((this.mSendId != null) && (!"".equals(this.mSendId))) {
      str2 = this.mSendId;
    }
    return str2;
  }
  
  public int getServerDataCount(final OnGetServerDataCountListener listener)
  {
    // This check runs on the caller's thread and returns -1 at once; the listener is not called in
    // that case.
    if ((this.mToken == null) || ("".equals(this.mToken)) || (this.mContext == null))
    {
      Logger.warn("CloudSyncManager", "getServerDataCount not init");
      return -1;
    }
    ThreadManager.getInstance().execute(new Runnable()
    {
      public void run()
      {
        // The listener is called on the worker thread: -1 for no network or any failure, otherwise
        // the resource count.
        if (!CloudSyncManager.getInstance().isNetWorkAvailable(CloudSyncManager.this.mContext.getApplicationContext()))
        {
          Logger.warn("CloudSyncManager", "there is no network available!!");
          listener.onResult(-1);
          return;
        }
        try
        {
          searchServerDataCount(listener);
          return;
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
          Logger.warn("CloudSyncManager", "getServerDataCount exception, return -1");
          listener.onResult(-1);
        }
      }
    });
    return 0;
  }
  
  public String getServerURL()
  {
    StringBuilder localStringBuilder = new StringBuilder();
    // Example: with no host and before init(), the URL is the default host constant plus
    // /sync/chatcontacts; with host H and send id abc, it is H/sync/abc.
    if ((this.mHost == null) || ("".equals(this.mHost))) {
      localStringBuilder.append("https://backup.service.example");
    } else {
      localStringBuilder.append(this.mHost);
    }
    localStringBuilder.append(getPath());
    return localStringBuilder.toString();
  }
  
  public String getToken()
  {
    String str2 = "";
    if ((this.mToken != null) && (!"".equals(this.mToken))) {
      str2 = this.mToken;
    }
    return str2;
  }
  
  public void init(String host, String sid, String token, Context context, CloudSyncOperator operator)
  {
    this.mHost = host;
    this.mSendId = sid;
    this.mPath = ("/sync/" + sid);
    this.mToken = token;
    this.mContext = context;
    setCloudSyncOperator(operator);
    // Starts the shared-preference manager with the application context on the first init() only;
    // its ctag reads and writes depend on it.
    if (!CloudSyncSharedPrefManager.isInited) {
      CloudSyncSharedPrefManager.init(this.mContext.getApplicationContext());
    }
  }
  
  public boolean isFromPush()
  {
    return this.isFromPush;
  }
  public boolean isNetWorkAvailable(Context context)
  {
    ConnectivityManager connectivity = (ConnectivityManager) context
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    if (connectivity != null)
    {
      NetworkInfo info = connectivity.getActiveNetworkInfo();
      if ((info != null) && (info.isAvailable()) && (info.isConnected()) && (info.getState() == NetworkInfo.State.CONNECTED))
      {
        return true;
      }
      return false;
    }
    return false;
   
  }
  
  public void setCTag(long paramLong)
  {
    this.mContext.getSharedPreferences("sync_pref", Context.MODE_PRIVATE).edit().putLong("ctag", paramLong).commit();
  }
  
  public void setCloudSyncOperator(CloudSyncOperator operator)
  {
    this.mOperator = operator;
  }
  
  public void setFromPush(boolean paramBoolean)
  {
    this.isFromPush = paramBoolean;
  }
  
  public void setIsSyncing(boolean paramBoolean)
  {
    // Until false is passed here, sync() and doSyncTestDelete() keep returning 1.
    this.isSyncing = paramBoolean;
  }
  
  public int sync()
  {
    Logger.warn("CloudSyncManager", "SDK Version：" + Version.getSDKVersion());
    if ((this.mContext == null) || (this.mToken == null))
    {
      Logger.warn("CloudSyncManager", "context or token is null!");
      return -1;
    }
    // The lock makes the test and the set of isSyncing one step, so two concurrent sync() calls
    // cannot both start a SyncThread.
    synchronized (this)
    {
      if (this.isSyncing)
      {
        return 1;
      }
      this.isSyncing = true;
    }
    ThreadManager.getInstance().execute(new SyncThread(this.mContext, this.mToken, 0));
    return 0;
  }
  
  public String toJsonStringExposed(ContactNumerInfo info)
  {
    if (this.mContactInfoSerializer != null) {
      return this.mContactInfoSerializer.toJson(info);
    }
    return null;
  }
  
  public String toMD5(String str)
  {
    try
    {
      MessageDigest localMessageDigest = MessageDigest.getInstance("MD5");
      localMessageDigest.update(str.getBytes("UTF-8"));
      StringBuffer localStringBuffer = new StringBuffer();
      byte[] arrayOfByte = localMessageDigest.digest();
      int j = arrayOfByte.length;
      for (int i = 0; i < j; i++) {
        // Masking with 0xff turns a signed byte into 0..255, so -1 prints as ff; the 16 digest
        // bytes give 32 lowercase hex characters.
        localStringBuffer.append(String.format("%02x", arrayOfByte[i] & 0xff));
      }
      String str2 = localStringBuffer.toString();
      return str2;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return null;
  }

  public static abstract interface OnGetServerDataCountListener
  {
    public abstract void onResult(int paramInt);
  }

  public static enum SYNCSTATUS
  {
    NORMAL(0),  ADDED(1),  MODIFIED(2),  DELETED(3);
    

    private int code;
    private SYNCSTATUS(int code)
    {
      this.code = code;
    }
    public int value()
    {
      return code;
    }
  }
}
