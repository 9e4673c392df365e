/*
 * Keeps one signalling connection to a comet server for a video-chat client: it logs in,
 * reconnects, drops an idle session, encodes outgoing call messages and dispatches incoming ones.
 * A login runs in login_thread, either on the caller's thread or on a new one. Each attempt asks
 * LeCometSvr for a server URL, opens a LeNet, then blocks in waitStatus until MyLeNetEvent
 * callbacks wake it through notifyAll on statusChanged. All state lives in one shared instance and
 * is read by the login thread, the network callbacks and the app threads that call the send
 * methods. Incoming frames are MessagePack headers followed by a body, which is decoded by command
 * id and handed to the LeSignalEvent listener.
 */
package com.letv.lesignal;

import android.text.TextUtils;

import com.letv.lenet.LeNet;
import com.letv.lenet.LeNet.NetStatus;
import com.letv.lenet.LeNetEvent;
import com.letv.leutil.LeUtils;
import com.letv.logutil.LogUtils;

import java.io.ByteArrayInputStream;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.msgpack.MessagePack;

/**
 * Singleton: the constructor is private, so callers get the instance through getInstance.
 */
public class LeSignal {
	private static LeSignal self;
	static LogUtils logUtils = LogUtils.getInstance("videochatsdk", "LeSignal");
	/**
	 * Set by logout and cleared by login. Once set, no reconnect starts, waitStatus returns at
	 * once, and the retry loop leaves at its next check.
	 */
	boolean bBye = false;
	String statusChanged = "statusChanged";
	/**
	 * Holds the URL of the last server that reached the logined state. The first attempt of the
	 * next login_thread run tries it before asking the gateway, and login() clears it so a fresh
	 * login always asks the gateway.
	 */
	String urlCometBak = "";
	LeSignalEvent event = null;
	private LeNet net = null;
	LoginParam param = null;
	/**
	 * Counts the attempts of the current login_thread run and is checked against param.retry. It
	 * is set back to 0 when the run starts and again when it ends.
	 */
	long nRetryTimes;
	long nIdleTimes; // 空闲次数, 一个周期（hbElapse）计算一次
	/**
	 * Set when login_thread runs and cleared when it ends. While it is set, login() refuses to
	 * start another run and onClose starts no reconnect thread.
	 */
	volatile boolean bLoginThreadRuning;
	/**
	 * Cleared at the start of each login_thread run, so errorReport passes at most one error per
	 * run to the listener.
	 */
	private boolean bErrorReported;

	/**
	 * Return codes of login(): ERR_PARAM for a null param or an empty url, ERR_OPERATOR while a
	 * login_thread is running, ERR_LOGINED when a session is already logged in or logging in.
	 */
	public final static int ERR_PARAM = -1;
	public final static int ERR_OPERATOR = -2;
	public final static int ERR_LOGINED = -3;

	/**
	 * Settings for login. The instance is stored in the shared param field and is read again on
	 * every attempt, reconnect and send, so changing its fields affects later traffic.
	 */
	public static class LoginParam {
		public int retry; // 重连次数 -1 无限次 0 不重连
		public boolean bSync; // 服务器返回后才返回（否则通过LeSignalEvent事件告诉服务器登陆结果）；
		public boolean bAutoLogout; // 空闲后自动退出信号服务器的结果
		public String sdkVersion;
		public String Appid;
		public String Devid;
		public String User;
		public String Token;
		public String UToken;// user login service token
		public String UserData;
		public LeSignalEvent event;
						
		public String url;
		public String devRegions;//设备地区信息
		public String devPlatform;//设备指纹信息

		public int nIdleTimesMax; // 空闲多少个心跳周期后自动退登录
		public int hbElapse; // 心跳周期
		public boolean isUpdateBind;
		@Override
		public String toString() {
			return " url=" + url + " Appid=" + Appid + " Devid=" + Devid
					+ " User=" + User +" UserData=" + UserData
					+ " event=" + event + " hbElapse=" + hbElapse + " retry="
					+ retry + " bSync=" + bSync + " bAutoLogout=" + bAutoLogout
					+ " sdkVersion=" + sdkVersion
					+ " nIdleTimesMax=" + nIdleTimesMax
					+ " devRegions=" + devRegions
					+ " devPlatform=" + devPlatform;
		}
	}

	/**
	 * Linear scan with identity comparison. An empty array gives false, so waitStatus would then
	 * wait until bBye is set.
	 */
	boolean findStatus(NetStatus[] arrStatus, NetStatus status) {
		boolean bFind = false;
		for (NetStatus stauts2 : arrStatus) {
			if (status == stauts2) {
				bFind = true;
				break;
			}
		}
		return bFind;
	}

	/**
	 * Creates the instance on first use; the check and the assignment are not synchronized.
	 */
	public static LeSignal getInstance() {
		if (self == null) {
			self = new LeSignal();
		}
		return self;
	}

	/**
	 * Network listener created once per connection attempt. Its callbacks run on threads that
	 * LeNet owns, and each one wakes the login thread that is waiting in waitStatus.
	 */
	class MyLeNetEvent implements LeNetEvent {		
		// The connection this instance was made for; net moves on to the next attempt's.
		final LeNet owner = net;

		/**
		 * Resets the idle count so that a new connection starts its auto-logout countdown from
		 * zero, then wakes waitStatus so login_thread can check for the opened state.
		 */
		@Override
		public void onOpen() {
			logUtils.d("onOpen");
			nIdleTimes = 0;
			synchronized (statusChanged) {
				statusChanged.notifyAll();
			}
		}

		/**
		 * Forwards the result to the listener only in async mode. In sync mode the caller learns
		 * the result from login_thread, which is woken here to read the new status.
		 */
		@Override
		public void onLogin(int result, String resason) {
			logUtils.d("onLogin: " + " error=" + result + " reason=" + resason);
			if (param.bSync == false) {
				if (null != event) {
					event.onLeLogin(result, resason);
				}
			}
			synchronized (statusChanged) {
				statusChanged.notifyAll();
			}
		}

		@Override
		public void onClose(int code, String reason) {
			logUtils.d("onClose code=" + code + " reason=" + reason
					+ " bBye=" + bBye + " bLoginThreadRuning=" 
					+ bLoginThreadRuning + " nRetryTimes=" + nRetryTimes);
			synchronized (statusChanged) {
				statusChanged.notifyAll();
			}
			// A reconnect runs on its own thread after a 1 s pause. It is skipped after logout,
			// while a login_thread is already retrying, when auto-logout is on and nothing holds
			// a reference, and for a connection that a later one has replaced (a logout's close
			// can come after the next login).
			if (owner == net && needReconnect()) {
				new Thread(new Runnable() {
					public void run() {
						sleep(1); // 休息一会儿
						login_thread();
					}
				}).start();
			}
		}
		
		/**
		 * Auto-logout sessions reconnect only while the listener reports a nonzero reference
		 * count. Without auto-logout, any drop reconnects unless logout was called or a
		 * login_thread is already running.
		 */
		boolean needReconnect() {
			return !bBye && !bLoginThreadRuning && 
					  (!param.bAutoLogout || event.getRefCount() != 0);
		}

		/**
		 * Runs once per received frame. Exceptions from decoding or from the listener are caught
		 * and printed, so one bad frame does not stop later ones.
		 */
		@Override
		public void onMsg(ByteArrayInputStream in) {
			logUtils.d("onMsg: in.available=" + in.available());
			try {

				MessagePack msgpack = new MessagePack();
				// The header has to be read first, because its ID decides which body class the
				// rest of the stream is decoded into.
				LeProtoSignal.Header header = msgpack.read(in,
						LeProtoSignal.Header.class);
				
				// An ID that generate does not map gives null and the frame is dropped. The
				// default branch below logs a mapped ID that has no case here.
				LeProtoSignal.CMD_ID cmd = LeProtoSignal.CMD_ID.generate(header.ID);
				if (null == cmd) {
					logUtils.e("onMsg: error message" + " cmd=" + header.ID);
					return;
				}

				switch (cmd) {
				case CANDIDATE: {
					LeProtoSignal.Candidate obj = msgpack.read(in,
							LeProtoSignal.Candidate.class);
					logUtils.d("onLeCandidate: cnd=" + obj.SdpMid + ":"
							+ obj.SdpMlineIndex + ":" + obj.Sdp + " Session="
							+ obj.SessionId);
					if (null != event) {
						event.onLeCandidate(obj);
					}
				}
					break;
				case CALL: {
					LeProtoSignal.Call obj = msgpack.read(in, LeProtoSignal.Call.class);
					logUtils.d("onLeCall: " + " Caller=" + obj.Caller
							+ " CallerDevId=" + obj.CallerDevId + " Callee="
							+ obj.Callee + " CalleeDevices="
							+ LeUtils.arrayToString(obj.CalleeDevices)
							+ " Session=" + obj.SessionId
							+ " Tag=" + obj.Tag
							+ " CallerVersion=" + obj.CallerVersion
							+ " SdpOffer=" + obj.SdpOffer);
					if (null != event) {
						event.onLeCall(obj);
					}
				}
					break;
				case ECHO: {
					LeProtoSignal.Echo obj = msgpack.read(in, LeProtoSignal.Echo.class);
					logUtils.d("onLeEcho: Status=" + obj.Status + " User="
							+ obj.User + " DeviceId=" + obj.DeviceId
							+ " Session=" + obj.SessionId
							+ " Tag=" + obj.Tag);					
					if (null != event) {
						event.onLeEcho(obj);
					}
				}
					break;
				case CALL_RESPONSE: {
					LeProtoSignal.CallResponse obj = msgpack.read(in,
							LeProtoSignal.CallResponse.class);
					logUtils.d("onLeCallResponse: Callee="
							+ obj.Callee + " CalleeDevId=" + obj.CalleeDevId
							+ " Error=" + obj.Error + " Response="
							+ obj.Response + " Session=" + obj.SessionId
							+ " calleeVersion=" + obj.CalleeVersion
							+ " SdpAnswer=" + obj.SdpAnswer
							+ " Tag=" + obj.Tag);
					if (null != event) {
						event.onLeCallResponse(obj);
					}
				}
					break;
				case STOP: {
					LeProtoSignal.Stop obj = msgpack.read(in, LeProtoSignal.Stop.class);
					logUtils.d("onLeStop: Reason=" + obj.Reason
							+ " Session=" + obj.SessionId);
					if (null != event) {
						event.onLeStop(obj);
					}
				}
					break;
				case ENDPOINT_CUSTOM: {
					LeProtoSignal.EndpointCustom obj = msgpack.read(in,
							LeProtoSignal.EndpointCustom.class);
					logUtils.d("EndpointCustom: SessionId: " + obj.SessionId
							+ " Custom: " + obj.Custom
							+ " MessageId" + obj.MessageId);
					if (null != event) {
						event.onLeEndPointCustom(obj);
					}
				}
					break;
				case VIDEO_AUDIO_SIGNAL: {
					LeProtoSignal.VideoAudioSignal obj = msgpack.read(in,
							LeProtoSignal.VideoAudioSignal.class);
					logUtils.d("onLeAvSig: avSignal=" + obj.AVSignal
							+ " avControl=" + obj.AVControl + " Session="
							+ obj.SessionId);
					if (null != event) {
						event.onLeAvSig(obj);
					}
				}
					break;
				case VIDEO_RESOLUTION: {
					LeProtoSignal.VideoResolution obj = msgpack.read(in,
							LeProtoSignal.VideoResolution.class);
					logUtils.d("VIDEO_RESOLUTION: type: " + obj.type + " SessionId: " + obj.SessionId);
					if (null != event) {
						event.onLeVideoResolution(obj);
					}
				}
					break;
				case VIDEO_RESOLUTION_RES: {
					LeProtoSignal.VideoResolutionRes obj = msgpack.read(in,
							LeProtoSignal.VideoResolutionRes.class);
					logUtils.d("VideoResolutionRes: success: " + obj.success + " SessionId: " + obj.SessionId);
					if (null != event) {
						event.onLeVideoResolutionRes(obj);
					}
				}
					break;
				case ECHO_CONFIRM: {
					LeProtoSignal.EchoConfirm obj = msgpack.read(in,
							LeProtoSignal.EchoConfirm.class);
					logUtils.d("onLeEchoConfirm: FromDevice="
							+ obj.FromDevice + " Session=" + obj.SessionId);
					if (null != event) {
						event.onLeEchoConfirm(obj);
					}
				}
					break;
				case DEV_BIND_RESP: {
					LeProtoSignal.UidDevBindResp obj = msgpack.read(in,
							LeProtoSignal.UidDevBindResp.class);
					logUtils.d("DEV_BIND_RESP: Result=" + obj.Result
							+ " DevType=" + obj.DevType + " Uid=" + obj.Uid
							+ " Dev=" + obj.DevId + " Time=" + obj.Time);
					// A bind response clears isUpdateBind, so the next sendDevBindReq sends
					// UpdateFlag false until a caller sets it again.
					param.isUpdateBind = false;
					if (null != event) {
						event.onLeDevBindResp(obj);
					}
				}
					break;
				case UID_DEV_UNBIND_RESP: {
					LeProtoSignal.UidDevUnBindResp obj = msgpack.read(in,
							LeProtoSignal.UidDevUnBindResp.class);
					logUtils.d("UID_DEV_UNBIND_RESP: Result: " + obj.Result);
					if (null != event) {
						event.onLeUidDevUnBindResp(obj);
					}
				}
					break;
				default: {
					logUtils.e("onMsg: error message" + " cmd=" + header.ID);
				}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * With auto-logout on, it logs out and returns true. Because bBye is then set, the close
		 * that follows does not reconnect.
		 */
		public boolean onIdleTimeout() { // 空闲一定时间
			logUtils.d("MyLeNetEvent.onIdleTimeout" + " retry=" + param.retry
					+ " param.bSync=" + param.bSync
					+ " param.bAutoLogout=" + param.bAutoLogout
					+ " nIdleTime=" + nIdleTimes
					+ " param.nIdleTimesMax=" + param.nIdleTimesMax);
			if (param.bAutoLogout == true) {
				logout();
				return true;
			}
			return false;
		}

		/**
		 * Counts consecutive heartbeats with no reference held, and any held reference resets the
		 * count. With nIdleTimesMax 3, refCount 0 on four heartbeats in a row gives nIdleTimes
		 * 1,2,3,4, and at 4 (> 3) the session logs out.
		 */
		@Override
		public void onHeartBeat() {
			if (param.bAutoLogout == true && event != null) {
				int count = event.getRefCount();
				if (count > 0) {
					nIdleTimes = 0;
				} else {
					nIdleTimes++;
					if (nIdleTimes > param.nIdleTimesMax) {
						onIdleTimeout();
					}
				}
			}
		}

	}

	private LeSignal() {

	}

	/**
	 * Only one run can be active at a time. A run loops over attempts until it logs in, the retry
	 * limit is reached or logout sets bBye, and it reports a failure at most once.
	 */
	final void login_thread() {
		// Checking and setting the flag inside the same lock keeps two callers, such as login()
		// and an onClose reconnect, from both entering.
		synchronized (this) {
			if (bLoginThreadRuning || bBye) {
				return;
			}
			bLoginThreadRuning = true;
		}
		final long id = Thread.currentThread().getId();
		// The dead timer uses the countdown of the previous connection if there is one. Otherwise
		// it uses three heartbeat periods, so hbElapse 30 gives 30*3*1000 = 90000 ms.
		final long deadCountdown = (net != null) ? net.getDeadCountdown()
				: param.hbElapse * 3 * 1000;
		logUtils.d("login_thread(" + id + ")  enter" 
				+ " urlCometBak="+ urlCometBak
				+ " param="	+ ((param == null) ? "" : param.toString())
				+ " nDeadCountdown=" + deadCountdown);
		bLoginThreadRuning = true;
		nRetryTimes = 0;
		// Resetting this lets the run report its own failure even if an earlier run already
		// reported one.
		bErrorReported = false;
		// first do first time; if error do retry
		Timer deadTimer = new Timer();
		// Fires once after the countdown, and only raises ERR_LOGINED if the session is still not
		// logging in or logged in. This gives the caller an error while retries are still going
		// on.
		deadTimer.schedule(new TimerTask() {
			public void run() {
				logUtils.d("login_thread("
						+ id
						+ ") deadTimer running: "
						+ " isLogin=" + isLogin()
						+ " nDeadCountdown=" + deadCountdown);
				if (isLogin() == false) {
					errorReport(LeSignal.ERR_LOGINED, "network error");
				}
			}
		}, deadCountdown <= 0 ? 0 : deadCountdown);

		boolean firstTime = true;
		LeCometSvr cometSvr = null;
		while (true) {
			// retry -1 means no limit. Otherwise the loop stops once retry attempts have been
			// counted; with retry 3, attempts 1, 2 and 3 run and the fourth check breaks.
			if (param.retry != -1 && nRetryTimes >= param.retry) {
				break;
			}
			// The count goes up before the URL is fetched, so an attempt that gets an empty URL
			// also uses up one retry.
			nRetryTimes++;
			logUtils.d("login_thread(" + id + ")"+
					"  try " + nRetryTimes + " times");
			
			// reset comet svr
			if (cometSvr == null
					|| (TextUtils.isEmpty(cometSvr.getBaseUrl()) 
							|| !cometSvr.getBaseUrl().equals(param.url))) {
				// The resolver is rebuilt on the first pass and whenever param.url no longer
				// matches its base URL, because login() may replace param while this loop is
				// running.
				cometSvr = new LeCometSvr(param.url);
				logUtils.d("login_thread(" + id + ")  url=" + param.url);
			}
			
			// get the comet server
			String strUrl = "";			
			// Only the first attempt may reuse the cached server. Every later attempt asks the
			// gateway again, so a server that failed is not retried blindly.
			if (firstTime) {
				firstTime = false;
				
				// 如果是第一次登陆信号服务器: 有备份服务器地址则使用; 没有就使用getway的地址
				if (!TextUtils.isEmpty(urlCometBak)) {
					strUrl = urlCometBak;
				} else {
					strUrl = cometSvr.getUrl();
				}
				
			} else {
				// The one-second pause spaces out retries. bBye is checked after it so that a
				// logout during the pause ends the loop before a new connection opens.
				sleep(1); // sleep 一会
				
				if (bBye == true) {
					break;
				}
				
				// 第二次都需要从网关获取服务器；
				strUrl = cometSvr.getUrl();
			}
			
			// If no URL was obtained, this attempt is skipped but still counted.
			if (TextUtils.isEmpty(strUrl)) {
				continue;
			}
			
			// open tcp
			logUtils.d("login_thread(" + id + ")  connecting to " + strUrl);
			// net has to be replaced before the listener is built, because MyLeNetEvent captures
			// net as its owner when it is constructed; onClose uses that owner to ignore closes
			// from earlier connections.
			net = new LeNet();
			net.open(strUrl, param.hbElapse, new MyLeNetEvent());
			logUtils.d("login_thread(" + id + ")  wait for opened");
			// Blocks until the connection either opens or closes; onOpen, onClose and logout are
			// what wake it.
			waitStatus(statusChanged, new NetStatus[] { NetStatus.closed,
					NetStatus.opened });
			logUtils.d("login_thread(" + id + ")  status=" + net.getStatus()
					+ " bBye=" + bBye);
			if (bBye == true) {
				break;
			}
			// A closed connection moves on to the next attempt. An opened one goes on to the login
			// request.
			if (net.getStatus() == NetStatus.closed) {
				continue;
			} else if (net.getStatus() == NetStatus.opened) {
				// go on
			}

			// user login
			String userData = getNewUserData(param.UserData);
			// The login request carries param.UserData, possibly with an IllegalSession field
			// added. A nonzero return means the request could not be sent, and the loop tries
			// again.
			int error = net.login(param.Appid, param.Devid, param.Token,
					param.User, param.UToken, userData, param.devRegions,
					param.devPlatform);
			if (error != 0) {
				logUtils.d("login_thread(" + id + ")  login error");
				continue;
			}
			logUtils.d("login_thread(" + id + ")  wait for logined");
			// Waits for the server's answer; onLogin or onClose wake it. A loginerr status leads
			// to the next attempt, just like a close does.
			waitStatus(statusChanged, new NetStatus[] { NetStatus.closed,
					NetStatus.loginerr, NetStatus.logined });
			logUtils.d("login_thread(" + id + ")  status=" + net.getStatus()
					+ " bBye=" + bBye);
			if (bBye == true) {
				break;
			}
			if (net.getStatus() == NetStatus.closed) {
				continue;
			} else if (net.getStatus() == NetStatus.loginerr) {
				continue;
			} else if (net.getStatus() == NetStatus.logined) {
				// go on
			}
			
			// break loop
			if (isLogin()) {
				// Only a URL that logged in successfully is cached for the next run's first
				// attempt.
				urlCometBak = strUrl; //保存登陆成功的服务器站点
				break;
			}
		}
		
		// The timer is cancelled on every exit path. The final check catches a failure the timer
		// had not reported yet, and bErrorReported keeps it from being reported twice.
		deadTimer.cancel();
		if (!isLogin()) {
			errorReport(LeSignal.ERR_LOGINED, "network error");
		}
		// The flag is cleared only after the result is known, so an onClose that arrives during
		// the run does not start a second reconnect thread.
		bLoginThreadRuning = false;
		nRetryTimes = 0;
		logUtils.d("login_thread(" + id + ")  leave status="
				+ ((net != null) ? net.getStatus() : "null") + " bBye="
				+ bBye);
	}

	/**
	 * Blocks the calling thread for sec seconds; an interrupt ends the sleep early and is only
	 * printed.
	 */
	void sleep(int sec) {
		try {
			Thread.sleep(sec * 1000, 0);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Optional hook that the send methods call after building a message, so a caller can record
	 * it. It is invoked whether or not send actually wrote the frame.
	 */
	public interface TraceData {
		void onStop(LeProtoSignal.Stop stop, boolean isCollected, boolean isSentToMasterSvr);
		void onCallResponse(LeProtoSignal.CallResponse CallResponse);
		void onEcho(LeProtoSignal.Echo echo);
		void onCall(LeProtoSignal.Call call);
	}

	/**
	 * Returns the last server that logged in successfully, or an empty string after login() has
	 * cleared it.
	 */
	public String getServer() {
		return urlCometBak;
	}
	
	public boolean getLoginThreadRuning() {
		return bLoginThreadRuning;
	}
	
	/**
	 * Adds the listener's mistrusted-call session, when there is one, as an IllegalSession field
	 * of the JSON user data. If the data does not parse as JSON, the original string is returned
	 * unchanged.
	 */
	public String getNewUserData(String oldUserData) {
		String strUserData  = oldUserData;
		try {
			JSONObject obj = new JSONObject(oldUserData);
			if (event != null) {
				String strIllegalSession = event.getMistrustCallSession();
				if (!TextUtils.isEmpty(strIllegalSession)) {
					obj.put("IllegalSession", strIllegalSession);
					strUserData = obj.toString();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		logUtils.d("getNewUserData strUserData=" + strUserData);
		return strUserData;
	}
	
	/**
	 * Starts a login. A return of 0 only means a run has started; in async mode the result arrives
	 * later through the listener's onLeLogin or onLeError.
	 */
	public int login(LoginParam prm) {
		logUtils.d("LeSignal.login" + ": param="
				+ ((prm == null) ? "" : prm.toString())
				+ " bLoginThreadRuning=" + bLoginThreadRuning);

		if (prm == null || TextUtils.isEmpty(prm.url)) {
			return ERR_PARAM;
		}

		// While a run is active, the new parameters are stored for later attempts and reconnects
		// to use, but the listener is not replaced and no new run starts.
		if (bLoginThreadRuning) { // login_thread running cann't be modify
									// new_user and new_dev;
			param = prm; // but new _user and new_dev are can be modify while
							// running for later use;
			return ERR_OPERATOR;
		}

		// Both logined and logining count as logged in here, so a second call while a login is
		// being answered is refused.
		if (isLogin()) {
			return ERR_LOGINED;
		}

		param = prm;
		event = prm.event;
		bBye = false;
		
		// Clearing the cached server makes the first attempt of this run ask the gateway.
		urlCometBak = ""; //清空服务器地址，重新获取
		nIdleTimes = 0;
		// In sync mode the caller's thread runs the whole retry loop and blocks until it ends.
		if (param.bSync == true) {
			login_thread();
		} else {
			new Thread(new Runnable() {
				public void run() {
					login_thread();
				}
			}).start();
		}

		return 0;
	}

	/**
	 * Changes only the stored parameters. The new id is used on the next login attempt and in
	 * later call and bind messages.
	 */
	public void setDevId(String devId) {
		if(null != param) {
			param.Devid = devId;
		}
	}

	/**
	 * Setting bBye first makes sure the close triggered below does not schedule a reconnect and
	 * that a running login_thread stops.
	 */
	public void logout() {
		logUtils.d("LeSignal.logout");
		bBye = true;
		// The logout request is sent only from the logined state; any other state just closes the
		// connection.
		if (net != null && net.getStatus() == NetStatus.logined) {
			net.logout();
		}

		if (net != null) {
			net.close();
		}
		// Wakes a login_thread blocked in waitStatus so it can see bBye and leave its loop.
		synchronized (statusChanged) {
			statusChanged.notifyAll(); // login_thread退出
		}
	}

	/**
	 * True while logging in or logged in, so callers such as the dead timer and login() treat a
	 * pending login as success.
	 */
	public boolean isLogin() {
		return (net != null && net.getStatus() == NetStatus.logined)
				|| (net != null && net.getStatus() == NetStatus.logining);
	}

	/**
	 * lock must be statusChanged: the monitor held is statusChanged, and waiting on any other
	 * object throws IllegalMonitorStateException. The loop re-reads net each time, so it tracks
	 * the connection the login thread opened most recently.
	 */
	void waitStatus(Object lock, NetStatus[] arrStatus) {
		synchronized (statusChanged) {
			while (bBye == false
					&& findStatus(arrStatus, net.getStatus()) == false) {
				try {
					lock.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Common path for every outgoing message. It fills a header with the command id, version 0 and
	 * the sender taken from param.User, then passes the header, body and session id to the
	 * connection.
	 */
	private void send(byte cmd, Object obj, String sessionId,
			String strCallerUserId, String strCalleeUserId) {
		// Returns without sending when there is no connection or when its status is opened.
		if (net == null || net.getStatus() == NetStatus.opened) {
			logUtils.d("send error: not opened or logined");
			return;
		}
		
		logUtils.d("send: cmd=" + cmd + " obj=" + obj.getClass().toString() 
				+ " FromUsrId=" + param.User
				+ " CallerUsrId=" + strCallerUserId
				+ " CalleeUsrId=" + strCalleeUserId
				+ " Session=" + sessionId);

		LeProtoSignal.Header header = new LeProtoSignal.Header();
		header.ID = cmd;
		header.Vesion = 0x00;
		header.FromUsrId = param.User;
		header.CallerUsrId = strCallerUserId;
		header.CalleeUsrId = strCalleeUserId;
		net.in(sessionId, header, obj);
	}
	
	
	/**
	 * The caller's user and device are taken from the stored login parameters, not from the
	 * arguments.
	 */
	public void sendCall(String sessionId, String callee, String sdpOffer,
			String[] strDeviceids, String strTag, String callerVersion,
			TraceData ev) {
		logUtils.d("sendCall: Caller=" + param.User + " CallerDevId="
				+ param.Devid + " Callee=" + callee + " CalleeDevices="
				+ LeUtils.arrayToString(strDeviceids) + 
				" tag=" + strTag + " callerVersion=" + callerVersion +
				" Session=" + sessionId + " SdpOffer=" + sdpOffer);

		LeProtoSignal.Call call = new LeProtoSignal.Call();
		call.SessionId = sessionId;
		call.Callee = callee;
		call.CalleeDevices = strDeviceids;
		call.SdpOffer = sdpOffer;
		call.Tag = strTag;
		call.CallerVersion = callerVersion;
		
		call.Caller = param.User;
		call.CallerDevId = param.Devid;
		send(LeProtoSignal.CMD_ID.CALL.get(), call, sessionId, call.Caller, call.Callee);

		if (ev != null) {
			ev.onCall(call);
		}
	}

	/**
	 * A null SDP answer is sent as an empty string. The callee fields come from the stored login
	 * parameters.
	 */
	public void sendCallResponse(String sessionId, LeProtoSignal.CallResponseError error,
			LeProtoSignal.CallResponseType rsp, String sdpAnswer, String tag, String calleeVersion,
			String callerVersion, TraceData ev, String strCallerUsrId, String strCalleeUsrId) {
		logUtils.d("sendCallResponse: Callee=" + param.User 
				+ " CalleeDevId=" + param.Devid + " Error=" + error
				+ " Response=" + rsp + " tag=" + tag + 
				" CalleeVersion=" + calleeVersion + " callerVersion=" + callerVersion +
				" Session=" + sessionId + " callerUsrId=" + strCallerUsrId + " calleeUsrId=" + strCalleeUsrId 
				+ " sdpAnswer=" + sdpAnswer);

		LeProtoSignal.CallResponse obj = new LeProtoSignal.CallResponse();
		obj.SessionId = sessionId;
		obj.Error = error.get();
		obj.Response = rsp.get();
		obj.SdpAnswer = sdpAnswer != null ? sdpAnswer : "";
		
		obj.Callee = param.User;
		obj.CalleeDevId = param.Devid;
		obj.Tag = tag;
		obj.CalleeVersion = calleeVersion;
		obj.CallerVersion = callerVersion;
		
		send(LeProtoSignal.CMD_ID.CALL_RESPONSE.get(), obj, sessionId, strCallerUsrId, strCalleeUsrId);

		if (ev != null) {
			ev.onCallResponse(obj);
		}
	}

	/**
	 * Sends one ICE candidate for the session; there is no TraceData hook for candidates.
	 */
	public void sendCandidate(String sessionId, String sdpMid,
			int sdpMLineIndex, String sdp, String strCallerUsrId, String strCalleeUsrId) {
		logUtils.d("sendCandidate: " + sdpMid + ":" + sdpMLineIndex + ":" + sdp 
				+ " Session=" + sessionId + " callerUsrId=" + strCallerUsrId + " calleeUsrId=" + strCalleeUsrId);

		LeProtoSignal.Candidate obj = new LeProtoSignal.Candidate();
		obj.SessionId = sessionId;
		obj.Sdp = sdp;
		obj.SdpMid = sdpMid;
		obj.SdpMlineIndex = sdpMLineIndex;
		send(LeProtoSignal.CMD_ID.CANDIDATE.get(), obj, sessionId, strCallerUsrId, strCalleeUsrId);
	}

	/**
	 * The trace hook is told that the stop was neither collected nor sent to the master server.
	 */
	public void sendStop(LeProtoSignal.CallStopType stoptype, String sessionId, TraceData ev, String strCallerUsrId, String strCalleeUsrId) {
		logUtils.d("sendStop: CallStopType=" + stoptype + " Session="
				+ sessionId + " callerUsrId=" + strCallerUsrId + " calleeUsrId=" + strCalleeUsrId);

		LeProtoSignal.Stop obj = new LeProtoSignal.Stop();
		obj.SessionId = sessionId;
		obj.Reason = stoptype.get();
		send(LeProtoSignal.CMD_ID.STOP.get(), obj, sessionId, strCallerUsrId, strCalleeUsrId);

		if (ev != null) {
			ev.onStop(obj, false, false);
		}
	}

	/**
	 * Sends an opaque custom string without a message id; the overload below also sets MessageId.
	 */
	public void sendAppCustom(String sessionId, String callerUserId,
			String calleeUserId, String custom) {
		logUtils.d("sendAppCustom: Session=" + sessionId 
				+ " callerUsrId=" + callerUserId
				+ " calleeUsrId=" + calleeUserId);

		LeProtoSignal.EndpointCustom obj = new LeProtoSignal.EndpointCustom();
		obj.SessionId = sessionId;
		obj.Custom = custom;
		send(LeProtoSignal.CMD_ID.ENDPOINT_CUSTOM.get(), obj, sessionId, callerUserId, calleeUserId);
	}
	
	/**
	 * 发送app自定义消息 
	 * **/
	public void sendAppCustom(String sessionId, String callerUserId,
			String calleeUserId, String custom, String strMessageId) {
		logUtils.d("sendAppCustom: Session=" + sessionId 
				+ " callerUsrId=" + callerUserId
				+ " calleeUsrId=" + calleeUserId + 
				" messageId=" + strMessageId);

		LeProtoSignal.EndpointCustom obj = new LeProtoSignal.EndpointCustom();
		obj.SessionId = sessionId;
		obj.Custom = custom;
		obj.MessageId = strMessageId;
		send(LeProtoSignal.CMD_ID.ENDPOINT_CUSTOM.get(), obj, sessionId, callerUserId, calleeUserId);
		
	}

	/**
	 * Wraps the call type in a JSON envelope, for example
	 * {"version":"1","action":"call_type_change","data":{"call_type":"video","remote_control_isController":true}},
	 * and sends it as an endpoint custom message.
	 */
	public void sendCallTypeChange(String version, String sessionId, String callerUserId,
			String calleeUserId, String callType, boolean isController) {
		logUtils.d("sendCallTypeChange: version=" + version + " Session=" + sessionId 
				+ " callerUsrId=" + callerUserId + " calleeUsrId=" + calleeUserId +
				" callType=" + callType + " isController=" + isController);

		LeProtoSignal.EndpointCustom obj = new LeProtoSignal.EndpointCustom();
		obj.SessionId = sessionId;
		
		JSONObject customObj = new JSONObject();
		JSONObject dataObj = new JSONObject();
		try {
			customObj.put("version", version);
			customObj.put("action", "call_type_change");
			dataObj.put("call_type", callType);
			dataObj.put("remote_control_isController", isController);
			customObj.put("data", dataObj);
			
			obj.Custom = customObj.toString();
			
			logUtils.d("sendCallTypeChange json string: " + obj.Custom);
			
			send(LeProtoSignal.CMD_ID.ENDPOINT_CUSTOM.get(), obj, sessionId, callerUserId, calleeUserId);
		} catch (JSONException e) {
			logUtils.e(e.toString());
		}
	}
	
	/**
	 * The echo body carries the given user and device, not the stored login ones, along with the
	 * version and tag.
	 */
	public void sendEcho(LeProtoSignal.EchoStatus status, String user, String deviceId,
			String sessionId, TraceData ev, String strCallerUsrId, String strCalleeUsrId, String version, String strTag) {
		logUtils.d("sendEcho: Status=" + status + " User=" + user
				+ " DeviceId=" + deviceId + " Session=" + sessionId + 
				" callerUsrId=" + strCallerUsrId + " calleeUsrId=" + strCalleeUsrId + 
				" version=" + version + " tag=" + strTag);

		LeProtoSignal.Echo obj = new LeProtoSignal.Echo();
		obj.SessionId = sessionId;
		obj.DeviceId = deviceId;
		obj.Status = status.get();
		obj.User = user;
		obj.Version = version;
		obj.Tag = strTag;
		send(LeProtoSignal.CMD_ID.ECHO.get(), obj, sessionId, strCallerUsrId, strCalleeUsrId);

		if (ev != null) {
			ev.onEcho(obj);
		}
	}
	
	/**
	 * Asks the peer in the session to switch its video resolution; the answer arrives as
	 * VIDEO_RESOLUTION_RES.
	 */
	public void sendSetVideoResolution(String sessionId, String strCallerUserId, String strCalleeUserId, LeProtoSignal.VideoResolutionType type) {
		logUtils.d("sendSetVideoResolution: VideoResolutionType=" + type
				+ " Session=" + sessionId 
				+ " callerUsrId=" + strCallerUserId
				+ " calleeUsrId=" + strCalleeUserId);

		LeProtoSignal.VideoResolution obj = new LeProtoSignal.VideoResolution();
		obj.SessionId = sessionId;
		obj.type = type.get();
		send(LeProtoSignal.CMD_ID.VIDEO_RESOLUTION.get(), obj, sessionId, strCallerUserId, strCalleeUserId);
	}
	
	public void sendSetVideoResolutionRes(String sessionId, LeProtoSignal.VideoResolutionType type, boolean success, 
			String callerUserId, String calleeUserId) {
		logUtils.d("sendSetVideoResolutionRes: Session=" + sessionId 
				  + " success=" + success + " callerUsrId=" + callerUserId
				  + " calleeUsrId=" + calleeUserId);

		LeProtoSignal.VideoResolutionRes obj = new LeProtoSignal.VideoResolutionRes();
		obj.SessionId = sessionId;
		// The boolean result is sent as 1 for success and 0 for failure.
		if (success) {
			obj.success = 1;
		} else {
			obj.success = 0;
		}
		send(LeProtoSignal.CMD_ID.VIDEO_RESOLUTION_RES.get(), obj, sessionId, callerUserId, calleeUserId);
	}
	

	/**
	 * Binds the logged-in user to this device using the user-service token. The user id is passed
	 * as the session id and the caller and callee ids are left empty.
	 */
	public void sendDevBindReq(LeProtoSignal.UidDevBindType type) {
		logUtils.d("sendDevBindReq: isUpdateBind=" + param.isUpdateBind
				+ " devBindType=" + type + " uid=" + param.User + " devId=" + param.Devid);
		LeProtoSignal.UidDevBindReq obj = new LeProtoSignal.UidDevBindReq();
		obj.DevId = param.Devid;
		obj.DevType = type.get();
		obj.Token = param.UToken;
		obj.Uid = param.User;
		obj.UpdateFlag = param.isUpdateBind;
		send(LeProtoSignal.CMD_ID.DEV_BIND_REQ.get(), obj, param.User, "", "");
	}

	/**
	 * Unlike the bind request, this takes uid, device and token as arguments, and the uid is used
	 * as the session id.
	 */
	public void sendDevUnBindReq(String strUid, String strDevId, String strToken) {
		logUtils.d("sendDevUnBindReq: Uid=" + strUid + " DevId=" + strDevId);
		LeProtoSignal.UidDevUnBindReq obj = new LeProtoSignal.UidDevUnBindReq();
		obj.Token = strToken;
		obj.DevId = strDevId;
		obj.Uid = strUid;
		send(LeProtoSignal.CMD_ID.UID_DEV_UNBIND_REQ.get(), obj, strUid, "", "");
	}
	
	/**
	 * 发送插拔摄像头事件 
	 * **/
	public void sendPlugEvent(String version, String sessionId, String callerUserId,
			String calleeUserId, int nStatus, String strMessageId) {
		logUtils.d("sendPlugEvent: version=" + version + " Session=" + sessionId 
				+ " callerUsrId=" + callerUserId + " calleeUsrId=" + calleeUserId +
				" status=" + nStatus + " messageId=" + strMessageId);

		// Sends the camera state as JSON
		// {"version":...,"action":"camera_plugin","data":{"camera_status":n}} inside an endpoint
		// custom message that carries the given message id.
		LeProtoSignal.EndpointCustom obj = new LeProtoSignal.EndpointCustom();
		obj.SessionId = sessionId;
		obj.MessageId = strMessageId;
		
		JSONObject customObj = new JSONObject();
		JSONObject dataObj = new JSONObject();
		try {
			customObj.put("version", version);
			customObj.put("action", "camera_plugin");
			dataObj.put("camera_status", nStatus);
			customObj.put("data", dataObj);
			
			obj.Custom = customObj.toString();
			
			send(LeProtoSignal.CMD_ID.ENDPOINT_CUSTOM.get(), obj, sessionId, callerUserId, calleeUserId);
		} catch (JSONException e) {
			logUtils.e(e.toString());
		}
	}
	

	/**
	 * Both enums are reduced to their wire codes through get() before sending.
	 */
	public void sendAvSig(String sessionId, LeProtoSignal.AVSignalType avSignal,
			LeProtoSignal.AVControlCmd avControl, String callerUsrId, String calleeUsrId) {
		logUtils.d("sendAvSig: avSignal=" + avSignal
				+ " avControl=" + avControl + " Session=" + sessionId +
				" callerUsrId=" + callerUsrId + " calleeUsrId=" + calleeUsrId);

		LeProtoSignal.VideoAudioSignal obj = new LeProtoSignal.VideoAudioSignal();
		obj.SessionId = sessionId;
		obj.AVSignal = avSignal.get();
		obj.AVControl = avControl.get();
		send(LeProtoSignal.CMD_ID.VIDEO_AUDIO_SIGNAL.get(), obj, sessionId, callerUsrId,
				calleeUsrId);
	}
	
	/**
	 * error report, only the first error is passed to the event.
	 * 
	 * @param error
	 *            : error code
	 * @param reason
	 *            : error message
	 */
	synchronized void errorReport(int error, String reason) {
		logUtils.d("errorReport: code=" + error + " error=" + reason + " bErrorReported=" + bErrorReported);
		// Synchronized, so the dead timer and the login thread cannot both pass this check in the
		// same run.
		if (!bErrorReported) {
			bErrorReported = true;
			if (null != event) {
				event.onLeError(error, reason);
			}
		}
	}
}
