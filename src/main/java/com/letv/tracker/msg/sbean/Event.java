/*
 * Holds one built event request together with its ext value. saveToLocal writes the raw protobuf
 * bytes to a uniquely named file under the unsent path, and sendToServer hands the request to
 * EventSender. Agnes.report creates it with config.getExt(), and Agnes's worker calls saveToLocal
 * with the queue level.
 */
package com.letv.tracker.msg.sbean;

import com.letv.tracker.msg.proto.EventRequestProto;
import com.letv.tracker.msg.recorder.MessageUtil;
import com.letv.tracker.msg.sender.EventSender;
import com.letv.tracker.util.TrackerLog;
import com.letv.tracker2.enums.MsgType;

import java.io.FileOutputStream;

/**
 * Stores one event request and writes it either to a file under the unsent path or to the server.
 */
public final class Event extends Message{
	private EventRequestProto.EventRequest toSent;
	private int ext;
	private static final String TAG = "AgnesTracker_sEvt";
	public Event(int ext, EventRequestProto.EventRequest req){
		this.ext = ext;
		this.toSent = req;
	}
	@Override
	public void buildMessage() {
	}

	@Override
	public void saveToLocal(int num) {
		if(toSent!=null){
			// The name joins MsgType.Event, num, ext and the request time with "_";
			// getSaveFileName adds _1, _2 and so on when that name is taken.
			String fileName=MessageUtil.getSaveFileName(MessageUtil.getUnsentPath() + "/" +MsgType.Event+"_"+num+"_"+ext+ "_" + toSent.getCurrentTime());
			TrackerLog.log(TAG,"","saveToLocal:"+fileName);
			FileOutputStream os=null;
			try {
				os = new FileOutputStream(fileName);
				// A write error is logged and not thrown, so the caller cannot tell that the save
				// failed.
				toSent.writeTo(os);
			} catch (Exception e) {
				TrackerLog.error(TAG,"", "saveToLocal:"+fileName+" failed",e);
			}finally{
				if(os!=null){
					try {
						os.close();
					} catch (Exception e) {
						TrackerLog.error(TAG,"", "close file outputstream error",e);
					}
				}
			}
		}
	}

	@Override
	public boolean sendToServer(int count) {
		boolean flag = false;
		buildMessage();
		if (toSent != null) {
			// ext is narrowed to a byte, so 300 becomes 44; if send throws, the exception reaches
			// Agnes.send, which counts the failure.
			EventSender.getInstance().send((byte)ext,toSent);
			TrackerLog.log(TAG,"","event:"+toSent.getEventId()+" app:"+toSent.getAppId()+",Send success.");
			flag = true;
		}
		return flag;
	}
}
