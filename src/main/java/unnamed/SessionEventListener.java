package unnamed;

import com.quadatec.videochatsdk.api.event.KickOffEvent;
import com.quadatec.videochatsdk.api.event.ReLoginEvent;

/**
 * Receives the end of the signalling session: kicked off by another sign-in, or asked to sign in
 * again.
 */
public interface SessionEventListener {
    void onKickOff(KickOffEvent event);
    void onReLogin(ReLoginEvent event);
}
