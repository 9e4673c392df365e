/*
 * A reader thread on the push socket. It blocks on the stream, takes a lone zero byte as a
 * heartbeat reply, and otherwise reads a framed, possibly encrypted JSON message and dispatches it
 * by type. Replies to pings and pushes are queued as MessageSender tasks on the shared
 * SenderExecutor. Command replies are matched to the requesting package through MessageManager's
 * seq map, and they update the in-memory AppInfoManager list and the database before a result is
 * broadcast. When reading stops, the Handler is sent message 1010 unless the socket is already
 * closed.
 */
package com.quadatec.stvpush.net;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.quadatec.stvpush.db.AsyncDbOpertor;
import com.quadatec.stvpush.manager.AppInfoManager;
import com.quadatec.stvpush.manager.ConnectDelay;
import com.quadatec.stvpush.manager.ForwardAppManager;
import com.quadatec.stvpush.manager.HbDataManager;
import com.quadatec.stvpush.manager.MessageManager;
import com.quadatec.stvpush.manager.RepushHandler;
import com.quadatec.stvpush.model.AppEntity;
import com.quadatec.stvpush.model.MsgEntity;
import com.quadatec.stvpush.serialize.DataPref;
import com.quadatec.stvpush.socket.ConnectionState;
import com.quadatec.stvpush.util.AesUtils;
import com.quadatec.stvpush.util.LogUtils;
import com.quadatec.stvpush.util.StringUtils;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;
import org.msgpack.annotation.Message;

/**
 * 读取push服务器下发的数据：心跳回复是单字节0，其余为帧
 * [type:1][ver:1][seq:4][len:4][body:len]，body为AES加密的JSON（解密失败时按明文处理）。
 */
public class IOConnect extends Thread {

	private static final String PREFIX = "com.quadatec.stvpush.";

	private final Context mContext;
	private final Socket mSocket;
	private final Handler mHandler;
	private final AsyncDbOpertor mDbOpertor;

	/**
	 * The timeout alarm is canceled before the reply is handled; the same Runnable is reused for
	 * every reply.
	 */
	private final Runnable mHeartBeatReply = new Runnable() {

		@Override
		public void run() {
			HeartbeatHelper.hbHelper.cancelHeartBeatTimeoutAlarm(mContext);
			HeartbeatHelper.hbHelper.handleHeartBeatReply(mContext);
		}
	};

	public IOConnect(Context context, Socket socket, Handler handler) {
		super("IOConnect");
		mContext = context;
		mSocket = socket;
		mHandler = handler;
		mDbOpertor = AsyncDbOpertor.getInstance(context);
	}

	@Override
	public void run() {
		try {
			DataInputStream in = new DataInputStream(mSocket.getInputStream());
			while (true) {
				// At end of stream this throws EOFException, an IOException, which ends the loop.
				int type = in.readUnsignedByte();
				if (type == 0) {
					LogUtils.v("Receive heart beat reply <<==========================");
					// 与发送心跳（闹钟广播）在同一线程处理
					mHandler.post(mHeartBeatReply);
					continue;
				}
				// The version byte is read and discarded so the stream stays aligned with the
				// frame layout.
				in.readByte();
				int seq = in.readInt();
				byte[] body = new byte[in.readInt()];
				// Blocks until the whole body has arrived.
				in.readFully(body);
				String json = AesUtils.getInstance().decrypt(body);
				if (json == null) {
					json = new String(body, StandardCharsets.UTF_8);
				}
				LogUtils.i("Receive type " + type + ", seq " + seq + ": " + json);
				// An empty body becomes an empty JSONObject, so the handlers' opt calls return
				// their defaults. Malformed JSON throws JSONException and stops the reader.
				handle(type, seq, json.length() == 0 ? new JSONObject() : new JSONObject(json));
			}
		} catch (IOException | JSONException e) {
			LogUtils.e("read socket stop: " + e.getMessage());
		}
		// 由stopConnect主动关闭时不重连
		if (!mSocket.isClosed()) {
			mHandler.sendEmptyMessage(1010);
		}
	}

	private void handle(int type, int seq, JSONObject json) {
		switch (type) {
		case 2:
			MessageManager.remove(seq);
			onInitAck();
			break;
		// The handler code passed here both selects the registry update in onCommandReply and is
		// the what of the pending timeout message that gets removed.
		case 4:
			onCommandReply(seq, json, "EXTRA_VALUE_REGISTER", 1004);
			break;
		case 6:
			onCommandReply(seq, json, "EXTRA_VALUE_UNREGISTER", 1006);
			break;
		// Answered with type 8 carrying the received seq. It goes through the sender thread so its
		// write is ordered with the other outgoing messages.
		case 7:
			MessageSender pong = new MessageSender(mContext, mSocket, mHandler);
			pong.setType(8);
			pong.setReceiveSeq(seq);
			SenderExecutor.getInstance().execute(pong);
			break;
		case 10:
			onPush(seq, json);
			break;
		case 13:
			onCommandReply(seq, json, "EXTRA_VALUE_SUBSCRIBE", 1013);
			break;
		case 15:
			onCommandReply(seq, json, "EXTRA_VALUE_UNSUBSCRIBE", 1014);
			break;
		case 17:
			onCommandReply(seq, json, "EXTRA_VALUE_QUERY_TOPIC", 1015);
			break;
		// Answered with type 21, result "ok" and status 0.
		case 20:
			MessageSender reply = new MessageSender(mContext, mSocket, mHandler);
			reply.setType(21);
			reply.setReceiveSeq(seq);
			reply.setResult("ok");
			reply.setStatus(0);
			SenderExecutor.getInstance().execute(reply);
			break;
		case 24:
			onCommandReply(seq, json, "EXTRA_VALUE_REGISTER2", 1005);
			break;
		case 26:
			onCommandReply(seq, json, "EXTRA_VALUE_UNREGISTER2", 1007);
			break;
		case 30:
			onCommandReply(seq, json, "EXTRA_VALUE_TIMEPUSH", 1017);
			break;
		case 32:
			onCommandReply(seq, json, "EXTRA_VALUE_BIND_USER", 1011);
			break;
		case 34:
			// 解绑的结果与绑定一样等待（RegistEngine.unbindUser）
			onCommandReply(seq, json, "EXTRA_VALUE_BIND_USER", 1012);
			break;
		case 36:
			onCommandReply(seq, json, "EXTRA_VALUE_PAUSE", 1024);
			break;
		case 38:
			onCommandReply(seq, json, "EXTRA_VALUE_RESUME", 1025);
			break;
		case 51:
			MessageManager.remove(seq);
			mHandler.sendEmptyMessage(1026);
			ConnectDelay.getInstance().reqSyncSuccess();
			DataPref.getInstance(mContext).setSyncTimeStamp(System.currentTimeMillis());
			break;
		// The whole frame has already been read, so skipping it keeps the stream aligned.
		default:
			LogUtils.w("unknown message type " + type);
			break;
		}
	}

	private void onInitAck() {
		LogUtils.i("Init success, push connected.");
		mHandler.sendEmptyMessage(1023);
		// The state is set before the heartbeat starts and before message 1009 is sent.
		ConnectionState.setState(ConnectionState.CONNECTED);
		// 注册信息在内存中已是最新（写库是异步的），只在尚未加载时读库
		if (AppInfoManager.getApps() == null) {
			AppInfoManager.initApps(mContext);
		}
		HbDataManager.initHbData(mContext);
		ForwardAppManager.initApps(mContext);
		HeartbeatHelper.hbHelper.startHeartBeat(mContext, mSocket, mHandler);
		mHandler.sendEmptyMessage(1009);
	}

	/**
	 * 命令回复：seq找回发送命令的包，更新注册信息，取消超时并广播结果给该包
	 */
	private void onCommandReply(int seq, JSONObject json, String command, int timeoutWhat) {
		// The seq entry is removed even when no package is found, so a duplicate reply for the
		// same seq is only logged.
		String pkg = MessageManager.get(seq);
		MessageManager.remove(seq);
		if (pkg == null) {
			LogUtils.w("no request for reply seq " + seq);
			return;
		}
		// Handler matches obj by reference, so the interned string is used; it matches only if the
		// timeout was posted with the interned instance too.
		mHandler.removeMessages(timeoutWhat, pkg.intern());
		// A missing result becomes -1 and is treated as a failure.
		int result = json.optInt("result", -1);
		String regId = json.optString("regid", null);

		// For a register reply, any non-zero result deletes the database row; the in-memory entry
		// is left as it is.
		if (timeoutWhat == 1004 || timeoutWhat == 1005) {
			if (result == 0) {
				updateApp(pkg, json.optString("appid", null), regId, AppEntity.STATE_NORMAL);
			} else {
				mDbOpertor.deleteRegisterInfoByPkg(pkg);
			}
		} else if (result == 0 && (timeoutWhat == 1006 || timeoutWhat == 1007)) {
			// A successful unregister removes the package from both the database and the in-memory
			// list.
			mDbOpertor.deleteRegisterInfoByPkg(pkg);
			AppInfoManager.getApps().remove(AppInfoManager.getAppByPkg(pkg));
		} else if (result == 0 && timeoutWhat == 1024) {
			updateApp(pkg, null, null, AppEntity.STATE_PAUSE);
		} else if (result == 0 && timeoutWhat == 1025) {
			updateApp(pkg, null, null, AppEntity.STATE_NORMAL);
		}

		// Every reply reaches this point, including failures and commands with no registry change.
		// The action category limits delivery to that package's filters, and the permission limits
		// it to receivers holding it.
		Intent intent = new Intent(PREFIX + "ACTION_RECEIVE_PUSH_COMMAND");
		intent.addCategory(pkg);
		intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		intent.putExtra("value_command", PREFIX + command);
		intent.putExtra("value_result", result);
		intent.putExtra("value_regid", regId);
		intent.putExtra("value_error_info", json.optString("error", null));
		intent.putExtra("topics", json.optString("topics", null));
		mContext.sendBroadcast(intent, pkg + ".permission.PUSH_RECEIVER");
	}

	private void updateApp(String pkg, String appId, String regId, int regStatus) {
		AppEntity app = AppInfoManager.getAppByPkg(pkg);
		// A new entry gets its appid only on creation, and only from a register reply.
		if (app == null) {
			app = new AppEntity();
			app.setPackageName(pkg);
			app.setAppID(appId);
			AppInfoManager.getApps().add(app);
		}
		ContentValues values = new ContentValues();
		// A null regId, as in pause and resume, keeps the stored reg_id and timestamp.
		if (regId != null) {
			app.setRegId(regId);
			app.setTimeStamp(System.currentTimeMillis());
			values.put("reg_id", regId);
			values.put("timestamp", app.getTimeStamp());
		}
		app.setRegStatus(regStatus);
		values.put("reg_status", regStatus);
		mDbOpertor.updateRegisterInfo(values, "pkg=?", new String[] { pkg });
	}

	/**
	 * 推送消息：存库，广播给应用，设置重推闹钟，并回复服务器
	 */
	private void onPush(int seq, JSONObject json) {
		String appId = json.optString("appid", null);
		long msgId = json.optLong("msgid");

		// The ack is queued before the app lookup, so the server is acknowledged even for a
		// message that is then dropped.
		MessageSender ack = new MessageSender(mContext, mSocket, mHandler);
		ack.setType(11);
		ack.setAppId(appId);
		ack.setMsgId(msgId);
		ack.setReceiveSeq(seq);
		SenderExecutor.getInstance().execute(ack);

		AppEntity app = AppInfoManager.getAppByAppID(appId);
		if (app == null) {
			// Falls back to the regid; optString returns "" when the key is missing.
			app = AppInfoManager.getAppByRegId(json.optString("regid"));
		}
		if (app == null) {
			LogUtils.w("Message <" + msgId + "> has no registered app, drop it.");
			return;
		}
		final MsgEntity msg = new MsgEntity();
		msg.setMsgId(msgId);
		msg.setRegId(app.getRegId());
		msg.setPackageName(app.getPackageName());
		msg.setMsgType(json.optInt("msg_type"));
		msg.setContent(json.optString("msg"));
		msg.setExpire(json.optLong("expire"));
		msg.setTimestamp(StringUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
		// Counts this first delivery.
		msg.setTryCount(1);
		mDbOpertor.insertMsg(msg);

		// The broadcast and the repush scheduling run on the Handler's thread, not on this reader
		// thread.
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				RepushHandler repush = new RepushHandler(mContext, mHandler);
				repush.sendBroadcast(msg);
				repush.sendRepush(msg);
			}
		});
	}

	/**
	 * 转发消息（type 100），由msgpack打包
	 */
	@Message
	public static class MsgForward {
		public String service;
		public String module;
		public byte[] body;
	}
}
