/*
 * Holds the host app id, run id and version, and creates VideoPlay objects that carry them, each
 * tagged with the caller "play_sdk".
 */
package com.letv.tracker2.agnes;

import com.letv.tracker2.msg.bean.Version;

/**
 * PlaySDK类，负责创建VideoPlay类的实力
 *
 */
public final class PlaySDK {
    private String appId;
    private String appRunId;
    private Version appVer;

    /**
     * Package-private, so instances are created only from within this package.
     */
    PlaySDK(String appId, String appRunId, Version appVer){
        this.appId = appId;
        this.appRunId = appRunId;
        this.appVer = appVer;
    }

    /**
     * 创建 VideoPlay 实例
     * @return 返回新的实例
     */
    public VideoPlay createVideoPlay(){
        VideoPlay vp = new VideoPlay(appId, appRunId, appVer);
        // Both factory methods set the same caller tag before returning the new play.
        vp.setCaller("play_sdk");

        return vp;
    }

    /**
     * 创建 VideoPlay 实例, 有 widget id
     * @param widgetId widget id
     * @return 返回新的实例
     */
    public VideoPlay createVideoPlay(String widgetId){
        VideoPlay vp = new VideoPlay(appId, appRunId, appVer, widgetId);
        vp.setCaller("play_sdk");

        return vp;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppRunId() {
        return appRunId;
    }

    public Version getAppVer() {
        return appVer;
    }
}
