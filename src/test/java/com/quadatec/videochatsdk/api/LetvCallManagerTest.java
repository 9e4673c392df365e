/*
 * Checks the SDK's sign-in and its server queries against the call server: finding users' devices
 * by phone, the blacklist, key values, device info updates, unbinding and a refused login. The
 * static helpers initSdk, signIn and signOut are shared with CallTest. Each test initialises the
 * singleton manager and registers an SdkEvents recorder; afterwards it unregisters the recorder
 * and signs out fully. signIn waits for the login event on the recorder, so the recorder has to be
 * registered before signIn is called.
 */
package com.quadatec.videochatsdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.letv.lesignal.LeSignal;
import com.quadatec.android.videochat.Wait;
import com.quadatec.stvpush.serialize.DataPref;
import com.quadatec.videochatsdk.api.event.CallLoginEvent;
import com.quadatec.videochatsdk.api.event.DevUnBindRespEvent;
import com.quadatec.videochatsdk.api.queryresult.BlackInfoResult;
import com.quadatec.videochatsdk.api.queryresult.UpdateInfoResult;
import com.quadatec.videochatsdk.api.queryresult.UserDeviceInfo;
import com.quadatec.videochatsdk.api.queryresult.UserDeviceResult;
import com.quadatec.videochatsdk.util.BusProvider;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standins.CallServer;

/**
 * The SDK signs in to the call server stand-in and uses its queries, driven through
 * LetvCallManager as CallSdkInitializer drives it.
 */
@RunWith(RobolectricTestRunner.class)
public class LetvCallManagerTest {
    /** DomainConfig's gateway before "&region=". */
    static final String CALL_URL = "http://vcall.cloud.example";
    /**
     * The SDK's own user number, which the peer also addresses as caller or callee in CallTest.
     */
    static final String ME = "13800000001";
    /**
     * Written into the push SDK's preferences before init, and reported back by getDevid.
     */
    static final String MY_DEVICE = "sdk-phone-1";

    private final SdkEvents events = new SdkEvents();
    private LetvCallManager manager;

    @BeforeClass
    public static void startServer() throws Exception {
        CallServer.start();
    }

    @Before
    public void init() {
        manager = initSdk();
        BusProvider.getInstance().register(events);
    }

    @After
    public void logout() throws InterruptedException {
        BusProvider.getInstance().unregister(events);
        signOut(manager);
    }

    /** Signs out and lets the signalling client's login loop end, so that the next login starts one. */
    public static void signOut(LetvCallManager manager) throws InterruptedException {
        // Logs out both the manager and the signalling client. Waiting until the client's login
        // thread has stopped keeps a later login from finding the old loop still running.
        manager.logout();
        LeSignal.getInstance().logout();
        Wait.until(() -> !LeSignal.getInstance().getLoginThreadRuning(), 50, () -> { });
    }

    /** As CallSdkInitializer.initAndLogin: the push SDK's device id, then init. */
    static LetvCallManager initSdk() {
        Context context = RuntimeEnvironment.getApplication();
        // Set before init; getDevid later returns this value.
        DataPref.getInstance(context).setDeviceId(MY_DEVICE);
        InitParams params = new InitParams();
        // The same base URL the peers use, with "/getcomet" appended, for their comet lookup.
        params.url = CALL_URL;
        params.devRegions = "region_cn";
        params.userData = "{\"DeviceType\":\"100\",\"Model\":\"SdkPhone\",\"SdkVersion\":\"1.1.50\"}";
        // The manager is a process-wide singleton, so every test re-initialises the same instance.
        LetvCallManager manager = LetvCallManager.getInstance();
        manager.init(context, params);
        return manager;
    }

    static void signIn(LetvCallManager manager, SdkEvents events) throws Exception {
        manager.login(ME, "token-1", true);
        CallLoginEvent login = events.next(CallLoginEvent.class);
        assertNotNull(login);
        // If the login is not a success, the server's reason serves as the failure message.
        assertEquals(login.reason, CallLoginEvent.LogInResult.SUCCESS, login.logInResult);
    }

    @Test
    public void signedInUserFindsAnotherUserByPhone() throws Exception {
        signIn(manager, events);
        assertTrue(manager.isLogin());
        assertEquals(MY_DEVICE, manager.getDevid(null));
        SignalPeer peer = new SignalPeer("13800000002", "peer-tv-1");
        assertEquals(0, peer.login(CALL_URL + "/getcomet", "token-2"));

        // Two numbers are asked for and both come back in that order. The number nobody signed in
        // as has an empty device list.
        UserDeviceResult result = manager.getUserDeviceByPhone(new String[] {"13800000002", "13800000009"}, "app", ME);

        assertEquals(UserDeviceResult.UserDeviceStatus.OK, result.userDeviceStatus);
        assertEquals(2, result.userDeviceInfos.length);
        UserDeviceInfo found = result.userDeviceInfos[0];
        assertEquals("13800000002", found.phone);
        assertEquals(1, found.devies.size());
        assertEquals("peer-tv-1", found.devies.get(0).devId);
        // "PeerPhone" is the model in SignalPeer's default login description, and status is true
        // for the signed-in peer.
        assertEquals("PeerPhone", found.devies.get(0).devMode);
        assertTrue(found.devies.get(0).status);
        assertEquals("13800000009", result.userDeviceInfos[1].phone);
        assertEquals(0, result.userDeviceInfos[1].devies.size());
        peer.close();
    }

    @Test
    public void blacklistEntryIsInsertedFoundAndDeleted() throws Exception {
        signIn(manager, events);
        ArrayList<String> peer = new ArrayList<String>(Arrays.asList("13800000003"));

        // Each blacklist call takes a list of numbers, and checkBlackInfo succeeds only while the
        // number is listed.
        assertTrue(manager.insertBlackInfo(peer).isSuccess);
        BlackInfoResult listed = manager.queryBlackInfo();
        assertEquals(1, listed.blackInfoList.size());
        assertEquals("13800000003", listed.blackInfoList.get(0).blackUid);
        assertTrue(manager.checkBlackInfo(peer).isSuccess);

        assertTrue(manager.deleteBlackInfo(peer).isSuccess);
        assertFalse(manager.checkBlackInfo(peer).isSuccess);
        assertTrue(manager.queryBlackInfo().blackInfoList.isEmpty());
    }

    @Test
    public void deviceDataKeyValuesAndUnbindReachTheServer() throws Exception {
        signIn(manager, events);

        // The key's value comes straight from the server's key table as a string.
        assertEquals("7#5", manager.getValueFromKey("PHONE_P2U_FULL_QUERY_COUNT"));
        // The JSON sets this device's name, which then shows as devName in the user's own device
        // lookup.
        assertEquals(UpdateInfoResult.OK, manager.updateDeviceInfo("{\"Model\":\"SdkPhone\",\"DeviceName\":\"Kitchen\"}"));
        UserDeviceInfo me = manager.getUserDeviceByPhone(new String[] {ME}, "app", ME).userDeviceInfos[0];
        assertEquals("Kitchen", me.devies.get(0).devName);

        manager.sendDevUnBindReq(ME, MY_DEVICE, "token-1");
        // The unbind result arrives as an event, and afterwards the user has no device left.
        assertEquals(DevUnBindRespEvent.DevUnBindResult.UNBIND_CHECK_PASS, events.next(DevUnBindRespEvent.class).result);
        assertTrue(manager.getUserDeviceByPhone(new String[] {ME}, "app", ME).userDeviceInfos[0].devies.isEmpty());
    }

    @Test
    public void loginThatTheServerRefusesEndsInFailure() throws Exception {
        // An empty token makes the server refuse the login, and its reason reaches the event
        // unchanged.
        manager.login(ME, "", true);

        CallLoginEvent login = events.next(CallLoginEvent.class);
        assertNotNull(login);
        assertEquals(CallLoginEvent.LogInResult.FAILED, login.logInResult);
        assertEquals("user, device and token are required", login.reason);
        assertFalse(manager.isLogin());
    }
}
