package com.letv.tracker.msg.proto;

import com.google.protobuf.Descriptors$Descriptor;
import com.google.protobuf.Descriptors$FileDescriptor;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage$FieldAccessorTable;

public final class WidgetRequestProto {

    static Descriptors$FileDescriptor descriptor;
    static Descriptors$Descriptor internal_static_msg_WidgetRequest_descriptor;
    static GeneratedMessage$FieldAccessorTable internal_static_msg_WidgetRequest_fieldAccessorTable;

    private WidgetRequestProto() {
    }

    public static Descriptors$FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    static {
        // Builds the file descriptor from its serialized form; the assigner stores the results
        Descriptors$FileDescriptor.internalBuildGeneratedFileFrom(new String[]{
                        "\n" +
                                "\u0013WidgetRequest.proto\u0012\u0003msg\u001a\u000fCommonMsg.proto\"" +
                                "\u0099\u0001\n" +
                                "\rWidgetRequest\u0012\u0014\n" +
                                "\fcurrent_time\u0018\u0001 \u0002(\u0004\u0012\u0011\n" +
                                "\twidget_id\u0018\u0002 \u0002(\t\u0012\u0010\n" +
                                "\bstart_id\u0018\u0003 \u0001(\t\u0012\u000e\n" +
                                "\u0006app_id\u0018\u0004 \u0001(\t\u0012&\n" +
                                "\u0005props\u0018\u0005 \u0003(\u000b2\u0017.msg.CommonMsg.Property\u0012\u0015\n" +
                                "\rhardware_type\u0018\u0006 \u0001(\tB0\n" +
                                "\u001acom.letv.tracker.msg.protoB\u0012WidgetRequestProto"},
                new Descriptors$FileDescriptor[]{CommonMsgProto.getDescriptor()},
                new WidgetRequestProto$1());
    }
}
