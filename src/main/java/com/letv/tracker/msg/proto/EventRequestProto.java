/*
 * Holds the runtime descriptor for the event-request message, built once at class initialisation
 * from embedded serialized descriptor data that depends on `CommonMsgProto`'s descriptor.
 */
package com.letv.tracker.msg.proto;

import com.google.protobuf.Descriptors$Descriptor;
import com.google.protobuf.Descriptors$FileDescriptor;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage$FieldAccessorTable;

public final class EventRequestProto {
  private EventRequestProto() {}
  /**
   * Leaves the registry unchanged.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }

  /**
   * Null until the static block's assigner runs; the message class reads it for `getDescriptor`
   * and reflection.
   */
  static Descriptors$Descriptor
    internal_static_msg_EventRequest_descriptor;
  static
    GeneratedMessage$FieldAccessorTable
      internal_static_msg_EventRequest_fieldAccessorTable;

  public static Descriptors$FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  static Descriptors$FileDescriptor
      descriptor;
  static {
    String[] descriptorData = {
      "\n\022EventRequest.proto\022\003msg\032\017CommonMsg.proto" +
      "\"\313\001\n\014EventRequest\022\024\n\014current_time\030\001 \002(\004" +
      "\022\016\n\006app_id\030\002 \002(\t\022\020\n\010event_id\030\003 \001(\t\022\017\n\007pu" +
      "sh_id\030\004 \001(\t\022&\n\005props\030\005 \003(\0132\027.msg.CommonM" +
      "sg.Property\022\020\n\010start_id\030\006 \001(\t\022\021\n\twidget_" +
      "id\030\007 \001(\t\022\016\n\006result\030\010 \001(\t\022\025\n\rhardware_typ" +
      "e\030\t \001(\tB/\n\032com.letv.tracker.msg.protoB\021Ev" +
      "entRequestProto"
    };
    // Assigns the file descriptor and the message's descriptor and accessor table once built.
    EventRequestProto$1 assigner = new EventRequestProto$1();
    // `CommonMsgProto` must be initialised first, because the built descriptor refers to its
    // Property type.
    Descriptors$FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors$FileDescriptor[] {
          CommonMsgProto.getDescriptor(),
        }, assigner);
  }
}
