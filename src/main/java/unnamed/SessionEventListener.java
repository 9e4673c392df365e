package unnamed;

import com.quadatec.videochatsdk.api.event.KickOffEvent;
import com.quadatec.videochatsdk.api.event.ReLoginEvent;

/**
 * Hears the call server's session events: signed in elsewhere, or asked to sign in again.
 */
public interface SessionEventListener {
	void onKickOff(KickOffEvent event);

	void onReLogin(ReLoginEvent event);
}
