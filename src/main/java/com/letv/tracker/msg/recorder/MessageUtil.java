package com.letv.tracker.msg.recorder;

import java.io.File;

/**
 * Where messages that could not be sent are kept: the files under getUnsentPath(), in the local
 * path that Configuration sets, else in its cache path.
 */
public class MessageUtil {
	private static String cachePath;
	private static String msgPath;

	protected MessageUtil() {
	}

	public static synchronized void setCachePath(String path) {
		cachePath = path;
	}

	public static synchronized void setMsgPath(String path) {
		msgPath = path;
	}

	/**
	 * The folder is made on first use.
	 */
	public static synchronized String getUnsentPath() {
		File dir = new File(msgPath != null ? msgPath : cachePath, "Unsent");
		dir.mkdirs();
		return dir.getPath();
	}

	/**
	 * The name itself while no file has it, else the name with the first free "_1", "_2", ...
	 */
	public static synchronized String getSaveFileName(String name) {
		String fileName = name;
		for (int i = 1; new File(fileName).exists(); i++) {
			fileName = name + "_" + i;
		}
		return fileName;
	}
}
