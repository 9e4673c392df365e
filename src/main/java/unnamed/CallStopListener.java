package unnamed;

import com.quadatec.videochatsdk.api.event.CallStopEvent;

/**
 * Receives the SDK's CallStopEvent from CallEventManager.
 */
public interface CallStopListener {
    void onCallStop(CallStopEvent event);
}
