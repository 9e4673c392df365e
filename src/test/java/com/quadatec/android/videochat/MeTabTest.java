/*
 * Drives the main screen opened on the me tab (CurrentTab 2) under Robolectric, against HTTP
 * servers that StandIns starts once for the class. Robolectric records the activities a screen
 * starts instead of running them, so each test takes the recorded intent and builds the next
 * screen from it. Each test then checks what reached a server (update checks, feedback reports,
 * avatar uploads, sign-in codes) or what the screens show. Waits for background work go through
 * idleUntil, which moves the main looper's clock forward between checks; Wait bounds each of them
 * at a minute of wall time.
 */
package com.quadatec.android.videochat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.letv.loginsdk.activity.MessageAuthCodeActivity;
import com.letv.loginsdk.activity.MessageLoginActivity;
import com.quadatec.android.videochat.personal.HeadPortraitActivity;
import com.quadatec.android.videochat.personal.InfoActivity;
import com.quadatec.android.videochat.personal.SettingActivity;
import com.quadatec.android.videochat.personal.about.UserAgreementActivity;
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

    /**
     * Runs once before any test of the class, so every test finds the servers already listening.
     */
    @BeforeClass
    public static void startServers() throws Exception {
        StandIns.startAll();
    }

    /**
     * Polls done, and between checks advances the main looper's clock by 25 ms and runs what came
     * due, then sleeps 25 ms of wall time. Delayed messages and results that worker threads post
     * to the main thread therefore get handled while the test waits, and the wait fails after a
     * minute.
     */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        Wait.until(done, 25, () -> shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25)));
    }

    /** The main screen opened on the me tab, with the phone permission that the update check asks. */
    static MainTabActivity meTab() {
        // setup() takes the screen through create, start and resume, so whatever it starts on its
        // own is already recorded when this returns.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, new Intent().putExtra("CurrentTab", 2)).setup().get();
        // The permission is granted only after setup, so checks made while the screen is created
        // still find it missing, while later ones, such as a click on the update row, find it
        // granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        return main;
    }

    /** The last activity that from started, of the given class; the others it started are passed over. */
    static Intent started(Activity from, Class<?> type) {
        // Takes recorded starts in order and discards those of other classes and those with no
        // component. It returns the first match still queued, and every start read before it is
        // consumed, so a second call for the same class needs a new start.
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                return next;
            }
        }
        // Reached once the queue is empty with no match.
        throw new AssertionError("not started: " + type.getName());
    }

    static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        // The text comes from the R.id.textview child of the latest toast's view, so this only
        // works for toasts built with that custom layout; it gives null when no toast has been
        // shown.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.textview)).getText().toString();
    }

    @Test
    public void aNewerVersionOpensTheUpdateDialogAndDownloadsTheApk() throws Exception {
        // The 5000-byte body has one byte set, so the comparison at the end checks the downloaded
        // content and not just its length.
        byte[] apk = new byte[5000];
        apk[7] = 42;
        // Mounted external storage lets the download be written to a file; that file's path comes
        // back in the install intent checked below.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // The answer count is taken before the screen opens, so the wait below can tell when the
        // screen's own start-up check has been answered.
        int answers = OtaServer.answers();
        MainTabActivity main = meTab();
        // the main screen's own check at its start finds nothing; then a newer build is published
        idleUntil(() -> OtaServer.answers() > answers);
        // Drains every start recorded so far, so the next start taken after the click is the one
        // the click caused.
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        // Published as version code 101; its description "Better calls" is what the offer dialog
        // must show.
        OtaServer.publish("com.quadatec.android.videochat", 101, "101", "1", "Better calls", apk);
        main.findViewById(R.id.upgrade_layout).performClick();
        // The check runs off the main thread, so the test polls until the start of the update
        // screen is recorded.
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent update = shadowOf(main).getNextStartedActivity();
        assertEquals(UpdateDialogActivity.class.getName(), update.getComponent().getClassName());

        // Built from the captured intent, which carries what the server answered about the new
        // build.
        UpdateDialogActivity dialogScreen = Robolectric.buildActivity(UpdateDialogActivity.class, update).setup().get();
        Dialog offer = ShadowDialog.getLatestDialog();
        // AppStartTest.texts gathers the texts under the dialog's window; the published
        // description must be among them.
        assertTrue(AppStartTest.texts(offer.getWindow().getDecorView()).contains("Better calls"));
        // negativeButton is clicked on the offer and then on whichever dialog is latest after
        // that; in this flow that pair of clicks starts the download.
        offer.findViewById(R.id.negativeButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
        // the download's thread finishes the screen as it hands the install to the main thread
        idleUntil(() -> shadowOf(dialogScreen).peekNextStartedActivity() != null);
        assertTrue(dialogScreen.isFinishing());
        Intent install = shadowOf(dialogScreen).getNextStartedActivity();
        // The install is a VIEW intent whose data is the file's URI; reading that path back and
        // comparing it with the published bytes shows the whole body was written.
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
        // Withdrawn so that later tests in the class find no newer version.
        OtaServer.withdraw("com.quadatec.android.videochat");
    }

    @Test
    public void withNoNewerVersionTheTabSaysItIsUpToDate() throws Exception {
        MainTabActivity main = meTab();
        main.findViewById(R.id.upgrade_layout).performClick();
        // Passes once the latest toast reads check_update_off; toastText reads it through the
        // custom layout's R.id.textview.
        idleUntil(() -> main.getString(R.string.check_update_off).equals(toastText()));
    }

    @Test
    public void theUpdateCheckRunsOnceThePhonePermissionItAskedForIsGranted() throws Exception {
        MainTabActivity main = meTab();
        // the tab asks through the main screen (request code 1), which gets the answer
        main.onRequestPermissionsResult(1, new String[] {Manifest.permission.READ_PHONE_STATE}, new int[] {android.content.pm.PackageManager.PERMISSION_GRANTED});
        idleUntil(() -> main.getString(R.string.check_update_off).equals(toastText()));
    }

    @Test
    public void feedbackWithTextAndAPhotoReachesTheServer() throws Exception {
        // The sticky battery broadcast gives level 80 of scale 100, which the report below must
        // carry as "80%".
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80).putExtra("scale", 100));
        MainTabActivity main = meTab();
        main.findViewById(R.id.feedback_layout).performClick();
        // The feedback row starts the same SettingActivity class as the about and general rows;
        // the intent from this click makes it show the feedback form.
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class, started(main, SettingActivity.class)).setup().get();
        addPhoto(screen);
        android.widget.EditText text = screen.findViewById(R.id.et_feed_content);
        shadowOf(screen).setCurrentFocus(text);
        text.setText("Calls drop after a minute");
        screen.findViewById(R.id.tv_feed_submit).performClick();
        // Submitting shows a dialog, and in this test the report is sent only after that dialog's
        // negativeButton is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();

        // The report is sent off the main thread; get(0) takes the first report the server
        // received and assumes it is this one.
        idleUntil(() -> !standins.FeedbackServer.received().isEmpty());
        standins.FeedbackServer.Report report = standins.FeedbackServer.received().get(0);
        assertEquals("Calls drop after a minute", report.data.get("description").getAsString());
        assertEquals("80%", report.data.get("battery_status").getAsString());
        // The log attachment is a zip; its entry names are collected one per line and must include
        // small_photo.jpg, the name the picked photo travels under.
        java.util.zip.ZipInputStream zip = new java.util.zip.ZipInputStream(new java.io.ByteArrayInputStream(report.log));
        StringBuilder names = new StringBuilder();
        for (java.util.zip.ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
            names.append(entry.getName()).append('\n');
        }
        assertTrue(names.toString(), names.toString().contains("small_photo.jpg"));
    }

    @Test
    public void signOutFromTheTabClearsTheAccountAndTheTabShowsSignedOut() throws Exception {
        // The controller is kept, not only the activity, so the test can pause and resume the
        // screen to make it show the account again.
        org.robolectric.android.controller.ActivityController<MainTabActivity> controller =
                Robolectric.buildActivity(MainTabActivity.class, new Intent().putExtra("CurrentTab", 2)).setup();
        MainTabActivity main = controller.get();
        // With no account stored, the tab starts the SMS sign-in screen by itself; the test waits
        // for that start.
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent loginIntent = started(main, MessageLoginActivity.class);
        // the app sets the area from the locale (en-US here); the number is a Chinese one
        new com.letv.loginsdk.LoginSdk().initLoginSDKCurrentArea("CN");
        MessageLoginActivity login = Robolectric.buildActivity(MessageLoginActivity.class, loginIntent).setup().get();
        ((android.widget.EditText) login.findViewById(com.letv.loginsdk.R.id.message_register_phone_number_et)).setText("13800000171");
        // The click asks SignInServer for a code and starts MessageAuthCodeActivity, whose intent
        // is taken below.
        login.findViewById(com.letv.loginsdk.R.id.short_register_btn).performClick();
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent codeIntent = shadowOf(login).getNextStartedActivity();
        MessageAuthCodeActivity code = Robolectric.buildActivity(MessageAuthCodeActivity.class, codeIntent).setup().get();
        ((android.widget.EditText) code.findViewById(com.letv.loginsdk.R.id.edittext)).setText(standins.SignInServer.codeSentTo("13800000171"));
        idleUntil(code::isFinishing);
        // Robolectric doesn't pass results between separately built activities, so the code
        // screen's result is handed to the login screen by hand.
        shadowOf(login).receiveResult(codeIntent, shadowOf(code).getResultCode(), shadowOf(code).getResultIntent());
        // Pause and resume make the tab refresh, showing the number and relabelling button_login
        // "Sign out".
        controller.pause().resume();
        TextView phone = main.findViewById(R.id.phone_number);
        assertEquals("13800000171", phone.getText().toString());
        assertEquals("Sign out", ((TextView) main.findViewById(R.id.button_login)).getText().toString());

        main.findViewById(R.id.button_login).performClick();
        // btn_exit_cancel is the button of the sign-out dialog that, as this test shows, completes
        // the sign-out.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After sign-out no SSO token is held, and the tab starts the SMS sign-in screen again.
        assertFalse(unnamed.AccountUtil.getInstance().hasSsoToken());
        assertEquals(MessageLoginActivity.class.getName(), started(main, MessageLoginActivity.class).getComponent().getClassName());
        controller.pause().resume();
        // The same TextView reference, cleared by the next resume once the account is gone.
        assertEquals("", phone.getText().toString());
    }

    @Test
    public void aNewAvatarFromTheAlbumIsCroppedAndUploaded() throws Exception {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The token is the key under which AvatarServer stores the upload, checked at the end.
        unnamed.AccountPrefs.getInstanceWithContext(RuntimeEnvironment.getApplication()).setToken("tk-avatar");
        MainTabActivity main = meTab();
        main.findViewById(R.id.head_layout).performClick();
        HeadPortraitActivity myInfo = Robolectric.buildActivity(HeadPortraitActivity.class, started(main, HeadPortraitActivity.class)).setup().get();
        myInfo.findViewById(R.id.relative_layout_info_avatar).performClick();
        // The avatar row starts InfoActivity for a result, so it is taken from the for-result
        // queue.
        Intent editIntent = shadowOf(myInfo).getNextStartedActivityForResult().intent;
        InfoActivity edit = Robolectric.buildActivity(InfoActivity.class, editIntent).setup().get();
        assertTrue(edit.findViewById(R.id.bord_head_choose).isShown());
        edit.findViewById(R.id.bord_head_choose).performClick();
        // In this flow btn_matrix_choice_camera starts a picker for a result; the test answers it
        // with a 300x200 JPEG.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_matrix_choice_camera).performClick();
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture(edit, 300, 200)));
        // Gives the crop view 100 ms of looper time to load the picture before the crop is
        // confirmed.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        edit.findViewById(R.id.textview_confirm_head_crop).performClick();
        idleUntil(edit::isFinishing);
        assertTrue(standins.AvatarServer.pictures().containsKey("tk-avatar"));
        // The edit screen's result carries the new picture's URL, which must lie under the avatar
        // server's pic path.
        String url = shadowOf(edit).getResultIntent().getStringExtra("new_url");
        assertTrue(url, url.startsWith("http://api.tv.example/iptv/pic/"));
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheAgreement() {
        MainTabActivity main = meTab();
        main.findViewById(R.id.about_layout).performClick();
        SettingActivity about = Robolectric.buildActivity(SettingActivity.class, started(main, SettingActivity.class)).setup().get();
        // The about page shows the version as "V1.0.0", and its agreement row starts
        // UserAgreementActivity.
        assertEquals("V1.0.0", ((TextView) about.findViewById(R.id.app_version)).getText().toString());
        about.findViewById(R.id.ll_about_useragreement).performClick();
        assertEquals(UserAgreementActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theMobileDataAlertSwitchShowsWhatItStored() {
        MainTabActivity main = meTab();
        main.findViewById(R.id.currency_layout).performClick();
        Intent general = started(main, SettingActivity.class);
        // A second screen is built from the same intent, so its switch state comes from what was
        // stored, not from the first screen's view: checked at first, unchecked after one click.
        android.widget.CompoundButton alert = Robolectric.buildActivity(SettingActivity.class, general).setup().get().findViewById(R.id.swh_enable);
        assertTrue(alert.isChecked());
        alert.performClick();
        alert = Robolectric.buildActivity(SettingActivity.class, general).setup().get().findViewById(R.id.swh_enable);
        assertFalse(alert.isChecked());
    }

    /** A JPEG picture in the album, as the picker hands it back. */
    static android.net.Uri picture(Activity screen, int width, int height) throws Exception {
        // The photo is written under a fixed name in the screen's cache dir, so each call
        // overwrites the previous photo.jpg.
        File photo = new File(screen.getCacheDir(), "photo.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            // A blank ARGB bitmap of the given size, compressed as JPEG at quality 90.
            android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        return android.net.Uri.fromFile(photo);
    }

    /** Picks a picture from the album through the feedback form's add tile. */
    static void addPhoto(SettingActivity screen) throws Exception {
        android.widget.GridView photos = screen.findViewById(R.id.gridview);
        // populateItems turns the adapter's items into child views of the grid, so getChildAt(0)
        // exists; with no photo yet, the first item is the add tile.
        shadowOf(photos).populateItems();
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The picker's result holds a 40x30 picture.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture(screen, 40, 30)));
    }

    @Test
    public void aFeedbackPhotoIsPreviewedAndRemoved() throws Exception {
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class, new Intent().putExtra("type", "SettingActivity_feedback")).setup().get();
        addPhoto(screen);
        android.widget.GridView photos = screen.findViewById(R.id.gridview);
        // One photo plus the add tile gives a count of 2.
        assertEquals(2, photos.getAdapter().getCount());
        // A click at position 0, the photo, opens a preview that holds feedback_delete.
        photos.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.feedback_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the delete only the add tile remains, and the preview with feedback_delete is gone
        // from the screen's views.
        assertEquals(1, photos.getAdapter().getCount());
        assertEquals(null, screen.findViewById(R.id.feedback_delete));
    }

    @Test
    public void blankFeedbackIsNotSentUntilTextReturns() {
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class, new Intent().putExtra("type", "SettingActivity_feedback")).setup().get();
        android.widget.EditText text = screen.findViewById(R.id.et_feed_content);
        text.setText("   ");
        android.view.View submit = screen.findViewById(R.id.tv_feed_submit);
        // Text made only of spaces counts as empty: the click shows the none_data toast, disables
        // submit and keeps the screen open.
        submit.performClick();
        assertEquals(screen.getString(R.string.none_data), ShadowToast.getTextOfLatestToast());
        assertFalse(submit.isEnabled());
        assertFalse(screen.isFinishing());
        // Setting real text enables submit again with no further click.
        text.setText("Echo on calls");
        assertTrue(submit.isEnabled());
    }

    @Test
    public void aForcedUpdateOffersOnlyTheDownload() {
        // With upgradeType "3" the offer has no negativeButton, only bt_force_negativeButton. Its
        // click shows the download dialog with the progress bar visible and the agreement page
        // hidden.
        Intent forced = new Intent().putExtra("fileUrl", "http://ota.cloud.example/apk/files/none.apk")
                .putExtra("upgradeType", "3").putExtra("description", "Must update").putExtra("apkVersion", "V1.0.1");
        Robolectric.buildActivity(UpdateDialogActivity.class, forced).setup();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertEquals(null, offer.findViewById(R.id.negativeButton));
        offer.findViewById(R.id.bt_force_negativeButton).performClick();
        Dialog download = ShadowDialog.getLatestDialog();
        assertTrue(download.findViewById(R.id.dialog_download_progressbar).isShown());
        assertFalse(download.findViewById(R.id.dialog_update_useragent_page).isShown());
    }
}
