/*
 * Image helpers: a reflective status bar height lookup, a two-pass bitmap decode that downsamples
 * files toward 480 by 800 pixels, and the app-private directory where feedback images are kept.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.letv.logutil.LogUtils;

import java.io.File;
import java.lang.reflect.Field;

public class ImageUtils {
    private static final String TAG = ImageUtils.class.getSimpleName();
    private static LogUtils logger = LogUtils.getInstance("letvvoipphone", TAG);

    /**
     * Target bounds for decodeSampledBitmap; calculateInSampleSize compares the image size against
     * them.
     */
    private static int maxWidth = 480;
    private static int maxHeight = 800;

    // 获取状态栏高度
    public static int getStatusBarHeight(Activity activity) {
        Class<?> c = null;

        Object obj = null;

        Field field = null;

        int x = 0, statusBarHeight = 0;

        try {

            // Reads the framework's internal dimen resource id by reflection; any failure, such as
            // the class or field being absent, leaves the height at 0.
            c = Class.forName("com.android.internal.R$dimen");

            obj = c.newInstance();

            field = c.getField("status_bar_height");

            x = Integer.parseInt(field.get(obj).toString());

            statusBarHeight = activity.getResources().getDimensionPixelSize(x);

        } catch (Exception e1) {

        }

        return statusBarHeight;

    }

    /**
     * 计算采样比例
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Example: a 2000 by 3000 image against 480 by 800 gives widthRatio round(4.17)=4 and
        // heightRatio round(3.75)=4, so the result is 4. An image within both bounds keeps 1.
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / reqHeight);
            final int widthRatio = Math.round((float) width / reqWidth);
            // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
            // 一定都会大于等于目标的宽和高。
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * 根据计算的inSampleSize，得到压缩后图片
     */
    public static Bitmap decodeSampledBitmap(String pathName) {
        // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call only fills outWidth and outHeight. For an
        // unreadable file both stay -1, the sample size stays 1, and the second decode returns
        // null.
        BitmapFactory.decodeFile(pathName, options);
        // 调用上面定义的方法计算inSampleSize值
        options.inSampleSize = calculateInSampleSize(options, maxWidth, maxHeight);
        // 使用获取到的inSampleSize值再次解析图片
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(pathName, options);
        return bitmap;
    }

    public static File getFeedbackImageDir(Context cxt) {
        File output = null;

        String sAppDir = cxt.getFilesDir().getAbsolutePath();
        // The directory is the feedback subfolder of internal storage and is created on first use.
        output = new File(sAppDir, getFeedbackDirName());
        if (!output.exists()) {
            output.mkdirs();
        }
        logger.d("图片保存的目录" + output);
        return output;
    }

    public static String getFeedbackDirName() {
        return "feedback";
    }
}
