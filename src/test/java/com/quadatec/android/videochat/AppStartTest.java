/*
 * Starts the app's real activities and services in Robolectric, with StandIns.startAll called once
 * before the class. Robolectric does not chain activities, so each test reads the intent an
 * activity started, through nextStarted, and builds the next activity from it by hand. idleUntil
 * and runPushUntil both loop through Wait.until and advance the main looper in each round;
 * runPushUntil also hands recorded service starts to the push services. The tests cover the
 * licence on first start, the SMS sign-in up to the call-server login, and the dialog shown when
 * the same account signs in on another device.
 */
package com.quadatec.android.videochat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.letv.android.lcm.LetvPushManagerTest;
import com.letv.lesignal.LeProtoSignal;
import com.letv.loginsdk.AccountApiTest;
import com.letv.loginsdk.ApacheHttpTestRunner;
import com.letv.loginsdk.bean.UserBean;
import com.letv.loginsdk.activity.MessageAuthCodeActivity;
import com.letv.loginsdk.activity.MessageLoginActivity;
import com.quadatec.android.videochat.call.service.BusinessService;
import com.quadatec.stvpush.service.StvPushService;
import com.quadatec.videochatsdk.api.LetvCallManager;
import com.quadatec.videochatsdk.api.LetvCallManagerTest;
import com.quadatec.videochatsdk.api.SignalPeer;
import com.quadatec.videochatsdk.api.event.CallLoginEvent;
import com.quadatec.videochatsdk.push.LetvPushIntentService;
import com.quadatec.videochatsdk.util.BusProvider;

import com.squareup.otto.Subscribe;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemProperties;

import standins.SignInServer;
import standins.StandIns;
import unnamed.AccountPrefs;

/**
 * The app as its host starts it: MyApplication from the manifest, then the launcher.
 */
@RunWith(ApacheHttpTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void startServers() throws Exception {
        StandIns.startAll();
    }

    /** Runs the main looper (and time) until done, while the stand-ins answer on other threads. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Each round advances the main looper's clock by 100 ms and runs the tasks that fall due,
        // so delayed posts fire without waiting in real time.
        Wait.until(done, 25, () -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)));
    }

    /** The activity that from starts, once the main looper has run its delays. */
    static Intent nextStarted(Activity from) throws InterruptedException {
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        // peek leaves the intent queued while get removes it, so the next call would return the
        // following start.
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void firstStartShowsTheLicenceAndASecondStartSkipsIt() throws Exception {
        // Set before LaunchActivity is created, so anything reading this release-version property
        // during setup sees "1.0".
        ShadowSystemProperties.override("ro.letv.release.version", "1.0");
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Dialog licence = ShadowDialog.getLatestDialog();
        assertTrue(licence.isShowing());

        // Agreeing is what moves the launcher on to MainTabActivity, which nextStarted then waits
        // for.
        licence.findViewById(com.letv.shared.R.id.sheet_btn_confirm).performClick();
        Intent next = nextStarted(launch);
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
        TabHost tabs = main.findViewById(R.id.tab_host);
        assertEquals(3, tabs.getTabWidget().getTabCount());

        // Clears the recorded dialogs, so getLatestDialog returns null unless the second launch
        // shows one.
        ShadowDialog.reset();
        // Drains every activity the main screen has started. The loop body is empty because
        // getNextStartedActivity removes each intent itself.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the main screen's own starts (the SMS sign-in)
        }
        LaunchActivity second = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        // The agreement carries over to the second launch in this test, so it goes on to the main
        // screen with no dialog.
        assertEquals(MainTabActivity.class.getName(), nextStarted(second).getComponent().getClassName());
    }

    @Test
    public void withNoStoredSignInTheMainScreenOpensTheSmsSignIn() throws Exception {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        assertEquals(MessageLoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void signingInBySmsFromTheMainScreenSignsInToTheCallServer() throws Exception {
        // A concurrent list, so an event added from a posting thread and read by idleUntil's check
        // needs no locking.
        List<CallLoginEvent> logins = new CopyOnWriteArrayList<>();
        Object listener = new Object() {
            @Subscribe
            public void onLogin(CallLoginEvent event) {
                logins.add(event);
            }
        };
        // Registered before the main screen is built, so a login event posted during setup is not
        // missed.
        BusProvider.getInstance().register(listener);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        MessageLoginActivity login = Robolectric.buildActivity(MessageLoginActivity.class, nextStarted(main)).setup().get();
        ((EditText) login.findViewById(com.letv.loginsdk.R.id.message_register_phone_number_et)).setText("13800000041");
        login.findViewById(com.letv.loginsdk.R.id.short_register_btn).performClick();
        Intent codeIntent = nextStarted(login);
        MessageAuthCodeActivity code = Robolectric.buildActivity(MessageAuthCodeActivity.class, codeIntent).setup().get();
        ((EditText) code.findViewById(com.letv.loginsdk.R.id.edittext)).setText(SignInServer.codeSentTo("13800000041"));
        // No submit click follows. idleUntil waits for the code screen to finish on its own.
        idleUntil(code::isFinishing);
        // Robolectric does not deliver activity results, so the code screen's result intent is
        // passed to the login screen by hand, with the result code 250.
        shadowOf(login).receiveResult(codeIntent, 250, shadowOf(code).getResultIntent());

        idleUntil(() -> !logins.isEmpty());
        // Unregistered before the asserts, so a failed assertion cannot leave the listener on the
        // shared bus.
        BusProvider.getInstance().unregister(listener);
        assertEquals(CallLoginEvent.LogInResult.SUCCESS, logins.get(0).logInResult);
        assertEquals("13800000041", MyApplication.getInstance().getUserAccount());
        List<String> services = new ArrayList<>();
        // Drains the main screen's service starts. services.toString() is the failure message, so
        // it shows what was started instead.
        for (Intent started; (started = shadowOf(main).getNextStartedService()) != null; ) {
            services.add(started.getComponent().getClassName());
        }
        assertTrue(services.toString(), services.contains(BusinessService.class.getName()));
    }

    /**
     * Runs the app until done, a second of its time a turn, playing the system's part for push:
     * Robolectric only records a started service, so the push service and the SDK's push intent
     * service (kept in services) are handed their intents here.
     */
    public static void runPushUntil(Map<String, ServiceController<?>> services, BooleanSupplier done) throws InterruptedException {
        // In each round: one second of looper time, then every service start recorded on the
        // application is popped. Starts for StvPushService or LetvPushIntentService are delivered
        // and all others are dropped.
        Wait.until(done, 25, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                String name = intent.getComponent().getClassName();
                Class<? extends Service> type = name.equals(StvPushService.class.getName()) ? StvPushService.class
                        : name.equals(LetvPushIntentService.class.getName()) ? LetvPushIntentService.class : null;
                if (type != null) {
                    // computeIfAbsent creates each push service once and reuses it, so later
                    // intents reach the same instance. Every delivery passes flags 0 and start id
                    // 1.
                    services.computeIfAbsent(name, n -> Robolectric.buildService(type).create()).withIntent(intent).startCommand(0, 1);
                }
            }
        });
    }

    @Test
    public void signingInOnAnotherPhoneShowsTheKickedOffDialog() throws Exception {
        // an earlier test's app may still be signed in to the call server
        LetvCallManagerTest.signOut(LetvCallManager.getInstance());
        LetvPushManagerTest.startPushAfresh();
        // Reports a connected Wi-Fi network as the active one, so the app's network checks see a
        // connection.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Signs in through the account API, then copies the number, uid and token into
        // AccountPrefs and MyApplication. The app therefore starts already signed in, without the
        // SMS screens.
        UserBean user = AccountApiTest.signIn("13800000043");
        AccountPrefs.getInstance().setPhoneNumber("13800000043");
        AccountPrefs.getInstance().setUid(user.getUid());
        AccountPrefs.getInstance().setToken(user.getSsoTK());
        MyApplication.getInstance().setUserAccount("13800000043");
        Robolectric.buildService(BusinessService.class).create();
        Robolectric.buildActivity(MainTabActivity.class).setup();
        Map<String, ServiceController<?>> push = new HashMap<>();
        // Continues only once the call manager reports both registered and logged in, with push
        // intents delivered between checks.
        runPushUntil(push, () -> LetvCallManager.getInstance().isRegister() && LetvCallManager.getInstance().isLogin());

        // A second peer on the same account with a different device id. Its login must return 0
        // here.
        SignalPeer second = new SignalPeer("13800000043", "second-phone-43");
        assertEquals(0, second.login("http://vcall.cloud.example/getcomet", "token-43"));
        LeProtoSignal.UidDevBindReq bind = new LeProtoSignal.UidDevBindReq();
        bind.Token = "token-43";
        bind.DevType = LeProtoSignal.UidDevBindType.PHONE.get();
        bind.Uid = second.user;
        bind.DevId = second.devId;
        // Binding the second device to the same uid is the event the running app answers with a
        // dialog, which runPushUntil then waits for.
        second.send(LeProtoSignal.CMD_ID.DEV_BIND_REQ, second.user, "", "", bind);
        runPushUntil(push, () -> ShadowDialog.getLatestDialog() != null);
        second.close();
        // Destroys every push service this test created, so none keeps running into later tests.
        push.values().forEach(ServiceController::destroy);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Searches the text gathered from the dialog's whole view tree for the phrase.
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("signed in on another device"));
    }

    /**
     * Joins every TextView's text depth-first, one per line, including empty and hidden views,
     * unlike AppLauncher.printTexts.
     */
    static String texts(android.view.View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
