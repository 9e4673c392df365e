package unnamed;

import com.quadatec.videochatsdk.api.event.CallRequestEvent;

/**
 * Receives the SDK's CallRequestEvent from CallEventManager.
 */
public interface CallRequestListener {
    void onCallRequest(CallRequestEvent event);
}
