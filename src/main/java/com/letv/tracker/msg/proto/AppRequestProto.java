package com.letv.tracker.msg.proto;

import com.google.protobuf.Descriptors$Descriptor;
import com.google.protobuf.Descriptors$FileDescriptor;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage$FieldAccessorTable;

public final class AppRequestProto {
    static Descriptors$Descriptor internal_static_msg_AppRequest_descriptor;
    static GeneratedMessage$FieldAccessorTable internal_static_msg_AppRequest_fieldAccessorTable;
    static Descriptors$FileDescriptor descriptor;

    static {
        // Serialized descriptor of AppRequest.proto
        String[] descriptorData = {"\n\u0010AppRequest.proto\u0012\u0003msg\u001a\u000fCommonMsg.proto\"\u00fc\u0001\n\nAppRequest\u0012\u0014\n\fcurrent_time\u0018\u0001 \u0002(\u0004\u0012\u000e\n\u0006app_id\u0018\u0002 \u0002(\t\u0012+\n\u000bapp_version\u0018\u0003 \u0001(\u000b2\u0016.msg.CommonMsg.Version\u0012\u000f\n\u0007user_id\u0018\u0004 \u0001(\t\u0012&\n\u0005props\u0018\u0005 \u0003(\u000b2\u0017.msg.CommonMsg.Property\u0012&\n\u0007actions\u0018\u0006 \u0003(\u000b2\u0015.msg.CommonMsg.Action\u0012\u0010\n\bstart_id\u0018\u0007 \u0001(\t\u0012\u0011\n\tapp_store\u0018\b \u0001(\t\u0012\u0015\n\rhardware_type\u0018\t \u0001(\tB-\n\u001acom.letv.tracker.msg.protoB\u000fAppRequestProto"};
        AppRequestProto$1 assigner = new AppRequestProto$1();
        Descriptors$FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors$FileDescriptor[]{CommonMsgProto.getDescriptor()}, assigner);
    }

    private AppRequestProto() {
    }

    public static Descriptors$FileDescriptor getDescriptor() {
        return AppRequestProto.descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
    }
}
