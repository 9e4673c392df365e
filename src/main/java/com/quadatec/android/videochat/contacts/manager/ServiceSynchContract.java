/*
 * Runs as a started Android service that listens for contact changes. onCreate starts a worker
 * thread built from SyncLooperThread, registers a ContactChangeObserver on the contacts provider
 * and adds a CloudSyncObserver to the SyncNotifier singleton. onDestroy reverses both
 * registrations and quits the looper behind the stored handler. Each helper object is constructed
 * with this service, and the static accessors below let other code read and write its last sync
 * time and handler and read its logger.
 */
package com.quadatec.android.videochat.contacts.manager;

import android.app.Service;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.provider.ContactsContract;

import com.letv.logutil.LogUtils;

import java.util.Observer;

import unnamed.ContactChangeObserver;
import unnamed.CloudSyncObserver;
import unnamed.SyncLooperThread;
import unnamed.SyncNotifier;

/**
 * 同步通讯录服务
 */
public class ServiceSynchContract extends Service
{
  private final String tag = ServiceSynchContract.class.getSimpleName();

  private LogUtils logger = LogUtils.getInstance("letvvoipphone", tag);
  //通讯录发生变化,本地的
  private final int contactChangeCode = 100;
  //云端通讯录发生改变
  private final int syncCode = 101;
  //最后一次云端成功了通讯录
  private long lastSyncTime = 0l;
  // 通讯录的观察者
  private ContentObserver contactObserver = new ContactChangeObserver(this, new Handler());
  /**
   * Stays null until setHandler stores one; onDestroy quits its looper only when it is set.
   */
  private Handler handler = null;
  private Thread syncThread = new Thread(new SyncLooperThread(this));
  private Observer syncObserver = new CloudSyncObserver(this);

  /**
   * Returns the value it stored, so a caller can assign and use it in one expression.
   */
  public static long setLastSyncTime(ServiceSynchContract contract, long lastSyncTime) {
    contract.lastSyncTime = lastSyncTime;
    return lastSyncTime;
  }

  public static Handler setHandler(ServiceSynchContract contract, Handler handler) {
    contract.handler = handler;
    return handler;
  }

  public static LogUtils getLogger(ServiceSynchContract contract) {
    return contract.logger;
  }

  public static long getLastSyncTime(ServiceSynchContract contract) {
    return contract.lastSyncTime;
  }

  public static Handler getHandler(ServiceSynchContract contract) {
    return contract.handler;
  }

  /**
   * 绑定
   */
  @Override
  public IBinder onBind(Intent intent)
  {
    // Returning null tells the system this service accepts no bindings.
    return null;
  }
  @Override
  public void onCreate()
  {
    super.onCreate();
    syncThread.start();
    //注册观察者, 观察通讯录的内容变化
    Uri uri = ContactsContract.Contacts.CONTENT_URI;
    // With notifyForDescendants set to true, changes to any URI under the contacts content URI
    // also reach the observer.
    getContentResolver().registerContentObserver(uri, true, contactObserver);
    //注册观察者, 观察云端通讯录的同步状态
    SyncNotifier.getInstance().addObserver(syncObserver);
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    getContentResolver().unregisterContentObserver(contactObserver);
    SyncNotifier.getInstance().deleteObserver(syncObserver);
    // Quitting the looper ends the message loop of the thread that owns it; this is skipped if no
    // handler was ever set.
    if (handler != null) {
      handler.getLooper().quit();
    }
  }
}
