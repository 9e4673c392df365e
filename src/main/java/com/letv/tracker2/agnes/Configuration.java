/*
 * Holds the tracker's runtime settings, each starting from a built-in default: queue sizes and
 * intervals, heartbeat and sync intervals, block and disk limits, report server, paths and an ext
 * value. startConfigThread launches a daemon ConfigThread that calls getConfigInfo, sleeps
 * queryInterval seconds and repeats while the shared query flag stays true; stopConfigThread only
 * clears that flag. getConfigInfo sends an HTTP GET with the device IMEI. When the reply text
 * differs from the previous one, it parses the JSON into the queue, heartbeat and sync settings
 * and rebuilds priorityMap and blackMap. Path setters also forward the path to MessageUtil.
 */
package com.letv.tracker2.agnes;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.letv.tracker.msg.recorder.MessageUtil;
import com.letv.tracker.util.ConnectionUtil;
import com.letv.tracker.util.ExtInfo;
import com.letv.tracker2.enums.ReportServer;
import com.letv.tracker.util.TrackerLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 运行时配置类
 */
public final class Configuration
{
  /**
   * Configuration endpoint; getConfigInfo sends it a GET with an imei parameter through
   * ConnectionUtil.sendGet.
   */
  protected static final String AGNES_HOME="http://config.example/agnes_home/config/query";
  /**
   * Default block size, 100*1024 = 102400.
   */
  private static final int DEFAULT_BLOCK=100*1024;
  private static final int DEFAULT_CLEAN_INT=10;
  /**
   * Default seconds between configuration polls; ConfigThread sleeps queryInterval*1000 ms, so 60
   * gives 60000 ms.
   */
  private static final int DEFAULT_CONFIG_INT=60;
  private static final int DEFAULT_HBINT=15;
  private static final int DEFAULT_MSGINT=10;
  /**
   * Default record file size, 100*1024 = 102400.
   */
  private static final int DEFAULT_REC_FILE_SIZE=100*1024;
  private static final int DEFAULT_REC_FOLDER_SIZE=50;
  private static final String TAG="AgnesTracker_Configuration";
  private String cachePath;
  /**
   * Polling thread, replaced by startConfigThread only after the previous one has terminated.
   */
  private Configuration.ConfigThread confTr;
  private String localPath;
  private ReportServer repServer=ReportServer.PROD;
  /**
   * Becomes true after a getConfigInfo call that gets and handles a reply, whether or not the
   * reply changed anything; nothing here resets it to false.
   */
  private boolean cfgReady=false;
  /**
   * Default 2; getExtInfo overwrites it from the content provider and falls back to 2 when no row
   * is found or reading fails.
   */
  private int ext=2;
  private String agnesVersion="0.9.7";
  private int blockSize=DEFAULT_BLOCK;              //request msg blocksize
  private int msgProcessInterval=DEFAULT_MSGINT;    //request msg process interval
  /**
   * Per-priority queue counts and intervals; getConfigInfo overwrites them from queues.count and
   * queues.interval keys a, b and c, and getDealInterval picks the interval by priority 0, 1 or 2.
   */
  private int highQueueNum=50;
  private int highQueueInterval=1;
  private int mediumQueueNum=30;
  private int mediumQueueInterval=1;
  private int lowQueueNum=20;
  private int lowQueueInterval=1;
  private int queryInterval=DEFAULT_CONFIG_INT;
  private int heartbeatInterval=DEFAULT_HBINT;
  private int recFileSize=DEFAULT_REC_FILE_SIZE;
  private int recFiles=DEFAULT_REC_FOLDER_SIZE;
  private int cleanDiskInterval=DEFAULT_CLEAN_INT;
  /**
   * Raw text of the last configuration reply; a reply equal to it is not parsed again. It is
   * stored before parsing, so a reply whose parsing fails is also skipped on later polls until the
   * server text changes.
   */
  protected String default_control="";

  /**
   * Priority per key, keyed app_widget_event or app_act; getConfigInfo swaps in a freshly built
   * map instead of editing this one.
   */
  protected Map<String,Integer> priorityMap=new TreeMap<String,Integer>();

  /**
   * Black-listed keys, either app_version_widget or a bare app name, all mapped to -1; also
   * replaced as a whole by getConfigInfo.
   */
  protected Map<String,Integer> blackMap=new TreeMap<String,Integer>();

  /**
   * Loop condition of ConfigThread; startConfigThread sets it for a live thread and
   * stopConfigThread clears it.
   */
  protected boolean query=true;

  Configuration()
  {
    // Pushes the default agnesVersion into TrackerLog.
    init();
  }

  /**
   * Appends each string in array obName of jo to lst without clearing it. Throws JSONException
   * when the key is missing or is not an array of strings, and the callers' try blocks catch it.
   */
  private final void fillList(final JSONObject jo,final String obName,final List<String> lst) throws JSONException
  {
    final JSONArray ja=jo.getJSONArray(obName);
    for(int i=0;i<ja.length();i++)
      lst.add(ja.getString(i));
  }

  private void queryConfig()
  {
  }
  private void needLog(final boolean need)
  {
    // Sets TrackerLog's flag; enableLog and disableLog both go through here.
    TrackerLog.setNeedLog(need);
  }
  public void disableLog()
  {
    needLog(false);
  }
  public void enableLog()
  {
    needLog(true);
  }

  public String getAgnesVersion()
  {
    return agnesVersion;
  }

  public int getBlockSize()
  {
    return blockSize;
  }

  public String getCachePath()
  {
    return cachePath;
  }

  public int getCleanDiskInterval()
  {
    return cleanDiskInterval;
  }

  /**
   * Runs on ConfigThread and does nothing unless query is true and Agnes reports canSendHigh. The
   * outer catch logs any Throwable, including a failed request, and cfgReady then stays unchanged
   * for this call.
   */
  public void getConfigInfo()
  {
    try
    {
      TrackerLog.log(TAG,"","ConfigThread run,qeury:"+query+",canSendHigh:"+Agnes.getInstance().canSendHigh());
      if(query)
        if(Agnes.getInstance().canSendHigh())
        {
          // Uses the first card's IMEI; an empty card list makes get(0) throw, ending this call in
          // the outer catch.
          String imei=Agnes.getInstance().getEnv().getPhone().getCards().get(0).getIMEI();
          String p="";
          // A null IMEI is sent as an empty imei= parameter.
          if(imei!=null)
            p+="imei="+imei;
          else
            p+="imei=";
          String str=ConnectionUtil.sendGet(Configuration.AGNES_HOME,p);
          if(!str.equals(default_control))
          {
            default_control=str;
            // The reply must have the shape {res:{value:{...}}}; if either level is missing, the
            // call throws to the outer catch before any setting changes.
            JSONObject res=new JSONObject(new String(str));
            JSONObject valueobj=res.getJSONObject("res");
            valueobj=valueobj.getJSONObject("value");
            // Each section has its own try, so a missing section keeps its previous values while
            // later sections still load. Inside a section the setters run in order: if count.b is
            // missing, count.a is already applied and the rest keep their old values.
            try
            {
              setHighQueueNum(valueobj.getJSONObject("queues").getJSONObject("count").getInt("a"));
              setMediumQueueNum(valueobj.getJSONObject("queues").getJSONObject("count").getInt("b"));
              setLowQueueNum(valueobj.getJSONObject("queues").getJSONObject("count").getInt("c"));

              setHighQueueInterval(valueobj.getJSONObject("queues").getJSONObject("interval").getInt("a"));
              setMediumQueueInterval(valueobj.getJSONObject("queues").getJSONObject("interval").getInt("b"));
              setLowQueueInterval(valueobj.getJSONObject("queues").getJSONObject("interval").getInt("c"));
            }
            catch(Exception e)
            {
              TrackerLog.error(TAG,"","Failed to get queues' configuration",e);
            }

            try
            {
              setHeartbeatInterval(valueobj.getJSONObject("heartbeat").getInt("interval"));
            }
            catch(Exception e)
            {
              TrackerLog.error(TAG,"","Failed to get heartbeat configuration",e);
            }

            try
            {
              setQueryInterval(valueobj.getJSONObject("sync").getInt("interval"));
            }
            catch(Exception e)
            {
              TrackerLog.error(TAG,"","Failed to get sync configuration",e);
            }

            // Index tables for the compact priority format; each values entry refers into them by
            // position.
            final List<String> apps=new ArrayList<String>();
            final List<String> activities=new ArrayList<String>();
            final List<String> casts=new ArrayList<String>();
            final List<String> events=new ArrayList<String>();
            final Map<String,Integer> priMap=new TreeMap<String,Integer>();
            try
            {
              JSONObject prio=valueobj.getJSONObject("app_priority");
              try
              {
                JSONObject evt_pry=prio.getJSONObject("evt_pri");
                fillList(evt_pry,"apps",apps);
                fillList(evt_pry,"widgets",activities);
                fillList(evt_pry,"events",events);
                // Each entry is [appIdx, widgetIdx, eventIdx, priority]. Example: apps ["x"],
                // widgets ["w"], events ["e"] and entry [0,0,0,3] give key x_w_e with priority 3.
                JSONArray values=evt_pry.getJSONArray("values");
                for(int i=0;i<values.length();i++)
                {
                  JSONArray item=values.getJSONArray(i);
                  String app=apps.get(item.getInt(0));
                  String widget=activities.get(item.getInt(1));
                  String event=events.get(item.getInt(2));
                  priMap.put(app+"_"+widget+"_"+event,item.getInt(3));
                  TrackerLog.log(TAG,"",app+"_"+widget+"_"+event+",pri:"+item.getInt(3));
                }
              }
              catch(Exception e)
              {
                System.out.println("get event priority error:"+e);
              }
              try
              {
                JSONObject actpri=prio.getJSONObject("act_pri");
                // act_pri has its own app table, so the event table's names are dropped before
                // refilling; without this the indices would point into the old list.
                apps.clear();
                fillList(actpri,"apps",apps);
                fillList(actpri,"acts",casts);
                // Each entry is [appIdx, actIdx, priority], giving key app_act with that priority.
                JSONArray values=actpri.getJSONArray("values");
                for(int i=0;i<values.length();i++)
                {
                  JSONArray item=values.getJSONArray(i);
                  int appIdx=item.getInt(0);
                  int actIdx=item.getInt(1);
                  priMap.put(apps.get(appIdx)+"_"+casts.get(actIdx),item.getInt(2));
                }
              }
              catch(final Exception e)
              {
                TrackerLog.error(TAG,"","get action priority error",e);
              }
            }
            catch(final Exception e)
            {
              TrackerLog.error(TAG,"","get priority error:",e);
            }
            // Installed even after a parsing error, holding whatever entries were added before it;
            // an absent app_priority section yields an empty map.
            this.priorityMap=priMap;

            // This local map shadows the field, hence the explicit this.blackMap below.
            final Map<String,Integer> blackMap=new TreeMap<String,Integer>();
            try
            {
              final JSONObject bk=valueobj.getJSONObject("black_list");
              final JSONArray appOb=bk.getJSONArray("widgets");
              for(int i=0;i<appOb.length();i++)
              {
                JSONObject item=appOb.getJSONObject(i);
                // Widget entries key on app_name, app_version and widget_id joined by underscores;
                // entries under apps key on the name alone.
                blackMap.put(item.getString("app_name")+"_"+item.getString("app_version")+"_"+item.getString("widget_id"),-1);
              }
              final JSONArray appOb2=bk.getJSONArray("apps");
              for(int i=0;i<appOb2.length();i++)
              {
                blackMap.put(appOb2.getString(i),-1);
              }
            }
            catch(Exception e)
            {
              TrackerLog.error(TAG,"","Failed to get black list configuration",e);
            }
            this.blackMap=blackMap;
            try
            {
              TrackerLog.log(TAG,"","imei:"+imei+",ext:"+ext);
            }
            catch(Exception e)
            {
              TrackerLog.error(TAG,"","Failed to get ext info");
            }
            TrackerLog.log(TAG,"","Update configuration");
          }
          else
          {
            TrackerLog.log(TAG,"","No changes to configuration");
          }
          // Reached for both changed and unchanged replies.
          this.cfgReady=true;
        }
    }
    catch(final Throwable e)
    {
      TrackerLog.error(TAG,"","Failed to communicating with agnes home",e);
    }
  }

  /**
   * Maps priority 0, 1 and 2 to the high, medium and low queue intervals; any other value gives 1.
   * Example: getDealInterval(1) returns mediumQueueInterval, which is 1 by default.
   */
  public int getDealInterval(int priority)
  {
    int interval=1;
    switch(priority)
    {
    case 0:
      interval=highQueueInterval;
      break;
    case 1:
      interval=mediumQueueInterval;
      break;
    case 2:
      interval=lowQueueInterval;
      break;
    default:
      interval=1;
    }
    return interval;
  }

  public int getExt()
  {
    return ext;
  }

  /**
   * Reads the row with KEY 'ext' from the ExtInfo content provider and parses its VALUE as an int
   * into ext. A missing row, a null cursor or any exception, such as a non-numeric value, sets ext
   * to 2.
   */
  public void getExtInfo(Context context)
  {
    Cursor cur=null;
    try
    {
      String[] projection=new String[]{"_id","KEY","VALUE"};
      String where="KEY='ext'";
      cur=context.getContentResolver().query(ExtInfo.Info.CONTENT_URI,
          projection,where,null,null);
      if((cur!=null)&&(cur.moveToFirst()))
      {
        int keyColumn=cur.getColumnIndex("KEY");
        int valueColumn=cur.getColumnIndex("VALUE");
        String key=cur.getString(keyColumn);
        String value=cur.getString(valueColumn);
        Log.i(TAG,"getExtInfo,key:"+key+",value:"+value);
        // Closed as soon as the row is read; the finally block checks isClosed so it is not closed
        // twice.
        cur.close();
        this.ext=Integer.parseInt(value);
      }
      else
      {
        this.ext=2;
        Log.i(TAG,"no ext records");
      }
    }
    catch(Exception e)
    {
      this.ext=2;
      Log.i(TAG,"getExtInfo err:"+e);
    }
    finally
    {
      if((cur!=null)&&(!cur.isClosed()))
        cur.close();
    }
  }

  public int getHeartbeatInterval()
  {
    return heartbeatInterval;
  }

  public int getHighQueueInterval()
  {
    return highQueueInterval;
  }

  public int getHighQueueNum()
  {
    return highQueueNum;
  }

  public String getLocalPath()
  {
    return localPath;
  }

  public int getLowQueueInterval()
  {
    return lowQueueInterval;
  }

  public int getLowQueueNum()
  {
    return lowQueueNum;
  }

  public int getMediumQueueInterval()
  {
    return mediumQueueInterval;
  }

  public int getMediumQueueNum()
  {
    return mediumQueueNum;
  }

  public int getMsgProcessInterval()
  {
    return msgProcessInterval;
  }

  public int getQueryInterval()
  {
    return queryInterval;
  }

  public int getRecFileSize()
  {
    return recFileSize;
  }

  public int getRecFiles()
  {
    return recFiles;
  }

  public ReportServer getServer()
  {
    return repServer;
  }

  /**
   * agnesVersion reaches TrackerLog only here; setAgnesVersion alone does not update TrackerLog.
   */
  public void init()
  {
    TrackerLog.setAgnesVersion(agnesVersion);
  }

  public boolean isCfgReady()
  {
    return cfgReady;
  }

  public void setAgnesVersion(String agnesVersion)
  {
    this.agnesVersion=agnesVersion;
  }

  public void setBlockSize(int blockSize)
  {
    this.blockSize=blockSize;
  }

  public void setCachePath(String cachePath)
  {
    this.cachePath=cachePath;
    // Also handed to MessageUtil, so path changes must go through this setter to keep both in
    // step.
    MessageUtil.setCachePath(cachePath);
  }

  public void setCleanDiskInterval(final int cleanDiskInterval)
  {
    this.cleanDiskInterval=cleanDiskInterval;
  }

  public void setHeartbeatInterval(int heartbeatInterval)
  {
    this.heartbeatInterval=heartbeatInterval;
  }

  public void setHighQueueInterval(int highQueueInterval)
  {
    this.highQueueInterval=highQueueInterval;
  }

  public void setHighQueueNum(int highQueueNum)
  {
    this.highQueueNum=highQueueNum;
  }

  public void setLocalPath(String localPath)
  {
    this.localPath=localPath;
    // Forwarded to MessageUtil as its message path.
    MessageUtil.setMsgPath(this.localPath);
  }

  public void setLowQueueInterval(int lowQueueInterval)
  {
    this.lowQueueInterval=lowQueueInterval;
  }

  public void setLowQueueNum(int lowQueueNum)
  {
    this.lowQueueNum=lowQueueNum;
  }

  public void setMediumQueueInterval(int mediumQueueInterval)
  {
    this.mediumQueueInterval=mediumQueueInterval;
  }

  public void setMediumQueueNum(int mediumQueueNum)
  {
    this.mediumQueueNum=mediumQueueNum;
  }

  public void setMsgProcessInterval(final int msgProcessInterval)
  {
    this.msgProcessInterval=msgProcessInterval;
  }

  public void setQueryInterval(int queryInterval)
  {
    this.queryInterval=queryInterval;
  }

  public void setRecFileSize(final int recFileSize)
  {
    this.recFileSize=recFileSize;
  }

  public void setRecFiles(final int recFiles)
  {
    this.recFiles=recFiles;
  }

  public void setServer(ReportServer server)
  {
    this.repServer=server;
  }

  /**
   * If the current thread has not terminated, including one still sleeping after stopConfigThread,
   * setting query lets it keep looping. Otherwise a new thread is started, and that branch leaves
   * query as it is.
   */
  public void startConfigThread()
  {
    if((confTr!=null)&&(confTr.getState()!=Thread.State.TERMINATED))
      query=true;
    else
    {
      confTr=new Configuration.ConfigThread(this);
      confTr.start();
    }
  }

  /**
   * Only clears query; the thread is not interrupted and exits after its current fetch and sleep,
   * when it rechecks the flag.
   */
  public void stopConfigThread()
  {
    if(confTr!=null)
      query=false;
  }

  /**
   * Pulls the remote configuration every queryInterval seconds while query is set.
   */
  static final class ConfigThread extends Thread
  {
    private final Configuration config;

    ConfigThread(Configuration config)
    {
      super("AgnesConfig");
      this.config=config;
      // Daemon, so the poller does not keep the JVM alive.
      setDaemon(true);
    }

    @Override
    public void run()
    {
      while(config.query)
      {
        // The fetch comes before the first sleep, so configuration is requested as soon as the
        // thread starts.
        config.getConfigInfo();
        try
        {
          // queryInterval is read on each pass, so a sync interval received from the server
          // applies from this sleep on; seconds are converted to milliseconds.
          Thread.sleep(config.getQueryInterval()*1000L);
        }
        catch(InterruptedException e)
        {
          // An interrupt ends the thread without clearing query; startConfigThread then sees it
          // terminated and starts a new one.
          return;
        }
      }
    }
  }
}
