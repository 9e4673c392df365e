/*
 * Runs a background Android service that keeps one socket connection to a push server and relays
 * commands between client apps and that server. Start intents carry an "extra_push" value that
 * onStartCommand routes either to connection control or to per-app commands, and it refuses
 * per-app commands with result -4 unless the shared ConnectionState is 3. The connection runnables
 * run on the SenderExecutor. They take server addresses from the head of mSocketIps and fall back
 * to AlarmManager retries timed by ConnectDelay. Each per-app command queues a MessageSender and
 * posts a Handler message delayed by EXPIRATION; if that message is delivered, onHandleMessage,
 * reached through DefaultHandler, broadcasts a -2 timeout result to the calling package.
 */
package com.quadatec.stvpush.service;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;

import com.quadatec.stvpush.db.AsyncDbOpertor;
import com.quadatec.stvpush.manager.AppInfoManager;
import com.quadatec.stvpush.manager.ConnectDelay;
import com.quadatec.stvpush.manager.ForwardAppManager;
import com.quadatec.stvpush.manager.RepushHandler;
import com.quadatec.stvpush.model.AppEntity;
import com.quadatec.stvpush.model.ForwardAppEntity;
import com.quadatec.stvpush.net.HeartbeatHelper;
import com.quadatec.stvpush.net.IOConnect;
import com.quadatec.stvpush.net.MessageSender;
import com.quadatec.stvpush.net.RequestIpTask;
import com.quadatec.stvpush.net.SenderExecutor;
import com.quadatec.stvpush.receiver.AlarmReceiver;
import com.quadatec.stvpush.receiver.ClickNoticeReceiver;
import com.quadatec.stvpush.receiver.StvPushReceiver;
import com.quadatec.stvpush.serialize.DataPref;
import com.quadatec.stvpush.socket.ConnectionState;
import com.quadatec.stvpush.util.FileUtils;
import com.quadatec.stvpush.util.GeneralID;
import com.quadatec.stvpush.util.LogUtils;
import com.quadatec.stvpush.util.SystemUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;

import org.msgpack.MessagePack;

public class StvPushService extends Service
{
    /**
     * Registered twice in onCreate: once for package-removal broadcasts and once for
     * power-save-mode changes. onDestroy unregisters it with a single call.
     */
    private StvPushReceiver mPushReceiver = new StvPushReceiver();
    
    private AlarmReceiver mAlarmReceiver = new AlarmReceiver();
    
    private ClickNoticeReceiver mNoticeReceiver = new ClickNoticeReceiver();
    
    /**
     * Singleton that performs the registration, forwarding and message-table writes; every
     * database change in this service goes through it.
     */
    private AsyncDbOpertor mDbOpertor;
    
    /**
     * Assigned in onCreate before connectTask is queued, because connectTask can reach
     * sendConnectAlarm, which schedules through it.
     */
    private AlarmManager mAlarm;
    
    private DataPref mDataPref;
    
    /**
     * Server addresses, tried in order. getSocketAddress always reads element 0. Failed, blank or
     * unparsable entries are removed from the head, so the list shrinks as connection attempts
     * fail. It is reloaded from FileUtils.getIpAddress, or replaced by the List carried in message
     * 1001.
     */
    private List<String> mSocketIps;
    
    /**
     * Shared ConnectDelay singleton that supplies the reconnect, IP-request and sync retry delays
     * and is told about each success or failure.
     */
    private ConnectDelay mConnectDelay;
    
    /**
     * DefaultHandler created in onCreate on the service's main thread. It is handed to every
     * MessageSender, IOConnect, RepushHandler and RequestIpTask built here, and it delivers both
     * its own delayed timeout messages and those objects' messages to onHandleMessage.
     */
    Handler mHandler;
    
    /**
     * The current connection. connectWithAddress replaces it before each attempt, so after a
     * failed connect it holds an unconnected socket rather than null. stopConnect sets it to null.
     * Each MessageSender receives the reference current at its construction, so a sender built
     * after stopConnect gets null.
     */
    Socket mSocket;
    
    /**
     * First built in checkUnreplyMsg without a socket, then replaced with one built on the current
     * socket on every repush request. CHECK_MSGDB uses it only when non-null.
     */
    RepushHandler mRepushHandler;
    
    /**
     * Executor that runs all network and connection work off the main thread: connect, restart,
     * close, senders and IP requests.
     */
    SenderExecutor mExecutor;
    
    /**
     * Kept so that message 1023 can cancel the alarm armed in sendInit. It stays null until
     * sendInit has run once.
     */
    private PendingIntent initTimeoutIntent;
    /**
     * Kept so that message 1026 can cancel the sync timeout armed in syncApps.
     */
    private PendingIntent syncTimeoutIntent;

    /**
     * 30 000 ms: the delay before each per-command timeout message (1004 to 1025) is delivered to
     * onHandleMessage.
     */
    private static final int EXPIRATION = 30 * 1000;
    
    /**
     * 连接任务.
     */
    private Runnable connectTask = new Runnable()
    {
        
        // Runs on the executor. onCreate, the CONNECT action, restartConnection and message 1001
        // all queue it.
        @Override
        public void run()
        {
            // At most three addresses per run. Each failed connect drops the head of mSocketIps
            // and loops; after three failures a reconnect alarm is scheduled. Example: with list
            // [a, b, c, d], if a, b and c all fail, the list ends as [d] and sendConnectAlarm
            // runs.
            for (int i = 0; i < 3; i++)
            {
                // Gives up when another run has already set INIT. The check and the set below are
                // separate calls on ConnectionState.
                if (ConnectionState.getState() == ConnectionState.INIT)
                {
                    LogUtils.e("The state now is initing . Abandon task " + this.getClass().getSimpleName());
                    return;
                }
                
                // Set before connecting so that runs queued meanwhile (from netChanged, the
                // CONNECT action or message 1001) return at the check above.
                ConnectionState.setState(ConnectionState.INIT);
                
                InetSocketAddress socketAddress = getSocketAddress();
                if (socketAddress != null)
                {
                    // On success the backoff is reset and the connected broadcast is sent.
                    // IOConnect is started on the new socket before sendInit queues the first
                    // message and arms its 20 s reply alarm.
                    if (connectWithAddress(socketAddress))
                    {
                        LogUtils.i("Connect success !");
                        mConnectDelay.resetConnectDelay();
                        
                        sendConnectedBroadcast();
                        new IOConnect(StvPushService.this, mSocket, mHandler).start();
                        sendInit();
                        
                        return;
                    }
                    
                    LogUtils.e("Connect fail , will try others .");
                    // Returning to state 0 lets sendConnectAlarm proceed later, since it does
                    // nothing from any other state.
                    ConnectionState.setState(0);
                    mConnectDelay.connectionError();
                    
                } else
                {
                    // No usable address was left. The list is reloaded. A null result posts 1003,
                    // so that RequestIpTask asks for addresses; an empty or non-null list only
                    // schedules a reconnect alarm.
                    LogUtils.w("there is no address to connect !");
                    ConnectionState.setState(0);
                    
                    mSocketIps = FileUtils.getIpAddress(StvPushService.this);
                    if (mSocketIps == null)
                    {
                        mHandler.sendEmptyMessage(1003);
                    } else
                    {
                        sendConnectAlarm();
                    }
                    return;
                }
                
                // Drops the address that just failed, so the next iteration's getSocketAddress
                // tries the following one.
                mSocketIps.remove(0);
            }
            
            // Reached only after three failures. Each of them set the state to 0, so the alarm is
            // actually scheduled.
            sendConnectAlarm();
        }
        
    };
    
    private Runnable restartConnection = new Runnable()
    {
        
        @Override
        public void run()
        {            
            // Does nothing while there is no socket, so a restart requested after stopConnect has
            // already nulled mSocket does not reconnect.
            if (mSocket == null)
            {
                return;
            }
            
            // stopConnect sets the state to 0 first. After that, either a fresh connect is queued
            // or, without network or with power saving on, a reconnect alarm is set.
            stopConnect();

            if (checkEnvironment())
            {
                mExecutor.execute(connectTask);
            } else
            {
                sendConnectAlarm();
            }
        }
    };
    
    private Runnable closeConnection = new Runnable()
    {
        
        @Override
        public void run()
        {
            // Resetting the delay after closing means the next reconnect starts from
            // ConnectDelay's reset value and not from the accumulated backoff.
            stopConnect();
            mConnectDelay.resetConnectDelay();
        }
    };
    
    /**
     * 实例化服务接口
     */
    public IBinder onBind(Intent intent)
    {
        // Each bind returns a new binder that refers to this service only weakly.
        return new ServiceImpl(this);
    }
    
    /**
     * 服务创建：初始化组件，开始连接任务并注册接收器
     */
    public void onCreate()
    {
        LogUtils.i("PushService Created ...");
        
        // Created first because checkUnreplyMsg, connectTask and the receivers all rely on
        // mHandler.
        mHandler = new DefaultHandler(this);
        mConnectDelay = ConnectDelay.getInstance();
        mDbOpertor = AsyncDbOpertor.getInstance(this);
        mExecutor = SenderExecutor.getInstance();
        mDataPref = DataPref.getInstance(this);
        // Builds the first RepushHandler without a socket, before any connection exists.
        checkUnreplyMsg();
        mAlarm = (AlarmManager)getApplication().getSystemService(ALARM_SERVICE);
        mSocketIps = FileUtils.getIpAddress(this);
        
        // Queued only after mAlarm and mSocketIps are assigned, because connectTask reads both.
        mExecutor.execute(connectTask);
        sendStartBroadcast();
        
        registerAlarmReceiver();
        registerNoticeReceiver();
        registerPackageReceiver();
        registerPowerSaveReceiver();
        
    }
    
    /**
     * 服务销毁前将socket连接，闹钟销毁
     */
    public void onDestroy()
    {
        LogUtils.e("service destory...");
        // Queued, not run inline, so the socket may close after onDestroy has returned.
        mExecutor.execute(closeConnection);
        
        unregisterReceiver(mPushReceiver);
        unregisterReceiver(mAlarmReceiver);
        unregisterReceiver(mNoticeReceiver);
        
        super.onDestroy();
    }
    
    /**
     * 处理闹钟，网络等时间的回调函数
     * 
     * @see android.app.Service#onStartCommand(android.content.Intent, int, int)
     */
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // A null intent, as in a sticky restart by the system, does nothing except return
        // START_STICKY.
        if (intent != null)
        {
            // The command comes from the "extra_push" extra, not from the intent's action. The
            // "pkg" extra names the client app that receives any reply broadcast.
            String action = intent.getStringExtra("extra_push");
            String pkg = intent.getStringExtra("pkg");
            
            LogUtils.i("Service receive " + (pkg == null ? "" : ("from " + pkg)) + " intent, action: " + action);
            
            if ("com.quadatec.stvpush.EXTRA_VALUE_HB_TIMEOUT".equals(action))
            {
                // Heartbeat timeout: drops the head address when ConnectDelay asks for an IP
                // change, then restarts the connection.
                restartConnect(true);
            } else if ("com.quadatec.stvpush.EXTRA_VALUE_REMOVE_PKG".equals(action))
            {
                // Runs before the connection gate below, so the record is deleted even while the
                // service is offline.
                removePackage(intent);
            } else if ("com.quadatec.stvpush.EXTRA_VALUE_CONNECT".equals(action))
            {
                mExecutor.execute(connectTask);
            } else if ("com.quadatec.stvpush.EXTRA_VALUE_REPUSH".equals(action))
            {
                // -1 marks a missing id; no repush is attempted then.
                long messageId = intent.getLongExtra("value_message_id", -1L);
                if (-1L != messageId)
                {
                    // Replaces any earlier RepushHandler with one bound to the current socket.
                    mRepushHandler = new RepushHandler(this, mSocket, mHandler);
                    mRepushHandler.repushMsg(messageId);
                }
            } else if ("com.quadatec.stvpush.ACTION_SYNC_TIMEOUT".equals(action))
            {
                // Records the sync failure, then runs checkSyncApps on the main thread after
                // ConnectDelay's sync delay. checkSyncApps syncs again only if the app list is
                // empty or stale.
                ConnectDelay.getInstance().reqSyncError();
                mHandler.postDelayed(new Runnable()
                {

                    @Override
                    public void run()
                    {
                        checkSyncApps();
                    }
                    
                }, ConnectDelay.getInstance().getSyncDelay());
            } else if ("com.quadatec.stvpush.ACTION_SYNC".equals(action))
            {
                syncApps();
            } else if ("com.quadatec.stvpush.EXTRA_VALUE_NET_CHANGED".equals(action))
            {
                netChanged();
            } else if ("com.quadatec.stvpush.EXTRA_VALUE_CLICKNOTICE".equals(action))
            {
                sendClickNotice(intent);
            }
            else if ("com.quadatec.stvpush.EXTRA_VALUE_COUNTMESSAGE".equals(action))
            {
                countMessage(intent);
            }
            
            else if ("com.quadatec.stvpush.EXTRA_VALUE_RECONNECT".equals(action))
            {
                // Reconnect requests act only in states 3 and 2. The head address is dropped so
                // the restart tries the next server. restartConnection still returns early when
                // mSocket is null.
                if (ConnectionState.getState() == 3 ||
                    ConnectionState.getState() == 2)
                {
                    if (mSocketIps != null && !mSocketIps.isEmpty())
                    {
                        mSocketIps.remove(0);
                    }
                    mExecutor.execute(restartConnection);
                }
            } else if ("com.quadatec.stvpush.EXTRA_VALUE_GET_APP_STATE".equals(action))
            {
                getAppState(intent);
            } else if ("com.quadatec.stvpush.EXTRA_VALUE_REQ_IP".equals(action))
            {
                RequestIpTask task = new RequestIpTask(this, mHandler);
                mExecutor.execute(task);
            } else if ("com.quadatec.stvpush.EXTRA_VALUE_CHECK_MSGDB".equals(action))
            {
                // Re-checks stored messages only after a RepushHandler exists, which onCreate
                // ensures through checkUnreplyMsg.
                if (mRepushHandler != null)
                {
                    mRepushHandler.checkSuccessMsg();
                    mRepushHandler.checkUnreplyMsg();
                }
            } 
            
            // 以下命令需要已连接服务器
            else if (ConnectionState.getState() != 3)
            {
                if (pkg != null)
                {
                    Intent commandIntent = new Intent();
                    commandIntent.setAction("com.quadatec.stvpush.ACTION_RECEIVE_PUSH_COMMAND");
                    commandIntent.addCategory(pkg);
                    commandIntent.putExtra("value_command", action);
                    commandIntent.putExtra("value_result", -4);
                    commandIntent.putExtra("value_error_info",
                        "push service has not connect the server.");
                    // The reply targets category pkg and needs the permission pkg +
                    // ".permission.PUSH_RECEIVER", so only receivers holding it get the reply.
                    sendBroadcast(commandIntent, pkg + ".permission.PUSH_RECEIVER");
                    
                    LogUtils.w("Push service has not connect push server, please try later. refuse package: " + pkg);
                }
            }             
            else if ("com.quadatec.stvpush.EXTRA_VALUE_REGISTER".equals(action))
                {
                    register(intent);
                } else if ("com.quadatec.stvpush.EXTRA_VALUE_REGISTER2".equals(action))
                {
                    register2(intent);
                } else if ("com.quadatec.stvpush.EXTRA_VALUE_UNREGISTER".equals(action))
                {
                    unregister(intent);
                } else if ("com.quadatec.stvpush.EXTRA_VALUE_UNREGISTER2".equals(action))
                {
                    unregister2(intent);
                } else if ("com.quadatec.stvpush.EXTRA_VALUE_SUBSCRIBE".equals(action))
                {
                    subscribe(intent);
                } else if ("com.quadatec.stvpush.EXTRA_VALUE_UNSUBSCRIBE".equals(action))
                {
                    unsubscribe(intent);
                } else if ("com.quadatec.stvpush.EXTRA_VALUE_QUERY_TOPIC".equals(action))
                {
                    queryTopic(intent);
                } else if ("com.quadatec.stvpush.EXTRA_VALUE_BIND_USER".equals(action))
                {
                    bindUser(intent);
                } else if ("com.quadatec.stvpush.EXTRA_VALUE_UNBIND_USER".equals(action))
                {
                    unbindUser(intent);
                } else if ("com.quadatec.stvpush.EXTRA_VALUE_TIMEPUSH".equals(action))
                {
                    timePush(intent);
                } else if ("com.quadatec.stvpush.EXTRA_VALUE_PAUSE".equals(action))
                {
                    pause(intent);
                } else if ("com.quadatec.stvpush.EXTRA_VALUE_RESUME".equals(action))
                {
                    resume(intent);
                } else if ("com.quadatec.stvpush.EXTRA_VALUE_FORWARD_REGISTER".equals(action)) {
                    forwardRegister(intent);
                } else if ("com.quadatec.stvpush.EXTRA_VALUE_FORWARD_IN".equals(action)) {
                    forwardIn(intent);
                } 
        }
        // Asks the system to recreate the service after it is killed; such a restart may deliver a
        // null intent.
        return START_STICKY;
    }
    
    /**
     * 服务注销操作
     */
    public boolean onUnbind(Intent intent)
    {
        return super.onUnbind(intent);
    }
    
    /**
     * 处理推送消息回调函数，根据不同的消息类型进行分发
     * 
     * @param msg
     */
    public void onHandleMessage(Message msg)
    {
        
        // Runs on the main thread through DefaultHandler. Codes with no case here are ignored.
        switch (msg.what)
        {
            // The obj is the new address list and replaces mSocketIps before a fresh connect is
            // queued.
            case 1001:
            {
                LogUtils.i("Request ip address success!");
                mConnectDelay.reqIpSuccess();
                mSocketIps = (List<String>)msg.obj;
                mExecutor.execute(connectTask);
            }
                break;
            // Schedules ACTION_REQ_IP with request code 0, the same identity cancelReqIp builds,
            // so stopConnect can cancel it. Setting an alarm for an equal PendingIntent replaces
            // the earlier one, so repeated failures keep a single pending alarm.
            case 1002:
            {
                mConnectDelay.reqIpError();
                LogUtils.i("Request ip address fail! Will request again after " + (mConnectDelay.getReqIpDelay() / 1000)
                    + "s later.");
                
                Intent calarm = new Intent("com.quadatec.stvpush.ACTION_REQ_IP");
                PendingIntent sender = PendingIntent.getBroadcast(getApplicationContext(), 0, calarm, PendingIntent.FLAG_UPDATE_CURRENT);
                mAlarm.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + mConnectDelay.getReqIpDelay(),
                    sender);
            }
                break;
            case 1003:
            {
                RequestIpTask task = new RequestIpTask(this, mHandler);
                mExecutor.execute(task);
            }
                break;
            // A register timeout also deletes the stored registration for the package, including a
            // first-time record inserted by register. Case 1005 does the same for register2.
            case 1004:
            {
                String pkg = (String)msg.obj;
                mDbOpertor.deleteRegisterInfoByPkg(pkg);
                handleTimeout(pkg, "com.quadatec.stvpush.EXTRA_VALUE_REGISTER");
            }
                break;
            case 1005:
            {
                String pkg = (String)msg.obj;
                mDbOpertor.deleteRegisterInfoByPkg(pkg);
                handleTimeout(pkg, "com.quadatec.stvpush.EXTRA_VALUE_REGISTER2");
            }
                break;
            // Unregister timeouts only notify the app; the stored record is kept.
            case 1006:
                LogUtils.i("unregister is timeout .");
                handleTimeout((String)msg.obj, "com.quadatec.stvpush.EXTRA_VALUE_UNREGISTER");
                break;
            case 1007:
                handleTimeout((String)msg.obj, "com.quadatec.stvpush.EXTRA_VALUE_UNREGISTER2");
                break;
            case 1023:
                mAlarm.cancel(initTimeoutIntent);
                break;
            case 1026:
                mAlarm.cancel(syncTimeoutIntent);
                break;
            case 1008:
                // The obj is an optional Boolean and defaults to true when absent.
                restartConnect(null != msg.obj ? (Boolean)msg.obj : true);
                break;
            // The heartbeat alarm is set on the executor, while checkSyncApps runs at once on the
            // main thread.
            case 1009:
                mExecutor.execute(new Runnable()
                {
                    
                    @Override
                    public void run()
                    {
                        setHeartBeat();
                    }
                });
                checkSyncApps();
                break;
            case 1010:             
                restartConnect(false);
                break;
            case 1011:
                handleTimeout((String)msg.obj, "com.quadatec.stvpush.EXTRA_VALUE_BIND_USER");
                break;
            case 1012:
                handleTimeout((String)msg.obj, "com.quadatec.stvpush.EXTRA_VALUE_BIND_USER");
                break;
            case 1013:
                handleTimeout((String)msg.obj, "com.quadatec.stvpush.EXTRA_VALUE_SUBSCRIBE");
                break;
            case 1014:
                handleTimeout((String)msg.obj, "com.quadatec.stvpush.EXTRA_VALUE_UNSUBSCRIBE");
                break;
            case 1015:
                handleTimeout((String)msg.obj, "com.quadatec.stvpush.EXTRA_VALUE_QUERY_TOPIC");
                break;
            case 1024:
                handleTimeout((String)msg.obj, "com.quadatec.stvpush.EXTRA_VALUE_PAUSE");
                break;
            case 1025:
                handleTimeout((String)msg.obj, "com.quadatec.stvpush.EXTRA_VALUE_RESUME");
                break;
            case 1016:
                // Count uploads time out with a log line only; no broadcast is sent.
                LogUtils.e("count message upload timeout");
                break;
            case 1017:
                LogUtils.e("timepush timeout");
                handleTimeout((String)msg.obj, "com.quadatec.stvpush.EXTRA_VALUE_TIMEPUSH");
                break;
            case 1022:
                LogUtils.i("heart beat time out, reconnect server.");
                restartConnect(true);
                break;
        }
    }
    
    /************************      
     * 重连任务[从服务器列表中依次轮询]
     */
    public void restartConnect(boolean moveOn)
    {
        // Whether the head address is dropped depends only on ConnectDelay.isChangeIp() and the
        // list being non-empty. The restart itself is always queued.
        if (mConnectDelay.isChangeIp() && mSocketIps != null && !mSocketIps.isEmpty())
        {
            LogUtils.i("skip to next ip");
            mSocketIps.remove(0);
        }
        
        mExecutor.execute(restartConnection);
    }
    
    /**
     * 检查网络和省电模式
     * 
     * @return
     */
    public boolean checkEnvironment()
    {
        // Both conditions must hold: the network must be available and power saving must be off.
        // Otherwise the caller schedules an alarm instead of connecting.
        boolean networkAvailable = SystemUtils.isNetworkAvailable(this);
        if (!networkAvailable)
        {
            LogUtils.i("The network is unavailable!");
            return false;
        }
        
        boolean savemode = SystemUtils.isPowerSaveMode(this);
        if (savemode)
        {
            LogUtils.i("The power save mode opened!");
            return false;
        }
        
        return true;
    }
    
    /**
     * 检查是否需要同步APP列表
     */
    final void checkSyncApps()
    {
        // Syncs when there is no cached app list, when it is empty, or when the last sync is more
        // than 86 400 000 ms (24 h) old. Example: a stored timestamp of 0 always triggers a sync.
        if ((AppInfoManager.getApps() == null) || 
            (AppInfoManager.getApps().size() == 0) ||
            (System.currentTimeMillis() - mDataPref.getSyncTimeStamp() > 86400000L))
        {
            syncApps();
        }
    }
    
    /**
     * 发送连接请求
     */
    final boolean connectWithAddress(InetSocketAddress remoteAddress)
    {
        // A wake lock is held across the blocking connect and released in the finally block on
        // both success and failure.
        PowerManager.WakeLock wakelock = SystemUtils.getWakeLock(this);
        try
        {
            if (wakelock != null && (wakelock.isHeld() == false))
            {
                wakelock.acquire();
            }
            
            if (null != remoteAddress.getAddress())
            {
                LogUtils.i("**************************");
                LogUtils.i("start connect " + remoteAddress.getAddress().getHostAddress() + ":" + remoteAddress.getPort());
                LogUtils.i("**************************");
            }
            
            // mSocket is replaced before connecting. If connect throws, mSocket keeps this
            // unconnected socket, which stopConnect later closes.
            mSocket = new Socket();
            
            // Gives up after 5 s. A read timeout of 0 makes later reads block with no limit, so a
            // dead link is detected by the heartbeat and its timeouts.
            mSocket.connect(remoteAddress, 5 * 1000);
            mSocket.setSoTimeout(0);
            
            return true;
        } catch (Exception e)
        {
            LogUtils.e(e.getMessage() == null ? "" : e.getMessage());
            LogUtils.i("Will try connect later !");
            return false;
        } finally
        {
            if (wakelock != null && wakelock.isHeld())
            {
                wakelock.release();
            }
        }
    }
    
    /**
     * Returns null when the list is null or empty, including after bad entries have been removed.
     * Each blank entry or entry with an unparsable or invalid port is removed, and the next one is
     * tried by recursion.
     */
    final InetSocketAddress getSocketAddress()
    {
        InetSocketAddress socketAddress = null;
        if (mSocketIps != null && mSocketIps.size() > 0)
        {
            String address = mSocketIps.get(0);
            if (address == null || "".equals(address.trim()))
            {
                mSocketIps.remove(0);
                return getSocketAddress();
            }
            
            if (address.contains(":"))
            {
                String host = address.substring(0, address.indexOf(":"));
                try
                {
                    int port = Integer.parseInt(address.substring(address.indexOf(":") + 1, address.length()));
                    socketAddress = new InetSocketAddress(host, port);
                } catch (Exception e)
                {
                    mSocketIps.remove(0);
                    return getSocketAddress();
                }
            }
            else
            {
                // An entry without a colon uses port 20000.
                socketAddress = new InetSocketAddress(address, 20000);
            }
            
        }
        
        return socketAddress;
    }
    
    /**
     * 发送初始化进行心跳包同步, 设置认证回复超时，为后续重连
     */
    public void sendInit()
    {
        // Queues message type 1 on the new socket and arms ACTION_RECEIVE_TIMEOUT 20 s later with
        // request code 1. cancelTimeout builds the same identity, and message 1023 cancels it
        // through the stored field.
        MessageSender messageSender = new MessageSender(this, mSocket, mHandler);
        messageSender.setType(1);
        mExecutor.execute(messageSender);
        
        Intent calarm = new Intent("com.quadatec.stvpush.ACTION_RECEIVE_TIMEOUT");
        initTimeoutIntent = PendingIntent.getBroadcast(getApplicationContext(), 1, calarm, PendingIntent.FLAG_UPDATE_CURRENT);
        
        mAlarm.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
            SystemClock.elapsedRealtime() + 20 * 1000,
            initTimeoutIntent);
    }
    
    /**
     * 设置心跳闹钟
     */
    public void setHeartBeat()
    {
        Intent calarm = new Intent("com.quadatec.stvpush.ACTION_HEART_BEAT");
        PendingIntent sender = PendingIntent.getBroadcast(getApplicationContext(), 0, calarm, PendingIntent.FLAG_UPDATE_CURRENT);
        // Fires ACTION_HEART_BEAT after GeneralID.sHeartBeat ms. It shares request code 0 with
        // other alarms but has its own action, so the PendingIntents stay distinct.
        mAlarm.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + GeneralID.sHeartBeat, sender);
    }
    
    /**
     * 发送重连闹钟
     */
    final void sendConnectAlarm()
    {
        // Proceeds only from state 0 and moves to state 4, so repeated calls do not stack
        // reconnect alarms until something sets the state back to 0.
        if (ConnectionState.getState() != 0)
        {
            LogUtils.i("The connection state : " + ConnectionState.getStateDes() + " , abandon.");
            return;
        }
        
        ConnectionState.setState(4);
        LogUtils.i("Reconnect " + (mConnectDelay.getConnectDelay() / 1000) + "s later.");
        
        Intent calarm = new Intent("com.quadatec.stvpush.ACTION_RECONNECT");
        PendingIntent sender = PendingIntent.getBroadcast(getApplicationContext(), 0, calarm, PendingIntent.FLAG_UPDATE_CURRENT);
        
        mAlarm.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
            SystemClock.elapsedRealtime() + mConnectDelay.getConnectDelay(),
            sender);
    }
    
    /**
     * Must use the same action and request code (1) as sendInit for the cancel to match its alarm.
     */
    private void cancelTimeout()
    {
        Intent calarm = new Intent("com.quadatec.stvpush.ACTION_RECEIVE_TIMEOUT");
        PendingIntent sender = PendingIntent.getBroadcast(getApplicationContext(), 1, calarm, PendingIntent.FLAG_UPDATE_CURRENT);
        mAlarm.cancel(sender);
    }
    
    /**
     * 发送注册命令
     * 
     * @param intent
     */
    public void register(Intent intent)
    {
        String appId = intent.getStringExtra("app_id");
        String appKey = intent.getStringExtra("app_key");
        String token = intent.getStringExtra("token");
        String pkg = intent.getStringExtra("pkg");
        int sdkVersion = intent.getIntExtra("sdk_version", 0);
        
        // A null or blank package is rejected with no reply, since the reply broadcast is
        // addressed by package.
        if (pkg == null || "".equals(pkg.trim()))
        {
            LogUtils.e("The register package name is null !");
            return;
        }
        
        // Looked up by app id, whereas register2 looks up by package.
        AppEntity appinfo = AppInfoManager.getAppByAppID(appId);
        
        // 没有注册信息， 首次注册
        if (appinfo == null)
        {
            // The record is inserted before the server answers. If no answer arrives, message 1004
            // deletes it by package.
            AppEntity registerEntity = wrapAppInfo(appId, appKey, token, pkg, sdkVersion);
            mDbOpertor.insertRegisterInfo(registerEntity);
            MessageSender messageSender = new MessageSender(this, mSocket, mHandler);
            messageSender.setType(3);
            messageSender.setAppId(appId);
            messageSender.setAppKey(appKey);
            messageSender.setToken(token);
            messageSender.setPackageName(pkg);
            mExecutor.execute(messageSender);
            
            // The package string is interned because Handler.removeMessages(what, object) compares
            // obj by reference, and interning gives every equal package name one shared instance.
            Message msg = mHandler.obtainMessage(1004, pkg.intern());
            mHandler.sendMessageDelayed(msg, EXPIRATION);
        } 
        // 重复注册，进行判断，重复注册会发送之前的注册信息
        else
        {
            LogUtils.i("app sdk:" + appinfo.getSdkVersion() + "   new sdk:" + sdkVersion);
            // The stored SDK version is only ever raised here; an older SDK registering does not
            // lower it.
            if (appinfo.getSdkVersion() < sdkVersion)
            {
                appinfo.setSdkVersion(sdkVersion);
                ContentValues values = new ContentValues();
                values.put("sdk_version", sdkVersion);
                mDbOpertor.updateRegisterInfo(values, "app_id=?", new String[]{appId});
            }
            
            // Answers from the cache without contacting the server when regStatus is at least 1
            // and the record is less than 24 h old. Example: an app registered 2 h earlier gets
            // result 0 and its stored regId at once.
            if (appinfo != null && appinfo.getRegStatus() >= 1
            && System.currentTimeMillis() - appinfo.getTimeStamp() < 86400000L)
            {
                Intent commandIntent = new Intent();
                commandIntent.setAction("com.quadatec.stvpush.ACTION_RECEIVE_PUSH_COMMAND");
                commandIntent.addCategory(pkg);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR1)
                {
                    commandIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                }
                commandIntent.putExtra("value_command", "com.quadatec.stvpush.EXTRA_VALUE_REGISTER");
                commandIntent.putExtra("value_regid", appinfo.getRegId());
                commandIntent.putExtra("value_result", 0);
                sendBroadcast(commandIntent, pkg + ".permission.PUSH_RECEIVER");
                
            } else
            {
                // A stale or zero-status record is registered again with the server, with the same
                // timeout as a first registration.
                MessageSender messageSender = new MessageSender(this, mSocket, mHandler);
                messageSender.setType(3);
                messageSender.setAppId(appId);
                messageSender.setAppKey(appKey);
                messageSender.setToken(token);
                messageSender.setPackageName(pkg);
                mExecutor.execute(messageSender);
                
                Message msg = mHandler.obtainMessage(1004, pkg.intern());
                mHandler.sendMessageDelayed(msg, EXPIRATION);
            }
        }
    }
    
    /**
     * 发送反注册命令
     * 
     * @param intent
     */
    public void unregister(Intent intent)
    {
        String pkg = intent.getStringExtra("pkg");
        String appId = intent.getStringExtra("app_id");
        String appKey = intent.getStringExtra("app_key");
        
        // Known apps get message type 5 carrying the stored regId; unknown apps get a -1 reply.
        // The local record is not removed here.
        AppEntity appInfo = AppInfoManager.getAppByAppID(appId);
        if (appInfo == null)
        {
            LogUtils.w("Register app info is null !");
            if (pkg != null && !"".equals(pkg.trim()))
            {
                handleNullApp("com.quadatec.stvpush.EXTRA_VALUE_UNREGISTER", pkg);
            }
        } else
        {
            MessageSender mSender = new MessageSender(this, mSocket, mHandler);
            mSender.setPackageName(pkg);
            mSender.setType(5);
            mSender.setAppId(appId);
            mSender.setAppKey(appKey);
            mSender.setRegId(appInfo.getRegId());
            mExecutor.execute(mSender);
            
            Message msg = mHandler.obtainMessage(1006, pkg.intern());
            mHandler.sendMessageDelayed(msg, EXPIRATION);
        }
    }
    
    /**
     * 清除包,发送删除注册信息命令
     * 
     * @param intent
     */
    private void removePackage(Intent intent)
    {
        String pkg = intent.getStringExtra("pkg");
        String appId = intent.getStringExtra("app_id");
        String appKey = intent.getStringExtra("app_key");
        String regId = intent.getStringExtra("value_regid");

        // Uses the regId from the intent, not from the cache, and deletes the record by app id
        // straight away without waiting for the server's reply.
        MessageSender mSender = new MessageSender(this, mSocket, mHandler);
        mSender.setPackageName(pkg);
        mSender.setType(5);
        mSender.setAppId(appId);
        mSender.setAppKey(appKey);
        mSender.setRegId(regId);
        mExecutor.execute(mSender);
        
        mDbOpertor.deleteRegisterInfoByAppId(appId);
    }
    
    /**
     * @Description: <Register 2.0，针对应用注册情况，处理注册,发送注册命令>
     */
    private void register2(Intent intent)
    {
        String pkg = intent.getStringExtra("pkg");
        int sdkVersion = intent.getIntExtra("sdk_version", 0);
        
        if (pkg == null || "".equals(pkg.trim()))
        {
            LogUtils.e("The register2 package name is null !");
            return;
        }
        
        String token = intent.getStringExtra("token");
        String sendIds = intent.getStringExtra("sendids");

        // Register 2.0 keys records by package. A new record gets only package, SDK version and
        // token, with no app id.
        AppEntity appInfo = AppInfoManager.getAppByPkg(pkg);
        if (appInfo == null)
        {
            AppEntity registerEntity = new AppEntity();
            registerEntity.setPackageName(pkg);
            registerEntity.setSdkVersion(sdkVersion);
            registerEntity.setToken(token);
            
            mDbOpertor.insertRegisterInfo(registerEntity);
        }
        else if (appInfo.getSdkVersion() < sdkVersion)
        {
            appInfo.setSdkVersion(sdkVersion);
            ContentValues values = new ContentValues();
            values.put("sdk_version", sdkVersion);
            mDbOpertor.updateRegisterInfo(values,"pkg=?", new String[]{pkg});
        }
        
        // Message type 23 is sent whether the app was new or known. The token is set only when
        // present, and sendids is passed as given.
        MessageSender messageSender = new MessageSender(this, mSocket, mHandler);
        messageSender.setType(23);
        messageSender.setPackageName(pkg);
        
        if (token != null)
        {
            messageSender.setToken(token);
        }

        messageSender.setSendIds(sendIds);
        
        mExecutor.execute(messageSender);

        Message msg = mHandler.obtainMessage(1005, pkg.intern());
        mHandler.sendMessageDelayed(msg, EXPIRATION);
    }
    
    /**
     * @Description: <Register 2.0 反注册>
     * @param intent
     */
    public void unregister2(Intent intent)
    {
        String pkg = intent.getStringExtra("pkg");

        if (pkg == null || "".equals(pkg.trim())) 
        {
            LogUtils.e("The register2 package name is null !");
            return;
        }
        
        String sendId = intent.getStringExtra("sendid");

        // An unknown package gets a -1 reply; otherwise type 25 carries the cached regId and the
        // intent's sendid.
        AppEntity appInfo = AppInfoManager.getAppByPkg(pkg);
        if (appInfo == null)
        {
            LogUtils.w("The reg app info is null !");

            handleNullApp("com.quadatec.stvpush.EXTRA_VALUE_UNREGISTER2", pkg);
            return;
        } else
        {
            String regId = appInfo.getRegId();
            MessageSender mSender = new MessageSender(this, mSocket, mHandler);
            mSender.setType(25);
            mSender.setPackageName(pkg);
            mSender.setRegId(regId);
            mSender.setSendId(sendId);
            mExecutor.execute(mSender);

            Message msg = mHandler.obtainMessage(1007, pkg.intern());
            mHandler.sendMessageDelayed(msg, EXPIRATION);
        }
    }
    
    /**
     * 同步APP列表
     */
    public void syncApps()
    {
        // Queues message type 50, then arms a 20 s alarm that starts this service again with
        // ACTION_SYNC_TIMEOUT. onStartCommand handles that by backing off and calling
        // checkSyncApps. Message 1026 cancels the alarm.
        MessageSender messageSender = new MessageSender(this, mSocket, mHandler);
        messageSender.setType(50);
        mExecutor.execute(messageSender);
        
        Intent napp = new Intent("com.quadatec.stvpush.ACTION_SYNC_TIMEOUT");
        napp.setClass(getApplicationContext(), StvPushService.class);
        napp.putExtra("extra_push", "com.quadatec.stvpush.ACTION_SYNC_TIMEOUT");
        syncTimeoutIntent = PendingIntent.getService(getApplicationContext(), 0, napp, PendingIntent.FLAG_UPDATE_CURRENT);
        mAlarm.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 20000, syncTimeoutIntent);
        
    }
    
    /**
     * push下发的消息被客户端点击后，发送命令给push去更新消息。
     * 
     * @param msgId
     */
    public void updateMsgStatus(long msgId)
    {
        // Sets status to 2 on rows whose msg_id equals msgId in decimal; countMessage calls it for
        // each reported message.
        ContentValues values = new ContentValues();
        values.put("status", 2);
        String[] args = new String[1];
        args[0] = "" + msgId;
        mDbOpertor.updateMsg(values, "msg_id=?", args);
    }
    
    /**
     * 更新APP的版本号
     * 
     * @param entity
     * @param sdkVersion
     */
    private void updateSdkVersion(AppEntity entity, int sdkVersion)
    {
        LogUtils.i("updateSdkVersion");
        ContentValues values = new ContentValues();
        values.put("sdk_version", sdkVersion);
        String[] args = new String[1];
        args[0] = "" + entity.getAppId();
        // Matches the record by app id; a null app id becomes the string "null".
        mDbOpertor.updateRegisterInfo(values, "app_id=?", args);
    }
    
    /**
     * 注册闹钟接收器
     */
    private void registerAlarmReceiver()
    {
        // The alarm actions used in this service are received by AlarmReceiver while the service
        // is alive.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.quadatec.stvpush.ACTION_HEART_BEAT");
        filter.addAction("com.quadatec.stvpush.ACTION_RECONNECT");
        filter.addAction("com.quadatec.stvpush.ACTION_REPUSH");
        registerReceiver(mAlarmReceiver, filter);
    }

    private void registerNoticeReceiver()
    {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.quadatec.stvpush.ACTION_CLICK_NOTIFICATION");
        // The category restricts matches to notice broadcasts that carry the category
        // com.quadatec.stvpush.
        filter.addCategory("com.quadatec.stvpush");
        registerReceiver(mNoticeReceiver, filter);
    }
    
    /**
     * 注册包接收器
     */
    private void registerPackageReceiver()
    {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // PACKAGE_REMOVED carries a package: URI, and without the data scheme the filter would not
        // match it.
        filter.addDataScheme("package");
        registerReceiver(mPushReceiver, filter);
    }

    private void registerPowerSaveReceiver()
    {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.os.action.POWER_SAVE_MODE_CHANGED");
        registerReceiver(mPushReceiver, filter);
    }
    
    @SuppressLint("InlinedApi")
    private void sendStartBroadcast()
    {
        Intent intent = new Intent("com.quadatec.stvpush.ACTION_SERVICE_STARTED");
        // From API 12 on, stopped apps are skipped unless this flag is set, so it lets stopped
        // client apps receive the broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1)
        {
            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        }
        sendBroadcast(intent);
    }
    
    @SuppressLint("InlinedApi")
    final void sendConnectedBroadcast()
    {
        Intent intent = new Intent("com.quadatec.stvpush.ACTION_CONNECTED_PUSH");
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1)
        {
            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        }
        
        sendBroadcast(intent);
    }
    
    private void queryTopic(Intent intent)
    {
        String pkg = intent.getStringExtra("pkg");
        String appId = intent.getStringExtra("app_id");
        // An unknown app id gets a -1 reply; otherwise type 16 is sent with the cached regId, and
        // 1015 is armed.
        AppEntity appInfo = AppInfoManager.getAppByAppID(appId);
        if (appInfo == null)
        {
            LogUtils.w("Register app info is null !");
            if (pkg != null && !"".equals(pkg.trim()))
            {
                handleNullApp("com.quadatec.stvpush.EXTRA_VALUE_QUERY_TOPIC", pkg);
            }

        } else
        {
            MessageSender mSender = new MessageSender(this, mSocket, mHandler);
            mSender.setType(16);
            mSender.setAppId(appId);
            mSender.setRegId(appInfo.getRegId());
            mSender.setPackageName(pkg);
            mExecutor.execute(mSender);
            
            Message msg = mHandler.obtainMessage(1015, pkg.intern());
            mHandler.sendMessageDelayed(msg, EXPIRATION);
        }
    }
    
    /**
     * @Description: <发送订阅命令>
     */
    private void subscribe(Intent intent)
    {
        String pkg = intent.getStringExtra("pkg");
        String appId = intent.getStringExtra("app_id");
        String topic = intent.getStringExtra("topic");

        // Sends type 12 with the topic and cached regId; the matching timeout is 1013.
        AppEntity appInfo = AppInfoManager.getAppByAppID(appId);
        if (appInfo == null)
        {
            LogUtils.w("Register app info is null !");
            if (pkg != null && !"".equals(pkg.trim()))
            {
                handleNullApp("com.quadatec.stvpush.EXTRA_VALUE_SUBSCRIBE", pkg);
            }
        } else
        {
            MessageSender mSender = new MessageSender(this, mSocket, mHandler);
            mSender.setType(12);
            mSender.setAppId(appId);
            mSender.setRegId(appInfo.getRegId());
            mSender.setTopic(topic);
            mSender.setPackageName(pkg);
            mExecutor.execute(mSender);
            
            Message msg = mHandler.obtainMessage(1013, pkg.intern());
            mHandler.sendMessageDelayed(msg, EXPIRATION);
        }
    }
    
    /**
     * @Description: <发送解订阅命令>
     */
    private void unsubscribe(Intent intent)
    {
        String pkg = intent.getStringExtra("pkg");
        String appId = intent.getStringExtra("app_id");
        String topic = intent.getStringExtra("topic");

        // Sends type 14 with the topic and cached regId; the matching timeout is 1014.
        AppEntity appInfo = AppInfoManager.getAppByAppID(appId);
        if (appInfo == null)
        {
            LogUtils.w("Register app info is null !");
            if (pkg != null && !"".equals(pkg.trim())) 
            {
                handleNullApp("com.quadatec.stvpush.EXTRA_VALUE_UNSUBSCRIBE", pkg);
            }
        } else
        {
            MessageSender mSender = new MessageSender(this, mSocket, mHandler);
            mSender.setType(14);
            mSender.setAppId(appId);
            mSender.setRegId(appInfo.getRegId());
            mSender.setTopic(topic);
            mSender.setPackageName(pkg);
            mExecutor.execute(mSender);
            
            Message msg = mHandler.obtainMessage(1014, pkg.intern());
            mHandler.sendMessageDelayed(msg, EXPIRATION);
        }
    }
    
    /**
     * @param intent
     * @Description: <发送绑定命令>
     */
    private void bindUser(Intent intent)
    {        
        String pkg = intent.getStringExtra("pkg");
        if (pkg == null || "".equals(pkg.trim()))
        {
            LogUtils.e("The package name is null !");
            return;
        }
        
        // Looked up by package. The app id sent with type 31 comes from the stored record, not
        // from the intent.
        AppEntity appInfo = AppInfoManager.getAppByPkg(pkg);
        if (appInfo == null)
        {
            LogUtils.e("The app is not registered.");
            handleNullApp("com.quadatec.stvpush.EXTRA_VALUE_BIND_USER", pkg);
            return;
        } 
        
        String token = intent.getStringExtra("token");
        
        MessageSender mSender = new MessageSender(this, mSocket, mHandler);
        mSender.setPackageName(pkg);
        mSender.setType(31);
        mSender.setPackageName(pkg);
        mSender.setAppId(appInfo.getAppId());
        mSender.setToken(token);
        mExecutor.execute(mSender);
        
        Message msg = mHandler.obtainMessage(1011, pkg.intern());
        mHandler.sendMessageDelayed(msg, EXPIRATION);
    }
    
    /**
     * @param intent
     * @Description: <发送解绑命令>
     */
    private void unbindUser(Intent intent)
    {
        String pkg = intent.getStringExtra("pkg");
        if (pkg == null || "".equals(pkg.trim()))
        {
            LogUtils.e("The package name is null !");
            return;
        }
        
        // Looked up by package. Type 33 carries the stored app id and regId, and 1012 is armed.
        AppEntity appInfo = AppInfoManager.getAppByPkg(pkg);
        if (appInfo == null)
        {
            LogUtils.e("The app is not registered.");
            handleNullApp("com.quadatec.stvpush.EXTRA_VALUE_BIND_USER", pkg);
        } 
        else 
        {                       
            MessageSender mSender = new MessageSender(this, mSocket, mHandler);
            mSender.setPackageName(pkg);
            mSender.setType(33);
            mSender.setPackageName(pkg);
            mSender.setAppId(appInfo.getAppId());
            mSender.setRegId(appInfo.getRegId());
            mExecutor.execute(mSender);
            
            Message msg = mHandler.obtainMessage(1012, pkg.intern());
            mHandler.sendMessageDelayed(msg, EXPIRATION);
        }
    }
    
    /**
     * 发送定时推送命令
     * @param intent
     */
    private void timePush(Intent intent)
    {
        String pkg = intent.getStringExtra("pkg");
        
        // A missing extra defaults the window to 00:00 through 23:59.
        int startHour = intent.getIntExtra("start_hour", 0);
        int startMin = intent.getIntExtra("start_min", 0); 
        int endHour = intent.getIntExtra("end_hour", 23);
        int endMin = intent.getIntExtra("end_min", 59);
        
        // Sends type 29 with the window and the stored app id; the timeout is 1017.
        AppEntity appInfo = AppInfoManager.getAppByPkg(pkg);
        if (appInfo == null)
        {
            LogUtils.w("Register app info is null !");
            if (pkg != null && !"".equals(pkg.trim()))
            {
                handleNullApp("com.quadatec.stvpush.EXTRA_VALUE_TIMEPUSH", pkg);
            }
        } else 
        {
            MessageSender messageSender = new MessageSender(this, mSocket, mHandler);
            messageSender.setType(29);
            messageSender.setAppId(appInfo.getAppId());
            messageSender.setPackageName(pkg);
            messageSender.setStartHour(startHour);
            messageSender.setStartMin(startMin);
            messageSender.setEndHour(endHour);
            messageSender.setEndMin(endMin);
            
            mExecutor.execute(messageSender);
            
            Message msg = mHandler.obtainMessage(1017, pkg.intern());
            mHandler.sendMessageDelayed(msg, EXPIRATION);
        }
    }
    
    private void pause(Intent intent)
    {
        String pkg = intent.getStringExtra("pkg");
        String appId = intent.getStringExtra("app_id");
        
        AppEntity appInfo = AppInfoManager.getAppByAppID(appId);        
        // A status of 0 is treated like a missing registration and answered with -1.
        if (appInfo == null || appInfo.getRegStatus() == 0)
        {
            LogUtils.w("Register app info is null !");
            if (pkg != null && !"".equals(pkg.trim()))
            {
                handleNullApp("com.quadatec.stvpush.EXTRA_VALUE_PAUSE", pkg);
            }
        } 
        else
        {        
            // Status 2, which getAppState reports as "PAUSE", is answered with success at once and
            // nothing is sent. Any other non-zero status sends type 35.
            if (appInfo.getRegStatus() == 2)
            {
                Intent commandIntent = new Intent();
                commandIntent.setAction("com.quadatec.stvpush.ACTION_RECEIVE_PUSH_COMMAND");
                commandIntent.addCategory(pkg);
                
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR1)
                {
                    commandIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                }
                
                commandIntent.putExtra("value_command", "com.quadatec.stvpush.EXTRA_VALUE_PAUSE");
                commandIntent.putExtra("value_result", 0);
                sendBroadcast(commandIntent, pkg + ".permission.PUSH_RECEIVER");
            }
            else 
            {
                MessageSender mSender = new MessageSender(this, mSocket, mHandler);
                mSender.setPackageName(pkg);
                mSender.setType(35);
                mSender.setAppId(appId);
                mSender.setRegId(appInfo.getRegId());
                mExecutor.execute(mSender);
                
                Message msg = mHandler.obtainMessage(1024, pkg.intern());
                mHandler.sendMessageDelayed(msg, EXPIRATION);
            }                  
        }
    }
    
    private void resume(Intent intent)
    {
        String pkg = intent.getStringExtra("pkg");
        String appId = intent.getStringExtra("app_id");
        
        AppEntity appInfo = AppInfoManager.getAppByAppID(appId);        
        if (appInfo == null || appInfo.getRegStatus() == 0)
        {
            LogUtils.w("Register app info is null !");
            if (pkg != null && !"".equals(pkg.trim()))
            {
                handleNullApp("com.quadatec.stvpush.EXTRA_VALUE_RESUME", pkg);
            }
        } 
        else
        {         
            // Status 1, reported as "NORMAL", is answered with success at once. Any other non-zero
            // status sends type 37.
            if (appInfo.getRegStatus() == 1)
            {
                Intent commandIntent = new Intent();
                commandIntent.setAction("com.quadatec.stvpush.ACTION_RECEIVE_PUSH_COMMAND");
                commandIntent.addCategory(pkg);
                
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR1)
                {
                    commandIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                }
                
                commandIntent.putExtra("value_command", "com.quadatec.stvpush.EXTRA_VALUE_RESUME");
                commandIntent.putExtra("value_result", 0);
                sendBroadcast(commandIntent, pkg + ".permission.PUSH_RECEIVER");
            }
            else 
            {
                MessageSender mSender = new MessageSender(this, mSocket, mHandler);
                mSender.setPackageName(pkg);
                mSender.setType(37);
                mSender.setAppId(appId);
                mSender.setRegId(appInfo.getRegId());
                mExecutor.execute(mSender);
                
                Message msg = mHandler.obtainMessage(1025, pkg.intern());
                mHandler.sendMessageDelayed(msg, EXPIRATION);
            }                  
        }
    }
    
    /**
     * 当接收到APP下发的获取客户端注册状态的广播后，会调用这个方法
     * @param intent  存储了若干信息。
     */
    private void getAppState(Intent intent)
    {
        // Runs before the connection gate, so it answers offline from cached data alone.
        String appId = intent.getStringExtra("app_id");
        String pkg = intent.getStringExtra("pkg");
        
        AppEntity appInfo = AppInfoManager.getAppByAppID(appId);     
        String ret = "NONE";
        // Status 0 or no record gives "NONE". Status 2 gives "PAUSE" and 1 gives "NORMAL"; any
        // other value also stays "NONE".
        if (appInfo == null || appInfo.getRegStatus() == 0)
        {
            ret = "NONE";
        } 
        else
        {         
            if (appInfo.getRegStatus() == 2)
            {
                ret = "PAUSE";
            }
            else if (appInfo.getRegStatus() == 1) 
            {
                ret = "NORMAL";
            }  
        }
        
        LogUtils.i(pkg + " register state: " + ret);
        
        //发广播给APP返回状态
        Intent commandIntent = new Intent();
        commandIntent.setAction("com.quadatec.stvpush.ACTION_RECEIVE_PUSH_COMMAND");
        commandIntent.addCategory(pkg);
        
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR1)
        {
            commandIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        }
        
        commandIntent.putExtra("value_command", "com.quadatec.stvpush.EXTRA_VALUE_GET_APP_STATE");
        commandIntent.putExtra("value_result", 0);
        commandIntent.putExtra("app_state", ret);
        sendBroadcast(commandIntent, pkg + ".permission.PUSH_RECEIVER");
    }
    
    public void netChanged()
    {
        // With a usable network, the network type is recorded and the address list is reloaded
        // when the vendor changed. Then the open connection is probed on the executor. Without a
        // usable network, the connection is closed.
        if (SystemUtils.isNetworkAvailable(this) && !SystemUtils.isPowerSaveMode(this))
        {
            LogUtils.i("network is avilable.");
            mConnectDelay.changeNetwork(SystemUtils.getNetworkType(this));
            if (mConnectDelay.isNetworkVendorChanged(SystemUtils.getNetworkVendor(this)))
            {
                //重新获取ip列表.
                mSocketIps = FileUtils.getIpAddress(this);
                LogUtils.i("network vendor changed.");
            }
            
            mExecutor.execute(new Runnable()
            {
                
                @Override
                public void run()
                {
                    // A probe already running makes this one return at once; the flag is shared
                    // through ConnectionState.
                    if (ConnectionState.setting)
                    {
                        return;
                    }
                    
                    if (ConnectionState.getState() == ConnectionState.CONNECTED 
                        || ConnectionState.getState() == ConnectionState.INIT)
                    {
                        boolean isNotclose = true;
                        ConnectionState.setting = true;
                        // Up to three checks, 100 ms apart. The connection is kept only if every
                        // check saw unread input and no closing in progress. Example: available()
                        // is 0 at the first check, so the loop ends after 100 ms and the
                        // connection is closed.
                        int timeout = 300;
                        while (mSocket != null && isNotclose && timeout > 0)
                        {
                            try
                            {
                                Thread.sleep(100);
                                timeout -= 100;
                                // Any exception, such as mSocket becoming null or its stream
                                // closing mid-probe, counts as closed.
                                isNotclose = !ConnectionState.isSocketClosing() && mSocket.getInputStream().available() > 0;
                            } catch (Exception e)
                            {
                                isNotclose = false;
                            }
                        }
                        
                        ConnectionState.setting = false;
                        if (isNotclose)
                        {
                            LogUtils.i("connection is active, don't disconnect.");   
                            return;
                        }
                        else
                        {
                            if (timeout <= 0)
                            {
                                LogUtils.w("check time out, disconnect.");
                            }
                            
                            // Closing here does not itself start a new connection.
                            mExecutor.execute(closeConnection);
                        }
                        
                    }
              
                }
            });
        } else
        {
            if (!SystemUtils.isNetworkAvailable(this))
            {
                LogUtils.i("network is unavilable.");
            }
            
            if (SystemUtils.isPowerSaveMode(this))
            {
                LogUtils.i("The power save is opened.");
            }
            
            // Closes without scheduling a reconnect; a later network change or alarm has to start
            // one.
            mExecutor.execute(closeConnection);
        }
    }
    
    private void checkUnreplyMsg()
    {
        LogUtils.i("Send unreply message !");
        // Built without a socket because onCreate runs this before any connection exists.
        mRepushHandler = new RepushHandler(this, mHandler);
        mRepushHandler.checkUnreplyMsg();
    }
    
    final void stopConnect()
    {
        LogUtils.i("close socket.");
        
        // The closing flag is set first so that a concurrent netChanged probe stops treating the
        // socket as active. State 0 then lets sendConnectAlarm run again.
        ConnectionState.setSocketClosing(true);
        ConnectionState.setState(0);
        HeartbeatHelper.hbHelper.stopHeartBeat(this);
        // Cancels the init reply timeout and any pending IP request, so neither fires against a
        // closed connection.
        cancelTimeout();
        cancelReqIp();
        
        if (mSocket != null)
        {
            try
            {
                // For an unconnected socket left by a failed connect, getInputStream throws an
                // IOException. The catch handles it, and finally still nulls mSocket.
                mSocket.getInputStream().close();
                mSocket.getOutputStream().close();
                mSocket.close();
            } 
            catch (IOException e)
            {
                LogUtils.e(e.getMessage());
            }
            finally
            {
                mSocket = null;
            }
        }
    }
    
    private void sendClickNotice(Intent intent)
    {
        // Sent without checking the app registry; a missing msg_id defaults to 0.
        String appId = intent.getStringExtra("app_id");
        long msgId = intent.getLongExtra("msg_id", 0);
        String pkg = intent.getStringExtra("pkg");
        
        MessageSender mSender = new MessageSender(this, mSocket, mHandler);
        mSender.setType(27);
        mSender.setAppId(appId);
        mSender.setMsgId(msgId);
        mSender.setNotice(true);
        mSender.setPackageName(pkg);
        mExecutor.execute(mSender);
    }
    
    /**
     * 取消该消息的重推闹钟
     */
    private void cancelRepush(long msgId)
    {
        Intent calarm = new Intent("com.quadatec.stvpush.ACTION_REPUSH");
        // Matches only a PendingIntent with action ACTION_REPUSH and request code (int)msgId, the
        // low 32 bits of the id. Example: msgId 4294967297 gives request code 1.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), (int)msgId, calarm, PendingIntent.FLAG_UPDATE_CURRENT);
        mAlarm.cancel(pendingIntent);
    }
    
    /**
     * 取消请求ip列表的闹钟
     */
    private void cancelReqIp()
    {
        Intent calarm = new Intent("com.quadatec.stvpush.ACTION_REQ_IP");
        // Same action and request code as the alarm set for message 1002, so it cancels that
        // alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, calarm, PendingIntent.FLAG_UPDATE_CURRENT);
        mAlarm.cancel(pendingIntent);
    }
    
    private void handleTimeout(String pkg, String action)
    {
        // Result -2 tells the app that no server reply arrived within EXPIRATION.
        Intent commandIntent = new Intent();
        commandIntent.setAction("com.quadatec.stvpush.ACTION_RECEIVE_PUSH_COMMAND");
        commandIntent.addCategory(pkg);
        commandIntent.putExtra("value_command", action);
        commandIntent.putExtra("value_result", -2);
        commandIntent.putExtra("value_error_info", "time out");
        sendBroadcast(commandIntent, pkg + ".permission.PUSH_RECEIVER");
    }
    
    private void handleNullApp(String command, String pkg)
    {
        // Result -1 means no stored registration. With a null package nothing is sent, since the
        // reply is addressed by package.
        if (pkg != null)
        {               
            Intent commandIntent = new Intent();
            commandIntent.setAction("com.quadatec.stvpush.ACTION_RECEIVE_PUSH_COMMAND");
            commandIntent.addCategory(pkg);
            commandIntent.putExtra("value_command", command);
            commandIntent.putExtra("value_result", -1);
            commandIntent.putExtra("value_error_info", "app has not been registered");
            sendBroadcast(commandIntent, pkg + ".permission.PUSH_RECEIVER");
        }
    }
    
    /**
     * 上传消息接收数量，推送过来的消息可能被push client multicast多次。
     */
    private void countMessage(Intent intent)
    {
        String pkg = intent.getStringExtra("pkg");
        long msgId = intent.getLongExtra("msg_id", 0);
        
        // The repush alarm is cancelled and the message is marked before the app lookup, so both
        // happen even for unknown packages.
        this.cancelRepush(msgId);
        this.updateMsgStatus(msgId);
        
        AppEntity appinfo = AppInfoManager.getAppByPkg(pkg);

        if (appinfo == null)
        {
            LogUtils.w("Register app info is null !");
            if (pkg != null && !"".equals(pkg.trim())) 
            {                
                handleNullApp("com.quadatec.stvpush.EXTRA_VALUE_COUNTMESSAGE", pkg);
            }
        } 
        else        
        {
           int sdkVersion = intent.getIntExtra("sdk_version", 0);
            
            // Unlike register, this overwrites the stored SDK version on any difference, lowering
            // it too.
            if (appinfo.getSdkVersion() != sdkVersion) 
            {                
                appinfo.setSdkVersion(sdkVersion);
                updateSdkVersion(appinfo, sdkVersion);
            }
            
            // The count is uploaded only while a socket object exists; otherwise it is skipped
            // with no reply.
            if (mSocket != null) 
            {
                MessageSender mSender = new MessageSender(this, mSocket, mHandler);
                mSender.setType(27);
                mSender.setAppId(appinfo.getAppId());
                mSender.setPackageName(pkg);
                mSender.setMsgId(msgId);
                mSender.setNotice(false);
                mExecutor.execute(mSender);
            }
        }       
    }

    /**
     * 转发注册
     */
    public void forwardRegister(Intent intent)
    {
        String pkg = intent.getStringExtra("pkg");
        String serviceId = intent.getStringExtra("service_id");
        int sdkVersion = intent.getIntExtra("sdk_version", 0);
        
        String errorInfo = null;
        int ret = 0;
        // Both checks run, so the later message wins. Example: with package and service id both
        // missing, errorInfo is "service id is null" and ret is -5.
        if (pkg == null || "".equals(pkg.trim()))
        {
            LogUtils.e("The register package name is null !");
            errorInfo = "package is null";
            ret = -5;
        }
        if (serviceId == null || "".equals(serviceId.trim()))
        {
            LogUtils.e("The register service id is null !");
            errorInfo = "service id is null";
            ret = -5;
        }
        
        if (ret == 0)
        {
            ForwardAppEntity appInfo = ForwardAppManager.getEntityByPkg(pkg);
            // A missing record, or one without a service id, leads to an insert; otherwise the row
            // for the package is updated with the new service id and SDK version.
            if (appInfo == null || appInfo.getServiceId() == null)
            {
                ForwardAppEntity registerEntity = new ForwardAppEntity();
                registerEntity.setPackageName(pkg);
                registerEntity.setServiceId(serviceId);
                registerEntity.setSdkVersion(sdkVersion);
                
                mDbOpertor.insertForwardAppInfo(registerEntity);
            } 
            // 已注册，更新服务信息
            else
            {
                ContentValues values = new ContentValues();
                values.put("serviceid", serviceId);
                values.put("sdk_version", sdkVersion);
                mDbOpertor.updateForwardAppInfo(values, "pkg=?", new String[]{pkg});
            }
        }        
        
        //发广播给APP返回状态
        Intent commandIntent = new Intent();
        // The reply is sent whether validation passed or not, with ret 0 on success and -5
        // otherwise.
        commandIntent.setAction("com.quadatec.stvpush.ACTION_RECEIVE_PUSH_COMMAND");
        commandIntent.addCategory(pkg);
        
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR1)
        {
            commandIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        }
        
        commandIntent.putExtra("value_command", "com.quadatec.stvpush.EXTRA_VALUE_FORWARD_REGISTER");
        commandIntent.putExtra("value_result", ret);
        commandIntent.putExtra("value_error_info", errorInfo);
        sendBroadcast(commandIntent, pkg + ".permission.PUSH_RECEIVER");
    }
    
    /**
     * 转发从server下来的msg
     * @param intent
     */
    private void forwardIn(Intent intent)
    {
        byte[] data = intent.getByteArrayExtra("value_message");
        String pkg = intent.getStringExtra("pkg");
        String serviceId = intent.getStringExtra("service_id");
        String module = intent.getStringExtra("module");
        
        ForwardAppEntity appInfo = ForwardAppManager.getEntityByPkg(pkg);
        // Forwarding needs a forward registration that has a service id. The service and module in
        // the packed message come from the intent, not from that record.
        if (appInfo == null || appInfo.getServiceId() == null)
        {
            LogUtils.w("forward app info is null: " + pkg);
            if (pkg != null && !"".equals(pkg.trim())) 
            {                
                handleNullApp("com.quadatec.stvpush.EXTRA_VALUE_FORWARD_IN", pkg);
            }
        }
        else
        {
            byte[] packData = null;
            IOConnect.MsgForward msgForward = new IOConnect.MsgForward();
            msgForward.service = serviceId; 
            msgForward.module = module;  
            msgForward.body = data;
            MessagePack messagePack = new MessagePack();
            // The MsgForward is serialized with MessagePack. A failure is logged and the message
            // is dropped without any reply to the app.
            try
            {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                messagePack.write(out, msgForward);
                packData = out.toByteArray();
            } 
            catch (Throwable e)
            {
                LogUtils.e("pack msg failed: " + e.getMessage());
                return;
            }
            
            LogUtils.i("forward in msg, packlen:" + packData.length + ", pkg:" + pkg);
            
            // The packed bytes go out as message type 100 on the current socket.
            MessageSender messageSender = new MessageSender(this, mSocket, mHandler);
            messageSender.setData(packData);
            messageSender.setType(100);
            messageSender.setPackageName(pkg);
            mExecutor.execute(messageSender);
        }
    }
    
    private AppEntity wrapAppInfo(String appID, String appKey, String token, String pkg, int sdkVersion)
    {
        AppEntity appinfo = new AppEntity();
        
        appinfo.setAppID(appID);
        appinfo.setAppKey(appKey);
        appinfo.setToken(token);
        appinfo.setPackageName(pkg);
        appinfo.setSdkVersion(sdkVersion);
        
        return appinfo;
    }
    
    /**
     * 服务绑定接口
     */
    static class ServiceImpl extends Binder
    {
        /**
         * Held weakly so that a client keeping the binder does not keep the service object
         * reachable; getService can return null once it is collected.
         */
        private final WeakReference<StvPushService> mService;
        
        ServiceImpl(StvPushService service)
        {
            mService = new WeakReference<StvPushService>(service);
        }
        
        StvPushService getService()
        {
            return mService.get();
        }
    }
    
    /**
     * 将消息分发给服务的 onHandleMessage
     */
    static class DefaultHandler extends Handler
    {
        /**
         * A static class with a weak reference, so pending delayed messages do not keep the
         * service reachable. Messages that arrive after it is collected are dropped.
         */
        private final WeakReference<StvPushService> mService;
        
        DefaultHandler(StvPushService service)
        {
            mService = new WeakReference<StvPushService>(service);
        }
        
        @Override
        public void handleMessage(Message msg)
        {
            StvPushService service = mService.get();
            if (service != null)
            {
                service.onHandleMessage(msg);
            }
        }
    }
}
