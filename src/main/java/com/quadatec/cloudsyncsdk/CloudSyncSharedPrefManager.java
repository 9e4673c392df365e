/*
 * Stores the current and last ctag strings in the sync_pref preferences through one process-wide
 * instance. init() must run before getInstance(), which otherwise throws its IOException
 * unchecked. Later init() calls only replace the stored context.
 */
package com.quadatec.cloudsyncsdk;

import android.content.Context;

import java.io.IOException;

public class CloudSyncSharedPrefManager
{
  private final String SHARESYNC = "sync_pref";
  private final String CUR_CTAG = "currentCTag";
  private final String LAST_CTAG = "lastCTag";
  
  private static CloudSyncSharedPrefManager sInstance;
  public static boolean isInited = false;
  
  private Context mContext;
  
  public static CloudSyncSharedPrefManager getInstance()
  {
    try
    {
      if ((sInstance == null) || (!isInited)) {
        throw new IOException("not init shared preference manager!");
      }
      return sInstance;
    }
    catch (IOException localIOException)
    {
      // sneakyThrow rethrows the checked IOException without a throws clause. The throw keyword
      // here only satisfies the compiler, since sneakyThrow never returns.
      throw CloudSyncSharedPrefManager.<RuntimeException>sneakyThrow(localIOException);
    }
  }
  
  public static void init(Context paramContext)
  {
    if (sInstance == null) {
      synchronized (CloudSyncSharedPrefManager.class)
      {
        sInstance = new CloudSyncSharedPrefManager();
      }
    }
    sInstance.mContext = paramContext;
    isInited = true;
  }
  
  public String getCurrentCTag()
  {
    // Returns an empty string when no ctag was saved; needs init(), because mContext comes from
    // it.
    return this.mContext.getSharedPreferences("sync_pref", Context.MODE_PRIVATE).getString("currentCTag", "");
  }
  
  public String getLastCTag()
  {
    return this.mContext.getSharedPreferences("sync_pref", Context.MODE_PRIVATE).getString("lastCTag", "");
  }
  
  public void saveCurrentCTag(String currentCTag)
  {
    this.mContext.getSharedPreferences("sync_pref", Context.MODE_PRIVATE).edit().putString("currentCTag", currentCTag).commit();
  }
  
  public void saveLastCTag(String lastCTag)
  {
    this.mContext.getSharedPreferences("sync_pref", Context.MODE_PRIVATE).edit().putString("lastCTag", lastCTag).commit();
  }

  /**
   * 不声明地抛出受检异常
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
