/*
 * Runs the app in Robolectric as a launcher and makes no assertions. launch builds the start
 * intent from system properties and opens it. settle then advances the main looper in rounds and
 * opens each activity started meanwhile, adding it to STARTED. topActivity picks the newest
 * unfinished one; printTexts writes its visible texts to standard out, and save renders its decor
 * view to a PNG. BackgroundData replaces Robolectric's connectivity shadow for the whole class.
 */
package com.quadatec.android.videochat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLooper;

import com.letv.loginsdk.ApacheHttpTestRunner;

import standins.StandIns;

/**
 * The README's run command: starts the stand-in servers, lets Robolectric boot the app from the
 * manifest (MyApplication, then the launcher, or the activity that -Dlaunch.activity names with the
 * -Dlaunch.extra.NAME=value string extras), runs the main looper until the screen settles, prints
 * the top activity and its visible texts, and saves target/launch.png.
 */
@RunWith(ApacheHttpTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AppLauncher.BackgroundData.class)
public class AppLauncher {
    /**
     * Every activity that open has built, in start order. It is static because settle, open and
     * topActivity are static and share it, and nothing clears it.
     */
    static final List<Activity> STARTED = new ArrayList<>();

    /** The device allows background data, as a phone does (Robolectric's denies it), from the app's start. */
    @Implements(ConnectivityManager.class)
    public static class BackgroundData extends ShadowConnectivityManager {
        @Implementation
        protected boolean getBackgroundDataSetting() {
            // Only this call is overridden; the rest of ConnectivityManager behaves as
            // ShadowConnectivityManager does.
            return true;
        }
    }

    @BeforeClass
    public static void startServers() throws Exception {
        StandIns.startAll();
    }

    @Test
    public void launch() throws Exception {
        String name = System.getProperty("launch.activity", "com.quadatec.android.videochat.LaunchActivity");
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
        // Copies each launch.extra.* property as a string extra. For example,
        // -Dlaunch.extra.mode=video becomes the extra "mode" with the value "video".
        for (String key : System.getProperties().stringPropertyNames()) {
            if (key.startsWith("launch.extra.")) {
                intent.putExtra(key.substring("launch.extra.".length()), System.getProperty(key));
            }
        }
        open(intent);
        settle();
        Activity top = topActivity();
        System.out.println("top activity: " + top.getClass().getName());
        View root = top.getWindow().getDecorView();
        printTexts(root);
        save(root, new File("target/launch.png"));
    }

    /** Runs the main looper, and activities that others start, for a few seconds of app time. */
    static void settle() throws Exception {
        // 20 rounds of 250 ms of looper time make 5 s of app time. The real 100 ms sleep in each
        // round gives other threads time to post their results.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(250, java.util.concurrent.TimeUnit.MILLISECONDS);
            Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication())
                    .getNextStartedActivity();
            // Each round takes at most one started intent. An intent with no component, such as an
            // implicit one, is dropped.
            if (next != null && next.getComponent() != null) {
                open(next);
            }
            Thread.sleep(100);
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    static void open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        // setup takes the activity through create, start and resume before it is recorded.
        STARTED.add(Robolectric.buildActivity(type, intent).setup().get());
    }

    /** The last started activity that is still open. */
    static Activity topActivity() {
        // Walks from the newest down to index 1 and falls back to index 0, the first one opened,
        // even when it is finishing. An empty list throws.
        for (int i = STARTED.size() - 1; i > 0; i--) {
            if (!STARTED.get(i).isFinishing()) {
                return STARTED.get(i);
            }
        }
        return STARTED.get(0);
    }

    static void printTexts(View view) {
        // A hidden or gone view is skipped along with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    static void save(View root, File file) throws Exception {
        // Skips a view that was never laid out, because createBitmap rejects a zero width or
        // height.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // try-with-resources closes the stream even if compress throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file);
    }
}
