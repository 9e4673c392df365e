package com.quadatec.android.videochat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TabHost;
import android.widget.TextView;

import com.letv.loginsdk.ApacheHttpTestRunner;
import com.letv.loginsdk.activity.MessageLoginActivity;
import com.quadatec.android.videochat.call.service.BusinessService;
import com.quadatec.videochatsdk.api.event.KickOffEvent;
import com.quadatec.videochatsdk.util.BusProvider;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemProperties;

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

    /** Runs the main looper for the launcher's delays and returns the activity it started. */
    static Intent nextStarted(Activity from) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void firstStartShowsTheLicenceAndASecondStartSkipsIt() {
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
        LaunchActivity second = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainTabActivity.class.getName(), nextStarted(second).getComponent().getClassName());
    }

    @Test
    public void withNoStoredSignInTheMainScreenOpensTheSmsSignIn() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        assertEquals(MessageLoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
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
