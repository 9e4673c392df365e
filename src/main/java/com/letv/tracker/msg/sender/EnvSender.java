/*
 * Sends an EnvironmentRequest framed with type code 6, a hardware byte, an ext byte, a 4-byte
 * length and the body. send stores the ext and the RequestBuilder-processed message in the shared
 * instance's fields, then calls sendMessage. sendMessage connects and has doSendMessage write the
 * frame.
 */
package com.letv.tracker.msg.sender;

import com.letv.tracker.msg.RequestBuilder;
import com.letv.tracker.msg.proto.EnvironmentRequestProto;

import java.io.IOException;
import java.io.OutputStream;

public final class EnvSender extends Server{
    private EnvironmentRequestProto.EnvironmentRequest msg;
    /**
     * Defaults to 2 and has package access. send overwrites it before every send, so the default
     * matters only if doSendMessage runs without send.
     */
    byte ext = 2;
    
    EnvSender(){
    	
    }
    
    public static EnvSender getInstance(){
        return EnvSender.SingletonHolder.INSTANCE;
    }
    
    /*
     * 发送消息具体实现
     * return 返回协议头
     */
    protected String doSendMessage(OutputStream os) throws IOException{
        os.write(Server.Type.Env.getCode());
        os.write(getHardwareType());
        os.write(ext);
        
        int len = msg.toByteArray().length;
        writeInt(os, len);
        msg.writeTo(os);
        
        return new StringBuffer().append(Server.Type.Env.getCode()).append(getHardwareType()).append(ext).append(len).toString();
    }
    
    public void send(byte extValue,EnvironmentRequestProto.EnvironmentRequest msg){
    	this.ext = extValue;
        // Called here with the single-argument addAgnesFields overload, unlike the App, Event,
        // Play, MusicPlay and Widget senders.
        this.msg = RequestBuilder.addAgnesFields(msg);
        
        sendMessage();
    }

    private static class SingletonHolder {
        static final EnvSender INSTANCE = new EnvSender();
    }
}
