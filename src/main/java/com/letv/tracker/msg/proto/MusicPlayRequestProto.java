package com.letv.tracker.msg.proto;

import com.google.protobuf.Descriptors$Descriptor;
import com.google.protobuf.Descriptors$FileDescriptor;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage$FieldAccessorTable;

public final class MusicPlayRequestProto {
    static Descriptors$FileDescriptor descriptor;
    static Descriptors$Descriptor internal_static_msg_MusicPlayRequest_descriptor;
    static GeneratedMessage$FieldAccessorTable internal_static_msg_MusicPlayRequest_fieldAccessorTable;

    private MusicPlayRequestProto() {
    }

    public static Descriptors$FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    static {
        // The descriptor fields are filled in by the assigner callback.
        Descriptors$FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u0016MusicPlayRequest.proto\u0012\u0003msg\u001a\u000fCommonMsg.proto\"\u00e4\u0002\n\u0010MusicPlayRequest\u0012\u0014\n\fcurrent_time\u0018\u0001 \u0002(\u0004\u0012\u0010\n\bstart_id\u0018\u0002 \u0002(\t\u0012\u000f\n\u0007play_id\u0018\u0003 \u0002(\t\u0012\u000e\n\u0006app_id\u0018\u0004 \u0001(\t\u0012\u0011\n\twidget_id\u0018\u0005 \u0001(\t\u0012\u000f\n\u0007song_id\u0018\u0006 \u0001(\t\u0012\u0010\n\balbum_id\u0018\u0007 \u0001(\t\u0012\u0012\n\nstation_id\u0018\b \u0001(\t\u0012\u0013\n\u000bpre_play_id\u0018\t \u0001(\t\u0012\u000e\n\u0006length\u0018\n \u0001(\r\u0012\u0012\n\nbit_stream\u0018\u000b \u0001(\t\u0012\f\n\u0004from\u0018\f \u0001(\t\u0012\u000f\n\u0007network\u0018\r \u0001(\t\u0012&\n\u0005props\u0018\u000e \u0003(\u000b2\u0017.msg.CommonMsg.Property\u0012&\n\u0007actions\u0018\u000f \u0003(\u000b2\u0015.msg.CommonMsg.Action\u0012\u0015\n\rhardware_type\u0018", "\u0010 \u0001(\tB3\n\u001acom.letv.tracker.msg.protoB\u0015MusicPlayRequestProto"}, new Descriptors$FileDescriptor[]{CommonMsgProto.getDescriptor()}, new MusicPlayRequestProto$1());
    }
}
