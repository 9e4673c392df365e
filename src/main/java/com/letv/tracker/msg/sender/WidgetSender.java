/*
 * Sends a WidgetRequest framed with type code 5, after passing it through
 * RequestBuilder.addAgnesFields. The shared instance keeps ext and the message in fields. send
 * sets them, and sendMessage then calls doSendMessage over a fresh socket to write the header and
 * body from them.
 */
package com.letv.tracker.msg.sender;

import com.letv.tracker.msg.RequestBuilder;
import com.letv.tracker.msg.proto.WidgetRequestProto;

import java.io.IOException;
import java.io.OutputStream;

public final class WidgetSender extends Server{
    private WidgetRequestProto.WidgetRequest msg;
    private byte ext;
    
    WidgetSender(){
    	
    }
    
    public static WidgetSender getInstance(){
        return WidgetSender.SingletonHolder.INSTANCE;
    }
    
    /*
     * 发送消息具体实现
     * return 返回协议头
     */
    protected String doSendMessage(OutputStream os) throws IOException{
        os.write(Server.Type.Widget.getCode());
        os.write(getHardwareType());
        // This is the byte given to send. Widget passes its int ext cast to byte.
        os.write(this.ext);
        
        int len = msg.toByteArray().length;
        writeInt(os, len);
        msg.writeTo(os);
        
        return new StringBuffer().append(Server.Type.Widget.getCode()).append(getHardwareType()).append(this.ext).append(len).toString();
    }
    
    /**
     * synchronized makes concurrent widget sends on this instance run one at a time, so the ext
     * and msg fields stay paired with the frame they belong to.
     */
    public synchronized void send(byte extValue,WidgetRequestProto.WidgetRequest msg){
    	this.ext = extValue;
        this.msg = RequestBuilder.addAgnesFields(msg,true);
        
        sendMessage();
    }

    private static class SingletonHolder {
        static final WidgetSender INSTANCE = new WidgetSender();
    }
}
