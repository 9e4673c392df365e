package com.quadatec.android.videochat.util;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import com.quadatec.android.videochat.Wait;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The feedback form's photo grid shows each picked photo through ImageLoader: decoded off the main
 * thread, set on the view by the main thread, and taken from the memory cache the next time.
 * Native graphics, as the launcher runs, decode the file for real.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A grid cell's view, sized as the grid lays it out. */
    private ImageView cell() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        view.setLayoutParams(new ViewGroup.LayoutParams(64, 64));
        return view;
    }

    private File photo(String name) throws Exception {
        File photo = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo;
    }

    private Bitmap shown(ImageView view) throws InterruptedException {
        Wait.until(() -> view.getDrawable() != null, 20, () -> shadowOf(Looper.getMainLooper()).idle());
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void aPickedPhotoIsShownAndThenServedFromTheCache() throws Exception {
        File photo = photo("photo.png");
        ImageView first = cell();
        ImageLoader.getInstance().loadImage(photo.getPath(), first);
        Bitmap bitmap = shown(first);
        assertNotNull(bitmap);

        ImageView second = cell();
        ImageLoader.getInstance().loadImage(photo.getPath(), second);
        assertSame(bitmap, shown(second));
    }

    @Test
    public void aViewReusedForAnotherPhotoKeepsOnlyTheLatest() throws Exception {
        ImageView view = cell();
        ImageLoader.getInstance().loadImage(photo("first.png").getPath(), view);
        // The grid reuses the cell for another photo before the first one arrives.
        view.setTag("another");
        for (int i = 0; i < 200; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(view.getDrawable());
    }
}
