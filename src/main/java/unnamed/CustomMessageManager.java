/*
 * Sends remote-control messages to the peer of the current call and routes the peer's replies
 * through one shared instance. requestControl files a callback under the request id before
 * sending. When a response_control with that id arrives, handleCustomMessage removes the callback
 * and fires it, so each callback runs at most once. A request_param message is parsed into a
 * RequestParamBean and handed to the listener set through setRequestParamListener.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.call.bean.ControlInfoBean;
import com.quadatec.android.videochat.call.bean.RequestParamBean;
import com.quadatec.videochatsdk.api.Call;
import com.quadatec.videochatsdk.api.LetvCallManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The remote-control messages of a call. Each goes to the peer as {"type", "id", "data"}, either as
 * the call's app-custom message or over its data channel; the peer's answers come back through
 * handleCustomMessage.
 */
public class CustomMessageManager {
    private static CustomMessageManager instance;
    private final LogUtils logger = LogUtils.getInstance("voipphone", CustomMessageManager.class.getSimpleName());
    /**
     * Pending callbacks by request id, always accessed under the map's own lock; reusing an id
     * replaces the earlier callback, which then never fires.
     */
    private final Map<String, ControlResponseCallback> responseListeners = new HashMap<String, ControlResponseCallback>();
    private RequestParamListener requestParamListener;

    public static synchronized CustomMessageManager getInstance() {
        if (instance == null) {
            instance = new CustomMessageManager();
        }
        return instance;
    }

    public void setRequestParamListener(RequestParamListener listener) {
        requestParamListener = listener;
    }

    public void sendControlInfo(String type, String json) {
        Call call = LetvCallManager.getInstance().getCurrentCall();
        if (call != null) {
            call.sendAppCustom(build(type, null, json));
        }
    }

    public void sendDataChannelMessage(String type, String json) {
        Call call = LetvCallManager.getInstance().getCurrentCall();
        if (call != null) {
            call.sendMessageByDataChannel(build(type, null, json));
        }
    }

    public void sendKeyEvent(int keyCode) {
        // The key code goes as its decimal string inside a ControlInfoBean, in a "control" message
        // with no id.
        sendControlInfo("control", new Gson().toJson(new ControlInfoBean("action_key_event", String.valueOf(keyCode), 0, 0, false)));
    }

    /**
     * Asks the peer to be controlled; again is true when the same request is repeated.
     */
    public void requestControl(String id, boolean again, ControlResponseCallback listener) {
        synchronized (responseListeners) {
            // The callback is registered even when no call is current; it then waits in the map
            // while nothing is sent.
            responseListeners.put(id, listener);
        }
        Call call = LetvCallManager.getInstance().getCurrentCall();
        if (call != null) {
            call.sendAppCustom(build("request_control", id, String.valueOf(again)));
        }
    }

    public void handleCustomMessage(String message) {
        logger.d("handleCustomMessage: " + message);
        try {
            JsonObject json = JsonParser.parseString(message).getAsJsonObject();
            String type = json.has("type") ? json.get("type").getAsString() : "";
            // Missing or JSON-null data becomes null; non-string data makes getAsString throw,
            // which the catch below logs.
            String data = json.has("data") && !json.get("data").isJsonNull() ? json.get("data").getAsString() : null;
            if ("response_control".equals(type)) {
                ControlResponseCallback listener;
                synchronized (responseListeners) {
                    listener = responseListeners.remove(json.get("id").getAsString());
                }
                if (listener != null) {
                    // Only "0" counts as accepted; any other value, null included, is reported as
                    // refused along with the raw data.
                    listener.onControlResult("0".equals(data), data);
                }
            } else if ("request_param".equals(type) && requestParamListener != null && data != null) {
                RequestParamBean bean = new Gson().fromJson(data, RequestParamBean.class);
                if (bean != null && bean.getParam() != null) {
                    requestParamListener.handle(bean);
                }
            }
        } catch (RuntimeException e) {
            // Malformed JSON, a message that is not an object and a response_control without an id
            // all end here; the message is logged and dropped.
            logger.e("bad custom message: " + message);
        }
    }

    private String build(String type, String id, String data) {
        JsonObject json = new JsonObject();
        json.addProperty("type", type);
        // Example: build("request_control", "7", "false") yields
        // {"type":"request_control","id":"7","data":"false"}; with a null id the key is left out,
        // and a null data is written as JSON null.
        if (id != null) {
            json.addProperty("id", id);
        }
        json.addProperty("data", data);
        return json.toString();
    }
}
