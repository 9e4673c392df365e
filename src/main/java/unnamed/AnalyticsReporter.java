/*
 * Reports app usage and call events to the Agnes tracker through one lazily created singleton.
 * init must run first: it stores the context, enables tracker logging and fetches the tracker App
 * tagged with this package's version name. Every report method uses that App, so calling one
 * before init throws a NullPointerException. Each report method builds one Event of a fixed type,
 * attaches its string properties under the keys held in the fields, and hands the event to Agnes
 * for sending.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.letv.logutil.LogUtils;
import com.letv.tracker2.agnes.Agnes;
import com.letv.tracker2.agnes.App;
import com.letv.tracker2.agnes.Event;
import com.letv.tracker2.enums.EventType;

public class AnalyticsReporter {

    private static AnalyticsReporter instance = null;
    private final String TAG = AnalyticsReporter.class.getSimpleName();
    private LogUtils logger = LogUtils.getInstance("letvvoipphone", TAG);
    private Context context = null;
    private App app = null;

    private final String activityIdKey = "activityId";
    private final String totalTimeKey = "totalTime";
    private final String callTraceKey = "calltrace";

    private AnalyticsReporter() {
    }

    /**
     * synchronized so that two threads calling at once cannot each construct their own instance.
     */
    public static synchronized AnalyticsReporter getInstance() {
        if (instance == null) {
            instance = new AnalyticsReporter();
        }
        return instance;
    }

    private void initApp(Context context) {
        app = Agnes.getInstance().getApp("MobileHomeTime");
        app.getVersion().setVersion(getAppVersionName(context));
    }

    /**
     * Reads this package's versionName from PackageManager; a null or empty name and any lookup
     * exception both yield an empty string.
     */
    private String getAppVersionName(Context context) {
        String versionName = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageinfo = null;
            packageinfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = packageinfo.versionName;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            logger.e("getAppVersionName:Exception" + e);
        }
        return versionName;
    }


    public void init(Context context) {
        this.context = context;
        Agnes.getInstance().setContext(this.context);
        Agnes.getInstance().getConfig().enableLog();
        initApp(context);
    }

    /**
     * Sends an acStart event carrying the given activity id; reportActivityEnd sends the matching
     * acEnd.
     */
    public void reportResume(String activityId) {// 打开应用
        logger.d("reportOnResume----app" + app);
        Event event = app.createEvent(EventType.acStart);
        event.addProp(activityIdKey, activityId);
        logger.d("reportOnResume----app=" + app + "&event=" + event);
        Agnes.getInstance().report(event);
    }

    /**
     * Both values are attached exactly as given; null or empty strings are not filtered here.
     */
    public void reportHangup(String time, String callTrace) {
        Event event = app.createEvent(EventType.Hangup);
        event.addProp(totalTimeKey, time);
        event.addProp(callTraceKey, callTrace);
        logger.d("reportHangup--time=" + time + "&calltrace=" + callTrace);
        Agnes.getInstance().report(event);
    }

    public void reportAnswerPhone() {
        Event event = app.createEvent(EventType.AnswerPhone);
        Agnes.getInstance().report(event);
    }

    public void reportActivityEnd(String activityId) {// 退出应用
        Event event = app.createEvent(EventType.acEnd);
        event.addProp(activityIdKey, activityId);
        Agnes.getInstance().report(event);
    }

}
