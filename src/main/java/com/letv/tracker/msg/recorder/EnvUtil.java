/*
 * Stores EnvironmentRequest protobuf messages in fixed /Sent/EnvironmentRequest and
 * /Unsent/EnvironmentRequest trees. There is no region or type level. Writers serialize each
 * request and call the inherited writeReq. Readers parse the stored byte records back into
 * requests, overwrite property 0 with a send_time of the moment of reading, and then clear or
 * delete what they read. Exceptions from parsing or writing are caught and logged.
 */
package com.letv.tracker.msg.recorder;

import com.letv.tracker.msg.proto.CommonMsgProto;
import com.letv.tracker.msg.proto.EnvironmentRequestProto;
import com.letv.tracker.util.TrackerLog;

import java.util.ArrayList;
import java.util.List;

public class EnvUtil extends MessageUtil {
	private static final String TAG = "AgnesTracker_EnvUtil";

	/**
	 * The class is never instantiated; callers use the static methods.
	 */
	private EnvUtil() {
	}

	public static List<EnvironmentRequestProto.EnvironmentRequest> getAllReq(
			String dirName) {
		List<EnvironmentRequestProto.EnvironmentRequest> reqs = new ArrayList<EnvironmentRequestProto.EnvironmentRequest>();
		// dirName is appended directly, so "a" gives /Sent/EnvironmentRequest/a.
		String path = "/Sent/EnvironmentRequest/" + dirName;
		if (isFileExsited(path)) {
			List<byte[]> reqList = getReq(path);
			if (reqList != null && !reqList.isEmpty()) {
				for (byte[] req : reqList) {
					try {
						// setProps(0, ...) overwrites the first property rather than adding one. A
						// request with an empty property list fails here and is logged and
						// skipped, the same as a parse failure.
						EnvironmentRequestProto.EnvironmentRequest request = EnvironmentRequestProto.EnvironmentRequest
								.newBuilder(
										EnvironmentRequestProto.EnvironmentRequest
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
				// Reached only when getReq returned a non-empty list. It runs after every record
				// has been tried, whether or not each one parsed.
				clearFile(path, false);
			}
		}
		return reqs;
	}

	public static List<String> getAllReqFile() {
		// Returns the entries under the base path that getAllReq extends with dirName.
		return getReqFiles("/Sent/EnvironmentRequest");
	}

	public static List<EnvironmentRequestProto.EnvironmentRequest> getUnsentReq(
			String dirName) {
		List<EnvironmentRequestProto.EnvironmentRequest> reqs = new ArrayList<EnvironmentRequestProto.EnvironmentRequest>();
		String path = "/Unsent/EnvironmentRequest/" + dirName;
		if (isFileExsited(path)) {
			List<byte[]> reqList = getReqWithDone(path,
					"Requests.log");
			if (reqList != null && !reqList.isEmpty()) {
				for (byte[] req : reqList) {
					try {
						EnvironmentRequestProto.EnvironmentRequest request = EnvironmentRequestProto.EnvironmentRequest
								.newBuilder(
										EnvironmentRequestProto.EnvironmentRequest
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
						// This removes the subdirectory of path named after this request's current
						// time. It happens only after a successful parse.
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

	public static List<String> getUnsentReqFile() {
		return getReqFiles("/Unsent/EnvironmentRequest");
	}

	/**
	 * A null list throws NullPointerException here. Individual write failures are absorbed inside
	 * writeOneReq.
	 */
	public static void writeAllReq(
			List<EnvironmentRequestProto.EnvironmentRequest> reqs) {
		for (EnvironmentRequestProto.EnvironmentRequest req : reqs) {
			writeOneReq(req);
		}
	}

	public static void writeOneReq(
			EnvironmentRequestProto.EnvironmentRequest req) {
		try {
			byte[] data = req.toByteArray();
			writeReq("/Sent/EnvironmentRequest",
					"Requests.log", data, false);
		} catch (Exception ex) {
			TrackerLog.error(TAG, "", "Failed to write message to file.", ex);
		}
	}

	public static void writeUnsentReq(
			EnvironmentRequestProto.EnvironmentRequest req) {
		try {
			byte[] data = req.toByteArray();
			// Each unsent request is written to a subdirectory named by its getCurrentTime, with
			// writeReq's last flag true, whereas sent requests share one directory with the flag
			// false.
			writeReq("/Unsent/EnvironmentRequest/"
					+ Long.toString(req.getCurrentTime()),
					"Requests.log", data, true);
		} catch (Exception ex) {
			TrackerLog.error(TAG, "", "Failed to write message to file.", ex);
		}
	}
}
