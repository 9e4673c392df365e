/*
 * Collects one tracked event and turns it into an EventRequest protocol buffer message. An event
 * holds an app id, run id, app version, event id, optional widget id, push id and result, a
 * creation timestamp and a string property map. Callers fill properties through addProp and the
 * setters, then call bldMsg, which adds app_version and app_run_id, copies every property into the
 * message and empties the map. getMsglen measures the event's Java-serialized size.
 */
package com.letv.tracker2.agnes;

import com.letv.tracker.msg.RequestBuilder;
import com.letv.tracker.msg.proto.CommonMsgProto;
import com.letv.tracker.msg.proto.EventRequestProto;
import com.letv.tracker2.enums.EventResult;
import com.letv.tracker2.enums.EventType;
import com.letv.tracker2.enums.Key;
import com.letv.tracker2.enums.Operation;
import com.letv.tracker2.enums.TriggerSourceType;
import com.letv.tracker2.msg.bean.Version;
import com.letv.tracker.util.TrackerLog;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class Event implements Serializable
{
  /**
   * 4*1024 = 4096; exposed through getMAXLEN.
   */
  private static final int MAXLEN=4*1024;
  private static final String TAG="AgnesTracker_Event";

  /**
   * addProp stores an empty string in place of a null value; bldMsg empties the map after copying
   * it.
   */
  private Map<String,String> props=new HashMap<String,String>();

  private String appId;
  private Version appVer;

  private String widgetId;

  private String id;

  private String pushId;

  private EventResult result;

  private String appRunId;

  private int msglen=0;

  /**
   * Milliseconds since the epoch at construction, sent as the message's current time.
   */
  private long timestamp;

  /**
   * The four constructors differ only in whether a widget id is given and whether the event id
   * comes from an EventType or a raw string; none sets pushId or result.
   */
  Event(String appId,String appRunId,Version appVersion,EventType evntId)
  {
    this.appId=appId;
    this.appVer=appVersion;
    this.id=evntId.getEventId();
    this.timestamp=System.currentTimeMillis();
    this.appRunId=appRunId;
  }

  Event(String appId,String appRunId,Version appVersion,String evntId)
  {
    this.appId=appId;
    this.appVer=appVersion;
    this.id=evntId;
    this.timestamp=System.currentTimeMillis();
    this.appRunId=appRunId;
  }

  Event(String appId,String appRunId,Version appVersion,String widgetId,EventType evntId)
  {
    this.appId=appId;
    this.appVer=appVersion;
    this.widgetId=widgetId;
    this.id=evntId.getEventId();
    this.timestamp=System.currentTimeMillis();
    this.appRunId=appRunId;
  }

  Event(String appId,String appRunId,Version appVersion,String widgetId,String evntId)
  {
    this.appId=appId;
    this.appVer=appVersion;
    this.widgetId=widgetId;
    this.id=evntId;
    this.timestamp=System.currentTimeMillis();
    this.appRunId=appRunId;
  }

  public static int getMAXLEN()
  {
    return MAXLEN;
  }

  public void addProp(final Key key,final String value)
  {
    props.put(key.getKeyId(),value==null?"":value);
  }

  /**
   * A custom key that Key.isExsited accepts is stored under an ERR: prefix, so it cannot overwrite
   * a reserved property; for example such a key k is stored as ERR:k.
   */
  public void addProp(final String key,final String value)
  {
    if(!Key.isExsited(key))
      props.put(key,value==null?"":value);
    else
      props.put("ERR:"+key,value==null?"":value);
  }

  /**
   * Returns null when any step throws, with the error logged; widget id, push id and result are
   * set only when non-null.
   */
  public EventRequestProto.EventRequest bldMsg()
  {
    EventRequestProto.EventRequest res=null;
    try
    {
      EventRequestProto.EventRequest.Builder evntR=EventRequestProto.EventRequest.newBuilder();
      evntR.setCurrentTime(timestamp);
      evntR.setEventId(id);
      evntR.setAppId(appId);
      String rid=RequestBuilder.getStartId();
      String hw=Agnes.getInstance().getHardwareType();
      evntR.setStartId(rid);
      evntR.setHardwareType(hw);
      if(widgetId!=null)
        evntR.setWidgetId(widgetId);
      if(pushId!=null)
        evntR.setPushId(pushId);
      if(getResult()!=null)
        evntR.setResult(getResult());
      // These puts replace any caller property of the same name.
      if(getAppVersion()!=null)
        props.put("app_version",getAppVersion());
      props.put("app_run_id",appRunId);
      for(Map.Entry<String,String> val:props.entrySet())
      {
        CommonMsgProto.CommonMsg.Property.Builder pr=CommonMsgProto.CommonMsg.Property.newBuilder();
        pr.setKey(val.getKey());
        pr.setValue(val.getValue());
        evntR.addProps(pr);
      }
      // Properties go into one message only; a second bldMsg sends just app_version and app_run_id
      // again.
      props.clear();
      res=evntR.build();
      res=RequestBuilder.addAgnesFields(res,false);
    }
    catch(Exception e)
    {
      TrackerLog.error(TAG,"","Failed to build event request",e);
    }
    return res;
  }

  public String getAppId()
  {
    return this.appId;
  }

  public String getAppVersion()
  {
    // appVer must not be null; a version lacking required fields yields null, so bldMsg omits
    // app_version.
    return this.appVer.hasRequiredFields()?this.appVer.toString():null;
  }

  public String getId()
  {
    return this.id;
  }

  /**
   * Serializes the whole event, properties included, with ObjectOutputStream and returns the byte
   * count, or 0 when serialization fails.
   */
  public int getMsglen()
  {
    ByteArrayOutputStream o1=null;
    ObjectOutputStream o2=null;
    int size=0;
    try
    {
      o1=new ByteArrayOutputStream();
      o2=new ObjectOutputStream(o1);
      o2.writeObject(this);
      o2.flush();
      size=o1.size();
    }
    catch(Exception e)
    {
      TrackerLog.error(TAG,"","can't get event size",e);
    }
    finally
    {
      try
      {
        if(o1!=null)
          o1.close();
        if(o2!=null)
          o2.close();
      }
      catch(Exception e)
      {
        TrackerLog.error(TAG,"","close output stream err",e);
      }
    }
    return size;
  }

  /**
   * Returns the live map, so a caller's edits go into the next bldMsg.
   */
  public Map<String,String> getProps()
  {
    return this.props;
  }

  public String getPushId()
  {
    return pushId;
  }

  public String getResult()
  {
    return(this.result==null)?null:this.result.getId();
  }

  public long getTimestamp()
  {
    return this.timestamp;
  }

  public String getWidgetId()
  {
    return this.widgetId;
  }

  /**
   * Writes the op key directly, without the ERR: check that addProp applies.
   */
  public void setOperationMethod(final Operation op)
  {
    props.put("op",op.getId());
  }

  public void setPushId(String pushId)
  {
    this.pushId=pushId;
  }

  public void setResult(EventResult result)
  {
    this.result=result;
  }

  public void setTriggerSource(final TriggerSourceType ts)
  {
    // Also writes straight into props, without the ERR: check.
    props.put("agnes_triggersource",ts.getId());
  }

}
