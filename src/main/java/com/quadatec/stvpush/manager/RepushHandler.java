/*
 * Re-delivers push messages stored in the PushMsg table that have not been acknowledged. Query
 * methods ask AsyncDbOpertor for rows, and the result list comes back through mHandler to
 * handleMsg. handleMsg deletes stale rows. For each unreplied row within its limits, it records
 * the attempt in the database, arms a five-minute alarm and broadcasts the message to the owning
 * package. Reg ids are matched against AppInfoManager, so its apps must be loaded first.
 */
package com.quadatec.stvpush.manager;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.quadatec.stvpush.db.AsyncDbOpertor;
import com.quadatec.stvpush.model.AppEntity;
import com.quadatec.stvpush.model.MsgEntity;
import com.quadatec.stvpush.util.LogUtils;
import com.quadatec.stvpush.util.StringUtils;

import java.net.Socket;
import java.util.Iterator;
import java.util.List;

public class RepushHandler {

    /**
     * Maximum number of delivery attempts per message; once try_count reaches it, the message is
     * no longer re-sent.
     */
    private static final int TRY_MAX = 5;

    private Context mContext;
    private AsyncDbOpertor mDbOpertor;

    /**
     * Created without a Looper argument, so it binds to the looper of the thread that constructs
     * RepushHandler; a result whose obj is not a List is ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            if (msg.obj instanceof List) {
                handleMsg((List<MsgEntity>) msg.obj);
            }
        }
    };

    public RepushHandler(Context context, Handler mMainHandler) {
        this(context, null, mMainHandler);
    }

    public RepushHandler(Context context, Socket socket, Handler mMainHandler) {
        this.mContext = context;
        this.mDbOpertor = AsyncDbOpertor.getInstance(context);
    }

    public void setSocket(Socket socket) {
    }

    /**
     * Query messages which status is success.
     */
    public void checkSuccessMsg() {
        // Status 1 rows reach handleMsg only so they can be purged once stale; they are never
        // re-sent.
        this.mDbOpertor.queryMsg(mHandler, "select * from PushMsg where status=?", new String[]{"1"});
    }

    /**
     * Query messages which status is un-reply.
     */
    public void checkUnreplyMsg() {
        // Every status other than 1 is fetched, but handleMsg re-sends only status 0.
        this.mDbOpertor.queryMsg(mHandler, "select * from PushMsg where status!=?", new String[]{"1"});
    }

    /**
     * Deletes stale messages and re-sends the un-replied ones that are due.
     */
    public void handleMsg(List<MsgEntity> list) {
        Iterator<MsgEntity> iter = list.iterator();

        MsgEntity msg = null;
        while (iter.hasNext()) {
            msg = iter.next();
            long curTime = System.currentTimeMillis();
            long creatTime = StringUtils.parseDate(msg.getTimestamp(), "yyyy-MM-dd HH:mm:ss");
            // A row is deleted only when its expire time has passed and it is also over 24 hours
            // old. A row that expired at 12:00 but was created at 10:00 survives until 10:00 the
            // next day.
            if (curTime > msg.getExpire() && curTime > (creatTime + 24 * 60 * 60 * 1000)) {
                this.mDbOpertor.deleteMsg(msg.getMsgId());
                continue;
            }
            if (0 == msg.getStatus()) {
                LogUtils.i("handle unreply message <" + msg.getMsgId() + ">");
                // Rows that have expired but are younger than 24 hours are kept, and are not sent.
                if (msg.getExpire() < System.currentTimeMillis()) {
                    LogUtils.i("Message <" + msg.getMsgId() + "> has expire.");
                    continue;
                }

                if (msg.getTryCount() >= TRY_MAX) {
                    LogUtils.i("Message <" + msg.getMsgId() + "> has push " + RepushHandler.TRY_MAX + " times, no try again.");
                    continue;
                }
                // The gap since last_send must be at least 295 s, which is 5 s under the alarm
                // period, so a row sent 296 s ago is re-sent and one sent 200 s ago waits.
                if (System.currentTimeMillis() - msg.getLastSend() < (5 * 60 * 1000 - 5 * 1000)) {
                    LogUtils.i("Message <" + msg.getMsgId() + "> repush interval less than delay time.");
                    continue;
                }
                String regId = msg.getRegId();
                AppEntity entity = AppInfoManager.getAppByRegId(regId);
                if (entity == null) {
                    LogUtils.i("Register info has changed, delete message <" + msg.getMsgId() + ">,app regId: " + regId);
                    continue;
                }

                // The incremented try_count and a new last_send are written before sending, so the
                // next pass counts this attempt and applies the interval to it.
                msg.setTryCount(msg.getTryCount() + 1);
                ContentValues values = new ContentValues();
                values.put("try_count", msg.getTryCount());
                values.put("last_send", System.currentTimeMillis());

                String[] args = new String[]{"" + msg.getMsgId()};
                this.mDbOpertor.updateMsg(values, "msg_id = ?", args);
                sendRepush(msg);
                sendBroadcast(msg);
            }
        }
    }

    /**
     * Reprocesses one message by id under the same handleMsg rules, including the try limit and
     * the interval.
     */
    public void repushMsg(long msgId) {
        this.mDbOpertor.queryMsg(mHandler, "select * from PushMsg where msg_id = ?", new String[]{"" + msgId});
    }

    public void sendBroadcast(MsgEntity msg) {
        Intent intent = new Intent();
        intent.setAction("com.quadatec.stvpush.ACTION_RECEIVE_PUSH_MESSAGE");
        intent.addCategory(msg.getPackageName());
        intent.putExtra("value_message_id", msg.getMsgId());
        intent.putExtra("value_message", msg.getContent());
        intent.putExtra("msg_type", msg.getMsgType());

        // Only receivers that hold the target package's PUSH_RECEIVER permission and match the
        // package name as category receive the message.
        this.mContext.sendBroadcast(intent, msg.getPackageName() + ".permission.PUSH_RECEIVER");
        LogUtils.i("Message <" + msg.getMsgId() + "> push to package <" + msg.getPackageName() + "> " + msg.getTryCount() + " times.");
    }

    /**
     * Repush message
     */
    public void sendRepush(MsgEntity msg) {
        if (msg != null) {
            AlarmManager am = (AlarmManager) this.mContext.getSystemService(Context.ALARM_SERVICE);

            Intent intent = new Intent("com.quadatec.stvpush.ACTION_REPUSH");
            intent.putExtra("value_message_id", msg.getMsgId());
            // Request code and action are the same for a given message id, so re-arming the same
            // message replaces its pending alarm instead of adding another one.
            PendingIntent pi = PendingIntent.getBroadcast(mContext.getApplicationContext(), (int) msg.getMsgId(),
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);

            // The alarm fires 5 minutes from now on the same clock as SystemClock.elapsedRealtime,
            // waking the device.
            am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 5 * 60 * 1000L, pi);

        }
    }
}
