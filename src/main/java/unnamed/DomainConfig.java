/*
 * Lazily created singleton that supplies the app's service endpoints. Each getter reads a URL from
 * preferences under a fixed key and falls back to a built-in default. requestDomain and
 * fetchDomains ask the domain SDK for fresh values through DomainCallback, which writes them to
 * the same preference keys and sets ready; only requestDomain registers a listener for the
 * outcome. The gateway value packs a server URL and a region joined by '&', and getServerUrl and
 * getDevRegions split it apart.
 */
package unnamed;

import android.content.Context;

import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.MyApplication;
import com.quadatec.domainsdk.DomainManager;

public class DomainConfig {

    LogUtils log = LogUtils.getInstance("voipphone", "DomainUtil");

    /**
     * Default gateway value in 'url&region=...' form; getServerUrl keeps the part before '&' and
     * getDevRegions the part after it.
     */
    private final String gatewayRegionUrl = "http://vcall.cloud.example&region=region_cn";
    private final String deviceUrl = "https://device.cloud.example";
    private final String upgradeUrl = "http://ota.cloud.example/api/v1/apk/upgradeProfile";
    private final String feedbackUrl = "http://feedback.cloud.example/api/v2/feedback";
    private final String headerPicUrl = "http://api.tv.example/iptv/api/user/modifyPhoto";
    private final String contractUrl = "http://page.cloud.example/contract/content";
    private final String syncUrl = "http://sync.cloud.example";

    private final String gatewayKey = "hometime_gateway";
    private final String bindKey = "hometime_bind";
    private final String upgradeKey = "hometime_upgrade";
    private final String feedbackKey = "hometime_feedback";
    private final String headerPicKey = "hometime_headerpic";
    private final String contractKey = "hometime_contract";
    private final String syncKey = "sync";

    /**
     * Application context taken when the object is built, shared with DomainCallback for the SDK
     * and preference calls.
     */
    Context context = MyApplication.getInstance();
    private static DomainConfig instance = null;

    DomainManager domainManager = null;
    RequestListener listener = null;
    boolean ready = false;

    /**
     * Synchronized so that two threads calling it first do not each create an instance.
     */
    public static synchronized DomainConfig getInstance() {
        if (instance == null) {
            instance = new DomainConfig();
        }
        return instance;
    }

    public DomainConfig() {
    }

    /**
     * Lazily obtains the domain manager, starts a request, and records the listener that
     * DomainCallback notifies once and then clears.
     */
    public void requestDomain(RequestListener listener) {
        if (domainManager == null) {
            domainManager = DomainManager.getIntence(context);
        }
        domainManager.requestDomain(new DomainCallback(this));
        this.listener = listener;
    }

    /**
     * Same request as requestDomain but with no listener; the results still reach preferences and
     * the ready flag.
     */
    public void fetchDomains() {
        if (domainManager == null) {
            domainManager = DomainManager.getIntence(context);
        }
        domainManager.requestDomain(new DomainCallback(this));
    }

    public String getServerUrl() {
        String str = (String)PreferenceUtils.getPreference(context, gatewayKey, gatewayRegionUrl);
        if (str.contains("&") && str.split("&").length > 1) {
            str = str.split("&")[0];
        }
        log.d("==getServerUrl()==" + str);
        return str;
    }

    public String getDevRegions() {
        String str = (String)PreferenceUtils.getPreference(context, gatewayKey, gatewayRegionUrl);
        // For the default, the second part is 'region=region_cn', and the prefix strip below turns
        // it into 'region_cn'.
        if (str.contains("&") && str.split("&").length > 1) {
            str = str.split("&")[1];
        }
        log.d("==getDevRegions()==" + str);
        // A stored value equal to this address is reported as region 'region_cn'.
        if (str.equals("http://10.148.10.77:443"))
            str = "region_cn";
        // Drops the 7-character 'region=' prefix.
        if (str.startsWith("region="))
            str = str.substring(7);
        return str;
    }

    public String getUpgradeUrl() {
        return (String)PreferenceUtils.getPreference(context, upgradeKey, upgradeUrl);
    }

    public String getFeedbackUrl() {
        String str = (String)PreferenceUtils.getPreference(context, feedbackKey, feedbackUrl) + "?";
        return str;
    }

    public String getHeaderPicUrl() {
        return (String)PreferenceUtils.getPreference(context, headerPicKey, headerPicUrl);
    }

    public String getContractUrl() {
        String str = (String)PreferenceUtils.getPreference(context, contractKey, contractUrl) + "?";
        return str;
    }

    public String getSyncUrl() {
        return (String)PreferenceUtils.getPreference(context, syncKey, syncUrl);
    }

    public boolean isReady() {
        return ready;
    }

    public interface RequestListener {
        void onResult(boolean isSuccess);
    }

}
