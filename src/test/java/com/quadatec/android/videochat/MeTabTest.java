package com.quadatec.android.videochat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.loginsdk.ApacheHttpTestRunner;
import com.quadatec.android.videochat.personal.update.UpdateDialogActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standins.OtaServer;
import standins.StandIns;

/**
 * The me tab of the main screen and the screens it opens, against the stand-in servers.
 */
@RunWith(ApacheHttpTestRunner.class)
public class MeTabTest {

    @BeforeClass
    public static void startServers() throws Exception {
        StandIns.startAll();
    }

    @org.junit.Before public void log() { org.robolectric.shadows.ShadowLog.stream = System.out; }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
            Thread.sleep(25);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The main screen opened on the me tab, with the phone permission that the update check asks. */
    static MainTabActivity meTab() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, new Intent().putExtra("CurrentTab", 2)).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        return main;
    }

    static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.textview)).getText().toString();
    }

    @Test
    public void aNewerVersionOpensTheUpdateDialogAndDownloadsTheApk() throws Exception {
        byte[] apk = new byte[5000];
        apk[7] = 42;
        OtaServer.publish("com.quadatec.android.videochat", 99, "990", "1", "Better calls", apk);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        MainTabActivity main = meTab();
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        main.findViewById(R.id.upgrade_layout).performClick();
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent update = shadowOf(main).getNextStartedActivity();
        assertEquals(UpdateDialogActivity.class.getName(), update.getComponent().getClassName());

        UpdateDialogActivity dialogScreen = Robolectric.buildActivity(UpdateDialogActivity.class, update).setup().get();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(AppStartTest.texts(offer.getWindow().getDecorView()).contains("Better calls"));
        offer.findViewById(R.id.negativeButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
        idleUntil(dialogScreen::isFinishing);
        Intent install = shadowOf(dialogScreen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
        OtaServer.withdraw("com.quadatec.android.videochat");
    }

    @Test
    public void withNoNewerVersionTheTabSaysItIsUpToDate() throws Exception {
        MainTabActivity main = meTab();
        main.findViewById(R.id.upgrade_layout).performClick();
        idleUntil(() -> main.getString(R.string.check_update_off).equals(toastText()));
    }
}
