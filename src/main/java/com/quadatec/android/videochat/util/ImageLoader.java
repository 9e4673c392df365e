/*
 * Loads local image files into ImageViews through a memory cache, a task queue, a background poll
 * thread and a fixed thread pool. loadImage tags the view with its path, answers cache hits at
 * once by posting an ImageResult to resultHandler, and otherwise queues an ImageLoadTask; addTask
 * waits until uiHandler is set before queuing and then messages it, and takeTask pulls tasks in
 * FIFO or LIFO order. Decoding samples the file down to a requested size, such as the one
 * getImageSize works out for a view. The static accessors expose private state and helpers to code
 * outside the class, and getInstance shares one loader built with one thread and LIFO order.
 */
package com.quadatec.android.videochat.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.letv.logutil.LogUtils;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

import unnamed.BitmapLruCache;
import unnamed.ImageLoaderThread;
import unnamed.ImageResult;
import unnamed.ImageHandler;
import unnamed.ImageSize;
import unnamed.ImageLoadTask;

/**
 * 加载本地图像的类
 *
 */
public class ImageLoader {

    private static final String TAG = ImageLoader.class.getSimpleName();
    private static LogUtils logger = LogUtils.getInstance("letvvoipphone", TAG);
    private LruCache<String, Bitmap> memoryCache;
    private ExecutorService threadPool;
    /**
     * 一次运行的最大工作线程数
     */
    private int threadCount = 1;
    /**
     * 任务队列的获取方式，依赖LinkedList的removeFirst/removeLast
     */
    private Type scheduleType = Type.LIFO;
    /**
     * 任务队列暂存器
     */
    private LinkedList<Runnable> taskQueue;
    /**
     * 共享线程数量计量旗
     */
    private volatile Semaphore threadCountSemaphore;
    private Thread pollThread;
    /**
     * Starts with zero permits, so acquire in addTask blocks until some other code releases a
     * permit.
     */
    private volatile Semaphore handlerReadySemaphore = new Semaphore(0);
    /**
     * 后台轮询线程的Handler，用于通知处理任务
     */
    private Handler uiHandler;
    /**
     * Created lazily by the first loadImage call and then reused for every later cache hit.
     */
    private Handler resultHandler;

    /**
     * 单例
     */
    private static ImageLoader sInstance;

    /**
     * 初始化的过程 1. 引入后台的工作线程并启动它，用于处理耗时任务 2. 内存中加入规定大小（最大内存的4分之一）的缓冲区
     * 3. 初始化加载图像的线程池 4.任务列表初始化
     *
     * @param threadCount
     * @param type
     */
    private void init(int threadCount, Type type) {
        // 后台轮询线程
        pollThread = new ImageLoaderThread(this);
        pollThread.start();

        // 获取应用允许使用的最大内存
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        // A quarter of the heap limit in bytes, for example 64 MB when the limit is 256 MB; how
        // entries are weighed against it is up to BitmapLruCache.
        int cacheMemory = maxMemory / 4;
        memoryCache = new BitmapLruCache(this, cacheMemory);

        // 创建线程池
        threadPool = Executors.newFixedThreadPool(threadCount);
        // The permit count equals the pool size, so it can bound the number of tasks in flight to
        // the number of pool threads.
        threadCountSemaphore = new Semaphore(threadCount);
        taskQueue = new LinkedList<>();
        this.scheduleType = type == null ? Type.LIFO : type;
    }

    /**
     * 复写二级缓存
     *
     * @param key
     * @param value
     */
    private void addBitmapToCache(String key, Bitmap value) {
        // An existing entry is never replaced, and a null bitmap is skipped, which LruCache.put
        // would reject with an exception.
        if (lookupCachedBitmap(key) == null && value != null) {
            memoryCache.put(key, value);
        }
    }

    /**
     * 从二级缓存中取得缓存的数据
     *
     * @param key
     * @return
     */
    private Bitmap lookupCachedBitmap(String key) {
        return memoryCache.get(key);
    }

    /**
     * 根据调度方式从任务队列中取出一个任务，必须是同步方法
     *
     * @return
     */
    private synchronized Runnable takeTask() {
        // FIFO takes the oldest request and LIFO the newest, so with LIFO the images asked for
        // last are decoded first. The queue must not be empty, since removeFirst and removeLast
        // throw NoSuchElementException on an empty list.
        if (scheduleType == Type.FIFO) {
            return taskQueue.removeFirst();
        } else if (scheduleType == Type.LIFO) {
            return taskQueue.removeLast();
        }
        return null;
    }

    /**
     * 添加一个任务，如果Handler还没有初始化那么就等待后台线程
     *
     * @param runnable
     */
    private synchronized void addTask(Runnable runnable) {
        try {
            // The wait happens only while uiHandler is null, so calls made before the handler is
            // set block inside this synchronized method.
            if (uiHandler == null) {
                handlerReadySemaphore.acquire();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 往taskQueue中添加一个图像解码任务
        taskQueue.add(runnable);
        // 同时通知处理任务堆栈
        if (uiHandler != null) {
            // The message carries no data; it only signals that a task was queued.
            uiHandler.sendEmptyMessage(0x110);
        }
    }

    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int width = options.outWidth;
        int height = options.outHeight;
        int inSampleSize = 1;
        // Sampling applies only when both sides exceed the target, and then uses the larger
        // rounded ratio. For 4000x3000 against 1000x1000 the ratios round to 4 and 3, giving 4;
        // for 4000x800 against 1000x1000 the height does not exceed, so it stays 1.
        if (width > reqWidth && height > reqHeight) {
            int maxSize = Math.max(Math.round((float) width / reqWidth), Math.round((float) height / reqHeight));
            inSampleSize = maxSize;
        }
        return inSampleSize;
    }

    public static synchronized ImageLoader getInstance() {
        if (sInstance == null) {
            sInstance = new ImageLoader(1, Type.LIFO);
        }
        return sInstance;
    }

    /**
     * 通过文件路径获得bitmap 图像压缩时如果高宽均大于要求值（目标值），计算缩放压缩比例，找到比例最大的那个
     *
     * @param strPath
     * @param maxWidth  最大可接受宽度 目标宽度
     * @param maxHeight 最大可接受的高度
     * @return 返回需要的Bitmap对象
     */
    private Bitmap decodeSampledBitmap(String strPath, int maxWidth, int maxHeight) {
        // 获取图片的宽高，不将其加载到内存中
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight, which the sample size is computed from
        // before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(strPath, options);// 此时获取了图片的宽高到option中

        options.inSampleSize = calculateInSampleSize(options, maxWidth, maxHeight);
        // 再加载bitmap
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(strPath, options);
        return bitmap;
    }

    public static Bitmap loadBitmap(ImageLoader imageLoader, String strPath, int maxWidth, int maxHeight) {
        return imageLoader.decodeSampledBitmap(strPath, maxWidth, maxHeight);
    }

    /**
     * 通过Key从内存缓存中去获取Bitmap数据对象
     *
     * @param key
     * @return
     */
    public static Bitmap getCachedBitmap(ImageLoader imageLoader, String key) {
        return imageLoader.lookupCachedBitmap(key);
    }

    public static void addBitmapToCacheOf(ImageLoader imageLoader, String key, Bitmap bitmap) {
        imageLoader.addBitmapToCache(key, bitmap);
    }

    public static Handler setUiHandler(ImageLoader imageLoader, Handler handler) {
        imageLoader.uiHandler = handler;
        return handler;
    }

    public static Runnable takeTaskOf(ImageLoader imageLoader) {
        return imageLoader.takeTask();
    }

    public static ExecutorService getThreadPool(ImageLoader imageLoater) {
        return imageLoater.threadPool;
    }

    public static Semaphore getThreadCountSemaphore(ImageLoader imageLoater) {
        return imageLoater.threadCountSemaphore;
    }

    public static Semaphore getHandlerReadySemaphore(ImageLoader imageLoader) {
        return imageLoader.handlerReadySemaphore;
    }

    public static Handler getResultHandler(ImageLoader imageLoater) {
        return imageLoater.resultHandler;
    }

    /**
     * 获得图片的尺寸
     *
     * @param view 需要展示图片的容器
     * @return 显示图片的矩形框宽度信息
     */
    public static ImageSize getImageSizeOf(ImageLoader imageLoader, ImageView view) {
        return imageLoader.getImageSize(view);
    }

    /**
     * 获得图片的实际显示尺寸：依次尝试实际宽高、LayoutParams、mMaxWidth/mMaxHeight字段，最后使用屏幕宽高
     * @param imageView 照片显示容器
     * @return
     */
    private ImageSize getImageSize(ImageView imageView) {
        ImageSize imageSize = new ImageSize(this, null);
        DisplayMetrics displayMetrics = imageView.getContext().getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();

        // With WRAP_CONTENT the measured size is ignored. Otherwise, with MATCH_PARENT before
        // layout, getWidth is 0 and layoutParams.width is -1, so both fail and the chain moves on
        // to mMaxWidth and then the screen width.
        int width = layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT ? 0 : imageView.getWidth();// 获取imageview的实际宽度
        if (width <= 0) {
            width = layoutParams.width;// 通过LayoutParams来获取宽度
        }

        if (width <= 0) {
            width = getImageViewFieldValue(imageView, "mMaxWidth");
        }

        if (width <= 0) {
            width = displayMetrics.widthPixels;
        }

        // 这里的逻辑和上面一样
        int height = layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT ? 0 : imageView.getHeight();// 获取imageview的实际高度
        if (height <= 0) {
            height = layoutParams.height;// 通过LayoutParams来获取高度
        }

        if (height <= 0) {
            height = getImageViewFieldValue(imageView, "mMaxHeight");
        }

        if (height <= 0) {
            height = displayMetrics.heightPixels;
        }
        // Each dimension ends up positive, since the screen size is the last fallback.
        imageSize.width = width;
        imageSize.height = height;
        return imageSize;
    }

    /**
     * 通过反射获取ImageView的字段值（如mMaxWidth），不在有效范围内时返回0
     *
     * @param object    图片容器
     * @param fieldName 字段名称
     * @return
     */
    private static int getImageViewFieldValue(Object object, String fieldName) {
        int value = 0;
        try {
            // The field is looked up on ImageView itself and forced accessible because it is
            // private there.
            Field field = ImageView.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            int fieldValue = (Integer) field.get(object); // 获取最大值屬性
            // Only values strictly between 0 and Integer.MAX_VALUE are accepted, so a maximum left
            // at Integer.MAX_VALUE counts as unset and yields 0.
            if (fieldValue > 0 && fieldValue < Integer.MAX_VALUE) {
                value = fieldValue;
                logger.e("" + value);
            }
        } catch (Exception e) {
        }
        // Any reflection failure is swallowed, and the caller sees 0, which sends it to the next
        // fallback.
        return value;
    }

    /**
     * 构造方法
     */
    private ImageLoader(int threadCount, Type type) {
        init(threadCount, type);
    }

    /**
     * 外部接口，为ImageView加载图片，缓存未命中时加入任务队列，由后台线程交给线程池去做
     */
    public void loadImage(String path, ImageView imageView) {
        Bitmap bitmap;
        // 通过Tag这样一个媒介，防止图片显示错位问题
        imageView.setTag(path);
        if (resultHandler == null) {
            resultHandler = new ImageHandler(this);
        }

        bitmap = lookupCachedBitmap(path);
        // A cache hit still goes through resultHandler rather than setting the bitmap directly, so
        // both hits and finished loads reach the view the same way.
        if (bitmap != null) {
            ImageResult result = new ImageResult(this, null);
            result.bitmap = bitmap;
            result.view = imageView;
            result.url = path;
            Message message = Message.obtain();
            message.obj = result;
            resultHandler.sendMessage(message);
        } else {
            // The task gets this loader and the path, and the view is queued with it; decoding
            // happens later, off the calling thread.
            Runnable loadBitmapTask = new ImageLoadTask(this, imageView, path);
            addTask(loadBitmapTask);
        }

    }

    /**
     * 队列的调度方式
     */
    public enum Type {
        FIFO, LIFO
    }

}
