/*
 * Collects phone numbers whose contact names need refreshing and hands them to a background task
 * that writes the names into the call history. putNumber records each key and value in both
 * changedNumbers and numberMap, and removeNumber drops the key from both. start queues one
 * ChangedNumberSyncTask on the thread pool unless one is already pending. That task, holding this
 * object's lock, looks up each queued number, saves the name through saveChangedNumber, then
 * clears changedNumbers and resets listening; numberMap is left as it is.
 */
package unnamed;

import com.letv.logutil.LogUtils;
import com.quadatec.android.videochat.databasemanager.ContactHistoryHelper;

import java.util.HashMap;
import java.util.Map;

public class ChangedNumberTracker {

    private static ChangedNumberTracker instance;

    private String tag = ChangedNumberTracker.class.getSimpleName();
    LogUtils logger = LogUtils.getInstance("letvvoipphone", tag);

    /**
     * Pending work for the sync task; it is emptied at the end of each run, while numberMap keeps
     * its entries.
     */
    Map<String, String> changedNumbers = new HashMap<String, String>();

    private Map<String, String> numberMap = new HashMap<String, String>();

    /**
     * True from the moment a task is queued until that task finishes its run, so repeated start
     * calls queue at most one task at a time.
     */
    boolean listening = false;

    public static synchronized ChangedNumberTracker getInstance() {
        if (instance == null) {
            instance = new ChangedNumberTracker();
        }
        return instance;
    }

    /**
     * 开启更新数据库任务
     */
    private synchronized void startListening() {
        if (!listening) {
            listening = true;
            ThreadPoolManager.getInstance().execute(new ChangedNumberSyncTask(this));
        }
    }

    /**
     * 删除记录
     *
     * @param key
     */
    public synchronized void removeNumber(String key) {
        if (changedNumbers != null) {
            changedNumbers.remove(key);
        }
        if (numberMap != null) {
            numberMap.remove(key);
        }
    }

    /**
     * 增加需要更新的历史记录
     *
     * @param key
     */
    public synchronized void putNumber(String key, String value) {
        if (changedNumbers != null) {
            changedNumbers.put(key, value);
        }
        if (numberMap != null) {
            numberMap.put(key, value);
        }
    }

    /**
     * 获取需要更新的数据
     */
    public Map<String, String> getChangedNumbers() {
        return changedNumbers;
    }

    /**
     * 更新数据库
     */
    public void saveChangedNumber(String key, String value) {
        ContactHistoryHelper.getInstance().updateOtherName(value, key);
    }

    public Map<String, String> getNumberMap() {
        return numberMap;
    }

    /**
     * 开始任务
     */
    public void start() {
        startListening();
    }

}
