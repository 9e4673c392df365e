/*
 * Runnable that passes its reason to PushLogUploader.collectAndUpload when it runs on a pool
 * thread.
 */
package unnamed;

final class PushLogUploadTask implements Runnable {
    final String reason;
    
    PushLogUploadTask(String reason) {
        this.reason = reason;
    }

    @Override
    public void run() {
        PushLogUploader.collectAndUpload(reason);
    }
}
