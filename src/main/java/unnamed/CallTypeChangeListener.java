package unnamed;

import com.quadatec.videochatsdk.api.event.CallTypeChangeEvent;

/**
 * Receives the SDK's CallTypeChangeEvent from CallEventManager.
 */
public interface CallTypeChangeListener {
    void onCallTypeChange(CallTypeChangeEvent event);
}
