package com.letv.tracker2.agnes;

import com.letv.tracker.msg.RequestBuilder;
import com.letv.tracker.msg.proto.BatchRequestProto;
import com.letv.tracker.msg.proto.CommonMsgProto;
import com.letv.tracker.util.TrackerLog;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Collects events for one BatchRequest. MAXNUM and MAXLEN are exposed for callers; addEvent does
 * not enforce them.
 */
public final class Batch implements Serializable {
	private static final String	TAG		= "Agnes_TrackerBatch";

	private static final int	MAXNUM	= 50;
	/**
	 * 20 * 1024 * 1024 = 20971520 bytes.
	 */
	private static final int	MAXLEN	= 20 * 1024 * 1024;
	private long				timestamp;
	private List<Event>			evts	= new ArrayList<Event>();
	private int					msglen	= 0;

	/**
	 * Create a batch object.
	 */
	public Batch() {
		timestamp = System.currentTimeMillis();
	}

	/**
	 * Return the max size of a batch allowed.
	 * 
	 * @return the maximum size of a batch
	 */
	public static int getMAXLEN() {
		return MAXLEN;
	}

	/**
	 * Return the max number of events in a batch allowed.
	 * 
	 * @return the maximum number of events
	 */
	public static int getMAXNUM() {
		return MAXNUM;
	}

	/**
	 * Add an event into a batch
	 * 
	 * @param e Event message
	 */
	public void addEvent(Event e) {
		evts.add(e);
	}

	/**
	 * Build batch request message with Protocol Buffers.
	 * 
	 * @return BatchRequest object
	 */
	public BatchRequestProto.BatchRequest bldMsg() {
		BatchRequestProto.BatchRequest batchRequest = null;
		try {
			// create the builder
			if (!evts.isEmpty()) {
				BatchRequestProto.BatchRequest.Builder msgBuilder = BatchRequestProto.BatchRequest.newBuilder();
				msgBuilder.setCurrentTime(timestamp);
				msgBuilder.setStartId(RequestBuilder.getStartId());
				Map<String, String> imeis = RequestBuilder.getIMEIs();
				// If a key is missing from the map, null reaches setValue and throws. The catch
				// then returns null and the events are kept.
				msgBuilder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder().setKey("agnes_jnfj").setValue(imeis.get("imei")));
				msgBuilder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder().setKey("agnes_fuuid").setValue(imeis.get("fuuid")));
				msgBuilder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder().setKey("agnes_uuid").setValue(imeis.get("uuid")));
				for (Event e : evts) {
					msgBuilder.addEvents(RequestBuilder.addAgnesFields(e.bldMsg(), true));
				}
				batchRequest = msgBuilder.build();
				// Cleared only after a successful build, so a failed build leaves the events for
				// the next call.
				evts.clear();
			} else {
				batchRequest = null;
			}
		} catch (Exception e) {
			TrackerLog.error(TAG, "", "failed to build batch request");
		}

		return batchRequest;
	}

	/**
	 * Return the size of a batch.
	 * 
	 * @return batch size, in bytes
	 */
	public int getMsglen() {
		ObjectOutputStream oos = null;
		ByteArrayOutputStream baos = null;
		int len = 0;
		try {
			baos = new ByteArrayOutputStream();
			oos = new ObjectOutputStream(baos);
			// The size includes every queued Event, since they are serialized with the batch.
			oos.writeObject(this);
			oos.flush();
			len = baos.size();
		} catch (Exception e) {
			TrackerLog.error(TAG, "", "can't get batch size", e);
		} finally {
			try {
				if (baos != null) {
					baos.close();
				}
				if (oos != null) {
					oos.close();
				}
			} catch (Exception ee) {
				TrackerLog.error(TAG, "", "close output stream err", ee);
			}
		}
		return len;
	}

	/**
	 * Return the number of events in a batch.
	 * 
	 * @return number of events
	 */
	public int getMsgnum() {
		int msgnum = 0;
		if (!evts.isEmpty()) {
			msgnum = evts.size();
		}
		return msgnum;
	}

}
