/*
 * Sends a MusicPlayRequest framed with type code 4. The layout is a type byte, a hardware-type
 * byte, an ext byte, a 4-byte length and the protobuf body. send stores ext and the message
 * returned by addAgnesFields in the shared instance. It then calls sendMessage, which connects and
 * invokes doSendMessage to write from those fields.
 */
package com.letv.tracker.msg.sender;

import com.letv.tracker.msg.RequestBuilder;
import com.letv.tracker.msg.proto.MusicPlayRequestProto;

import java.io.IOException;
import java.io.OutputStream;

public final class MusicPlaySender extends Server{
    private MusicPlayRequestProto.MusicPlayRequest msg;
    private byte ext;
    
    MusicPlaySender(){
    	
    }
    
    public static MusicPlaySender getInstance(){
        return MusicPlaySender.SingletonHolder.INSTANCE;
    }
    
    /*
     * 发送消息具体实现
     * return 返回协议头
     */
    protected String doSendMessage(OutputStream os) throws IOException{
        os.write(Server.Type.MusicPlay.getCode());
        os.write(getHardwareType());
        // Only the cast byte passed to send is written here, so callers must keep ext within one
        // byte.
        os.write(this.ext);
        
        int len = msg.toByteArray().length;
        writeInt(os, len);
        msg.writeTo(os);
        
        // For type 4, hardware 1, ext 3 and length 50, this yields "41350".
        return new StringBuffer().append(Server.Type.MusicPlay.getCode()).append(getHardwareType()).append(this.ext).append(len).toString();
    }
    
    public void send(byte extValue,MusicPlayRequestProto.MusicPlayRequest msg){
    	this.ext = extValue;
        this.msg = RequestBuilder.addAgnesFields(msg,true);
        
        sendMessage();
    }

    private static class SingletonHolder {
        static final MusicPlaySender INSTANCE = new MusicPlaySender();
    }
}
