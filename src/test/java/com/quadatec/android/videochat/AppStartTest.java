package com.quadatec.android.videochat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.letv.loginsdk.ApacheHttpTestRunner;
import com.letv.loginsdk.activity.MessageAuthCodeActivity;
import com.letv.loginsdk.activity.MessageLoginActivity;
import com.quadatec.android.videochat.call.service.BusinessService;
import com.quadatec.videochatsdk.api.event.CallLoginEvent;
import com.quadatec.videochatsdk.api.event.KickOffEvent;
import com.quadatec.videochatsdk.util.BusProvider;

import com.squareup.otto.Subscribe;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemProperties;

import standins.SignInServer;
import standins.StandIns;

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
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The activity that from starts, once the main looper has run its delays. */
    static Intent nextStarted(Activity from) throws InterruptedException {
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void firstStartShowsTheLicenceAndASecondStartSkipsIt() throws Exception {
        ShadowSystemProperties.override("ro.letv.release.version", "1.0");
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Dialog licence = ShadowDialog.getLatestDialog();
        assertTrue(licence.isShowing());

        licence.findViewById(com.letv.shared.R.id.sheet_btn_confirm).performClick();
        Intent next = nextStarted(launch);
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
        TabHost tabs = main.findViewById(R.id.tab_host);
        assertEquals(3, tabs.getTabWidget().getTabCount());

        ShadowDialog.reset();
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the main screen's own starts (the SMS sign-in)
        }
        LaunchActivity second = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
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
        List<CallLoginEvent> logins = new CopyOnWriteArrayList<>();
        Object listener = new Object() {
            @Subscribe
            public void onLogin(CallLoginEvent event) {
                logins.add(event);
            }
        };
        BusProvider.getInstance().register(listener);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        MessageLoginActivity login = Robolectric.buildActivity(MessageLoginActivity.class, nextStarted(main)).setup().get();
        ((EditText) login.findViewById(com.letv.loginsdk.R.id.message_register_phone_number_et)).setText("13800000041");
        login.findViewById(com.letv.loginsdk.R.id.short_register_btn).performClick();
        Intent codeIntent = nextStarted(login);
        MessageAuthCodeActivity code = Robolectric.buildActivity(MessageAuthCodeActivity.class, codeIntent).setup().get();
        ((EditText) code.findViewById(com.letv.loginsdk.R.id.edittext)).setText(SignInServer.codeSentTo("13800000041"));
        idleUntil(code::isFinishing);
        shadowOf(login).receiveResult(codeIntent, 250, shadowOf(code).getResultIntent());

        idleUntil(() -> !logins.isEmpty());
        BusProvider.getInstance().unregister(listener);
        assertEquals(CallLoginEvent.LogInResult.SUCCESS, logins.get(0).logInResult);
        assertEquals("13800000041", MyApplication.getInstance().getUserAccount());
        List<String> services = new ArrayList<>();
        for (Intent started; (started = shadowOf(main).getNextStartedService()) != null; ) {
            services.add(started.getComponent().getClassName());
        }
        assertTrue(services.toString(), services.contains(BusinessService.class.getName()));
    }

    @Test
    public void aKickOffShowsTheKickedOffDialog() {
        Robolectric.buildService(BusinessService.class).create();
        KickOffEvent kick = new KickOffEvent();
        kick.time = String.valueOf(System.currentTimeMillis());
        BusProvider.getInstance().post(kick);

        Robolectric.buildActivity(MainTabActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("signed in on another device"));
    }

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
