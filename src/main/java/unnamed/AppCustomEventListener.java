package unnamed;

import com.quadatec.videochatsdk.api.event.AppCustomEvent;

/**
 * Receives the SDK's AppCustomEvent from CallEventManager.
 */
public interface AppCustomEventListener {
    void onAppCustomEvent(AppCustomEvent event);
}
