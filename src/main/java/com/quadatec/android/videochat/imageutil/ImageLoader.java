/*
 * Loads bitmaps into ImageView widgets in the background through one shared instance. loadImage
 * tags the view with its path and checks an LRU memory cache; a hit is posted to the UI handler
 * right away, and a miss becomes a LoadImageTask that is queued before the poll handler is
 * signalled. Tasks leave the queue from the front or the back, depending on the load type. A fixed
 * thread pool and a semaphore with one permit per thread are set up next to the queue. The public
 * static accessors let helper classes reach private state and methods. Two further helpers build a
 * disk cache path and an MD5 hex key.
 */
package com.quadatec.android.videochat.imageutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

import unnamed.BitmapHolder;
import unnamed.BitmapLruCache;
import unnamed.ImageSize;
import unnamed.ImageSizeUtil;
import unnamed.LoadImageTask;
import unnamed.TaskPollThread;
import unnamed.UiImageHandler;

public class ImageLoader 
{
	public enum Type
	{
		FIFO,LIFO;
	}
	
	private LruCache<String, Bitmap> memoryCache; 
	private ExecutorService threadPool;
	private LinkedList<Runnable> taskQueue;
	private Thread pollThread;
	private Handler pollHandler;
	private Handler uiHandler;
	/**
	 * This default is replaced in init by the type passed to the constructor.
	 */
	private Type loadType = Type.LIFO;
	private Semaphore threadSemaphore;
	/**
	 * Starts with zero permits, so the first acquire in addTask blocks until a release is made
	 * through getHandlerSemaphore.
	 */
	private Semaphore handlerSemaphore = new Semaphore(0);
	private boolean running=true ;
	private static ImageLoader instance;
	
	/**
	 * Synchronized, so concurrent first calls create only one instance; the thread count of 5 and
	 * LIFO order are fixed for the life of the process.
	 */
	public static synchronized ImageLoader getInstance() {
		if(instance == null)
		{
			instance = new ImageLoader(5, Type.LIFO);
		}
		return instance;
	}
	
	private ImageLoader(int threadCount, Type type)
	{
		init(threadCount, type);
	}
	
	private void init(int threadCount, Type type)
	{
		startPollThread();
		// For example, a 268,435,456-byte heap limit gives a 33,554,432-byte budget; how each
		// entry counts against it is decided by BitmapLruCache.
		int maxMemory = (int) Runtime.getRuntime().maxMemory();
		int cacheMemory = maxMemory / 8;
		memoryCache = new BitmapLruCache(this, cacheMemory);
		threadPool = Executors.newFixedThreadPool(threadCount);
		taskQueue = new LinkedList<Runnable>();
		loadType = type;
		// Permit count equals the pool size, so at most threadCount holders of a permit can exist
		// at once.
		threadSemaphore = new Semaphore(threadCount);
	}
	
	public void loadImage(String path, ImageView imageView, boolean isFromNet)
	{
		// The tag records the most recent path requested for this view, so a later request
		// overwrites it before any earlier load finishes.
		imageView.setTag(path);
		// Created lazily on the first call, so postBitmapToUi and displayBitmapOf depend on
		// loadImage having run at least once.
		if(uiHandler == null)
		{
			uiHandler = new UiImageHandler(this);
		}
		Bitmap bmp = getBitmapFromCache(path);
		if(bmp != null)
		{
			postBitmapToUi(path, imageView, bmp);
		}else {
			
			addTask(createLoadTask(path, imageView, isFromNet));
		}
	}
	/**
	 * Synchronized, so concurrent adds are serialized, and a caller waiting on the semaphore below
	 * keeps the lock while it waits.
	 */
	private synchronized void addTask(Runnable runnable)
	{
		taskQueue.add(runnable);
		try {
			// wait until the poll thread has created its handler
			if(pollHandler == null)
			{
				handlerSemaphore.acquire();
			}
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}
		if(pollHandler != null)
		{
			// One empty message is sent for each queued task.
			pollHandler.sendEmptyMessage(0x110);
		}
	}
	private Bitmap getBitmapFromCache(String path) {
		return memoryCache.get(path);
	}
	
	   /**
	    * Two passes: the bounds-only decode fills outWidth and outHeight without allocating
	    * pixels, then the real decode uses the sample size. With inSampleSize 4, a 4000x3000 file
	    * decodes to about 1000x750. decodeFile returns null if the file can't be decoded.
	    */
	   protected Bitmap decodeSampledBitmap(String pathname, int reqWidth,
		        int reqHeight) {
			// First decode with inJustDecodeBounds=true to check dimensions
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(pathname, options);
			// Calculate inSampleSize
			options.inSampleSize = ImageSizeUtil.calculateInSampleSize(options, reqWidth, reqHeight);
			// Decode bitmap with inSampleSize set
			options.inJustDecodeBounds = false;
			Bitmap bitmap = BitmapFactory.decodeFile(pathname, options);
			return bitmap;
		}
	   
	private void postBitmapToUi(String path, ImageView imageView, Bitmap bmp) {
		Message message = Message.obtain();
		BitmapHolder holder = new BitmapHolder(this, null);
		holder.bitmap = bmp;
		holder.path = path;
		holder.imageView = imageView;
		message.obj = holder;
		
		uiHandler.sendMessage(message);
	}
	
	/**
	 * The static methods that take a loader as their first argument let classes outside this one
	 * call private members.
	 */
	public static Bitmap decodeForViewOf(ImageLoader loader, String path, ImageView imageView)
	{
		return loader.decodeForView(path, imageView);
	}
	
	private Bitmap decodeForView(String path, ImageView imageView)
	{
		ImageSize size = ImageSizeUtil.getImageViewSize(imageView);
		Bitmap bmp = decodeSampledBitmap(path, size.width, size.height);
		return bmp;
	}
	
	public static void displayBitmapOf(ImageLoader loader, String path, ImageView imageView, Bitmap bmp)
	{
		loader.postBitmapToUi(path, imageView, bmp);
	}
	
	private Runnable createLoadTask(String path, ImageView imageView, boolean isFromNet)
	{
		return new LoadImageTask(this, isFromNet, imageView, path);
	}

	public static Handler setPollHandler(ImageLoader loader, Handler value)
	{
		loader.pollHandler = value;
		return value;
	}
	
	public static Runnable takeNextTask(ImageLoader loader)
	{
		return loader.popTask();
	}
	
	public static ExecutorService getThreadPool(ImageLoader loader)
	{
		return loader.threadPool;
	}
	
	private void startPollThread()
	{
		pollThread = new TaskPollThread(this);
		pollThread.start();
	}
	
	/**
	 * With tasks A, B and C added in that order, FIFO returns A and LIFO returns C, so under LIFO
	 * the newest request loads first. removeFirst and removeLast throw NoSuchElementException on
	 * an empty queue, so a pop must follow an add.
	 */
	private Runnable popTask()
	{
		Runnable task = null;
		if(loadType == Type.FIFO)
		{
			task = taskQueue.removeFirst();
		}else if (loadType == Type.LIFO) {
			task = taskQueue.removeLast();
		}
		return task;
	}
	
	public static Semaphore getThreadSemaphore(ImageLoader loader)
	{
		return loader.threadSemaphore; 
	}
	
	public static Semaphore getHandlerSemaphore(ImageLoader loader)
	{
		return loader.handlerSemaphore; 
	}
	
	public static boolean isRunning(ImageLoader loader)
	{
		return loader.running; 
	}
	
	
 
	/**
	 * Uses the external cache directory when storage is mounted, otherwise the internal one. For
	 * example, uniqueName "bitmap" gives <cacheDir>/bitmap; the directory itself is not created
	 * here.
	 */
	public File getDiskCacheDir(Context context, String uniqueName)
	{
		String cachePath;
		if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
		{
			cachePath = context.getExternalCacheDir().getPath();
		}else{
			cachePath = context.getCacheDir().getPath();
		}
		return new File(cachePath + File.separator + uniqueName);
	}
	
	/**
	 * The result is a 32-character lowercase hex string. getBytes uses the platform default
	 * charset, and null is returned only if MD5 is unavailable.
	 */
	public String hashKeyForDisk(String key)
	{
		try {
			final MessageDigest messageDigest = MessageDigest.getInstance("md5");
			final byte[] bytes = key.getBytes();
			return bytesToHex(messageDigest.digest(bytes));
		} catch (NoSuchAlgorithmException e)
		{
			e.printStackTrace();
		}
		    
		
		return null;
	}
	public String bytesToHex(byte[] bytes)
	{
		StringBuilder sb = new StringBuilder();
		for(byte b : bytes)
		{
			// Masking with 0xFF stops sign extension, so byte -1 becomes "ff" and not "ffffffff".
			String hex = Integer.toHexString(0xFF & b);
			// Pads single digits so each byte takes exactly two characters; byte 10 gives "a",
			// which becomes "0a".
			if(hex.length() == 1)
			{
				sb.append('0');
			}
				sb.append(hex);
		}
		
		return sb.toString();
	}
	
	/**
	 * An existing entry for the key is never replaced, and a null bitmap is ignored.
	 */
	public void addBitmapToCache(String key, Bitmap bmp)
	{
		if(getBitmapFromCache(key) == null)
		{
			if(bmp != null)
			{
				memoryCache.put(key, bmp);
			}
		}
	}
}
