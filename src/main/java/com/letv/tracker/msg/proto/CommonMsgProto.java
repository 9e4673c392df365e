package com.letv.tracker.msg.proto;

import com.google.protobuf.Descriptors$Descriptor;
import com.google.protobuf.Descriptors$FileDescriptor;
import com.google.protobuf.Descriptors$FileDescriptor$InternalDescriptorAssigner;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage$FieldAccessorTable;

public final class CommonMsgProto {
  private CommonMsgProto() {}
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }

  static Descriptors$Descriptor
    internal_static_msg_CommonMsg_descriptor;
  static
    GeneratedMessage$FieldAccessorTable
      internal_static_msg_CommonMsg_fieldAccessorTable;
  static Descriptors$Descriptor
    internal_static_msg_CommonMsg_SimCard_descriptor;
  static
    GeneratedMessage$FieldAccessorTable
      internal_static_msg_CommonMsg_SimCard_fieldAccessorTable;
  static Descriptors$Descriptor
    internal_static_msg_CommonMsg_Version_descriptor;
  static
    GeneratedMessage$FieldAccessorTable
      internal_static_msg_CommonMsg_Version_fieldAccessorTable;
  static Descriptors$Descriptor
    internal_static_msg_CommonMsg_Summary_descriptor;
  static
    GeneratedMessage$FieldAccessorTable
      internal_static_msg_CommonMsg_Summary_fieldAccessorTable;
  static Descriptors$Descriptor
    internal_static_msg_CommonMsg_Property_descriptor;
  static
    GeneratedMessage$FieldAccessorTable
      internal_static_msg_CommonMsg_Property_fieldAccessorTable;
  static Descriptors$Descriptor
    internal_static_msg_CommonMsg_Action_descriptor;
  static
    GeneratedMessage$FieldAccessorTable
      internal_static_msg_CommonMsg_Action_fieldAccessorTable;
  static Descriptors$Descriptor
    internal_static_msg_CommonMsg_Ad_descriptor;
  static
    GeneratedMessage$FieldAccessorTable
      internal_static_msg_CommonMsg_Ad_fieldAccessorTable;

  public static Descriptors$FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  static Descriptors$FileDescriptor
      descriptor;
  static {
    String[] descriptorData = {
      "\n\u000fCommonMsg.proto\u0012\u0003msg\"\u00b6\u0004\n\tCommonMsg\u001a\u007f\n\u0007SimCard\u0012\u000e\n\u0006number\u0018\u0001 \u0001(\t\u0012\u0018\n\u0010carrier_operator\u0018\u0002 \u0001(\t\u0012\u0014\n\fnetwork_type\u0018\u0003 \u0001(\t\u0012\f\n\u0004imei\u0018\u0004 \u0001(\t\u0012&\n\u0005props\u0018\u0005 \u0003(\u000b2\u0017.msg.CommonMsg.Property\u001aV\n\u0007Version\u0012\r\n\u0005major\u0018\u0001 \u0001(\r\u0012\r\n\u0005minor\u0018\u0002 \u0001(\r\u0012\r\n\u0005patch\u0018\u0003 \u0001(\r\u0012\r\n\u0005build\u0018\u0004 \u0001(\t\u0012\u000f\n\u0007version\u0018\u0005 \u0001(\t\u001aD\n\u0007Summary\u0012\u0010\n\btime_key\u0018\u0001 \u0002(\t\u0012'\n\u0006values\u0018\u0002 \u0003(\u000b2\u0017.msg.CommonMsg.Property\u001aL\n\bProperty\u0012\u000b\n\u0003key\u0018\u0001 \u0002(\t\u0012\r\n\u0005value\u0018\u0002 \u0001(\t\u0012\u0010\n\bintValue\u0018\u0003 \u0001(\r\u0012\u0012\n\nfloatValue\u0018\u0004 \u0001(",
      "\u0002\u001ao\n\u0006Action\u0012\u0014\n\fcurrent_time\u0018\u0001 \u0002(\u0004\u0012\u0013\n\u000baction_name\u0018\u0002 \u0002(\t\u0012\u0012\n\naction_des\u0018\u0003 \u0001(\t\u0012&\n\u0005props\u0018\u0004 \u0003(\u000b2\u0017.msg.CommonMsg.Property\u001aK\n\u0002Ad\u0012\r\n\u0005ad_id\u0018\u0001 \u0002(\t\u0012\u000e\n\u0006ad_len\u0018\u0002 \u0001(\r\u0012&\n\u0005props\u0018\u0003 \u0003(\u000b2\u0017.msg.CommonMsg.PropertyB,\n\u001acom.letv.tracker.msg.protoB\u000eCommonMsgProto"
    };
    Descriptors$FileDescriptor$InternalDescriptorAssigner assigner =
      new Descriptors$FileDescriptor$InternalDescriptorAssigner() {
        public ExtensionRegistry assignDescriptors(
            Descriptors$FileDescriptor root) {
          descriptor = root;
          internal_static_msg_CommonMsg_descriptor =
            getDescriptor().getMessageTypes().get(0);
          internal_static_msg_CommonMsg_fieldAccessorTable = new
            GeneratedMessage$FieldAccessorTable(
              internal_static_msg_CommonMsg_descriptor,
              new String[] { });
          internal_static_msg_CommonMsg_SimCard_descriptor =
            internal_static_msg_CommonMsg_descriptor.getNestedTypes().get(0);
          internal_static_msg_CommonMsg_SimCard_fieldAccessorTable = new
            GeneratedMessage$FieldAccessorTable(
              internal_static_msg_CommonMsg_SimCard_descriptor,
              new String[] { "Number", "CarrierOperator", "NetworkType", "Imei", "Props", });
          internal_static_msg_CommonMsg_Version_descriptor =
            internal_static_msg_CommonMsg_descriptor.getNestedTypes().get(1);
          internal_static_msg_CommonMsg_Version_fieldAccessorTable = new
            GeneratedMessage$FieldAccessorTable(
              internal_static_msg_CommonMsg_Version_descriptor,
              new String[] { "Major", "Minor", "Patch", "Build", "Version", });
          internal_static_msg_CommonMsg_Summary_descriptor =
            internal_static_msg_CommonMsg_descriptor.getNestedTypes().get(2);
          internal_static_msg_CommonMsg_Summary_fieldAccessorTable = new
            GeneratedMessage$FieldAccessorTable(
              internal_static_msg_CommonMsg_Summary_descriptor,
              new String[] { "TimeKey", "Values", });
          internal_static_msg_CommonMsg_Property_descriptor =
            internal_static_msg_CommonMsg_descriptor.getNestedTypes().get(3);
          internal_static_msg_CommonMsg_Property_fieldAccessorTable = new
            GeneratedMessage$FieldAccessorTable(
              internal_static_msg_CommonMsg_Property_descriptor,
              new String[] { "Key", "Value", "IntValue", "FloatValue", });
          internal_static_msg_CommonMsg_Action_descriptor =
            internal_static_msg_CommonMsg_descriptor.getNestedTypes().get(4);
          internal_static_msg_CommonMsg_Action_fieldAccessorTable = new
            GeneratedMessage$FieldAccessorTable(
              internal_static_msg_CommonMsg_Action_descriptor,
              new String[] { "CurrentTime", "ActionName", "ActionDes", "Props", });
          internal_static_msg_CommonMsg_Ad_descriptor =
            internal_static_msg_CommonMsg_descriptor.getNestedTypes().get(5);
          internal_static_msg_CommonMsg_Ad_fieldAccessorTable = new
            GeneratedMessage$FieldAccessorTable(
              internal_static_msg_CommonMsg_Ad_descriptor,
              new String[] { "AdId", "AdLen", "Props", });
          return null;
        }
      };
    Descriptors$FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors$FileDescriptor[] {
        }, assigner);
  }
}
