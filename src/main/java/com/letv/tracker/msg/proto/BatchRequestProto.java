package com.letv.tracker.msg.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

public final class BatchRequestProto {
    static Descriptors.Descriptor internal_static_msg_BatchRequest_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_msg_BatchRequest_fieldAccessorTable;
    static Descriptors.FileDescriptor descriptor;

    static {
        String[] descriptorData = {"\n\u0012BatchRequest.proto\u0012\u0003msg\u001a\u0010AppRequest.proto\u001a\u0012EventRequest.proto\u001a\u0011PlayRequest.proto\u001a\u0013WidgetRequest.proto\u001a\u000fCommonMsg.proto\"\u0081\u0001\n\fBatchRequest\u0012\u0014\n\fcurrent_time\u0018\u0001 \u0002(\u0004\u0012\u0010\n\bstart_id\u0018\u0002 \u0001(\t\u0012!\n\u0006events\u0018\u0003 \u0003(\u000b2\u0011.msg.EventRequest\u0012&\n\u0005props\u0018\u0004 \u0003(\u000b2\u0017.msg.CommonMsg.PropertyB/\n\u001acom.letv.tracker.msg.protoB\u0011BatchRequestProto"};
        // Fills in the descriptor fields once the file descriptor has been built
        BatchRequestProto$1 assigner = new BatchRequestProto$1();

        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{AppRequestProto.getDescriptor(),EventRequestProto.getDescriptor(),PlayRequestProto.getDescriptor(),WidgetRequestProto.getDescriptor(),CommonMsgProto.getDescriptor()}, assigner);
    }

    private BatchRequestProto() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }
}
