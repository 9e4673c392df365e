/*
 * Persists AppRequest protobuf messages under /Sent and /Unsent directory trees, keyed by region
 * and type, and reads them back for sending. The write methods serialize each request and pass the
 * bytes to the inherited writeReq. The read methods get byte records from the inherited getReq or
 * getReqWithDone, parse each record, and stamp property 0 with a send_time taken at read time.
 * Parse and write failures are logged rather than thrown.
 */
package com.letv.tracker.msg.recorder;

import com.letv.tracker.msg.proto.AppRequestProto;
import com.letv.tracker.msg.proto.CommonMsgProto;
import com.letv.tracker.util.TrackerLog;

import java.util.ArrayList;
import java.util.List;

public class AppUtil extends MessageUtil {
	private static final String TAG = "AgnesTracker_AppUtil";

	/**
	 * The constructor is private because every member is static.
	 */
	private AppUtil() {
	}

	public static List<AppRequestProto.AppRequest> getAllReq(int region,
			int type, String dirName) {
		List<AppRequestProto.AppRequest> reqs = new ArrayList<AppRequestProto.AppRequest>();
		// For region 1, type 2 and dirName "x", the path is /Sent/AppRequest/1/2/x.
		String path = String.format("/Sent/AppRequest/%d/%d/%s",
				region, type, dirName);
		if (isFileExsited(path)) {
			List<byte[]> reqList = getReq(path);
			if (reqList != null && !reqList.isEmpty()) {
				for (byte[] req : reqList) {
					try {
						// Property 0 is replaced, not appended, with the current milliseconds as
						// send_time. A message with no properties fails this setProps call and,
						// like an unparsable record, is logged and left out of the result.
						AppRequestProto.AppRequest request = AppRequestProto.AppRequest
								.newBuilder(
										AppRequestProto.AppRequest
												.parseFrom(req))
								.setProps(
										0,
										CommonMsgProto.CommonMsg.Property
												.newBuilder()
												.setKey("send_time")
												.setValue(
														Long.toString(System
																.currentTimeMillis())))
								.build();
						reqs.add(request);
					} catch (Exception ex) {
						TrackerLog.error(TAG, "",
								"Failed to parse message from file.", ex);
					}
				}
				// This runs once after the loop. It runs only when at least one record was read,
				// however many of those records parsed.
				clearFile(path, false);
			}
		}
		return reqs;
	}

	/**
	 * Lists the same base directory that getAllReq appends dirName to.
	 */
	public static List<String> getAllReqFile(int region, int type) {
		return getReqFiles(String.format("/Sent/AppRequest/%d/%d",
				region, type));
	}

	public static List<AppRequestProto.AppRequest> getUnsentReq(int region,
			int type, String dirName) {
		List<AppRequestProto.AppRequest> reqs = new ArrayList<AppRequestProto.AppRequest>();
		String path = String.format("/Unsent/AppRequest/%d/%d/%s",
				region, type, dirName);
		if (isFileExsited(path)) {
			// Unsent records are read through getReqWithDone with the fixed log name that
			// writeUnsentReq uses.
			List<byte[]> reqList = getReqWithDone(path,
					"Requests.log");
			if (reqList != null && !reqList.isEmpty()) {
				for (byte[] req : reqList) {
					try {
						AppRequestProto.AppRequest request = AppRequestProto.AppRequest
								.newBuilder(
										AppRequestProto.AppRequest
												.parseFrom(req))
								.setProps(
										0,
										CommonMsgProto.CommonMsg.Property
												.newBuilder()
												.setKey("send_time")
												.setValue(
														Long.toString(System
																.currentTimeMillis())))
								.build();
						reqs.add(request);
						// The delete happens per request, after the request is added, and only for
						// records that parsed. A failed record's subdirectory is left in place.
						deleteDir(path + "/"
								+ Long.toString(request.getCurrentTime()),
								false);
					} catch (Exception ex) {
						TrackerLog.error(TAG, "",
								"Failed to parse message from file.", ex);
					}
				}
			}
		}
		return reqs;
	}

	public static List<String> getUnsentReqFile(int region, int type) {
		return getReqFiles(String.format("/Unsent/AppRequest/%d/%d",
				region, type));
	}

	/**
	 * reqs must not be null. Each writeOneReq catches its own failure, so one bad request does not
	 * stop the rest.
	 */
	public static void writeAllReq(int region, int type,
			List<AppRequestProto.AppRequest> reqs) {
		for (AppRequestProto.AppRequest req : reqs) {
			writeOneReq(region, type, req);
		}
	}

	public static void writeOneReq(int region, int type,
			AppRequestProto.AppRequest req) {
		try {
			byte[] data = req.toByteArray();
			writeReq(String.format("/Sent/AppRequest/%d/%d",
					region, type),
					"Requests.log", data, false);
		} catch (Exception ex) {
			TrackerLog.error(TAG, "", "Failed to write message to file.", ex);
		}
	}

	public static void writeUnsentReq(int region, int type,
			AppRequestProto.AppRequest req) {
		try {
			byte[] data = req.toByteArray();
			// Unlike writeOneReq, each request gets its own subdirectory named by getCurrentTime,
			// and the last writeReq flag is true.
			writeReq(String.format("/Unsent/AppRequest/%d/%d/%s",
					region, type,
					Long.toString(req.getCurrentTime())),
					"Requests.log", data, true);
		} catch (Exception ex) {
			TrackerLog.error(TAG, "", "Failed to write message to file.", ex);
		}
	}
}
