/*
 * Packages the app's log files into an archive and uploads it with a reason, the version name and
 * the user string held in MyApplication.lastMessage. uploadPushLog only queues a PushLogUploadTask
 * on the shared thread pool, so the file and network work in collectAndUpload runs off the
 * caller's thread.
 */
package unnamed;

import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.MyApplication;

public class PushLogUploader {
    private static final String TAG = PushLogUploader.class.getSimpleName();
    private static LogUtils logger = LogUtils.getInstance("letvvoipphone", TAG);

    public static void uploadPushLog(String reason) {
        ThreadPoolManager.getInstance().execute(new PushLogUploadTask(reason));
    }
    
    static void collectAndUpload(String reason) {
        logger.d("***Start reporting push service log***");
        FeedbackLogCollector collector = new FeedbackLogCollector();
        String username = MyApplication.lastMessage;
        MyApplication application = MyApplication.getInstance();
        String fileDir = FeedbackLogCollector.getAppFilesDirPath(application);
        logger.d("-------------" + fileDir);
        
        // deleteRecursively runs on the files directory before zipFeedback builds the archive
        // whose returned path is uploaded.
        collector.deleteRecursively(fileDir);
        String uploadFile = collector.zipFeedback(null, fileDir, application);
        logger.d( "upload    file：" + uploadFile);
        new LogUploader().upload(uploadFile, reason, application, DeviceInfo.getInstance().getVersionName(), "Communication-related issue", username, null);
    }
    
}
