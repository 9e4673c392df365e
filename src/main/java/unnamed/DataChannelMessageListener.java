package unnamed;

import com.quadatec.videochatsdk.api.event.DataChannelMessageEvent;

/**
 * Receives the SDK's DataChannelMessageEvent from CallEventManager.
 */
public interface DataChannelMessageListener {
    void onDataChannelMessage(DataChannelMessageEvent event);
}
