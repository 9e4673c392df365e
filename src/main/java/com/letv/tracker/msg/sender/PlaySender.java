/*
 * Sends a PlayRequest to the collector with type code 3 in its first byte. send puts the extension
 * byte and the RequestBuilder-processed message into the singleton's fields. sendMessage then
 * opens the socket and calls doSendMessage, which writes the header and body from those fields.
 */
package com.letv.tracker.msg.sender;

import com.letv.tracker.msg.RequestBuilder;
import com.letv.tracker.msg.proto.PlayRequestProto;

import java.io.IOException;
import java.io.OutputStream;

public final class PlaySender extends Server{
    private PlayRequestProto.PlayRequest msg;
    private byte ext;
    
    PlaySender(){
    	
    }
    
    public static PlaySender getInstance(){
        return PlaySender.SingletonHolder.INSTANCE;
    }
    
    /*
     * 发送消息具体实现
     * return 返回协议头
     */
    protected String doSendMessage(OutputStream os) throws IOException{
        os.write(Server.Type.Play.getCode());
        os.write(getHardwareType());
        os.write(this.ext);
        
        // Computing the length before writeTo lets the collector know how many body bytes follow
        // the 7-byte header.
        int len = msg.toByteArray().length;
        writeInt(os, len);
        msg.writeTo(os);
        
        return new StringBuffer().append(Server.Type.Play.getCode()).append(getHardwareType()).append(this.ext).append(len).toString();
    }
    
    public void send(byte extValue,PlayRequestProto.PlayRequest msg){
    	this.ext = extValue;
        // The fields must be set before sendMessage, because doSendMessage reads them and not any
        // arguments.
        this.msg = RequestBuilder.addAgnesFields(msg,true);
        
        sendMessage();
    }

    private static class SingletonHolder {
        static final PlaySender INSTANCE = new PlaySender();
    }
}
