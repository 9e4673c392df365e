/*
 * Caches API response text as files in the app's private storage and finds a folder on external
 * storage for cached images. The save, read and delete methods each take a context and a file
 * name. If either is missing they return false, null or nothing, and they catch I/O errors by
 * printing them. getBitmapCachePath creates the image folder under the external storage root and
 * falls back to a lower-case root name if that creation fails.
 */
package com.letv.loginsdk.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * API文件缓存
 */
public class FileUtils {
    /**
     * 根目录
     */
    public static final String ROOT_FOLDER = "Letv/";
    /**
     * 图片缓存目录
     */
    private static final String IMAGE_CACHE_FOLDER = ROOT_FOLDER + "cache/pics/";
    /**
     * The same path with the root folder lower-cased. It is used only when the mixed-case folder
     * cannot be created.
     */
    private static final String IMAGE_CACHE_FOLDER_SMALL = ROOT_FOLDER.toLowerCase() + "cache/pics/";
    /**
     * 保存API缓存内容
     */
    public static boolean saveApiFileCache(Context context, String fileName, String content) {
        boolean ret = false;
        if (null == context || TextUtils.isEmpty(fileName)) {
            return ret;
        }
        BaseTypeUtils.ensureStringValidate(content);
        FileOutputStream fos = null;
        try {
            // MODE_PRIVATE replaces any existing file of that name, so each save overwrites the
            // earlier content.
            fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            fos.write(content.getBytes());
            // Set only after the write succeeds. A later failure in close still leaves the result
            // true.
            ret = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != fos) {
                try {
                    fos.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        return ret;
    }

    /**
     * 获取API缓存内容
     */
    public static String getApiFileCache(Context context, String fileName) {
        String ret = null;
        if (null == context || TextUtils.isEmpty(fileName)) {
            return ret;
        }
        FileInputStream fis = null;
        try {
            fis = context.openFileInput(fileName);
            if (null == fis) {
                return ret;
            }
            // The buffer is sized by available() and filled with a single read. The text is
            // decoded with the platform default charset, the same one getBytes() uses when saving.
            byte[] buffer = new byte[fis.available()];
            fis.read(buffer);
            ret = new String(buffer);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != fis) {
                try {
                    fis.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        return ret;
    }

    /**
     * 删除API文件缓存
     */
    public static void deleteApiFileCache(Context context, String fileName) {
        if (null == context || TextUtils.isEmpty(fileName)) {
            return;
        }
        context.deleteFile(fileName);
    }


    public static String getBitmapCachePath(Context context) {
    	File file  =   new File(Environment.getExternalStorageDirectory().toString(), IMAGE_CACHE_FOLDER);
        if (!file.exists()) {
        	if(file.mkdirs())
        	{
        		LogInfo.log("FileUtils", "文件夹创建成功");
        	}else{
        		LogInfo.log("FileUtils", "文件夹创建失败，改小写");
        		file  =   new File(Environment.getExternalStorageDirectory(), IMAGE_CACHE_FOLDER_SMALL);
        		if(!file.exists()){
        			file.mkdirs();
        		}
        	}
        	

        }
        // Returns the path even when the fallback mkdirs fails. For example, if "Letv/cache/pics/"
        // cannot be made, the path of "letv/cache/pics/" is returned whether or not that folder
        // exists.
        return file.getAbsolutePath();

    }

}
