/*
 * Handles messages delivered by the push SDK's base intent service. Messages starting with
 * "VIDEOCALL&" are only logged. Any other message is parsed as JSON. If its "sendid" equals the
 * sender id held by CloudSyncManager and the operator reports that syncing is allowed, a sync is
 * started and the manager is marked as push-triggered.
 */
package com.quadatec.cloudsyncsdk.push;

import android.content.Context;

import com.letv.android.lcm.LetvPushBaseIntentService;
import com.quadatec.cloudsyncsdk.CloudSyncManager;

import de.ralrenor.sardine.util.Logger;

import org.json.JSONObject;

/**
 * 乐视推送的sdk会在推送的时候启动改服务，需要客户端实现的部分
 */
public class LePushSyncIntentService extends LetvPushBaseIntentService {

    private static final String KEY_SENDER = "sendid";

    private static final String KEY_UID = "uid";
    private static final String TAG = "LePushSyncIntentService";
    /**
     * 必需存在 构造函数
     */
    public LePushSyncIntentService() {
        super("LePushSyncIntentService");
    }

    public LePushSyncIntentService(String name) {
        super(name);
    }

    @Override
    protected void onMessage(Context context, String message) {
        Logger.warn(TAG, "onMessage: "+message);

        if(message.startsWith("VIDEOCALL&")){
            Logger.warn(TAG, "it's call message!");
        }else{
            // sendId stays null when parsing fails or the field is absent, which skips the sync
            // below.
            String sendId = null;
            try{
                JSONObject json = new JSONObject(message);
                sendId = json.getString(KEY_SENDER);
                json.getString(KEY_UID);
            }catch(Exception e){
                e.printStackTrace();
                Logger.warn(TAG, "json exception e:"+e.toString());
            }

            //如果是本程序匹配的sendId就要去启动同步
            if(sendId != null && CloudSyncManager.getInstance().getSendId().equals(sendId) && CloudSyncManager.getInstance().getOperator().isCanSync()){
                //做同步的逻辑
                int ret = CloudSyncManager.getInstance().sync();
                // A nonzero return from sync() means no sync was started, so the push flag is left
                // unset.
                if(ret != 0){
                    return;
                }
                Logger.warn(TAG, "receive push msg to start sync");
                CloudSyncManager.getInstance().setFromPush(true);
            }
        }
    }
}
