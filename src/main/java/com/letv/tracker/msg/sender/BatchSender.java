/*
 * Sends a BatchRequest using the same frame layout as the other senders, with type code 7. Unlike
 * those senders, it stores the message exactly as given, without passing it through
 * RequestBuilder. The shared instance's send sets ext and msg and then sends.
 */
package com.letv.tracker.msg.sender;

import com.letv.tracker.msg.proto.BatchRequestProto;

import java.io.IOException;
import java.io.OutputStream;

/**
 * There is no explicit constructor, so the default one is public. Any new instance reruns the
 * Server constructor's address selection.
 */
public final class BatchSender extends Server
{
	private byte ext;
	private BatchRequestProto.BatchRequest msg;

	public static BatchSender getInstance()
	{
		return BatchSender.SingletonHolder.INSTANCE;
	}

	@Override
	protected String doSendMessage(OutputStream os) throws IOException
	{
		os.write(Server.Type.Batch.getCode());
		os.write(getHardwareType());
		os.write(ext);
		
		int len = msg.toByteArray().length;
		writeInt(os, len);
		msg.writeTo(os);
		
		return new StringBuffer().append(Server.Type.Batch.getCode()).append(getHardwareType()).append(ext).append(len).toString();
	}

	public void send(byte ext,BatchRequestProto.BatchRequest msg)
	{
		this.ext = ext;
		this.msg = msg;
		sendMessage();
	}

	private static class SingletonHolder {
		static final BatchSender INSTANCE = new BatchSender();
	}
}
