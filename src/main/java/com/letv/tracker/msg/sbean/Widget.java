/*
 * Wraps one widget request so that it can be written to a file in the unsent directory or passed
 * to the widget sender for upload. Both saveToLocal and sendToServer act on the request given to
 * the constructor, and both do nothing when it is null. buildMessage is empty, so the request is
 * sent unchanged.
 */
package com.letv.tracker.msg.sbean;

import com.letv.tracker.msg.proto.WidgetRequestProto;
import com.letv.tracker.msg.recorder.MessageUtil;
import com.letv.tracker.msg.sender.WidgetSender;
import com.letv.tracker2.enums.MsgType;
import com.letv.tracker.util.TrackerLog;

import java.io.FileOutputStream;

public final class Widget extends Message{
	private WidgetRequestProto.WidgetRequest toSent;
	/**
	 * Kept as an int, but sendToServer casts it to byte, so only its low 8 bits reach the frame
	 * header (258 becomes 2). The full int still goes into the file name.
	 */
	private int ext;
	private static final String TAG = "AgnesTracker_sWdgt";
	public Widget(int ext, WidgetRequestProto.WidgetRequest req){
		this.ext = ext;
		this.toSent = req;
	}
	@Override
	public void buildMessage() {
	}

	@Override
	public void saveToLocal(int num) {
		if(toSent!=null){
			// The name joins the message type, the caller's num, ext and the request's time, for
			// example Widget_3_2_<time>, under the unsent path.
			String fileName=MessageUtil.getSaveFileName(MessageUtil.getUnsentPath() + "/" +MsgType.Widget+"_"+num+"_"+ext+ "_" + toSent.getCurrentTime());
			TrackerLog.log(TAG,"","saveToLocal:"+fileName);
			FileOutputStream os=null;
			try {
				os = new FileOutputStream(fileName);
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
		// flag stays false only when toSent is null. A failed send throws out of this method
		// instead of returning false.
		boolean flag = false;
		buildMessage();
		if (toSent != null) {
			WidgetSender.getInstance().send((byte)ext,toSent);
			TrackerLog.log(TAG,"","widget:"+toSent.getWidgetId()+"app:"+toSent.getAppId()+",Send success.");
			flag = true;
		}
		return flag;
	}
}
