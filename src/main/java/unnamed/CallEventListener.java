/*
 * Gathers the SDK's events for an ongoing call into one interface, with one method per event
 * class. A call screen implements it once and receives each kind as its typed SDK object.
 */
package unnamed;

import com.quadatec.videochatsdk.api.event.BandwidthEvent;
import com.quadatec.videochatsdk.api.event.CallAvStream;
import com.quadatec.videochatsdk.api.event.CallConnectEvent;
import com.quadatec.videochatsdk.api.event.CallResponseEvent;
import com.quadatec.videochatsdk.api.event.CameraHasEvent;
import com.quadatec.videochatsdk.api.event.CameraPlugEvent;
import com.quadatec.videochatsdk.api.event.CameraPreviewOK;
import com.quadatec.videochatsdk.api.event.WebRTCConnectionEvent;

/**
 * The events of a running call that CallEventManager hands to a call screen.
 */
public interface CallEventListener {
    void onCameraPlug(CameraPlugEvent event);
    void onBandwidth(BandwidthEvent event);
    void onWebRtcConnection(WebRTCConnectionEvent event);
    void onCallConnect(CallConnectEvent event);
    void onCallResponse(CallResponseEvent event);
    void onCameraHas(CameraHasEvent event);
    void onCameraPreviewOk(CameraPreviewOK event);
    /**
     * Unlike the other event classes, this one is named without the Event suffix.
     */
    void onCallAvStream(CallAvStream event);
}
