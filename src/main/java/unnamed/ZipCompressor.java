package unnamed;

import com.letv.logutil.LogUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipCompressor {

	private final String tag = ZipCompressor.class.getSimpleName();
	private LogUtils log = LogUtils.getInstance("letvvoipphone", tag);
	private File source;

	public ZipCompressor(String source) {
		this.source = new File(source);
	}

	// add a separate file or directory to zip
	private void addToZip(File file, ZipOutputStream zip, String relativePath) {
		if (file.isDirectory()) {
			// add sub-dirs recursively
			log.d("directory compressing ：" + relativePath
					+ file.getName());
			addDirectory(file, zip, relativePath);
		} else {
			log.d("file      compressing ：" + relativePath
					+ file.getName());
			addFile(file, zip, relativePath);
		}
	}

	// traverse to the bottom and get each file
	private void addDirectory(File directory, ZipOutputStream zip,
			String relativePath) {
		if (directory.exists()) {
			File[] files = directory.listFiles();
			for (int i = 0; i < files.length; i++) {
				// recursion paradigm
				addToZip(files[i], zip, relativePath + directory.getName() + "/");
			}
		}
	}

	// read a file, write the content to zip
	private void addFile(File sourceFile, ZipOutputStream zip,
			String relativePath) {

		if (sourceFile.exists()) {
			FileInputStream fis = null;
			BufferedInputStream bis = null;
			byte data[] = new byte[8 * 1024];
			int count;
			try {
				fis = new FileInputStream(sourceFile);
				bis = new BufferedInputStream(fis);
				zip.putNextEntry(new ZipEntry(relativePath
						+ sourceFile.getName()));
				while ((count = bis.read(data, 0, 8 * 1024)) != -1) {
					zip.write(data, 0, count);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (bis != null) {
					try {
						bis.close();
					} catch (IOException e) {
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
		}

	}

	/**
	 * Compresses the given file or directory into the zip file.
	 * 
	 * @param zipPath
	 *            file or directory to compress; it must exist, otherwise return false
	 * @return true if the zip file was written
	 */
	public boolean zip(String zipPath) {
		boolean flag = false;
		File sourceFile = new File(zipPath);
		if (sourceFile.exists()) {
			FileOutputStream fos = null;
			ZipOutputStream zos = null;
			CheckedOutputStream cos = null;
			try {
				/* target stream */
				fos = new FileOutputStream(source);
				/* use CRC to check */
				cos = new CheckedOutputStream(fos, new CRC32());
				/* do compress */
				zos = new ZipOutputStream(cos);
				/* set dir */
				String relativePath = "";
				addToZip(sourceFile, zos, relativePath);
				zos.close();
				flag = true;
			} catch (Exception e) {
				e.printStackTrace();
				log.e("compressed Exception:" + e);
				flag = false;
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

			if (flag) {
				long size = source.length();
				log.d(source.toString() + "***compressed size："
						+ (size / 1024) + "KB");
			}
		} else {
			log.e("file not exist error! " + zipPath);
			flag = false;
		}
		return flag;
	}
}
