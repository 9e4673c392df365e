/*
 * Records one continuous music playback as pending state that is sent in batches. Metadata setters
 * fill single-use fields, the event methods (pause, heartbeat, failed and so on) append named
 * Action entries to a list, and the addProp methods and setPlayMode write into a property map.
 * bldMsg drains all of this into one MusicPlayRequest, clearing each field, the action list and
 * the map as it copies them, so each later call carries only what arrived since the previous call.
 * The song id is the exception: it is sent once per startPlay. The play id and creation timestamp
 * are fixed at construction and repeated in every built message.
 */
package com.letv.tracker2.agnes;

import com.letv.tracker.msg.RequestBuilder;
import com.letv.tracker.msg.proto.CommonMsgProto;
import com.letv.tracker.msg.proto.MusicPlayRequestProto;
import com.letv.tracker2.enums.BufferCause;
import com.letv.tracker2.enums.Key;
import com.letv.tracker2.enums.MusicPlayMode;
import com.letv.tracker2.enums.NetworkModel;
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
 * 音乐播放追踪类（一次连续播放）
 */
public final class MusicPlay implements Serializable {

	/**
	 * Limit of 4 * 1024 = 4096 bytes; in this class it is only read by getMAXLEN, and getMsglen
	 * reports sizes in the same unit.
	 */
	private static final int MAXLEN = 4 * 1024; // 4KB
	private static final String TAG = "AgnesTracker_MusicPlay";

	private String appId; // app id
	private String widgetId; // widget id
	private Version appVer; // app version
	/**
	 * Random UUID with its four hyphens removed: 32 hexadecimal characters, which is 16 bytes.
	 */
	private String id; // play id,16-byte
	private long timestamp; // unix timestamp,ms for create the play
	private String songId; // 歌曲id
	private String from; // 播放来源
	private String station; // 电台id
	/**
	 * Sent only while greater than 0; bldMsg sets it to -1 after sending, so it is not sent again
	 * until setMusicLength is called again.
	 */
	private int musicLength; // 音乐的长度
	private String bitStream; //
	private String albumId; // 所属专辑Id
	private NetworkModel networkModel; //
	private String preMusicId; // 前一首音乐的播放ID

	private String appRunId; // app run id
	private Map<String, String> props; // 需要上报的属性
	/**
	 * Incremented by each sendHeartbeat and never reset in this class, so it counts heartbeats
	 * over the whole life of this play object.
	 */
	private int heartCount; // 连续心跳的计数
	/**
	 * Set to true by bldMsg when it sends songId and set back to false only by startPlay.
	 */
	private boolean songIdReported = false; // songId是否已上报过,动作发生时，该值会被重置

	private int msglen = 0;

	// 动作名称: 普通动作为 ext_${action}; 系统动作为系统规定的动作名称，如：failed
	// 动作属性: 动作对应的传播属性key-value列表，
	// 注意：不同的动作对应不同的属性定义,当前，该属性的内容如下：
	// failed: prg(播放进度), errMsg(错误原因)
	// begin_buffer: prg(进度), cause(引起卡的事件ID)
	// pause: prg(播放进度)
	// resume: prg(播放进度)
	// switch_play_mode: playMode(播放模式)
	// switch_station: stationId(目标电台id)
	// switch_bit_stream: bitStream(目标码流)
	// switch_network_model: networkModel(路由线路)
	// heartbeat: prg(播放进度), interval(心跳间隔（秒）), heartCount(连续心跳计数，如果有心跳的话),
	private List<Action> acts;

	/**
	 * 构建一次音乐播放游标，不带wiget id
	 * 
	 * @param appId
	 *            app id
	 * @param appRunId
	 *            宿主app run id
	 * @param appVer
	 *            宿主app版本信息
	 */
	MusicPlay(String appId, String appRunId, Version appVer) {
		// Collections are created before anything else so the action and property methods can be
		// used right after construction; each instance gets a new id and the current time.
		this.props = new HashMap<String, String>();
		this.acts = new ArrayList<Action>();

		this.appId = appId;
		this.appVer = appVer;
		this.appRunId = appRunId;
		this.id = UUID.randomUUID().toString().replace("-", "");
		this.timestamp = System.currentTimeMillis();
	}

	/**
	 * 构建一次音乐播放游标，带wiget id
	 * 
	 * @param appId
	 *            app id
	 * @param appRunId
	 *            宿主app run id
	 * @param appVer
	 *            宿主app版本信息
	 * @param widgetId
	 *            widget id
	 */
	MusicPlay(String appId, String appRunId, Version appVer, String widgetId) {
		this.props = new HashMap<String, String>();
		this.acts = new ArrayList<Action>();

		this.appId = appId;
		this.appVer = appVer;
		this.appRunId = appRunId;
		this.widgetId = widgetId;
		this.id = UUID.randomUUID().toString().replace("-", "");
		this.timestamp = System.currentTimeMillis();
	}

	public static int getMAXLEN() {
		return MAXLEN;
	}

	/**
	 * 增加播放节目中的某个用户动作信息,用户没有定义的动作
	 * 
	 * @param prg
	 *            当前播放进度
	 * @param action
	 *            用户定义的动作名称
	 * @param duration
	 *            该动作从开始到结束化费的时长，单位：s
	 */
	public void addAction(int prg, String action, int duration) {
		// The "ext_" prefix keeps custom actions apart from the system action names; for example,
		// addAction(30, "share", 5) queues "ext_share" with prg "30" and duration "5".
		Action a = new Action("ext_" + action);
		a.addProp("prg", String.valueOf(prg));
		a.addProp("duration", String.valueOf(duration));
		acts.add(a);
	}

	/**
	 * 增加播放节目中的某个用户动作信息,用户没有定义的动作
	 * 
	 * @param prg
	 *            当前播放进度
	 * @param action
	 *            用户定义的动作名称
	 * @param duration
	 *            该动作从开始到结束化费的时长，单位：s
	 * @param prop
	 *            动作的属性列表，value为字符串
	 */
	public void addAction(int prg, String action, int duration,
			HashMap<String, String> prop) {
		Action a = new Action("ext_" + action);
		a.addProp("prg", String.valueOf(prg));
		a.addProp("duration", String.valueOf(duration));

		// prop must not be null, because entrySet is called on it; its entries are added after prg
		// and duration.
		for (Map.Entry<String, String> e : prop.entrySet()) {
			a.addProp(e.getKey(), e.getValue());
		}

		acts.add(a);
	}

	/**
	 * 增加系统定义的属性的值
	 */
	public void addProp(Key key, String value) {
		// A null value is stored as "" so the map never holds null; the map key is the Key's id.
		this.props.put(key.getKeyId(), value == null ? "" : value);
	}

	/**
	 * 增加用户定义的属性的值
	 * 
	 * @param key
	 *            属性key，与系统定义的key重名时以 "ERR:" 为前缀保存
	 */
	public void addProp(String key, String value) {
		// A user key that matches an existing system key is stored under "ERR:" plus the key, so
		// it cannot overwrite the system property; for example, an existing key "k" is stored as
		// "ERR:k".
		if (!Key.isExsited(key)) { // 用户自定义的属性
			this.props.put(key, value == null ? "" : value);
		} else {
			this.props.put("ERR:" + key, value == null ? "" : value);
		}
	}

	/**
	 * 发出开始缓冲的消息
	 * 
	 * @param prg
	 *            当前播放进度
	 * @param cause
	 *            引发卡的原因动作ID
	 */
	public void beginBuffer(int prg, BufferCause cause) {
		Action a = new Action("begin_buffer");
		a.addProp("prg", String.valueOf(prg));

		// The cause is optional; without it the action carries only prg.
		if (cause != null) {
			a.addProp("cause", cause.getId());
		}

		acts.add(a);
	}

	/**
	 * 构建该音乐播放的构造的消息内容对象
	 * 
	 * @return 没有需要上报的内容时返回null
	 */
	public MusicPlayRequestProto.MusicPlayRequest bldMsg() {
		MusicPlayRequestProto.MusicPlayRequest.Builder b = null;
		MusicPlayRequestProto.MusicPlayRequest result = null;

		// access records whether any field or action was copied; a non-empty props map alone also
		// causes a message to be built.
		boolean access = false;
		try {
			b = MusicPlayRequestProto.MusicPlayRequest.newBuilder();

			// songId itself is not cleared, only flagged, so the same id is sent again after the
			// next startPlay resets the flag.
			if (songId != null && !songIdReported) {
				b.setSongId(songId);
				songIdReported = true;
				access = true;
			}

			// Each field from here on is copied and then cleared, so one set call results in one
			// send.
			if (albumId != null) {
				b.setAlbumId(albumId);
				albumId = null;
				access = true;
			}

			if (musicLength > 0) {
				b.setLength(musicLength);
				musicLength = -1;
				access = true;
			}

			if (bitStream != null) {
				b.setBitStream(bitStream);
				bitStream = null;
				access = true;
			}

			if (from != null) {
				b.setFrom(from);
				from = null;
				access = true;
			}

			if (station != null) {
				b.setStationId(station);
				station = null;
				access = true;
			}

			if (networkModel != null) {
				b.setNetwork(networkModel.getId());
				networkModel = null;
				access = true;
			}

			if (preMusicId != null) {
				b.setPrePlayId(preMusicId);
				preMusicId = null;
				access = true;
			}

			// Actions keep the order in which they were queued and are then removed, so the next
			// build does not repeat them.
			if (!acts.isEmpty()) { // 遍历需要上报的动作，然后清空动作列表
				for (Action a : acts) {
					b.addActions(RequestBuilder.buildAction(a));
				}
				acts.clear();

				access = true;
			}

			// app_version and app_run_id are written into the shared map and then cleared with it,
			// so each built message adds them again; app_version is skipped when the version lacks
			// its required fields.
			if (access || !props.isEmpty()) { // 有具体内容的播放记录
				if (getAppVersion() != null)
					props.put("app_version", getAppVersion());

				props.put("app_run_id", appRunId);

				for (Map.Entry<String, String> entry : props.entrySet()) {
					CommonMsgProto.CommonMsg.Property.Builder pb = CommonMsgProto.CommonMsg.Property
							.newBuilder();
					pb.setKey(entry.getKey());
					pb.setValue(entry.getValue());

					b.addProps(pb);
				}
				props.clear();

				// timestamp is the creation time of the play, not the time of this build, so every
				// message carries the same value.
				b.setCurrentTime(timestamp);
				b.setPlayId(id);

				if (appId != null) {
					b.setAppId(appId);
				}

				if (widgetId != null) {
					b.setWidgetId(widgetId);
				}

				// Start id and hardware type are read again on every build rather than stored in
				// this object.
				String startId = RequestBuilder.getStartId();
				String hwType = Agnes.getInstance().getHardwareType();
				b.setStartId(startId);
				b.setHardwareType(hwType);

				result = b.build();

				// The object returned by addAgnesFields replaces the built request.
				result = RequestBuilder.addAgnesFields(result, false);
			}
		} catch (Exception e) {
			TrackerLog.error(TAG, "", "Failed to build music play request", e);
		}

		return result;
	}

	/**
	 * 发出一个用户在等待同步期间，取消请求
	 * 
	 * @param prg
	 *            当前播放进度
	 */
	public void cancel(int prg) {
		Action a = new Action("cancel");
		a.addProp("prg", String.valueOf(prg));
		acts.add(a);
	}

	/**
	 * 发出缓冲结束的消息
	 */
	public void endBuffer() {
		Action a = new Action("end_buffer");
		acts.add(a);
	}

	/**
	 * 发出初始化结束的消息
	 */
	public void endInit() {
		Action a = new Action("end_init");
		acts.add(a);
	}

	/**
	 * 发出预加载结束的消息
	 */
	public void endLoad() {
		Action a = new Action("end_load");
		acts.add(a);
	}

	/**
	 * 发出一个播放失败的消息.
	 * 
	 * @param prg
	 *            当前播放进度
	 * @param errMsg
	 *            播放失败的原因
	 */
	public void failed(int prg, String errMsg) {
		Action a = new Action("failed");
		a.addProp("prg", String.valueOf(prg));
		a.addProp("errMsg", errMsg);
		acts.add(a);
	}

	/**
	 * 结束整个播放过程
	 */
	public void finish() {
		Action a = new Action("finish");
		acts.add(a);
	}

	public String getAppVersion() {
		// appVer must not be null; returning null here makes bldMsg leave out app_version.
		return appVer.hasRequiredFields() ? appVer.toString() : null;
	}

	public String getId() {
		return id;
	}

	/**
	 * 计算该对象序列化后的长度
	 * 
	 * @return 序列化后的字节数，失败时为0
	 */
	public int getMsglen() {
		// Serializes this whole object, including queued actions and properties, so the size grows
		// with unsent data; if anything fails, the error is logged and 0 is returned.
		ByteArrayOutputStream bos = null;
		ObjectOutputStream oos = null;
		int len4obj = 0;

		try {
			bos = new ByteArrayOutputStream();
			oos = new ObjectOutputStream(bos);
			oos.writeObject(this);
			oos.flush();

			len4obj = bos.size();
		} catch (Exception e) {
			TrackerLog.error(TAG, "", "can't get musicplay size", e);
		} finally {
			try {
				if (bos != null) {
					bos.close();
				}

				if (oos != null) {
					oos.close();
				}
			} catch (Exception e) {
				TrackerLog.error(TAG, "", "close output stream err", e);
			}
		}

		return len4obj;
	}

	/**
	 * 播放器启动的消息
	 */
	public void launch() {
		Action a = new Action("launch");
		acts.add(a);
	}

	/**
	 * 当发生seek清空时，记录发生seek的起点结束终点
	 */
	public void moveTo(int from, int to) {
		// Records where a seek started and where it ended, as two integer props.
		Action a = new Action("move_to");
		a.addProp("from", String.valueOf(from));
		a.addProp("to", String.valueOf(to));
		acts.add(a);
	}

	/**
	 * 记录用户暂停播放时的消息
	 * 
	 * @param prg
	 *            触发这种行为的播放进度
	 */
	public void pause(int prg) {
		Action a = new Action("pause");
		a.addProp("prg", String.valueOf(prg));
		acts.add(a);
	}

	/**
	 * 记录用户从暂停播放中恢复播放时的消息
	 * 
	 * @param prg
	 *            触发这种行为的播放进度
	 */
	public void resume(int prg) {
		Action a = new Action("resume");
		a.addProp("prg", String.valueOf(prg));
		acts.add(a);
	}

	/**
	 * 发送一个播放过程中心跳包
	 * 
	 * @param prg
	 *            当前播放进度
	 * @param interval
	 *            从上次发送心跳到这次发送心跳的间隔时长
	 */
	public void sendHeartbeat(int prg, int interval) {
		Action a = new Action("heartbeat");
		a.addProp("prg", String.valueOf(prg));
		a.addProp("interval", String.valueOf(interval));

		// The counter is increased before it is recorded, so the first heartbeat reports
		// heartCount "1", the second "2", and so on.
		this.heartCount++;
		a.addProp("heartCount", String.valueOf(this.heartCount));

		acts.add(a);
	}

	/**
	 * 设置播放音乐所属专辑Id
	 */
	public void setAlbumId(String albumId) {
		this.albumId = albumId;
	}

	/**
	 * 设置当前播放的码率
	 * 
	 * @param bs
	 *            当前播放的码率
	 */
	public void setBitStream(String bs) {
		this.bitStream = bs;
	}

	/**
	 * 设置播放音乐播放来源的节目id
	 */
	public void setFrom(String from) {
		this.from = from;
	}

	/**
	 * 设置音乐的长度（s）
	 */
	public void setMusicLength(int length) {
		// A value of 0 or less is stored but never sent, because bldMsg checks for length > 0.
		this.musicLength = length;
	}

	/**
	 * 设置当前播放使用的网络模式
	 * 
	 * @param nm
	 *            本次请求所使用的路由线路模式
	 */
	public void setNetworkModel(NetworkModel nm) {
		this.networkModel = nm;
	}

	/**
	 * 设置播放模式（只是用在初始化，如果中间需要切换模式，需要用到：switchPlayMode）
	 * 
	 * @param mode
	 *            播放模式
	 */
	public void setPlayMode(MusicPlayMode mode) {
		// Goes into the property map and is sent with the next build, unlike switchPlayMode, which
		// queues an action.
		if (mode != null) {
			this.props.put("playMode", mode.toString());
		}
	}

	/**
	 * 将前一个MusicPlay的id放置于当前MusicPlay的
	 */
	public void setPreMusic(MusicPlay pre) {
		// pre must not be null; its id is sent once, as prePlayId.
		this.preMusicId = pre.getId();
	}

	/**
	 * 设置播放的音乐的歌曲Id
	 */
	public void setSongId(String songId) {
		// Setting a new id does not reset songIdReported; if the flag is already true, the new id
		// waits until the next startPlay.
		this.songId = songId;
	}

	/**
	 * 设置播放音乐播放来源的电台
	 */
	public void setStation(String station) {
		this.station = station;
	}

	/**
	 * 开始初始化播放器的消息
	 */
	public void startInit() {
		Action a = new Action("start_init");
		acts.add(a);
	}

	/**
	 * 发出开始预加载的消息
	 */
	public void startLoad() {
		Action a = new Action("start_load");
		acts.add(a);
	}

	/**
	 * 发出开始播放的消息,但不包含缓冲
	 */
	public void startPlay() {
		Action a = new Action("start_play");
		acts.add(a);
		// Clearing the flag makes the next bldMsg send songId together with this start.
		this.songIdReported = false;
	}

	/**
	 * 当发生码率切换时，记录切换后的码率
	 * 
	 * @param bs
	 *            切换后的码率
	 */
	public void switchBitStream(String bs) {
		Action a = new Action("switch_bit_stream");
		a.addProp("bitStream", bs);
		acts.add(a);
	}

	/**
	 * 当发生播放时发生路由切换时，记录切换后的路由模式
	 * 
	 * @param nm
	 *            本次请求所使用的路由线路模式
	 */
	public void switchNetworkModel(NetworkModel nm) {
		Action a = new Action("switch_network_model");

		// With a null mode the action is still queued, just without the networkModel prop.
		if (nm != null) {
			a.addProp("networkModel", nm.getId());
		}

		acts.add(a);
	}

	/**
	 * 当发生播放时切换模式时，记录切换后的播放模式
	 * 
	 * @param mode
	 *            切换后的播放模式
	 */
	public void switchPlayMode(MusicPlayMode mode) {
		Action a = new Action("switch_play_mode");
		if (mode != null) {
			a.addProp("playMode", mode.toString());
		}
		acts.add(a);
	}

	/**
	 * 当发生播放时切换电台时，记录切换后的电台
	 * 
	 * @param station
	 *            切换后的电台id
	 */
	public void switchStation(String station) {
		Action a = new Action("switch_station");
		a.addProp("stationId", station);
		acts.add(a);
	}
}
