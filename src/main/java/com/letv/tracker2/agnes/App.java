package com.letv.tracker2.agnes;

import android.util.Log;

import com.letv.tracker.msg.RequestBuilder;
import com.letv.tracker.msg.proto.AppRequestProto;
import com.letv.tracker.msg.proto.CommonMsgProto;
import com.letv.tracker2.enums.AppStore;
import com.letv.tracker2.enums.AppType;
import com.letv.tracker2.enums.EventType;
import com.letv.tracker2.enums.Key;
import com.letv.tracker2.enums.LeUIApp;
import com.letv.tracker2.enums.TriggerSourceType;
import com.letv.tracker2.msg.bean.Action;
import com.letv.tracker2.msg.bean.Version;
import com.letv.tracker.util.TrackerLog;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Holds pending app-level data (user id, store, actions, properties, version) that bldMsg drains
 * into one request. It is Serializable so getMsglen can measure it.
 */
public final class App implements Serializable {
	private static final String				TAG			= "AgnesTracker_App";

	private static final int				MAXLEN		= 4096;
	private int								msglen		= 0;

	private String							id;
	private String							runId;
	private long							timestamp;
	private AppStore						appStore;
	private String							userId;
	private boolean							userHolder	= false;
	private boolean							storeHolder	= false;
	private Map<String, String>				props		= new HashMap<String, String>();
	private List<Action>					acts		= new ArrayList<Action>();
	private Version							version		= new Version();

	/**
	 * Create an app with an AppType
	 * 
	 * @param appType the enum of the app
	 */
	App(AppType appType) {
		this.id = appType.getAppId();
		// A UUID without hyphens, 32 hex characters. Every event, play and widget created here
		// carries it, and bldMsg sends it as app_run_id.
		this.runId = UUID.randomUUID().toString().replace("-", "");
		this.timestamp = System.currentTimeMillis();
	}

	/**
	 * Create an app with an LeUIApp
	 * 
	 * @param leuiAPP LeUIApp
	 */
	App(LeUIApp leuiAPP) {
		this.id = leuiAPP.getId();
		this.runId = UUID.randomUUID().toString().replace("-", "");
		this.timestamp = System.currentTimeMillis();
	}

	/**
	 * Create an app with a customized appid
	 * 
	 * @param cid the id of the customized app
	 */
	App(String cid) {
		// prohibit the conflict between customized id and system provided ids
		if (AppType.isExsited(cid) || LeUIApp.isExsited(cid)) {
			// A custom id that matches a built-in AppType or LeUIApp id is kept but prefixed, e.g.
			// "x" becomes "ERR:x", so the two cannot be confused.
			this.id = "ERR:" + cid;
			this.runId = UUID.randomUUID().toString().replace("-", "");
			version = new Version();
		} else {
			this.id = cid;
			this.runId = UUID.randomUUID().toString().replace("-", "");
		}
		this.timestamp = System.currentTimeMillis();
	}

	/**
	 * Return the expected max size of an app message.
	 * 
	 * @return expected max size of an app message.
	 */
	public static int getMAXLEN() {
		return MAXLEN;
	}

	/**
	 * Add a property of app with a property key
	 * 
	 * @param pkey the property key
	 * @param pval the value of the property
	 */
	public void addProp(Key pkey, String pval) {
		// Null values are stored as "" because protobuf setters reject null and would make bldMsg
		// fail.
		props.put(pkey.getKeyId(), pval == null ? "" : pval);
	}

	/**
	 * Add a property of app with a customized property key
	 * 
	 * @param pkey customized property key
	 * @param pval the value of the property
	 */
	public void addProp(String pkey, String pval) {
		// A custom key equal to a predefined Key id is stored as "ERR:" plus that key.
		if (Key.isExsited(pkey)) {
			props.put("ERR:" + pkey, pval == null ? "" : pval);
		} else {
			props.put(pkey, pval == null ? "" : pval);
		}
	}

	/**
	 * Add a stat of app with a stat key
	 * 
	 * @param pkey the stat key
	 * @param pval the value of the stat
	 */
	public void addStats(Key pkey, String pval) {
		// Stats share the property map and are told apart only by the "stats_" prefix, e.g. key id
		// "k" becomes "stats_k".
		props.put("stats_" + pkey.getKeyId(), pval == null ? "" : pval);
	}

	/**
	 * Add a stat of app with a customized stat key
	 * 
	 * @param pkey customized stat key
	 * @param pval the value of the stat
	 */
	public void addStats(String pkey, String pval) {
		// The collision check uses the bare key, so a clashing "k" is stored as "ERR:stats_k".
		if (Key.isExsited(pkey)) {
			props.put("ERR:stats_" + pkey, pval == null ? "" : pval);
		} else {
			props.put("stats_" + pkey, pval == null ? "" : pval);
		}
	}

	/**
	 * Build appRequest message for message request; a signed user id, an app
	 * store, pending actions, properties or a version with required fields
	 * trigger message request build.
	 * 
	 * @return An appRequest message object, or null if there is nothing to send
	 */
	public AppRequestProto.AppRequest bldMsg() {
		// Each section is sent once and then cleared or unflagged. Version is never cleared, so
		// once it has its required fields every call builds a request.
		boolean toSend = false;
		AppRequestProto.AppRequest req = null;
		try {
			AppRequestProto.AppRequest.Builder msgBuilder = AppRequestProto.AppRequest.newBuilder();

			// user Id
			if (userHolder == true) {
				msgBuilder.setUserId(userId);
				userHolder = false;
				toSend = true;
			}
			// store
			if (storeHolder == true) {
				msgBuilder.setAppStore(getAppStore());
				storeHolder = false;
				toSend = true;
			}

			// action
			if (!acts.isEmpty()) {
				for (Action act : acts) {
					msgBuilder.addActions(RequestBuilder.buildAction(act));
				}
				// Cleared before build; if a later step throws, these actions are not restored.
				acts.clear();
				toSend = true;
			}

			// extension field
			if (!props.isEmpty()) {
				for (Map.Entry<String, String> entry : props.entrySet()) {
					CommonMsgProto.CommonMsg.Property.Builder pb = CommonMsgProto.CommonMsg.Property.newBuilder();
					pb.setKey(entry.getKey());
					pb.setValue(entry.getValue());
					msgBuilder.addProps(pb);
				}
				props.clear();
				toSend = true;
			}

			// version
			if (version.hasRequiredFields()) {
				toSend = true;
				msgBuilder.setAppVersion(RequestBuilder.buildVersion(version));
			}

			if (toSend == true) {
				// timestamp
				msgBuilder.setCurrentTime(timestamp);
				msgBuilder.setAppId(id);
				// every app request carries the run id
				CommonMsgProto.CommonMsg.Property.Builder runIdProp = CommonMsgProto.CommonMsg.Property.newBuilder();
				runIdProp.setKey("app_run_id");
				runIdProp.setValue(runId);
				msgBuilder.addProps(runIdProp);
				String startId = RequestBuilder.getStartId();
				String hardwareType = Agnes.getInstance().getHardwareType();
				msgBuilder.setStartId(startId);
				msgBuilder.setHardwareType(hardwareType);
				req = msgBuilder.build();
				// If this throws, req keeps the message built just above and that is returned.
				req = RequestBuilder.addAgnesFields(req, false);
			} else {
				// if app request is empty
				TrackerLog.log(TAG, "", "app:" + id + ",empty message");
				req = null;
			}

		} catch (Exception e) {
			// On any other failure req is still null, so callers get null.
			TrackerLog.error(TAG, "", "failed to build app request", e);
		}

		return req;
	}

	/**
	 * Create an event with key.
	 * 
	 * @param type Event type
	 * @return An event object
	 */
	public Event createEvent(EventType type) {
		// The event carries this app's id and runId so it can be tied to this run.
		Event evt = new Event(id, runId, version, type);
		return evt;
	}

	/**
	 * Create an event with customized key
	 * 
	 * @param cid customized event id
	 * @return An event object
	 */
	public Event createEvent(String cid) {
		Event evt;
		if (EventType.isExsited(cid)) {
			// Same "ERR:" prefix rule as custom app ids.
			evt = new Event(id, runId, version, "ERR:" + cid);
		} else {
			evt = new Event(id, runId, version, cid);
		}
		return evt;
	}

	/**
	 * Create a MusicPlay object.
	 * 
	 * @return A MusicPlay object
	 */
	public MusicPlay createMusicPlay() {
		MusicPlay m = new MusicPlay(id, runId, version);
		return m;
	}

	/**
	 * Create a VideoPlay object.
	 * 
	 * @return A VideoPlay object
	 */
	public VideoPlay createVideoPlay() {
		VideoPlay v = new VideoPlay(id, runId, version);
		return v;
	}

	/**
	 * Create a Widget object.
	 * 
	 * @param cid Widget id, user defined
	 * @return A Widget object
	 */
	public Widget createWidget(String cid) {
		Widget widget = new Widget(id, runId, version, cid);
		return widget;
	}

	/**
	 * Action deactive
	 */
	public void deactive() {
		Action action = new Action("deactive");
		acts.add(action);
	}

	/**
	 * Action deactive with description
	 * 
	 * @param des description of deactive
	 */
	public void deactive(String des) {
		Action action = new Action("deactive");
		action.setDes(des);
		acts.add(action);
	}

	/**
	 * Action exit.
	 */
	public void exit() {
		Action action = new Action("exit");
		acts.add(action);
	}

	/**
	 * Action exit with description.
	 * 
	 * @param des Description of exit
	 */
	public void exit(String des) {
		Action action = new Action("exit");
		action.setDes(des);
		acts.add(action);
	}

	/**
	 * @return the appStore
	 */
	public String getAppStore() {
		// Throws NullPointerException while appStore is unset. bldMsg calls it only after
		// setAppStore has raised storeHolder.
		return appStore.toString();
	}

	/**
	 * Get app id.
	 * 
	 * @return app id
	 */
	public String getId() {
		return id;
	}

	/**
	 * Return the size of an app message.
	 * 
	 * @return app message size, in bytes
	 */
	public int getMsglen() {
		// This is the Java-serialized size of the whole object, not the protobuf size. Returns 0
		// if serialization fails.
		ObjectOutputStream oos = null;
		ByteArrayOutputStream baos = null;
		int len = 0;
		try {
			baos = new ByteArrayOutputStream();
			oos = new ObjectOutputStream(baos);
			oos.writeObject(this);
			oos.flush();
			len = baos.size();
		} catch (Exception e) {
			Log.e(TAG, "can't get app size", e);
		} finally {
			try {
				if (baos != null) {
					baos.close();
				}
				if (oos != null) {
					oos.close();
				}
			} catch (Exception ee) {
				Log.e(TAG, "close output stream err", ee);
			}
		}

		return len;
	}

	/**
	 * Get app property map.
	 * 
	 * @return the property map of app
	 */
	public Map<String, String> getProps() {
		// Returns the live map, so changes made through it go into the next bldMsg.
		return props;
	}

	/**
	 * @return the run id of this app object
	 */
	public String getRunId() {
		return runId;
	}

	/**
	 * @return the userSignedId
	 */
	public String getSignedUserId() {
		return userId;
	}

	/**
	 * Get the app version.
	 * 
	 * @return app version
	 */
	public Version getVersion() {
		return version;
	}

	/**
	 * Action login with user signed id.
	 * 
	 * @param userId id of the user signed in
	 */
	public void login(String userId) {
		Action act = new Action("login");
		act.setDes(userId);
		acts.add(act);
		setSignedUserId(userId);
	}

	/**
	 * Action logout, user id will be reset as null after logout.
	 */
	public void logout() {
		Action action = new Action("logout");
		// Records the current id before it is cleared. Clearing also drops userHolder, so an id
		// not yet sent is not sent as the user id.
		action.setDes(getSignedUserId());
		acts.add(action);
		setSignedUserId(null);
	}

	/**
	 * Action ready.
	 */
	public void ready() {
		Action action = new Action("ready");
		acts.add(action);
	}

	/**
	 * Action run.
	 */
	public void run() {
		Action action = new Action("run");
		acts.add(action);
	}

	/**
	 * @param appStore the appStore to set
	 */
	public void setAppStore(AppStore appStore) {
		this.appStore = appStore;
		this.storeHolder = true;
	}

	/**
	 * app channel
	 * 
	 * @param channel
	 */
	public void setChannel(String channel) {
		if (channel != null) {
			// A null channel is ignored and the previous value stays; a new value overwrites the
			// old one.
			props.put("channel", channel);
		}
	}

	/**
	 * @param userId the userSignedId to set
	 */
	public void setSignedUserId(String userId) {
		this.userId = userId;
		if (userId == null) {
			userHolder = false;
		} else {
			userHolder = true;
		}
	}

	/**
	 * app startFrom
	 * 
	 * @param startFrom
	 */
	public void setStartFrom(String startFrom) {
		if (startFrom != null) {
			props.put("startFrom", startFrom);
		}
	}

	/**
	 * app trigger source
	 * 
	 * @param type
	 */
	public void setTriggerSource(TriggerSourceType type) {
		// A null type throws NullPointerException here.
		props.put("agnes_triggersource", type.getId());
	}
}
