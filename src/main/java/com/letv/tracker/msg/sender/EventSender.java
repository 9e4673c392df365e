/*
 * Sends an EventRequest to the collector as a frame tagged with type code 2. send first stores the
 * extension byte and the message as returned by RequestBuilder.addAgnesFields in the singleton's
 * fields. sendMessage then opens a connection and has doSendMessage read those fields to write the
 * header and body.
 */
package com.letv.tracker.msg.sender;

import com.letv.tracker.msg.RequestBuilder;
import com.letv.tracker.msg.proto.EventRequestProto;

import java.io.IOException;
import java.io.OutputStream;

public final class EventSender extends Server{
    private EventRequestProto.EventRequest msg;
    private byte ext;
    
    EventSender(){
    	
    }
    
    public static EventSender getInstance(){
        return EventSender.SingletonHolder.INSTANCE;
    }
    
    /*
     * 发送消息具体实现
     * return 返回协议头
     */
    protected String doSendMessage(OutputStream os) throws IOException{
        os.write(Server.Type.Event.getCode());
        os.write(getHardwareType());
        os.write(this.ext);
        
        // The body length goes out big-endian in four bytes. A 300-byte body is written as 00 00
        // 01 2C.
        int len = msg.toByteArray().length;
        writeInt(os, len);
        msg.writeTo(os);
        
        // The returned header text is used only in Server's failure message.
        return new StringBuffer().append(Server.Type.Event.getCode()).append(getHardwareType()).append(this.ext).append(len).toString();
    }
    
    public void send(byte extValue,EventRequestProto.EventRequest msg){
    	this.ext = extValue;
        this.msg = RequestBuilder.addAgnesFields(msg,true);
        
        sendMessage();
    }

    private static class SingletonHolder {
        static final EventSender INSTANCE = new EventSender();
    }
}
