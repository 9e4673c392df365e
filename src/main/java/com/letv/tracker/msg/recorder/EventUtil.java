/*
 * Saves EventRequest protobuf messages to disk and loads them again. Sent messages are filed under
 * /Sent/EventRequest/region/type and unsent ones under /Unsent/EventRequest/region/type. Writing
 * serializes with toByteArray and delegates to the inherited writeReq. Reading collects raw
 * records through the inherited getReq or getReqWithDone, rebuilds each message with a fresh
 * send_time as property 0, and afterwards clears the read location or deletes each loaded
 * request's subdirectory. Errors while parsing or writing are logged per message.
 */
package com.letv.tracker.msg.recorder;

import com.letv.tracker.msg.proto.CommonMsgProto;
import com.letv.tracker.msg.proto.EventRequestProto;
import com.letv.tracker.util.TrackerLog;

import java.util.ArrayList;
import java.util.List;

public class EventUtil extends MessageUtil {
	private static final String TAG = "AgnesTracker_EventUtil";

	/**
	 * The constructor is private so the utility cannot be instantiated.
	 */
	private EventUtil() {
	}

	public static List<EventRequestProto.EventRequest> getAllReq(int region,
			int type, String dirName) {
		List<EventRequestProto.EventRequest> reqs = new ArrayList<EventRequestProto.EventRequest>();
		// For example, region 3, type 0 and dirName "d" format to /Sent/EventRequest/3/0/d.
		String path = String.format("/Sent/EventRequest/%d/%d/%s",
				region, type, dirName);
		if (isFileExsited(path)) {
			List<byte[]> reqList = getReq(path);
			if (reqList != null && !reqList.isEmpty()) {
				for (byte[] req : reqList) {
					try {
						// The read time in milliseconds replaces whatever property 0 held. If the
						// message has no properties, setProps throws, and the catch below logs the
						// record and drops it from the result.
						EventRequestProto.EventRequest request = EventRequestProto.EventRequest
								.newBuilder(
										EventRequestProto.EventRequest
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
				// This is called once, only when the record list was non-empty. Records that
				// failed to parse are not kept apart from the rest.
				clearFile(path, false);
			}
		}
		return reqs;
	}

	public static List<String> getAllReqFile(int region, int type) {
		// Gives the directory whose entries pair with getAllReq's dirName argument.
		return getReqFiles(String.format("/Sent/EventRequest/%d/%d",
				region, type));
	}

	public static List<EventRequestProto.EventRequest> getUnsentReq(int region,
			int type, String dirName) {
		List<EventRequestProto.EventRequest> reqs = new ArrayList<EventRequestProto.EventRequest>();
		String path = String.format("/Unsent/EventRequest/%d/%d/%s",
				region, type, dirName);
		if (isFileExsited(path)) {
			// The file name passed here matches the one writeUnsentReq writes under.
			List<byte[]> reqList = getReqWithDone(path,
					"Requests.log");
			if (reqList != null && !reqList.isEmpty()) {
				for (byte[] req : reqList) {
					try {
						EventRequestProto.EventRequest request = EventRequestProto.EventRequest
								.newBuilder(
										EventRequestProto.EventRequest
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
						// The deleted directory is path plus the request's current time. A record
						// that fails to parse skips this step.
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
		return getReqFiles(String.format("/Unsent/EventRequest/%d/%d",
				region, type));
	}

	public static void writeAllReq(int region, int type,
			List<EventRequestProto.EventRequest> reqs) {
		// Requests are written in list order, one writeOneReq call each, so a failure only loses
		// that request.
		for (EventRequestProto.EventRequest req : reqs) {
			writeOneReq(region, type, req);
		}
	}

	public static void writeOneReq(int region, int type,
			EventRequestProto.EventRequest req) {
		// Serialization or write errors are logged and swallowed, so callers get no signal that
		// the request was not stored.
		try {
			byte[] data = req.toByteArray();
			writeReq(String.format("/Sent/EventRequest/%d/%d",
					region, type),
					"Requests.log", data, false);
		} catch (Exception ex) {
			TrackerLog.error(TAG, "", "Failed to write message to file.", ex);
		}
	}

	public static void writeUnsentReq(int region, int type,
			EventRequestProto.EventRequest req) {
		try {
			byte[] data = req.toByteArray();
			// The request's getCurrentTime becomes a per-request subdirectory, and writeReq's
			// final flag is true here but false for sent requests.
			writeReq(String.format("/Unsent/EventRequest/%d/%d/%s",
					region, type,
					Long.toString(req.getCurrentTime())),
					"Requests.log", data, true);
		} catch (Exception ex) {
			TrackerLog.error(TAG, "", "Failed to write message to file.", ex);
		}
	}
}
