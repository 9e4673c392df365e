/*
 * Caches response strings on disk under one key per instance, either given at construction or
 * taken from the URL of the first request seen. add, get and remove each call checkKey first so
 * the key is settled, then use the DiskLruCache shared through Volley. They fall back to the
 * FileUtils API file cache when that disk cache is null, when no editor can be opened, or when no
 * snapshot exists. The public methods are synchronized on the instance, so the key and the cache
 * reference change under one lock.
 */
package com.letv.loginsdk.network.volley.toolbox;

import android.content.Context;
import android.text.TextUtils;

import com.letv.loginsdk.LetvLoginSdkManager;
import com.jakewharton.disklrucache.DiskLruCache;
import com.letv.loginsdk.network.volley.Volley;
import com.letv.loginsdk.network.volley.VolleyRequest;
import com.letv.loginsdk.network.volley.listener.VolleyCache;
import com.letv.loginsdk.utils.FileUtils;
import com.letv.loginsdk.utils.MD5;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;

public class VolleyDiskCache implements VolleyCache<String> {
    private DiskLruCache mDiskLruCache;
    /**
     * Once set, the key is kept for every later call, so an instance built without a key serves
     * only the URL of the first request it is given.
     */
    private String mCacheKey;
    private Context mContext = LetvLoginSdkManager.getInstance();

    public VolleyDiskCache() {
        this(null);
    }

    public VolleyDiskCache(String cacheKey) {
        mCacheKey = cacheKey;
        // The shared cache may be null; every method checks for that before using it.
        mDiskLruCache = Volley.getInstance().getDiskLurCache();
    }

    // Derives the cache key from the request URL, or hashes a key that DiskLruCache would refuse
    private void checkKey(VolleyRequest<?> request) {
        if (TextUtils.isEmpty(mCacheKey)) {
            if (!TextUtils.isEmpty(request.getUrl())) {
                // An empty URL leaves the key empty, and add and remove then return without doing
                // anything.
                mCacheKey = MD5.MD5Encode(request.getUrl());
            }
        } else if (!mCacheKey.matches("[a-z0-9_-]{1,64}")) {
            mCacheKey = MD5.MD5Encode(mCacheKey);
        }
    }

    @Override
    public synchronized void add(VolleyRequest<?> request, String t) {
        checkKey(request);
        // Empty values are never stored, so get cannot tell an empty cached string from a miss.
        if (TextUtils.isEmpty(mCacheKey) || TextUtils.isEmpty(t)) {
            return;
        }
        if (mDiskLruCache == null) {
            return;
        }
        try {
            // DiskLruCache returns null here while another edit of the same entry is in progress,
            // and the value then goes to the file cache instead.
            DiskLruCache.Editor editor = mDiskLruCache.edit(mCacheKey);
            if (editor != null) {
                // Index 0 is the only value slot, and it is the one get reads back.
                editor.set(0, t);
                editor.commit();
            } else {
                FileUtils.saveApiFileCache(mContext, mCacheKey, t);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void clear() {
        if (mDiskLruCache == null) {
            return;
        }
        try {
            // Deletes the whole disk cache, which closes it, and takes the one opened afresh.
            // Entries written to the file cache are not touched.
            mDiskLruCache.delete();
            mDiskLruCache = Volley.getInstance().getDiskLurCache();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized String get(VolleyRequest<?> request) {
        checkKey(request);
        // With no key or no disk cache, the file cache is the only source.
        if (TextUtils.isEmpty(mCacheKey) || mDiskLruCache == null) return FileUtils.getApiFileCache(mContext,
                mCacheKey);
        DiskLruCache.Snapshot snapshot = null;
        try {
            snapshot = mDiskLruCache.get(mCacheKey);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (snapshot == null) return FileUtils.getApiFileCache(mContext, mCacheKey);
        FileInputStream fis = null;
        ByteArrayOutputStream bos = null;
        try {
            fis = (FileInputStream) snapshot.getInputStream(0);
            if (fis == null) return FileUtils.getApiFileCache(mContext, mCacheKey);
            bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = -1;
            // Copies the stream in 1 KB chunks until read returns -1 at end of data.
            while ((len = fis.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            byte[] data = bos.toByteArray();
            if (data != null) {
                // Decodes with the platform's default charset.
                return new String(data);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only when an IOException occurs while reading, and the file cache is not tried
        // in that case.
        return null;
    }

    public synchronized void remove(VolleyRequest<?> request) {
        checkKey(request);
        if (TextUtils.isEmpty(mCacheKey)) return;
        if (mDiskLruCache == null) {
            FileUtils.deleteApiFileCache(mContext, mCacheKey);
            return;
        }
        try {
            // remove returns false when there is no removable disk entry, and only then is the
            // file-cache copy deleted.
            if (!mDiskLruCache.remove(mCacheKey)) FileUtils.deleteApiFileCache(mContext, mCacheKey);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
