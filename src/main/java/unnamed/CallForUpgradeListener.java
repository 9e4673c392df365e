package unnamed;

import com.quadatec.videochatsdk.api.event.CallForUpgradeEvent;

/**
 * Receives the SDK's CallForUpgradeEvent from CallEventManager.
 */
public interface CallForUpgradeListener {
    void onCallForUpgrade(CallForUpgradeEvent event);
}
