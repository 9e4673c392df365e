/*
 * Sends one AppRequest to the collector as a frame. The frame holds a type byte, a hardware-type
 * byte, an extension byte, a 4-byte length and then the protobuf body. The one shared instance
 * keeps the message and ext in fields, so send sets both before sendMessage opens the socket and
 * calls back into doSendMessage.
 */
package com.letv.tracker.msg.sender;

import com.letv.tracker.msg.RequestBuilder;
import com.letv.tracker.msg.proto.AppRequestProto;

import java.io.IOException;
import java.io.OutputStream;

public final class AppSender extends Server{
    private AppRequestProto.AppRequest msg;
    private byte ext;
    
    AppSender(){
    	
    }
    
    public static AppSender getInstance(){
        return AppSender.SingletonHolder.INSTANCE;
    }
    
    /*
     * 发送消息具体实现
     * return 返回协议头
     */
    protected String doSendMessage(OutputStream os) throws IOException{
        os.write(Server.Type.App.getCode());
        os.write(getHardwareType());
        os.write(this.ext);
        
        // The length comes from a separate serialization of the same message, so it matches the
        // number of bytes writeTo puts after it.
        int len = msg.toByteArray().length;
        writeInt(os, len);
        msg.writeTo(os);
        
        // Appends the header values as decimal text. Type 1, hardware 2, ext 0 and length 120 give
        // "120120". Server uses this string only in its failure message.
        return new StringBuffer().append(Server.Type.App.getCode()).append(getHardwareType()).append(this.ext).append(len).toString();
    }
    
    /**
     * 
     * @param extValue  扩展位
     * @param msg       具体AppRequest消息
     */
    public void send(byte extValue,AppRequestProto.AppRequest msg){
    	this.ext = extValue;
        // The value returned by addAgnesFields, not the caller's argument, is what doSendMessage
        // writes.
        this.msg = RequestBuilder.addAgnesFields(msg,true);
        
        sendMessage();
    }

    /**
     * The holder class is initialized on the first getInstance call. That is when the Server
     * constructor picks the collector address for this sender.
     */
    private static class SingletonHolder {
        static final AppSender INSTANCE = new AppSender();
    }
}
