/*
 * Drives whole calls between the SDK and a second signed-in device, SignalPeer, through the call
 * server, in both directions. Before each test the SDK is initialised and signed in with an
 * SdkEvents recorder on its bus, and the peer signs in under its own number; after each test both
 * sign out. Helpers script the peer's side of the signalling: ring echoes an incoming CALL,
 * respond sends CALL_RESPONSE, and callTheSdk sends a CALL with an SDP offer. Assertions read what
 * the SDK posted on the bus and what signals reached the peer, each consumed in arrival order.
 */
package com.quadatec.videochatsdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.letv.lesignal.LeProtoSignal;
import com.letv.lesignal.LeSignal;
import com.quadatec.android.videochat.Wait;
import com.quadatec.videochatsdk.api.event.AppCustomEvent;
import com.quadatec.videochatsdk.api.event.CallConnectEvent;
import com.quadatec.videochatsdk.api.event.CallLoginEvent;
import com.quadatec.videochatsdk.api.event.CallRequestEvent;
import com.quadatec.videochatsdk.api.event.CallResponseEvent;
import com.quadatec.videochatsdk.api.event.CallStopEvent;
import com.quadatec.videochatsdk.api.event.DataChannelMessageEvent;
import com.quadatec.videochatsdk.api.event.SignalTimeoutEvent;
import com.quadatec.videochatsdk.api.event.WebRTCConnectionEvent;
import com.quadatec.videochatsdk.api.queryresult.HistoryCallInfo;
import com.quadatec.videochatsdk.api.queryresult.HistoryCallResult;
import com.quadatec.videochatsdk.util.BusProvider;

import java.time.Duration;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standins.CallServer;

/**
 * Calls between the SDK and a peer device through the call server stand-in, each way round.
 */
@RunWith(RobolectricTestRunner.class)
public class CallTest {
    /**
     * The peer device's user number: the callee of outgoing calls and the caller of incoming ones.
     */
    private static final String PEER = "13800000005";

    /**
     * JUnit makes a new instance per test, so each test starts with an empty recorder.
     */
    private final SdkEvents events = new SdkEvents();
    private LetvCallManager manager;
    private SignalPeer peer;

    @BeforeClass
    public static void startServer() throws Exception {
        CallServer.start();
    }

    @Before
    public void signIn() throws Exception {
        manager = LetvCallManagerTest.initSdk();
        // Registered before signing in, because signIn waits for the CallLoginEvent on this
        // recorder and registering later could miss it.
        BusProvider.getInstance().register(events);
        LetvCallManagerTest.signIn(manager, events);
        peer = new SignalPeer(PEER, "peer-phone-5");
        // The peer logs in through the same comet URL as the SDK and must get errno 0 before a
        // test can address it.
        assertEquals(0, peer.login(LetvCallManagerTest.CALL_URL + "/getcomet", "token-5"));
    }

    @After
    public void signOut() throws InterruptedException {
        // peer stays null if signIn failed before creating it.
        if (peer != null) {
            peer.close();
        }
        BusProvider.getInstance().unregister(events);
        LetvCallManagerTest.signOut(manager);
    }

    /** The SDK posts a call's response before it stops the call. */
    private static Call.CallStatus settled(Call call) throws InterruptedException {
        Wait.until(() -> call.getCurrentStatus() == Call.CallStatus.STOP, 20, () -> { });
        // Returns the status at the end of the wait instead of asserting, so the caller's
        // assertEquals shows the status the call was left in.
        return call.getCurrentStatus();
    }

    /** The peer rings: it echoes the call and the server confirms the echo. */
    private LeProtoSignal.Call ring() throws Exception {
        // The SDK's CALL reaches the peer through the server, and its SessionId and Caller address
        // every reply below.
        LeProtoSignal.Call call = peer.next(LeProtoSignal.CMD_ID.CALL, LeProtoSignal.Call.class);
        assertNotNull(call);
        LeProtoSignal.Echo echo = new LeProtoSignal.Echo();
        echo.SessionId = call.SessionId;
        echo.Status = LeProtoSignal.EchoStatus.CALLEE_IDLE.get();
        echo.User = PEER;
        echo.DeviceId = peer.devId;
        echo.Version = "1.1.50";
        // The header's caller is the SDK's user taken from the CALL and its callee is the peer,
        // matching the direction of the call being answered.
        peer.send(LeProtoSignal.CMD_ID.ECHO, call.SessionId, call.Caller, PEER, echo);
        // The server confirms the echo to the peer, and ring fails here if it does not.
        assertNotNull(peer.next(LeProtoSignal.CMD_ID.ECHO_CONFIRM, LeProtoSignal.EchoConfirm.class));
        return call;
    }

    private void respond(LeProtoSignal.Call call, LeProtoSignal.CallResponseType type, String sdpAnswer) {
        LeProtoSignal.CallResponse response = new LeProtoSignal.CallResponse();
        response.SessionId = call.SessionId;
        response.Response = type.get();
        // Empty for a denial, and the peer's SDP answer for an acceptance.
        response.SdpAnswer = sdpAnswer;
        response.Callee = PEER;
        response.CalleeDevId = peer.devId;
        // Tag is JSON describing the answering device: not a TV, with a camera and a microphone.
        response.Tag = "{\"isTV\":false,\"hascamera\":true,\"hasmic\":true}";
        response.CalleeVersion = "1.1.50";
        peer.send(LeProtoSignal.CMD_ID.CALL_RESPONSE, call.SessionId, call.Caller, PEER, response);
    }

    /** The peer calls the SDK's user with a video offer; returns the SDK's call request. */
    private CallRequestEvent callTheSdk(String sessionId) throws Exception {
        LeProtoSignal.Call call = new LeProtoSignal.Call();
        call.SessionId = sessionId;
        call.Callee = LetvCallManagerTest.ME;
        // Builds a fresh peer connection and a video offer with a data channel; the SDK's answer
        // is later applied through peer.remoteAnswer.
        call.SdpOffer = peer.describe(null, true);
        // The Tag repeats the caller and the caller's device id alongside the device's
        // capabilities.
        call.Tag = "{\"caller\":\"" + PEER + "\",\"callerdevid\":\"" + peer.devId + "\",\"isTV\":false,\"hascamera\":true,\"hasmic\":true}";
        call.Caller = PEER;
        call.CallerDevId = peer.devId;
        call.CallerVersion = "1.1.50";
        peer.send(LeProtoSignal.CMD_ID.CALL, sessionId, PEER, LetvCallManagerTest.ME, call);
        // The SDK echoes the incoming call before it posts the request, so waiting for that echo
        // shows the CALL reached it.
        assertNotNull(peer.next(LeProtoSignal.CMD_ID.ECHO, LeProtoSignal.Echo.class));
        return events.next(CallRequestEvent.class);
    }

    /** The SDK calls the peer, the peer answers, and the call is up on both sides. */
    private Call activeCallToThePeer() throws Exception {
        // true asks for a video call, so the offer below must carry an "m=video" line;
        // createCall(false) in the denial test yields none.
        Call call = manager.createCall(true);
        assertEquals(0, call.startCall(PEER));

        LeProtoSignal.Call offer = ring();
        assertTrue(offer.SdpOffer.contains("m=video"));
        // The peer's answer is built from the SDK's own offer, so the two peer connections can
        // connect.
        respond(offer, LeProtoSignal.CallResponseType.CALLEE_ACCEPT, peer.describe(offer.SdpOffer, true));

        // Events are read in posting order: the acceptance comes before the WebRTC connection
        // reports CONNECTED.
        assertEquals(CallResponseEvent.CallResponse.ACCECPT, events.next(CallResponseEvent.class).response);
        assertEquals(WebRTCConnectionEvent.ConnectionState.CONNECTED, events.next(WebRTCConnectionEvent.class).connectionState);
        assertEquals(Call.CallStatus.ACTIVE, call.getCurrentStatus());
        // Blocks until the peer's ICE state has reached CONNECTED, so both ends are up.
        assertTrue(peer.connected());
        return call;
    }

    @Test
    public void answeredCallToThePeerIsActiveThenHungUpAndInTheHistory() throws Exception {
        // Taken before the call so that the history query below covers only calls from this test
        // onward.
        long before = System.currentTimeMillis();
        Call call = activeCallToThePeer();

        assertEquals(0, call.stop());
        assertEquals(LeProtoSignal.CallStopType.TYPE_HANGUP.get(),
                peer.next(LeProtoSignal.CMD_ID.STOP, LeProtoSignal.Stop.class).Reason);
        // Stopping the call also clears the manager's current call.
        assertNull(manager.getCurrentCall());

        // Asks for accepted outgoing calls by this user since the start time. Exactly one is
        // expected, the call just ended, with the peer's number and device and the VIDEO type from
        // createCall(true).
        HistoryCallResult history = manager.getHistoryCall(LetvCallManagerTest.ME, String.valueOf(before),
                HistoryCallInfo.CallDirection.OUT, HistoryCallInfo.CallState.ACCEPT);
        assertEquals(HistoryCallResult.HistoryCallStatus.OK, history.historyCallStatus);
        assertEquals(1, history.historyCallInfoList.size());
        HistoryCallInfo record = history.historyCallInfoList.get(0);
        assertEquals(PEER, record.calleeNum);
        assertEquals(peer.devId, record.calleeDevId);
        assertEquals(HistoryCallInfo.CallDirection.OUT, record.callDirection);
        assertEquals(HistoryCallInfo.CallState.ACCEPT, record.callState);
        assertEquals(HistoryCallInfo.CallType.VIDEO, record.callType);
    }

    @Test
    public void answeredCallFromThePeerIsActiveThenHungUpByThePeer() throws Exception {
        // A fresh session id for each run. The SDK uses it as the call id, which is why
        // getCallById works below with either request.callId or sessionId.
        String sessionId = UUID.randomUUID().toString();
        CallRequestEvent request = callTheSdk(sessionId);
        assertNotNull(request);
        assertEquals(PEER, request.caller);
        assertTrue(request.isVideoCall);

        Call call = manager.getCallById(request.callId);
        // Accepting makes the SDK send the peer a CALL_RESPONSE carrying its SDP answer to the
        // peer's offer.
        assertEquals(0, call.reply(true));
        LeProtoSignal.CallResponse response = peer.next(LeProtoSignal.CMD_ID.CALL_RESPONSE, LeProtoSignal.CallResponse.class);
        assertEquals(LeProtoSignal.CallResponseType.CALLEE_ACCEPT.get(), response.Response);
        // The peer applies the answer so that its peer connection can reach the SDK's.
        peer.remoteAnswer(response.SdpAnswer);

        assertEquals(WebRTCConnectionEvent.ConnectionState.CONNECTED, events.next(WebRTCConnectionEvent.class).connectionState);
        assertTrue(peer.connected());
        assertEquals(Call.CallStatus.ACTIVE, manager.getCallById(sessionId).getCurrentStatus());

        LeProtoSignal.Stop stop = new LeProtoSignal.Stop();
        stop.SessionId = sessionId;
        stop.Reason = LeProtoSignal.CallStopType.TYPE_HANGUP.get();
        // The header's caller is the peer and its callee is the SDK's user, because the peer
        // placed this call.
        peer.send(LeProtoSignal.CMD_ID.STOP, sessionId, PEER, LetvCallManagerTest.ME, stop);
        assertEquals(CallStopEvent.CallStopReason.HUNGUP, events.next(CallStopEvent.class).stopReason);
        // After the stop event the call is gone from the manager's table.
        assertNull(manager.getCallById(sessionId));
    }

    @Test
    public void inCallMessagesAndMutesReachThePeerAndBack() throws Exception {
        Call call = activeCallToThePeer();

        assertEquals(0, call.sendAppCustom("{\"action\":\"wave\"}"));
        assertEquals("{\"action\":\"wave\"}", peer.next(LeProtoSignal.CMD_ID.ENDPOINT_CUSTOM, LeProtoSignal.EndpointCustom.class).Custom);
        // Mute is set on the manager rather than on the call. It reaches the peer as a
        // VIDEO_AUDIO_SIGNAL with video and OFF, and getVideoMute then reports it.
        manager.videoMute(true);
        LeProtoSignal.VideoAudioSignal mute = peer.next(LeProtoSignal.CMD_ID.VIDEO_AUDIO_SIGNAL, LeProtoSignal.VideoAudioSignal.class);
        assertEquals(LeProtoSignal.AVSignalType.VIDEO.get(), mute.AVSignal);
        assertEquals(LeProtoSignal.AVControlCmd.OFF.get(), mute.AVControl);
        assertTrue(manager.getVideoMute());
        // Travels over the WebRTC data channel that the call set up, not through the server.
        call.sendMessageByDataChannel("ping");
        assertEquals("ping", peer.nextData());

        LeProtoSignal.EndpointCustom custom = new LeProtoSignal.EndpointCustom();
        custom.SessionId = call.callId;
        custom.Custom = "{\"action\":\"smile\"}";
        // Unlike in callTheSdk, the caller here is the SDK's user, since the SDK placed this call.
        peer.send(LeProtoSignal.CMD_ID.ENDPOINT_CUSTOM, call.callId, LetvCallManagerTest.ME, PEER, custom);
        assertEquals(custom.Custom, events.next(AppCustomEvent.class).data);
        // The reply goes back over the same data channel and reaches the SDK as a
        // DataChannelMessageEvent.
        assertTrue(peer.sendData("pong"));
        assertEquals("pong", events.next(DataChannelMessageEvent.class).data);

        // The type change reaches the peer as an ENDPOINT_CUSTOM whose JSON has a call_type field;
        // the received text is printed if the check fails.
        call.switchCallType("type_control", true);
        String change = peer.next(LeProtoSignal.CMD_ID.ENDPOINT_CUSTOM, LeProtoSignal.EndpointCustom.class).Custom;
        assertTrue(change, change.contains("\"call_type\":\"type_control\""));
        call.stop();
    }

    @Test
    public void callPlacedAfterAnIdleLogoutSignsInAgainFirst() throws Exception {
        // Logs out only the signalling client underneath, not the manager, and the manager then
        // reports that it is not logged in.
        LeSignal.getInstance().logout();
        assertFalse(manager.isLogin());

        Call call = manager.createCall(true);
        // startCall still returns 0. The SDK signs in again first and posts a successful login,
        // and only then does the CALL reach the peer with the call's own id as its session.
        assertEquals(0, call.startCall(PEER));

        assertEquals(CallLoginEvent.LogInResult.SUCCESS, events.next(CallLoginEvent.class).logInResult);
        assertEquals(call.callId, peer.next(LeProtoSignal.CMD_ID.CALL, LeProtoSignal.Call.class).SessionId);
        call.stop();
    }

    @Test
    public void callToOwnDevicesRingsTheOtherDeviceOnly() throws Exception {
        // A second device under the SDK's own user and token, so that a self call has another
        // device to ring.
        SignalPeer myTv = new SignalPeer(LetvCallManagerTest.ME, "sdk-tv-2");
        assertEquals(0, myTv.login(LetvCallManagerTest.CALL_URL + "/getcomet", "token-1"));
        Call call = manager.createCall(true);

        // Calling the SDK's own device is refused with -5, while another device of the same user
        // is accepted.
        assertEquals(-5, call.startCallSelf(LetvCallManagerTest.MY_DEVICE));
        assertEquals(0, call.startCallSelf("sdk-tv-2"));

        // Only sdk-tv-2 rings. Its CALL names the SDK's user as the callee and the SDK's device as
        // the caller's device.
        LeProtoSignal.Call ringing = myTv.next(LeProtoSignal.CMD_ID.CALL, LeProtoSignal.Call.class);
        assertEquals(LetvCallManagerTest.ME, ringing.Callee);
        assertEquals(LetvCallManagerTest.MY_DEVICE, ringing.CallerDevId);
        call.stop();
        myTv.close();
    }

    @Test
    public void callLeftRingingStopsAfterFortyFiveSecondsOnBothSides() throws Exception {
        Call call = manager.createCall(true);
        assertEquals(0, call.startCall(PEER));
        ring();
        // After the echo the SDK posts CallConnectEvent; nobody answers, so the call waits for a
        // response.
        assertNotNull(events.next(CallConnectEvent.class));

        // Advances the main looper's clock without real waiting; at 44 s the call is still waiting
        // for a response.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(44));
        assertEquals(Call.CallStatus.WAITINGRESPONSE, call.getCurrentStatus());
        // Two more seconds bring it to 46 s, past the 45 s limit. The SDK then stops the call,
        // posts a timeout for its id and sends the peer a STOP with the break reason.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(Call.CallStatus.STOP, call.getCurrentStatus());
        assertEquals(call.callId, events.next(SignalTimeoutEvent.class).callId);
        assertEquals(LeProtoSignal.CallStopType.TYPE_BREAK.get(), peer.next(LeProtoSignal.CMD_ID.STOP, LeProtoSignal.Stop.class).Reason);
    }

    @Test
    public void callDeclinedByThePeerEndsWithTheDenial() throws Exception {
        long before = System.currentTimeMillis();
        // false makes an audio-only call, so the offer has no m=video line and the history records
        // AUDIO.
        Call call = manager.createCall(false);
        assertEquals(0, call.startCall(PEER));
        LeProtoSignal.Call offer = ring();
        assertFalse(offer.SdpOffer.contains("m=video"));
        respond(offer, LeProtoSignal.CallResponseType.CALLEE_DENY, "");

        CallResponseEvent response = events.next(CallResponseEvent.class);
        assertEquals(CallResponseEvent.CallResponse.DENY, response.response);
        // A denial is a normal response, so the error field is CALL_RSP_OK, and the call then goes
        // to STOP.
        assertEquals(CallResponseEvent.CallResponseErr.CALL_RSP_OK, response.callResponseError);
        assertEquals(Call.CallStatus.STOP, settled(call));
        // A denied outgoing call is filed under the IGNORE state, not ACCEPT.
        HistoryCallResult history = manager.getHistoryCall(LetvCallManagerTest.ME, String.valueOf(before),
                HistoryCallInfo.CallDirection.OUT, HistoryCallInfo.CallState.IGNORE);
        assertEquals(HistoryCallInfo.CallType.AUDIO, history.historyCallInfoList.get(0).callType);
    }

    @Test
    public void callDeclinedByTheSdkEndsOnThePeerWithTheDenial() throws Exception {
        CallRequestEvent request = callTheSdk(UUID.randomUUID().toString());

        // Declining sends CALL_RESPONSE with CALLEE_DENY and leaves no current call.
        assertEquals(0, manager.getCallById(request.callId).reply(false));

        LeProtoSignal.CallResponse response = peer.next(LeProtoSignal.CMD_ID.CALL_RESPONSE, LeProtoSignal.CallResponse.class);
        assertEquals(LeProtoSignal.CallResponseType.CALLEE_DENY.get(), response.Response);
        assertNull(manager.getCurrentCall());
    }

    @Test
    public void callToAUserWithNoDeviceOnlineEndsWithTheCalleeError() throws Exception {
        Call call = manager.createCall(true);
        // No device is signed in for this number. startCall still returns 0, and the failure
        // arrives later as a response carrying the CALLEE_ILLEGAL error.
        assertEquals(0, call.startCall("13800000077"));

        CallResponseEvent response = events.next(CallResponseEvent.class);
        assertEquals(CallResponseEvent.CallResponseErr.CALLEE_ILLEGAL, response.callResponseError);
        assertEquals(Call.CallStatus.STOP, settled(call));
    }
}
