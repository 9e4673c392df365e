/*
 * Declares three static native methods whose bodies live in native code; the last one fills a byte
 * array from a Bitmap.
 */
package tech.velvabex.jni;

import android.graphics.Bitmap;

public class YuvUtils {
	public native static void allocateMemo(int iSrcW,int iSrcH, int iDstSize);
	public native static void releaseMemo();
	public native static void rgbToYuvBylibyuv(Bitmap bitmap, byte[] pYData);
}
