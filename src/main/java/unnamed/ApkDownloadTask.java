/*
 * Downloads the update APK on a worker thread into a directory on external storage, and reports
 * progress and the outcome to the activity's handler. run() records the target directory on the
 * activity, requests activity.fileUrl and streams the body in 1024-byte chunks into a fixed file
 * name. Message 1 is posted after each read, 2 at end of stream, and 3 on a non-200 status or an
 * I/O or URL exception. When external storage is not mounted, nothing is downloaded or posted.
 * After the connection and streams are closed, the activity is finished.
 */
package unnamed;

import android.os.Environment;

import com.quadatec.android.videochat.personal.update.UpdateDialogActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ApkDownloadTask implements Runnable{
	final UpdateDialogActivity activity;
	
	 public ApkDownloadTask(UpdateDialogActivity activity) {
		this.activity = activity;
		
	}

	@Override
	public void run() {  
		      URL url;  
			InputStream is = null;  
			FileOutputStream fos = null;  
			HttpURLConnection conn = null;  
			try {  
				
					// The download runs only when storage is mounted; otherwise control falls
					// through to finish() without posting any handler message.
					if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {  
						// The directory is stored on the activity first, because the directory
						// check and the output file both read the path back from it.
						UpdateDialogActivity.setApkPath(activity, DeviceInfo.getInstance().getApkDir());
						
						url = new URL(activity.fileUrl);  
						conn = (HttpURLConnection)url.openConnection();  
						// Only a 10-second connect timeout is set, so a stalled read has no limit
						// here.
						conn.setConnectTimeout(10*1000);
						conn.connect();  
						int seesionid = conn.getResponseCode();  
						if (seesionid == 200) {  
							UpdateDialogActivity.getLogger(activity).d("conn.getResponseCode() == 200");
							// Content length is -1 when the server omits it, and then the count >
							// 0 guard below skips progress updates.
							int count = conn.getContentLength();//文件长度  
							is = conn.getInputStream();//获取流  
							
							
							// mkdir creates only the last path element, so the parent storage
							// directory must already exist.
							File file = new File(UpdateDialogActivity.getApkPath(activity));  
							if (!file.exists()) {  
								file.mkdir();  
							}  
							
							File apkFile = new File(UpdateDialogActivity.getApkPath(activity), "LetvVoipPhone.apk");  
							fos = new FileOutputStream(apkFile);  
							int downloadCount = 0;  
							byte[] buffer = new byte[1024];  
							int len;  
							// Example: with count 2048, a first read of 1024 bytes gives 0.5 and
							// progress 50. The loop also ends as soon as isDownloadComplete
							// reports true.
							do {  
								len = is.read(buffer);  
								if (len > 0) {
									downloadCount += len;  
								}
								if (count > 0) {
									float pg = (float)downloadCount / (float)count;  
									UpdateDialogActivity.setProgress(activity, (int)(pg*100));
								}
															
								// Message 1 is posted on every pass, including the final one that
								// reaches end of stream, before message 2 is posted.
								activity.updateHandler.sendEmptyMessage(1); 
								// read returns -1 at end of stream, so this exits before the write
								// that follows.
								if (len <= 0) {  
									activity.updateHandler.sendEmptyMessage(2);
									break;
								}  
								fos.write(buffer, 0, len);  
							} while (!UpdateDialogActivity.isDownloadComplete(activity));  
						}  
						else{
							activity.updateHandler.sendEmptyMessage(3);
						}
					
				}  
			} catch (MalformedURLException e) {  
				UpdateDialogActivity.getLogger(activity).e("MalformedURLException::"+e.toString());
				e.printStackTrace();  
				activity.updateHandler.sendEmptyMessage(3);
			} catch (IOException e) {  
				e.printStackTrace(); 
				UpdateDialogActivity.getLogger(activity).e("IOException::"+e.toString());
				activity.updateHandler.sendEmptyMessage(3);
				
			} finally {  
				
				// Each close has its own try, so a failure in one close does not skip the others.
				if (conn != null) {
					conn.disconnect(); 
				}
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}  
			
			activity.finish();
		}  
}
