package com.quadatec.android.videochat.imageutil;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.google.gson.JsonParser;
import com.quadatec.android.videochat.Wait;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standins.AvatarServer;

/**
 * Contacts' pictures in the lists come from the network through ImageLoader: a row whose view is
 * reused for another contact shows only the picture it asked for last.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AvatarServer.start();
    }

    /** Puts a picture of that size on the avatar server; returns its URL. */
    static String picture(int width, int height) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        HttpURLConnection http = (HttpURLConnection) new URL("http://api.tv.example/iptv/api/user/modifyPhoto").openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "multipart/form-data; boundary=b");
        try (OutputStream out = http.getOutputStream()) {
            out.write(("--b\r\nContent-Disposition: form-data; name=\"sso_tk\"\r\n\r\nt\r\n--b\r\nContent-Disposition: form-data;"
                    + " name=\"photo\"; filename=\"p.png\"\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.write(png.toByteArray());
            out.write("\r\n--b--\r\n".getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseString(new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getAsJsonObject().get("data").getAsString();
    }

    /** Waits for the view to show a picture of that width. */
    static void awaitWidth(ImageView view, int width) throws InterruptedException {
        Wait.until(() -> view.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == width,
                100, () -> shadowOf(Looper.getMainLooper()).idle());
    }

    @Test
    public void aReusedRowShowsThePictureItAskedForLast() throws Exception {
        String first = picture(20, 10);
        String last = picture(40, 30);
        ImageView other = new ImageView(RuntimeEnvironment.getApplication());
        ImageLoader.getInstance().loadImage(last, other, true);
        awaitWidth(other, 40);

        // The cached picture comes at once, the other one later from the network.
        ImageView row = new ImageView(RuntimeEnvironment.getApplication());
        ImageLoader.getInstance().loadImage(first, row, true);
        ImageLoader.getInstance().loadImage(last, row, true);
        awaitWidth(row, 40);
    }
}
