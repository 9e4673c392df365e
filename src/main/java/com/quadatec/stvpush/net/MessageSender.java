/*
 * Builds one outgoing frame per run and writes it to a shared socket. The caller configures an
 * instance through the setters, picks a message with setType, then runs it. run dispatches on that
 * type to a builder that packs the stored fields into a JSON body. Every message except the
 * one-byte heartbeat goes through one of two sendMessage overloads, which prepend a 10-byte header
 * and AES-encrypt the body. The String overload draws a fresh sequence number from MessageManager,
 * while the int overload echoes a sequence number received from the server. A wake lock is held
 * while each write runs.
 */
package com.quadatec.stvpush.net;

import android.content.Context;
import android.os.Handler;
import android.os.PowerManager;

import com.quadatec.stvpush.manager.AppInfoManager;
import com.quadatec.stvpush.manager.ConnectDelay;
import com.quadatec.stvpush.manager.MessageManager;
import com.quadatec.stvpush.model.AppEntity;
import com.quadatec.stvpush.serialize.DataPref;
import com.quadatec.stvpush.util.AesUtils;
import com.quadatec.stvpush.util.LogUtils;
import com.quadatec.stvpush.util.SystemUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageSender implements Runnable {

	/**
	 * Header size is 1 + 1 + 4 + 4 = 10: type byte, VERSION byte, 4-byte sequence number and
	 * 4-byte body length.
	 */
	private static final int HEAD_LENGTH = 10;

	// 协议版本号
	public static final byte VERSION = (byte) 0x80;

	private String mAppID;
	private String mAppKey;
	private String mRegId;
	private String mToken;
	private byte[] mData;
	private String mPackageName;
	private String mTopic;
	private String[] mSendIds;
	private String mSendId;
	/**
	 * 要发送消息的类型
	 */
	private int mType = -1;

	/**
	 * Server message id, echoed in type 11 acknowledgements and in type 27 click or count reports.
	 */
	private long mMsgId = 0;

	private String mResult;

	/**
	 * Status code sent with mResult in the type 21 control command reply.
	 */
	private int mStatus = 0;

	private boolean mNotice;

	/**
	 * Sequence number of the server frame being answered. The int sendMessage overload writes it
	 * back for types 8, 11 and 21 instead of drawing a new one.
	 */
	private int mReceiveSeq;

	private Context mContext;

	/**
	 * When this is null, run returns at once; this class never closes the socket or its stream.
	 */
	private Socket mSocket;

	private Handler mHandler;

	/**
	 * Shared AesUtils instance that encrypts every framed body before it is written.
	 */
	private AesUtils aesHelp;

	/**
	 * Time window for the type 29 message, sent exactly as set, with no range check here.
	 */
	private int mStartHour;
	private int mStartMin;
	private int mEndHour;
	private int mEndMin;

	public MessageSender(Context c, Socket s, Handler h) {
		mContext = c;
		mSocket = s;
		mHandler = h;
		aesHelp = AesUtils.getInstance();
	}

	/**
	 * Type 31 frame built from the mAppID and mToken fields and recorded under mPackageName.
	 */
	private void sendBind(OutputStream os) throws IOException {
		JSONObject json = new JSONObject();
		try {
			json.put("appid", mAppID);
			json.put("token", mToken);
			LogUtils.v("bind message : " + json.toString());
			sendMessage((byte) 31, json.toString().getBytes(), os, mPackageName);
		} catch (JSONException e) {
			LogUtils.e(e);
		}
	}

	/**
	 * Type 27 with click=1. It shares its type with sendCountMsg, so the String sendMessage
	 * overload does not record it in MessageManager. Because it catches Exception, a write failure
	 * is logged here and never reaches run's catch.
	 */
	private void sendClickNotice(OutputStream os, String appId, long msgId, String packageName) {
		JSONObject json = new JSONObject();
		try {
			json.put("appid", appId);
			json.put("msgid", msgId);
			json.put("click", 1);
			LogUtils.i("send click notice: " + json.toString());
			sendMessage((byte) 27, json.toString().getBytes(), os, packageName);
		} catch (Exception e) {
			LogUtils.e(e);
		}
	}

	/**
	 * Heartbeat: write(int) sends the low byte of 0, a single zero byte with no header, sequence
	 * number or encryption.
	 */
	private void sendConnectMessage(OutputStream os) throws IOException {
		int x = 0;
		os.write(x);
		os.flush();
	}

	/**
	 * Same type 27 frame as the click notice, but it carries process=1 instead of click=1.
	 */
	private void sendCountMsg(OutputStream os, String appId, long msgId, String packageName) {
		JSONObject json = new JSONObject();
		try {
			json.put("appid", appId);
			json.put("msgid", msgId);
			json.put("process", 1);
			LogUtils.i("send count message: " + json.toString());
			sendMessage((byte) 27, json.toString().getBytes(), os, packageName);
		} catch (Exception e) {
			LogUtils.e(e);
		}
	}

	/**
	 * Answers a control command and keeps the server's seqId, so the int overload is used and
	 * nothing goes into MessageManager.
	 */
	private void sendCtrlCmdReplyMessage(OutputStream os, String result, int status, int seqId) throws IOException {
		JSONObject json = new JSONObject();
		try {
			json.put("result", result);
			json.put("status", status);
			LogUtils.v("CtrlCmdReply message : " + json.toString());
			sendMessage((byte) 21, json.toString().getBytes(), os, seqId);
		} catch (JSONException e) {
			LogUtils.e(e);
		}
	}

	private void sendInitMessage(OutputStream os) throws IOException {
		String dId = SystemUtils.getDeviceId(mContext);

		// When the device id is null or empty, nothing is written: the failure goes to
		// ConnectDelay and the handler gets message 1008.
		if (dId == null || dId.length() <= 0) {
			LogUtils.e("Device id is null, will try later !");
			ConnectDelay.getInstance().connectionError(false);
			mHandler.sendEmptyMessage(1008);
		} else {
			JSONObject json = new JSONObject();
			try {
				json.put("devid", dId);
				json.put("ver", SystemUtils.getVersionCode(mContext));
				json.put("devtype", DataPref.getInstance(mContext).getDevType());
				LogUtils.v(json.toString());
				// Recorded under this app's own package name, not under mPackageName.
				sendMessage((byte) 1, json.toString().getBytes(), os,
						mContext.getPackageName());
			} catch (JSONException e) {
				LogUtils.e(e);
			}
		}
	}

	/**
	 * Frames a reply with a sequence number supplied by the caller. The fields are big-endian, as
	 * ByteBuffer's default: type, VERSION, seqId, plaintext body length, then the encrypted body.
	 * A null body gives a 10-byte header-only frame with length 0, which is what the type 8 pong
	 * sends.
	 */
	private void sendMessage(byte type, byte[] body, OutputStream os, int seqId) throws IOException {
		int bodyLen = 0;

		if (body != null) {
			bodyLen = body.length;
		}

		// Capacity is computed from the plaintext length; for example, a 20-byte body gives a
		// 30-byte buffer.
		int totalLen = bodyLen + HEAD_LENGTH;
		ByteBuffer buffer = ByteBuffer.allocate(totalLen);
		buffer.put(type);
		buffer.put(VERSION);
		LogUtils.v("message reply  " + seqId);
		buffer.putInt(seqId);
		buffer.putInt(bodyLen);
		if (body != null) {
			byte[] bodyEncrypt = aesHelp.encrypt(body);
			buffer.put(bodyEncrypt);
		}

		// With a null stream the frame is built but nothing is written.
		if (os != null) {
			os.write(buffer.array());
			os.flush();
		}
	}

	/**
	 * Frames a new request. Its sequence number comes from MessageManager.optSeqId, and every type
	 * except 27 is recorded against packageName.
	 */
	private void sendMessage(byte type, byte[] body, OutputStream os, String packageName) throws IOException {
		int bodyLen = 0;

		if (body != null) {
			bodyLen = body.length;
		}

		int totalLen = bodyLen + HEAD_LENGTH;
		ByteBuffer buffer = ByteBuffer.allocate(totalLen);
		buffer.put(type);
		buffer.put(VERSION);

		// A sequence number is taken even for type 27; only the mapping in MessageManager is
		// skipped.
		int cur = MessageManager.optSeqId();
		if (27 != type) {
			LogUtils.i("send seq: " + cur);
			MessageManager.addMessage(cur, packageName);
		} else {
			LogUtils.d("count msg! no need add to MessageManager!");
		}
		buffer.putInt(cur);
		buffer.putInt(bodyLen);
		if (body != null) {
			byte[] bodyEncrypt = aesHelp.encrypt(body);
			buffer.put(bodyEncrypt);
		}

		if (os != null) {
			os.write(buffer.array());
			os.flush();
		}
	}

	/**
	 * Type 35, with appid and regid read from the mAppID and mRegId fields and recorded under
	 * mPackageName.
	 */
	private void sendPause(OutputStream os, String appId, String regId) throws IOException {
		JSONObject json = new JSONObject();
		try {
			json.put("appid", mAppID);
			json.put("regid", mRegId);
			LogUtils.v(json.toString());
			sendMessage((byte) 35, json.toString().getBytes(), os, mPackageName);
		} catch (JSONException e) {
			LogUtils.e(e);
		}
	}
	
	/**
	 * Type 16 query for appId and regId. Since it catches Exception, write failures stop here.
	 */
	private void sendQueryTopic(OutputStream os, String appId, String regId, String packageName) {
		JSONObject json = new JSONObject();
		try {
			json.put("appid", appId);
			json.put("regid", regId);
			LogUtils.v("query topic message : " + json.toString());
			sendMessage((byte) 16, json.toString().getBytes(), os, packageName);
		} catch (Exception e) {
			LogUtils.e(e);
		}
	}

	/**
	 * regid is included only when AppInfoManager holds an entity for appId, and token only when it
	 * is non-null.
	 */
	private void sendRegisterMessage(OutputStream os, String appId, String appKey, String token, String packageName)
			throws IOException {
		JSONObject json = new JSONObject();
		try {
			json.put("appid", appId);
			json.put("appkey", appKey);
			AppEntity entity = AppInfoManager.getAppByAppID(appId);
			if (entity != null) {
				json.put("regid", entity.getRegId());
			}
			if (token != null) {
				json.put("token", token);
			}
			LogUtils.v("register message : " + json.toString());
			sendMessage((byte) 3, json.toString().getBytes(), os, packageName);
		} catch (JSONException e) {
			LogUtils.e(e);
		}
	}

	/**
	 * Type 23 registration keyed by package. The sendids array is added only when setSendIds
	 * produced at least one entry.
	 */
	private void sendRegisterMessage2(OutputStream os, String packageName, String token, String[] sendIds)
			throws IOException {
		JSONObject json = new JSONObject();
		try {
			json.put("pkg", packageName);
			if (token != null) {
				json.put("token", token);
			}
			if (sendIds != null && sendIds.length > 0) {
				JSONArray arr = new JSONArray();
				for (String sendId : sendIds) {
					arr.put(sendId);
				}
				json.put("sendids", arr);
			}
			LogUtils.v("register message2 : " + json.toString());
			sendMessage((byte) 23, json.toString().getBytes(), os, packageName);
		} catch (JSONException e) {
			LogUtils.e(e);
		}
	}

	/**
	 * Acknowledges pushed message msgId as type 11 and echoes the received seqId. regid comes from
	 * AppInfoManager's entity for appId and is left out when no entity exists.
	 */
	private void sendReplyPushMessage(OutputStream os, String appId, long msgId, String regId, int seqId)
			throws IOException {
		JSONObject json = new JSONObject();
		try {
			json.put("appid", appId);
			json.put("msgid", msgId);
			AppEntity entity = AppInfoManager.getAppByAppID(appId);
			if (entity != null) {
				json.put("regid", entity.getRegId());
			}
			LogUtils.v("reply push message : " + json.toString());
			sendMessage((byte) 11, json.toString().getBytes(), os, seqId);
		} catch (JSONException e) {
			LogUtils.e(e);
		}
	}
	
	/**
	 * Type 37, built from the same fields as sendPause.
	 */
	private void sendResume(OutputStream os, String appId, String regId) throws IOException {
		JSONObject json = new JSONObject();
		try {
			json.put("appid", mAppID);
			json.put("regid", mRegId);
			LogUtils.v(json.toString());
			sendMessage((byte) 37, json.toString().getBytes(), os, mPackageName);
		} catch (JSONException e) {
			LogUtils.e(e);
		}
	}

	/**
	 * Type 12 subscription to topic. It catches Exception, so failures are logged here.
	 */
	private void sendSubscribe(OutputStream os, String appId, String regId, String topic, String packageName) {
		JSONObject json = new JSONObject();
		try {
			json.put("appid", appId);
			json.put("regid", regId);
			json.put("topic", topic);
			LogUtils.v("subscribe message : " + json.toString());
			sendMessage((byte) 12, json.toString().getBytes(), os, packageName);
		} catch (Exception e) {
			LogUtils.e(e);
		}
	}

	/**
	 * Type 29 carrying the start and end hour and minute as separate integer keys.
	 */
	private void sendTimePush(OutputStream os, String appId, String packageName, int starthour, int startmin,
			int endhour, int endmin) {
		JSONObject json = new JSONObject();
		try {
			json.put("appid", appId);
			json.put("starthour", starthour);
			json.put("startmin", startmin);
			json.put("endhour", endhour);
			json.put("endmin", endmin);
			LogUtils.i("send time push: " + json.toString());
			sendMessage((byte) 29, json.toString().getBytes(), os, packageName);
		} catch (Exception e) {
			LogUtils.e(e);
		}
	}

	/**
	 * Type 5 unregistration carrying appid, appkey and regid.
	 */
	private void sendUnRegisterMessage(OutputStream os, String appId, String appKey, String regId, String packageName)
			throws IOException {
		JSONObject json = new JSONObject();
		try {
			json.put("appid", appId);
			json.put("appkey", appKey);
			json.put("regid", regId);
			LogUtils.v("unregist message : " + json.toString());
			sendMessage((byte) 5, json.toString().getBytes(), os, packageName);
		} catch (JSONException e) {
			LogUtils.e(e);
		}
	}

	/**
	 * Type 33 built from the mAppID and mRegId fields under mPackageName.
	 */
	private void sendUnbind(OutputStream os) throws IOException {
		JSONObject json = new JSONObject();
		try {
			json.put("appid", mAppID);
			json.put("regid", mRegId);
			LogUtils.v("unbind message : " + json.toString());
			sendMessage((byte) 33, json.toString().getBytes(), os, mPackageName);
		} catch (JSONException e) {
			LogUtils.e(e);
		}
	}
	
	/**
	 * Type 25 carrying one sendid for the package.
	 */
	private void sendUnregisterMessage2(OutputStream os, String packageName, String regId, String sendId)
			throws IOException {
		JSONObject json = new JSONObject();
		try {
			json.put("pkg", packageName);
			json.put("regid", regId);
			json.put("sendid", sendId);
			LogUtils.v("unregist message : " + json.toString());
			sendMessage((byte) 25, json.toString().getBytes(), os, packageName);
		} catch (JSONException e) {
			LogUtils.e(e);
		}
	}

	/**
	 * Type 14, the mirror of sendSubscribe.
	 */
	private void sendUnsubscribe(OutputStream os, String appId, String regId, String topic, String packageName) {
		JSONObject json = new JSONObject();
		try {
			json.put("appid", appId);
			json.put("regid", regId);
			json.put("topic", topic);
			LogUtils.v("unsubscribe message : " + json.toString());
			sendMessage((byte) 14, json.toString().getBytes(), os, packageName);
		} catch (Exception e) {
			LogUtils.e(e);
		}
	}

	/**
	 * setType and the fields that type reads must be set before running. The default -1, or any
	 * type not listed below, writes nothing. Apart from 0 (heartbeat), each case writes its own
	 * number as the wire type byte.
	 */
	@Override
	public void run() {
		if (mSocket == null) {
			return;
		}

		PowerManager.WakeLock lock = SystemUtils.getWakeLock(mContext);
		try {
			// The lock is acquired only when not already held, and the finally block releases it
			// whenever it is held, even after a failed write.
			if ((lock != null) && (!lock.isHeld())) {
				lock.acquire();
				LogUtils.i("++acquire wakelock for send message.");
			}

			// getOutputStream may throw IOException, which the catch below logs.
			OutputStream os = mSocket.getOutputStream();
			switch (mType) {
			case 0:
				LogUtils.v("Send heart beat ==========================>>");
				sendConnectMessage(os);
				LogUtils.v("Send heart beat <<==========================");
				break;
			case 1:
				LogUtils.i("Send init ==========================>>");
				sendInitMessage(os);
				LogUtils.i("Send init <<==========================");
				break;
			case 3:
				LogUtils.i("Send register ==========================>>");
				sendRegisterMessage(os, mAppID, mAppKey, mToken, mPackageName);
				LogUtils.i("Send register <<==========================");
				break;
			case 5:
				LogUtils.i("Send unregister ==========================>>");
				sendUnRegisterMessage(os, mAppID, mAppKey, mRegId, mPackageName);
				LogUtils.i("Send unregister <<==========================");
				break;
			case 11:
				LogUtils.i("Send reply ==========================>>");
				sendReplyPushMessage(os, mAppID, mMsgId, mRegId, mReceiveSeq);
				LogUtils.i("Send reply <<==========================");
				break;
			case 12:
				LogUtils.i("Send subscribe ==========================>>");
				sendSubscribe(os, mAppID, mRegId, mTopic, mPackageName);
				LogUtils.i("Send subscribe <<==========================");
				break;
			case 14:
				LogUtils.i("Send unsubscribe ==========================>>");
				sendUnsubscribe(os, mAppID, mRegId, mTopic, mPackageName);
				LogUtils.i("Send unsubscribe <<==========================");
				break;
			case 8:
				LogUtils.i("Send pong ===========================>>");
				// Pong: a header-only frame echoing the received sequence number.
				sendMessage((byte) 8, null, os, mReceiveSeq);
				break;
			case 16:
				LogUtils.i("Send query topic ==========================>>");
				sendQueryTopic(os, mAppID, mRegId, mPackageName);
				LogUtils.i("Send query topic <<==========================");
				break;
			case 21:
				LogUtils.i("Send ctrl command reply ==========================>>");
				sendCtrlCmdReplyMessage(os, mResult, mStatus, mReceiveSeq);
				LogUtils.i("Send ctrl command reply <<==========================");
				break;
			case 23:
				LogUtils.i("Send register2 ==========================>>");
				sendRegisterMessage2(os, mPackageName, mToken, mSendIds);
				LogUtils.i("Send register2 <<==========================");
				break;
			case 25:
				LogUtils.i("Send unregister2 ==========================>>");
				sendUnregisterMessage2(os, mPackageName, mRegId, mSendId);
				LogUtils.i("Send unregister2 <<==========================");
				break;
			case 27:
				// mNotice selects the click report over the count report; both go out as type 27.
				if (mNotice) {
					LogUtils.i("Send clicknotice ========================>>");
					sendClickNotice(os, mAppID, mMsgId, mPackageName);
					LogUtils.i("Send clicknotice <<========================");
				} else {
					LogUtils.i("Send count message ===========================>>");
					sendCountMsg(os, mAppID, mMsgId, mPackageName);
					LogUtils.i("Send count message <<===========================");
				}
				break;
			case 29:
				LogUtils.i("Send timepush ===========================>>");
				sendTimePush(os, mAppID, mPackageName, mStartHour, mStartMin, mEndHour, mEndMin);
				LogUtils.i("Send timepush <<===========================");
				break;
			case 31:
				LogUtils.i("Send bind ==========================>>");
				sendBind(os);
				LogUtils.i("Send bind <<==========================");
				break;
			case 33:
				LogUtils.i("Send unbind ==========================>>");
				sendUnbind(os);
				LogUtils.i("Send unbind <<==========================");
				break;
			case 35:
				LogUtils.i("Send PAUSE ===========================>>");
				sendPause(os, mAppID, mRegId);
				LogUtils.i("Send PAUSE <<===========================");
				break;
			case 37:
				LogUtils.i("Send RESUME ===========================>>");
				sendResume(os, mAppID, mRegId);
				LogUtils.i("Send RESUME <<===========================");
				break;
			case 50:
				LogUtils.i("Send SYNC ===========================>>");
				// The body is the two-byte JSON "{}", recorded under this app's own package name.
				sendMessage((byte) 50, new JSONObject().toString().getBytes(), os,
						mContext.getPackageName());
				LogUtils.i("Send SYNC <<===========================");
				break;
			case 100:
				LogUtils.i("Send FORWARD IN ===========================>>");
				// Forwards the raw mData bytes, encrypted. A null mData gives a header-only frame.
				sendMessage((byte) 100, mData, os, mPackageName);
				LogUtils.i("Send FORWARD IN <<===========================");
				break;
			default:
				break;
			}
		} catch (IOException e) {
			// Only IOException is caught here. Builders that catch Exception have already handled
			// their own failures, and a runtime exception still runs the finally block.
			LogUtils.e(e);
		} finally {
			if ((lock != null) && (lock.isHeld())) {
				lock.release();
				LogUtils.i("--release wakelock of send message.");
			}
		}
	}

	public void setAppId(String appid) {
		mAppID = appid;
	}

	public void setAppKey(String appkey) {
		mAppKey = appkey;
	}

	public void setData(byte[] data) {
		mData = data;
	}

	public void setEndHour(int endHour) {
		mEndHour = endHour;
	}

	public void setEndMin(int endMin) {
		mEndMin = endMin;
	}

	public void setMsgId(long msgid) {
		mMsgId = msgid;
	}

	public void setNotice(boolean notice) {
		mNotice = notice;
	}

	public void setPackageName(String packageName) {
		this.mPackageName = packageName;
	}

	public void setReceiveSeq(int seqId) {
		mReceiveSeq = seqId;
	}

	public void setRegId(String regid) {
		mRegId = regid;
	}

	public void setResult(String result) {
		mResult = result;
	}

	public void setSendId(String sendId) {
		this.mSendId = sendId;
	}
	
	/**
	 * Splits a comma-separated list; for example, "a,b" gives two ids. A null argument keeps the
	 * previous array.
	 */
	public void setSendIds(String sendids) {
		if (sendids != null) {
			this.mSendIds = sendids.split(",");
		}
	}

	public void setStartHour(int startHour) {
		mStartHour = startHour;
	}

	public void setStartMin(int startMin) {
		mStartMin = startMin;
	}

	public void setStatus(int status) {
		mStatus = status;
	}

	public void setToken(String token) {
		mToken = token;
	}

	public void setTopic(String topic) {
		mTopic = topic;
	}

	/**
	 * Selects the case in run; the value matches the type byte written, except 0.
	 */
	public void setType(int type) {
		mType = type;
	}
}
