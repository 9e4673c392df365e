/*
 * Gathers feedback material into one zip archive. zipFeedback first writes a quality-30 JPEG copy
 * of each selected image into the feedback image directory. It then copies the app log directory,
 * the crash directory and several fixed push-log directories into subfolders of
 * cacheDirPath/feedback/, and zips that folder into cacheDirPath/log.zip. copyDirectory does the
 * recursive copying and reports failures through its boolean result. deleteRecursively removes a
 * file or a directory tree and is not called by zipFeedback.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.letv.logutil.LogUtils;
import com.letv.logutil.StorageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 把日志文件复制到缓存目录中，然后压缩日志文件
 * 
 */
public class FeedbackLogCollector {

	private static final String TAG = FeedbackLogCollector.class.getSimpleName();
	private static LogUtils logger = LogUtils.getInstance("letvvoipphone", TAG);

	/**
	 * 返回应用程序私有文件存储路径
	 */
	public static String getAppFilesDirPath(Context context) {
		return context.getFilesDir().getAbsolutePath();
	}

	/**
	 * 收集日志文件和图片
	 * 
	 * @param selectedImagePath
	 *            用户选择的图片列表
	 * @param cacheDirPath
	 *            缓存路径
	 * 
	 * @return 最终zip打包的文件，如果打包日志文件失败则返回空字符串
	 */
	public String zipFeedback(List<String> selectedImagePath, String cacheDirPath, Context context) {
		String logPath = StorageUtils.getLogDir();
		String crasPath = StorageUtils.getCrashDir();
		// The trailing slash lets each subfolder name below be appended directly, e.g.
		// cacheDirPath/feedback/AppLog.
		String workingDirPath = cacheDirPath + "/" + "feedback/";

		// 压缩用户选择的图片
		if (null != selectedImagePath && selectedImagePath.size() != 0) {
			// Each image is handled in its own try block, so one unreadable image is logged and
			// skipped without stopping the other images or the log copy.
			for (int i = 0; i < selectedImagePath.size(); i++) {
				String imagePath = selectedImagePath.get(i);
				Bitmap bitmap = null;
				// 文件流定义在try外最后要关闭
				FileOutputStream fos = null;
				// 压缩图片
				try {
					File image = new File(imagePath);
					// If decoding yields null, the compress call below throws
					// NullPointerException, which the catch block logs.
					bitmap = ImageUtils.decodeSampledBitmap(imagePath);
					fos = new FileOutputStream(new File(ImageUtils.getFeedbackImageDir(context), "small_"
							+ image.getName()));
					// Quality 30 on a 0 to 100 scale keeps the attached images small.
					bitmap.compress(Bitmap.CompressFormat.JPEG, 30, fos);
				} catch (Exception e) {
					logger.d("imageZip::::::" + e.toString());
				} finally {
					// 关闭流
					if (fos != null) {
						try {
							fos.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
		logger.d("------logPath---------" + logPath);
		logger.d("------crasPath--------" + crasPath);
		// 向目标文件中写日志文件
		logger.d("===========================================start  copy==================================================");
		// Copy results are only logged; a failed or missing source directory does not stop the zip
		// step.
		boolean bcopy = copyDirectory(logPath, ((workingDirPath + "AppLog")));
		logger.d("SDK   log copy ok  ?   ****" + bcopy);
		bcopy = copyDirectory(crasPath, (workingDirPath + "AppCrashLog"));
		logger.d("SDK CrashLog  copy ok ? ***" + bcopy);
		bcopy = copyDirectory("/sdcard/Android/data/com.quadatec.stvpush/files/log", (workingDirPath + "PushAppLog"));
		logger.d("CopyPushAppLog_1.5.1  is ok ? ***" + bcopy);
		bcopy = copyDirectory("/sdcard/.LogOfEUI/com.quadatec.stvpush/", (workingDirPath + "OldPushLog"));
		logger.d("copPushLog_1.46~1.5 is ok ? ***" + bcopy);
		bcopy = copyDirectory("/sdcard/.Push/sdklog/com.quadatec.stvpush/", (workingDirPath + "LongOldPushLog"));
		logger.d("copyPushLog_1.45 ago is ok ? ***" + bcopy);
		
		bcopy = copyDirectory("/sdcard/.PushCom/", (workingDirPath + "OtherPushLog"));
		logger.d("otherPhoneLog push log is ok ? ****" + bcopy);

		String zipFilename = cacheDirPath + "/" + "log.zip";
		logger.d("log.zip-----path：" + zipFilename);
		ZipCompressor zipCompressor = new ZipCompressor(zipFilename);
		boolean okZip = zipCompressor.zip(cacheDirPath + "/" + "feedback");
		// An empty string signals that zipping failed, so callers must test for it rather than for
		// null.
		if (!okZip) {
			return "";
		} else {
			return zipFilename;
		}

	}

	/**
	 * 根据路径删除指定的目录或文件,无论存在与否
	 * 
	 * @param sPath
	 *            要删除的目录或文件
	 */
	public void deleteRecursively(String sPath) {
		logger.d("deleter all files >>>>>>>>>>>>" + sPath);
		// A null or empty path is a no-op.
		if (TextUtils.isEmpty(sPath)) {
			return;
		}
		try {
			File file = new File(sPath);
			if (file.isDirectory()) {  // 判断是否是目录
				// 删除文件夹下的所有文件(包括子目录)
				File[] files = file.listFiles();
				// Children are deleted first so that the directory is empty when its own delete is
				// attempted; if listFiles returns null, the resulting exception is caught and
				// logged.
				for (int i = 0; i < files.length; i++) {
					// 递规的方式删除文件夹
					deleteRecursively(files[i].getAbsolutePath()); // 重新调用此函数，上面有声明
				}
			}
			// 删除当前空目录
			if (!file.isDirectory()) {
				file.delete();
			} else {
				// A directory is deleted only if it is empty now, so a child that could not be
				// deleted leaves its parent in place.
				if (file.listFiles().length == 0) {
					file.delete();
				}
			}
		} catch (Exception e) {
			logger.e("Exception:" + e.toString());
		}
	}

	/**
	 * 复制整个目录的内容
	 * 
	 * @param sourceDir
	 *            待复制目录
	 * @param targetDir
	 *            目标目录
	 * @return 复制成功返回 true，否则返回 false
	 */
	public boolean copyDirectory(String sourceDir, String targetDir) {
		logger.d(sourceDir + ">>>>>>>>>cpoy  to>>>>>>>>>>>>" + targetDir);
		boolean result = true;
		// 新建目标目录
		(new File(targetDir)).mkdirs();
		// 获取源文件夹当前下的文件或目录
		String[] file = (new File(sourceDir)).list();
		// A missing or unreadable source makes list() return null, so false is returned after the
		// target directory has already been created.
		if(file == null){
			return false;
		}
		FileInputStream input = null;
		FileOutputStream output = null;
		File temp = null;
		for (int i = 0; i < file.length; i++) {
			// Avoids a doubled separator when sourceDir already ends with one.
			if (sourceDir.endsWith(File.separator)) {
				temp = new File(sourceDir + file[i]);
			} else {
				temp = new File(sourceDir + File.separator + file[i]);
			}
			try {
				if (temp.isFile()) {
					logger.d("------------isFile---------------" + temp.toString());
					input = new FileInputStream(temp);
					// The copy keeps the file name and replaces any existing file of that name in
					// the target.
					output = new FileOutputStream(targetDir + "/" + temp.getName().toString());
					byte[] b = new byte[1024 * 5];
					int len;
					while ((len = input.read(b)) != -1) {
						output.write(b, 0, len);
					}
					output.flush();
				}
				if (temp.isDirectory()) { // 如果是子文件夹
					logger.d("------------isDirectory---------------" + temp.toString());
					// The recursive call sits left of && so it runs even after an earlier failure;
					// a failure in any subtree makes the overall result false.
					result = copyDirectory(sourceDir + "/" + file[i], targetDir + "/" + file[i]) && result;
				}
			} catch (Exception e) {
				// A failed entry marks the result false, but the loop goes on with the remaining
				// entries.
				result = false;
			} finally {
				if (output != null) {
					try {
						output.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (input != null) {
					try {
						input.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return result;
	}
}
