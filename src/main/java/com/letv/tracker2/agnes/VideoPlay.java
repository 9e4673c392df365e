/*
 * Collects the telemetry for one video play session and turns it into a PlayRequest protobuf
 * message each time bldMsg is called. Event methods such as pause, failed or sendHeartbeat queue
 * Action records in acts, setters stage session fields, and addProp fills a property map. bldMsg
 * drains that staged state into one message: it sends acts and clears them, and it sends most
 * fields once and then nulls them. Video id, length, type, bit stream and url are sent on every
 * build, but they only count as news when they differ from the values last reported. When nothing
 * new is pending, it logs and returns null, so callers must call it again after new events to send
 * them.
 */
package com.letv.tracker2.agnes;

import com.letv.tracker.msg.RequestBuilder;
import com.letv.tracker.msg.proto.CommonMsgProto;
import com.letv.tracker.msg.proto.PlayRequestProto;
import com.letv.tracker2.enums.BufferCause;
import com.letv.tracker2.enums.FailedCause;
import com.letv.tracker2.enums.Key;
import com.letv.tracker2.enums.NetworkModel;
import com.letv.tracker2.enums.Operation;
import com.letv.tracker2.enums.PlayStart;
import com.letv.tracker2.enums.PlayType;
import com.letv.tracker2.enums.StreamType;
import com.letv.tracker2.enums.UserType;
import com.letv.tracker2.msg.bean.Action;
import com.letv.tracker2.msg.bean.Version;
import com.letv.tracker.util.TrackerLog;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/***
 * <br>业务方法：startPlay,midPlay,switchBitStream,switchNetworkModel,switchStation
 * <br>统计方法：beginBuffer,endBuffer,failed,pause,finish,cancel
 * <br>属性（每次调用均会覆盖上个属性）：setType,setVideoId,setVideoLength,setNetworkModel,setBitStream,setStation,setPlayerVersion
 */
public final class VideoPlay implements Serializable {
    private final static String TAG = "AgnesTracker_VideoPlay";

    /**
     * Upper bound on the size of play data, given to callers through getMAXLEN; this class does
     * not enforce it.
     */
    private static final int MAXLEN = 4096;
    private int msglen = 0;


    /**
     * Play id sent with every message built by this instance; it is set once in the constructor
     * and never changes.
     */
    private String id;
    private String appId;
    private String widgetId;
    private String appRunId;
    private String caller;

    /**
     * Staged by setInvokePlayType and sent once as the "ipt" property by bldMsg, which then nulls
     * it.
     */
    private String ivkplaytype;//调用播放器的入口

    private PlayType type;
    private String videoId;
    /**
     * Minus one means the length is unset, and bldMsg then skips it; zero is a real length and is
     * sent.
     */
    private int videoLength = -1;
    private NetworkModel networkModel;
    private UserType userType;
    private String url;
    private String bitStream;
    private Version appVer;
    private String from;
    private String station;
    private String playerVersion;
    private String liveId;//活动Id
    private String productcode;//应用授权号
    private String auid;
    /**
     * Set only at construction, so every message from this instance carries the same currentTime.
     */
    private long timestamp;
    private String channelid;
    private String albumid;
    private String subjectid;
    private String adtype;
    private String membertype;
    private String paytype;
    private String push;
    private String cdeappid;
    private String cdeversion;

    /**
     * 上次上报的值，用于判断是否有变化
     */
    private int rpt_videoLength = -1;
    private String rpt_videoId;
    private String rpt_type;
    private String rpt_bitStream;
    private String rpt_url;
    /**
     * 返回最大播放数据大小
     */
    public static int getMAXLEN() {
        return MAXLEN;
    }

    /**
     * Holds properties that persist between builds. After each successful build, bldMsg keeps only
     * the fifteen keys it treats as sticky (stationId, liveId, networkType and the others in its
     * list) and removes every other key.
     */
    private Map<String, String> props = new HashMap<String, String>();
    /**
     * Queued actions in call order; bldMsg sends them in that order and then clears the list.
     */
    private List<Action> acts = new ArrayList<Action>();
    /**
     * Running heartbeat counter for the whole session; it is never reset, not even by bldMsg.
     */
    private int heartCount;

    /***
     * Create a new video play instance
     * @param appId 应用Id
     * @param appRunId 运行Id
     * @param appVer 应用详细版本
     */
    VideoPlay(String appId, String appRunId, Version appVer) {
        // Package-private, so instances come from elsewhere in this package. This form leaves
        // widgetId null, so bldMsg never sets a widget id.
        this.appId = appId;
        this.appVer = appVer;
        this.appRunId = appRunId;
        // A random UUID with its four hyphens removed gives a 32-character hex play id.
        this.id = UUID.randomUUID().toString().replace("-", "");
        this.timestamp = System.currentTimeMillis();//设置初始时间戳
        // Empty-string baselines let the equals checks in bldMsg run without null checks.
        this.rpt_videoId = "";
        this.rpt_type = "";
        this.rpt_bitStream = "";
        this.rpt_url = "";

    }


    /**
     * Create a new video play instance
     * @param appId 应用Id
     * @param appVer 应用详细版本
     * @param appRunId 运行Id
     * @param widgetId 微件Id
     */
    VideoPlay(String appId, String appRunId, Version appVer, String widgetId) {
        this.appId = appId;
        this.appVer = appVer;
        this.appRunId = appRunId;
        this.widgetId = widgetId;
        this.id = UUID.randomUUID().toString().replace("-", "");
        this.timestamp = System.currentTimeMillis();//设置初始时间戳
        this.rpt_videoId = "";
        this.rpt_type = "";
        this.rpt_bitStream = "";
        this.rpt_url = "";
    }

    /**
     * Add a user-defined extentional action record.
     * @param pos 进度
     * @param key Action标识
     * @param delay 操作耗时
     */
    public void addAction(int pos, String key, int delay) {
        // The "ext_" prefix keeps user-defined action names apart from built-in ones such as
        // "pause" or "failed".
        Action a = new Action("ext_" + key);
        a.addProp("prg", String.valueOf(pos));
        a.addProp("duration", String.valueOf(delay));
        acts.add(a);
    }

    /**
     * Add a user-defined extentional action record.
     * @param pos 进度
     * @param key Action标识
     * @param delay 操作耗时
     * @param properties 自定义属性
     */
    public void addAction(int pos, String key, int delay, HashMap<String, String> properties) {
        Action a = new Action("ext_" + key);
        a.addProp("prg", String.valueOf(pos));
        a.addProp("duration", String.valueOf(delay));
        // The properties map must not be null, since entrySet is called on it directly. Its
        // entries are added after prg and duration.
        for (Map.Entry<String, String> prop : properties.entrySet()) {
            a.addProp(prop.getKey(), prop.getValue());
        }
        acts.add(a);
    }

    /**
     * 添加业务属性
     * @param key
     * @param value
     */
    public void addProp(Key key, String value) {
        // A null value is stored as an empty string, so a key passed here always ends up in the
        // map.
        props.put(key.getKeyId(), value == null ? "" : value);
    }

    /**
     * 添加业务属性，与已有Key重名时加上"ERR:"前缀
     * @param key
     * @param value
     */
    public void addProp(String key, String value) {
        // A name that Key.isExsited recognises is stored as "ERR:" plus the name, so a free-form
        // key cannot overwrite a standard one. For example, if Key.isExsited returns true for "x",
        // the value lands under "ERR:x".
        if (!Key.isExsited(key))
            props.put(key, value == null ? "" : value);
        else
            props.put("ERR:" + key, value == null ? "" : value);
    }

    /***
     * 开始缓冲
     * @param pos 进度
     * @param cause 原因
     */
    public void beginBuffer(int pos, BufferCause cause) {
        Action a = new Action("beginBuffer");
        a.addProp("prg", String.valueOf(pos));
        // The cause is optional; without it the action carries only its progress.
        if (cause != null) a.addProp("cause", cause.getId());
        acts.add(a);
    }

    /**
     * 构建agnes视频消息包
     *
     * @return VideoPlay类对象的Agnes消息，无内容时返回null
     */
    public PlayRequestProto.PlayRequest bldMsg() {
        // isValid becomes true only when this build has something new to send: a changed sticky
        // field, a one-shot field, or a queued action.
        boolean isValid = false;
        PlayRequestProto.PlayRequest video = null;
        try {
            PlayRequestProto.PlayRequest.Builder builder = PlayRequestProto.PlayRequest.newBuilder();
            // Sticky field: vid goes on every message while it is set, but it counts as news only
            // when it differs from rpt_videoId. For example, after setVideoId("a") the first build
            // flags a change; a second build with nothing else pending returns null even though
            // "a" is still set.
            if (videoId != null) {
                builder.setVid(videoId);
                if (!rpt_videoId.equals(videoId)) {
                    rpt_videoId = videoId;
                    isValid=true;
                }
            }
            // A length of zero passes this test and is compared with rpt_videoLength, which starts
            // at minus one, so the first zero counts as a change.
            if (videoLength > -1) {
                builder.setLength(videoLength);
                if(rpt_videoLength!=videoLength){
                    rpt_videoLength = videoLength;
                    isValid=true;
                }
            }
            if (type != null) {
                // Type is compared by its getId form, the same string stored in rpt_type.
                builder.setType(getType());
                if (!rpt_type.equals(getType())) {
                    rpt_type = getType();
                    isValid=true;
                }
            }
            if (bitStream != null) {
                builder.setStream(getBitStream());
                if (!rpt_bitStream.equals(bitStream)) {
                    rpt_bitStream = bitStream;
                    isValid=true;
                }
            }
            if (url != null) {
                builder.setUrl(url);
                if (!rpt_url.equals(url)) {
                    rpt_url = url;
                    isValid=true;
                }
            }
            // From here on, each field is sent once and then nulled, so it counts as news only for
            // this build. Most of them are copied into props rather than onto the builder.
            if (from != null) {
                builder.setFrom(from);
                from = null;
                isValid = true;
            }
            if (playerVersion != null) {
                // This goes through addProp(String, String), so the usual "ERR:" rule applies to
                // names that Key.isExsited recognises.
                addProp("version", playerVersion);
                playerVersion = null;
                isValid = true;
            }
            if (station != null) {
                // stationId is one of the retained keys, so it stays in props and rides along on
                // later messages until something overwrites it.
                addProp("stationId", station);
                station = null;
                isValid = true;
            }

            if(liveId!=null){
                addProp("liveId",liveId);
                liveId = null;
                isValid = true;
            }
            if(userType!=null){
                // Unlike getUserType, this sends userType.toString(), not its id.
                addProp("userType",userType.toString());
                userType=null;
                isValid = true;
            }
            if (networkModel != null) {
                // Stored under the id that Key.networkType gives; the retention loop below keeps
                // the literal key "networkType".
                addProp(Key.networkType,getNetworkModel());
                networkModel = null;
                isValid = true;
            }

            if (productcode != null) {
                addProp("pcode",productcode);
                productcode = null;
                isValid = true;
            }
            if (auid != null) {
                addProp(Key.auid,auid);
                auid = null;
                isValid = true;
            }
            if (channelid!= null) {
                addProp("channel_id",channelid);
                channelid = null;
                isValid = true;
            }
            if (albumid != null) {
                addProp("album_id",albumid);
                albumid = null;
                isValid = true;
            }
            if (subjectid!= null) {
                addProp("subject_id",subjectid);
                subjectid = null;
                isValid = true;
            }
            if (adtype != null) {
                addProp("is_ad",adtype);
                adtype = null;
                isValid = true;
            }

            if (membertype != null) {
                addProp("vip_type",membertype);
                membertype = null;
                isValid = true;

            }
            if (paytype != null) {
                addProp("payment",paytype);
                paytype = null;
                isValid = true;

            }
            if (push != null) {
                addProp("push_type",push);
                push = null;
                isValid = true;
            }

            if (cdeappid != null) {
                addProp("cde_id",cdeappid);
                cdeappid = null;
                isValid = true;
            }

            if (cdeversion != null) {
                addProp("cde_version",cdeversion);
                cdeversion = null;
                isValid = true;
            }
            if (ivkplaytype != null) {
                addProp("ipt",ivkplaytype);
                ivkplaytype = null;
                isValid = true;
            }

            // Each queued Action is converted by RequestBuilder.buildAction in insertion order.
            // The list is then cleared, so an action is never sent twice by successful builds.
            if (!acts.isEmpty()) {
                for (Action a : acts) {
                    builder.addActions(RequestBuilder.buildAction(a));
                }
                acts.clear();
                isValid = true;
            }
            // Builds a message when isValid is true. It also builds one when props is non-empty
            // and holds none of the fifteen retained keys. So if nothing changed and props
            // contains any retained key, such as a stationId left over from an earlier build, no
            // message is built.
            if(isValid || props.size() > 0 && !props.containsKey("stationId") && !props.containsKey("liveId")
                    && !props.containsKey("networkType") && !props.containsKey("pcode")
                    && !props.containsKey("auid") && !props.containsKey("channel_id")
                    && !props.containsKey("album_id") && !props.containsKey("subject_id")
                    && !props.containsKey("is_ad") && !props.containsKey("vip_type")
                    && !props.containsKey("payment") && !props.containsKey("push_type")
                    && !props.containsKey("cde_id") && !props.containsKey("cde_version")
                    && !props.containsKey("ipt")) {
                // app_version is added only when appVer is present and hasRequiredFields returns
                // true. app_run_id and caller are added on every build and then removed by the
                // loop below, so they never build up.
                if (getAppVersion() != null) props.put("app_version", getAppVersion());
                props.put("app_run_id", appRunId); //appRun id
                if(caller != null)props.put("caller", caller);
                // Every property currently in props is copied onto the message, so the retained
                // keys are sent again each time.
                for (Map.Entry<String, String> prop : props.entrySet()) {
                    CommonMsgProto.CommonMsg.Property.Builder pb = CommonMsgProto.CommonMsg.Property.newBuilder();
                    pb.setKey(prop.getKey());
                    pb.setValue(prop.getValue());
                    builder.addProps(pb);
                }

                // 只保留以下属性，其余属性上报后清除
                Iterator<String> iterator=props.keySet().iterator();
                while (iterator.hasNext()){
                    String key=iterator.next();
                    if(key.equals("stationId")||key.equals("liveId")
                            ||key.equals("networkType")||key.equals("pcode")
                            ||key.equals("auid")||key.equals("channel_id")
                            ||key.equals("album_id")||key.equals("subject_id")
                            ||key.equals("is_ad")||key.equals("vip_type")
                            ||key.equals("payment")||key.equals("push_type")
                            ||key.equals("cde_id")||key.equals("cde_version")
                            ||key.equals("ipt")){
                        continue;
                    }
                    else {
                        iterator.remove();
                    }
                }

                // The envelope fields (time, play id, app and widget ids, start id, hardware type)
                // are added only to messages that are actually built, so they play no part in
                // deciding whether to build.
                builder.setCurrentTime(timestamp);// 设置时间戳
                builder.setPlayId(id);
                if (appId != null) builder.setAppId(appId);
                if (widgetId != null) builder.setWidgetId(widgetId);
                builder.setStartId(RequestBuilder.getStartId());
                builder.setHardwareType(Agnes.getInstance().getHardwareType());

                video = builder.build();
                // RequestBuilder.addAgnesFields returns the message that is finally handed back,
                // so the message from builder.build() is replaced.
                video = RequestBuilder.addAgnesFields(video, false);
            } else
                TrackerLog.log(TAG, "", "empty message");
        } catch (Exception e) {
            // Any exception gives a null result. State already changed in this call, such as
            // updated rpt_ values, nulled one-shot fields or cleared actions, stays changed.
            TrackerLog.error(TAG, "", "Failed to build video play request", e);
        }

        return video;
    }

    /***
     * 取消播放
     * @param pos 进度
     */
    public void cancel(int pos) {
        Action a = new Action("cancel");
        a.addProp("prg", String.valueOf(pos));
        acts.add(a);
    }

    public void endAD() {
        Action a = new Action("end_ad");
        acts.add(a);
    }

    public void endBuffer() {
        Action a = new Action("endBuffer");
        acts.add(a);
    }

    public void endCload() {
        Action a = new Action("end_cload");
        acts.add(a);
    }

    public void endGslb() {
        Action a = new Action("end_gslb");
        acts.add(a);
    }

    public void endInit() {
        Action a = new Action("end_init");
        acts.add(a);
    }

    public void endMediaSource() {
        Action a = new Action("end_media_source");
        acts.add(a);
    }

    /**
     * Records the end of a custom phase as "ext_end_" plus the key; startPhase produces the
     * matching "ext_start_" name.
     */
    public void endPhase(String key) {
        Action a = new Action("ext_end_" + key);
        acts.add(a);
    }


    public void endTheatreChain() {
        Action a = new Action("end_theatre_chain");
        acts.add(a);
    }

    public void endUserCenter() {
        Action a = new Action("end_user_center");
        acts.add(a);
    }

    /**
     * 播放失败
     * @param pos 进度
     * @param cause 原因
     */
    public void failed(int pos, FailedCause cause) {
        Action a = new Action("failed");
        a.addProp("prg", String.valueOf(pos));
        // The cause is optional, as in the other failed overloads; the cause id comes from
        // FailedCause.getId.
        if (cause != null) a.addProp("cause", cause.getId());
        acts.add(a);
    }

    /**
     * 播放失败
     * @param pos 进度
     * @param cause 原因
     * @param errMsg 错误信息
     */
    public void failed(int pos, FailedCause cause, String errMsg) {
        Action a = new Action("failed");
        a.addProp("prg", String.valueOf(pos));
        if (cause != null) a.addProp("cause", cause.getId());
        // errMsg is attached only when it is non-null, so the action carries at most prg, cause
        // and errMsg.
        if (errMsg != null) a.addProp("errMsg", errMsg);
        acts.add(a);
    }

    /**
     * 播放失败
     * @param pos 进度
     * @param cause 原因
     */
    public void failed(int pos, String cause) {
        Action a = new Action("failed");
        a.addProp("prg", String.valueOf(pos));
        // This overload takes the cause as free text instead of a FailedCause id.
        if (cause != null) a.addProp("cause", cause);
        acts.add(a);
    }

    /**
     * 播放失败
     * @param pos 进度
     * @param cause 原因
     * @param errMsg 错误信息
     */
    public void failed(int pos, String cause, String errMsg) {
        Action a = new Action("failed");
        a.addProp("prg", String.valueOf(pos));
        if (cause != null) a.addProp("cause", cause);
        if (errMsg != null) a.addProp("errMsg", errMsg);
        acts.add(a);
    }

    public void finish() {
        Action a = new Action("finish");
        acts.add(a);
    }

    public String getAppId() {
        return appId;
    }

    public String getAppVersion() {
        // Returns null unless appVer exists and reports its required fields, which keeps
        // app_version out of props.
        return appVer != null && appVer.hasRequiredFields() ? appVer.toString() : null;
    }

    public String getBitStream() {
        return bitStream;
    }

    public String getFrom() {
        return from;
    }

    public String getId() {
        return id;
    }

    public String getLiveId() {
        return liveId;
    }

    /**
     * 返回本对象序列化后的字节数，失败时返回0
     */
    public int getMsglen() {
        // Measures this object by Java-serializing all of it, including props and queued acts, so
        // the size grows with unsent actions. It returns 0 when serialization throws.
        int len = 0;
        ByteArrayOutputStream bo = null;
        ObjectOutputStream oo = null;
        try {
            bo = new ByteArrayOutputStream();
            oo = new ObjectOutputStream(bo);
            oo.writeObject(this);
            oo.flush();
            len = bo.size();
        } catch (Exception e1) {
            TrackerLog.error(TAG, "", "can't get videoplay size", e1);
        } finally {
            // Both streams are closed in finally even after a failure. A close error is logged and
            // does not change the returned length.
            try {
                if (bo != null) {
                    bo.close();
                }
                if (oo != null) {
                    oo.close();
                }

            } catch (Exception e) {
                TrackerLog.error(TAG, "", "close output stream err", e);
            }
        }
        return len;
    }

    public String getNetworkModel() {
        return networkModel != null ? networkModel.getId() : null;
    }

    public String getPlayerVersion() {
        return playerVersion;
    }

    /**
     * Returns the live map, not a copy, so changes made by a caller affect what bldMsg sends and
     * keeps.
     */
    public Map<String, String> getProps() {
        return props;
    }

    public String getStation() {
        return station;
    }

    public String getType() {
        return type != null ? type.getId() : null;
    }

    public String getUrl() {
        return url;
    }

    public String getUserType() {
        return userType != null ? userType.getId() : null;
    }

    public String getVideoId() {
        return videoId;
    }

    public int getVideoLength() {
        return videoLength;
    }

    public String getWidgetId() {
        return widgetId;
    }

    public void launch() {
        Action a = new Action("launch");
        acts.add(a);
    }

    /**
     * 播放中信息
     *
     * @param progress 进度
     * @param start    开始类型
     */
    public void midPlay(int progress, PlayStart start) {
        // Records nothing only when progress is negative and start is null. For example,
        // midPlay(-1, s) records just startType, and midPlay(5, null) records just progress "5".
        if (progress >= 0 || start != null) {
            Action a = new Action("mid_play");
            if (progress >= 0) a.addProp("progress", Integer.toString(progress));
            if (start != null) a.addProp("startType", start.toString());
            acts.add(a);
        }
    }

    public void midstartInit() {
        Action a = new Action("mid_start_init");
        acts.add(a);
    }

    /**
     * 移动进度
     *
     * @param from 起始时间
     * @param to   结束时间
     * @param op   操作
     */
    public void moveTo(int from, int to, Operation op) {
        Action a = new Action("move_to");
        a.addProp("from", String.valueOf(from));
        a.addProp("to", String.valueOf(to));
        if (op != null) a.addProp("op", op.getId());
        acts.add(a);
    }

    /**
     * 暂停播放
     *
     * @param pos 进度
     */
    public void pause(int pos) {
        Action a = new Action("pause");
        a.addProp("prg", String.valueOf(pos));
        acts.add(a);
    }

    /**
     * 恢复播放
     *
     * @param pos 进度
     */
    public void resume(int pos) {
        Action a = new Action("resume");
        a.addProp("prg", String.valueOf(pos));
        acts.add(a);
    }

    /**
     * 心跳
     *
     * @param prg      进度
     * @param interval 时间间隔
     */
    public void sendHeartbeat(int prg, int interval) {
        Action a = new Action("heartbeat");
        a.addProp("prg", String.valueOf(prg));
        a.addProp("interval", String.valueOf(interval));
        // Pre-increment, so the first heartbeat reports heartCount 1 and later ones continue
        // counting across builds.
        a.addProp("heartCount", String.valueOf(++heartCount));
        acts.add(a);
    }

    public void setAdType(String adtype) {
        // Null is ignored, so this setter cannot clear a staged value; bldMsg clears it after
        // sending.
        if (adtype != null) this.adtype = adtype;
    }

    public void setAlbumId(String albumid) {
        if (albumid != null) this.albumid = albumid;
    }

    public void setAuid(String auid) {
        if (auid != null) this.auid = auid;
    }

    public void setBitStream(StreamType bitStream) {
        // The enum's toString form is stored, unlike type and networkModel, which are reported by
        // id.
        if (bitStream != null) this.bitStream = bitStream.toString();
    }
    public void setBitStream(String bitStream) {
        if (bitStream != null) this.bitStream = bitStream;
    }

    public void setCaller(String caller)
    {
        // Not one-shot: caller is added to props on every build while it is non-null.
        this.caller = caller;
    }
    public void setCdeAppId(String cdeappid) {
        if (cdeappid != null) this.cdeappid = cdeappid;
    }

    public void setCdeVersion(String cdeversion) {
        if (cdeversion != null) this.cdeversion = cdeversion;
    }

    public void setChannelId(String channelid) {
        if (channelid != null) this.channelid = channelid;
    }

    public void setFrom(String from) {
        // Accepts null, which cancels a staged from before the next build.
        this.from = from;
    }

    public void setInvokePlayType(String ipt){
        if (ipt != null) this.ivkplaytype = ipt;
    }

    public void setLiveId(String liveId) {
        // Accepts null, which cancels the staged liveId; a liveId already in props from an earlier
        // build stays there.
        this.liveId = liveId;
    }

    public void setMemberType(String membertype) {
        if (membertype != null) this.membertype = membertype;
    }

    public void setNetworkModel(NetworkModel networkModel) {
        this.networkModel = networkModel;
    }

    public void setPayType(String paytype) {
        if (paytype != null) this.paytype = paytype;
    }

    public void setPlayerVersion(String playerVersion) {
        this.playerVersion = playerVersion;
    }

    public void setProductCode(String productCode) {
        if (productCode != null) this.productcode = productCode;
    }

    public void setPush(String push) {
        if (push != null) this.push = push;
    }

    public void setStation(String station) {
        // Accepts null, which cancels a staged station; any stationId already in props is kept.
        this.station = station;
    }

    public void setSubjectId(String subjectid) {
        if (subjectid != null) this.subjectid = subjectid;
    }

    public void setType(PlayType type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserType(UserType userType) {
        this.userType = userType;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoLength(int videoLength) {
        this.videoLength = videoLength;
    }

    public void startAD() {
        Action a = new Action("start_ad");
        acts.add(a);
    }

    public void startCload() {
        Action a = new Action("start_cload");
        acts.add(a);
    }

    public void startGslb() {
        Action a = new Action("start_gslb");
        acts.add(a);
    }

    public void startInit() {
        Action a = new Action("start_init");
        acts.add(a);
    }

    public void startMediaSource() {
        Action a = new Action("start_media_source");
        acts.add(a);
    }

    public void startPhase(String key) {
        Action a = new Action("ext_start_" + key);
        acts.add(a);
    }

    /**
     * 开始播放
     *
     * @param start 开始类型
     */
    public void startPlay(PlayStart start) {
        if (start != null) {
            Action a = new Action("start_play");
            a.addProp("startType", start.toString());
            acts.add(a);
        }
    }


    public void startTheatreChain() {
        Action a = new Action("start_theatre_chain");
        acts.add(a);
    }

    public void startUserCenter() {
        Action a = new Action("start_user_center");
        acts.add(a);
    }

    public void switchBitStream(StreamType bitStream) {
        if (bitStream != null) {
            Action a = new Action("switch_bitStream");
            a.addProp("bitStream", bitStream.toString());
            // Updates the sticky bitStream field, so the next build sends the new stream and
            // counts it as a change if it differs from the last one reported.
            setBitStream(bitStream);
            acts.add(a);
        }
    }

    public void switchBitStream(String bitStream) {
        if (bitStream != null) {
            Action a = new Action("switch_bitStream");
            a.addProp("bitStream", bitStream);
            setBitStream(bitStream);
            acts.add(a);
        }
    }

    public void switchNetworkModel(NetworkModel networkModel) {
        // The action is queued even when networkModel is null; it then carries no networkModel
        // property and the staged model is left as it was.
        Action a = new Action("switch_network_model");
        if (networkModel != null) {
            a.addProp("networkModel", networkModel.getId());
            this.networkModel = networkModel;
        }
        acts.add(a);
    }

    public void switchStation(String station) {
        if (station != null) {
            Action a = new Action("switch_station");
            a.addProp("stationId", station);
            // Sets station so the next build also writes stationId into props, where it stays
            // under the retention rule.
            this.station = station;
            acts.add(a);
        }
    }

}
