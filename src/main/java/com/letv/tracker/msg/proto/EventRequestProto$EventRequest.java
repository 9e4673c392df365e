/*
 * Defines an immutable protobuf message that carries one tracked event: a required timestamp and
 * app id, optional string fields, and a repeated list of property messages. Instances come from
 * the stream constructor (which `PARSER` uses), from a builder, or from the shared default
 * instance. Text fields hold either a `String` or a `ByteString`, and the getters convert and
 * cache whichever form is asked for. Presence bits in `bitField0_` decide which optional fields
 * `getSerializedSize` counts and `writeTo` emits. Both methods must visit fields in the same
 * ascending field-number order.
 */
package com.letv.tracker.msg.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors$Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage$Builder;
import com.google.protobuf.GeneratedMessage$BuilderParent;
import com.google.protobuf.GeneratedMessage$FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnknownFieldSet$Builder;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Protobuf type {@code msg.EventRequest}
 */
public final class EventRequestProto$EventRequest extends GeneratedMessage implements EventRequestProto$EventRequestOrBuilder {
   private static final long serialVersionUID = 0L;
   public static final int APP_ID_FIELD_NUMBER = 2;
   public static final int CURRENT_TIME_FIELD_NUMBER = 1;
   public static final int EVENT_ID_FIELD_NUMBER = 3;
   public static final int HARDWARE_TYPE_FIELD_NUMBER = 9;
   public static final int PROPS_FIELD_NUMBER = 5;
   public static final int PUSH_ID_FIELD_NUMBER = 4;
   public static final int RESULT_FIELD_NUMBER = 8;
   public static final int START_ID_FIELD_NUMBER = 6;
   public static final int WIDGET_ID_FIELD_NUMBER = 7;
   /**
    * `PARSER` is declared before `defaultInstance`, so it is already set when static
    * initialisation builds the default instance.
    */
   public static Parser<EventRequestProto$EventRequest> PARSER = new EventRequestProto$EventRequest$1();
   /**
    * Built with the no-init constructor, so its fields stay unset until the static block below
    * calls `initFields`.
    */
   private static final EventRequestProto$EventRequest defaultInstance = new EventRequestProto$EventRequest(true);
   /**
    * Presence bits: 1 currentTime, 2 appId, 4 eventId, 8 pushId, 16 startId, 32 widgetId, 64
    * result, 128 hardwareType; props has no bit because an empty list means absent.
    */
   int bitField0_;
   Object appId_;
   long currentTime_;
   Object eventId_;
   Object hardwareType_;
   /**
    * Cache for `isInitialized`: -1 not yet computed, 0 false, 1 true.
    */
   private byte memoizedIsInitialized = -1;
   /**
    * Cache for `getSerializedSize`; -1 means not yet computed, and the cache relies on the fields
    * not changing after construction.
    */
   private int memoizedSerializedSize = -1;
   List<CommonMsgProto$CommonMsg$Property> props_;
   Object pushId_;
   Object result_;
   Object startId_;
   private final UnknownFieldSet unknownFields;
   Object widgetId_;

   static {
      defaultInstance.initFields();
   }

   /**
    * Reads tags until end of input. Each tag is `(fieldNumber << 3) | wireType`, so 8 is field 1
    * as a varint and 42 is `(5 << 3) | 2`, field 5 as a length-delimited message. A field that
    * repeats overwrites the earlier value, except props, which accumulates.
    */
   private EventRequestProto$EventRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      // Starts from defaults so that fields absent from the input read as "" or 0, not null.
      this.initFields();
      // Local flag only: bit 16 here means "props list allocated during this parse" and is
      // unrelated to bit 16 of `bitField0_` (startId).
      int mutable_bitField0_ = 0;
      UnknownFieldSet$Builder unknownFields = UnknownFieldSet.newBuilder();

      try {
         boolean done = false;

         while(!done) {
            int tag = input.readTag();
            switch(tag) {
            // A tag of 0 means the input is exhausted.
            case 0:
               done = true;
               break;
            case 8:
               this.bitField0_ |= 1;
               this.currentTime_ = input.readUInt64();
               break;
            case 18:
               // Strings are kept as raw bytes and decoded lazily by the getters.
               this.bitField0_ |= 2;
               this.appId_ = input.readBytes();
               break;
            case 26:
               this.bitField0_ |= 4;
               this.eventId_ = input.readBytes();
               break;
            case 34:
               this.bitField0_ |= 8;
               this.pushId_ = input.readBytes();
               break;
            case 42:
               // Replaces the shared immutable empty list with a fresh mutable one on the first
               // props element only.
               if((mutable_bitField0_ & 16) != 16) {
                  this.props_ = new ArrayList<CommonMsgProto$CommonMsg$Property>();
                  mutable_bitField0_ |= 16;
               }

               this.props_.add(input.readMessage(CommonMsgProto$CommonMsg$Property.PARSER, extensionRegistry));
               break;
            case 50:
               this.bitField0_ |= 16;
               this.startId_ = input.readBytes();
               break;
            case 58:
               this.bitField0_ |= 32;
               this.widgetId_ = input.readBytes();
               break;
            case 66:
               this.bitField0_ |= 64;
               this.result_ = input.readBytes();
               break;
            case 74:
               this.bitField0_ |= 128;
               this.hardwareType_ = input.readBytes();
               break;
            default:
               // Unrecognised tags are kept in `unknownFields` so they survive re-serialisation. A
               // false return (an end-group tag) stops the loop.
               if(!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                  done = true;
               }
            }
         }
      } catch (InvalidProtocolBufferException e) {
         // Attaches the partly filled message so callers can inspect what was read before the
         // error.
         throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
         throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
      } finally {
         // Runs even on failure, so a partial message exposed through `setUnfinishedMessage` still
         // has an unmodifiable props list and a non-null `unknownFields`.
         if((mutable_bitField0_ & 16) == 16) {
            this.props_ = Collections.unmodifiableList(this.props_);
         }

         this.unknownFields = unknownFields.build();
         this.makeExtensionsImmutable();
      }

   }

   /**
    * Field values are set by the builder; this only takes over its unknown fields.
    */
   private EventRequestProto$EventRequest(GeneratedMessage$Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
   }

   /**
    * Leaves every field at its Java default; only `defaultInstance` uses this, and `initFields`
    * then fills in the real defaults.
    */
   private EventRequestProto$EventRequest(boolean noInit) {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
   }

   public static EventRequestProto$EventRequest getDefaultInstance() {
      return defaultInstance;
   }

   public static final Descriptors$Descriptor getDescriptor() {
      return EventRequestProto.internal_static_msg_EventRequest_descriptor;
   }

   private void initFields() {
      this.currentTime_ = 0L;
      this.appId_ = "";
      this.eventId_ = "";
      this.pushId_ = "";
      this.props_ = Collections.emptyList();
      this.startId_ = "";
      this.widgetId_ = "";
      this.result_ = "";
      this.hardwareType_ = "";
   }

   public static EventRequestProto$EventRequest$Builder newBuilder() {
      return EventRequestProto$EventRequest$Builder.create();
   }

   /**
    * Copies every field of `prototype` into a new builder; the resulting builder can be changed
    * without affecting `prototype`.
    */
   public static EventRequestProto$EventRequest$Builder newBuilder(EventRequestProto$EventRequest prototype) {
      return newBuilder().mergeFrom(prototype);
   }

   /**
    * Reads a varint length prefix first, then exactly that many bytes, so several messages can be
    * read one after another from one stream.
    */
   public static EventRequestProto$EventRequest parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input);
   }

   public static EventRequestProto$EventRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
   }

   public static EventRequestProto$EventRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }

   public static EventRequestProto$EventRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
   }

   public static EventRequestProto$EventRequest parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
   }

   public static EventRequestProto$EventRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
   }

   public static EventRequestProto$EventRequest parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
   }

   public static EventRequestProto$EventRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
   }

   public static EventRequestProto$EventRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }

   public static EventRequestProto$EventRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
   }

   @Override
   public String getAppId() {
      Object ref = this.appId_;
      String s;
      if(ref instanceof String) {
         s = (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         s = bs.toStringUtf8();
         if(bs.isValidUtf8()) {
            this.appId_ = s;
         }
      }

      return s;
   }

   @Override
   public ByteString getAppIdBytes() {
      Object ref = this.appId_;
      ByteString b;
      if(ref instanceof String) {
         b = ByteString.copyFromUtf8((String)ref);
         this.appId_ = b;
      } else {
         b = (ByteString)ref;
      }

      return b;
   }

   @Override
   public long getCurrentTime() {
      return this.currentTime_;
   }

   @Override
   public EventRequestProto$EventRequest getDefaultInstanceForType() {
      return defaultInstance;
   }

   @Override
   public String getEventId() {
      Object ref = this.eventId_;
      String s;
      if(ref instanceof String) {
         s = (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         s = bs.toStringUtf8();
         if(bs.isValidUtf8()) {
            this.eventId_ = s;
         }
      }

      return s;
   }

   @Override
   public ByteString getEventIdBytes() {
      Object ref = this.eventId_;
      ByteString b;
      if(ref instanceof String) {
         b = ByteString.copyFromUtf8((String)ref);
         this.eventId_ = b;
      } else {
         b = (ByteString)ref;
      }

      return b;
   }

   @Override
   public String getHardwareType() {
      Object ref = this.hardwareType_;
      String s;
      if(ref instanceof String) {
         s = (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         s = bs.toStringUtf8();
         if(bs.isValidUtf8()) {
            this.hardwareType_ = s;
         }
      }

      return s;
   }

   @Override
   public ByteString getHardwareTypeBytes() {
      Object ref = this.hardwareType_;
      ByteString b;
      if(ref instanceof String) {
         b = ByteString.copyFromUtf8((String)ref);
         this.hardwareType_ = b;
      } else {
         b = (ByteString)ref;
      }

      return b;
   }

   @Override
   public Parser<EventRequestProto$EventRequest> getParserForType() {
      return PARSER;
   }

   @Override
   public CommonMsgProto$CommonMsg$Property getProps(int index) {
      return this.props_.get(index);
   }

   @Override
   public int getPropsCount() {
      return this.props_.size();
   }

   @Override
   public List<CommonMsgProto$CommonMsg$Property> getPropsList() {
      return this.props_;
   }

   @Override
   public CommonMsgProto$CommonMsg$PropertyOrBuilder getPropsOrBuilder(int index) {
      return this.props_.get(index);
   }

   @Override
   public List<? extends CommonMsgProto$CommonMsg$PropertyOrBuilder> getPropsOrBuilderList() {
      return this.props_;
   }

   @Override
   public String getPushId() {
      Object ref = this.pushId_;
      String s;
      if(ref instanceof String) {
         s = (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         s = bs.toStringUtf8();
         if(bs.isValidUtf8()) {
            this.pushId_ = s;
         }
      }

      return s;
   }

   @Override
   public ByteString getPushIdBytes() {
      Object ref = this.pushId_;
      ByteString b;
      if(ref instanceof String) {
         b = ByteString.copyFromUtf8((String)ref);
         this.pushId_ = b;
      } else {
         b = (ByteString)ref;
      }

      return b;
   }

   @Override
   public String getResult() {
      Object ref = this.result_;
      String s;
      if(ref instanceof String) {
         s = (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         s = bs.toStringUtf8();
         if(bs.isValidUtf8()) {
            this.result_ = s;
         }
      }

      return s;
   }

   @Override
   public ByteString getResultBytes() {
      Object ref = this.result_;
      ByteString b;
      if(ref instanceof String) {
         b = ByteString.copyFromUtf8((String)ref);
         this.result_ = b;
      } else {
         b = (ByteString)ref;
      }

      return b;
   }

   @Override
   public int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if(size != -1) {
         return size;
      } else {
         size = 0;
         if((this.bitField0_ & 1) == 1) {
            size += CodedOutputStream.computeUInt64Size(1, this.currentTime_);
         }

         if((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeBytesSize(2, this.getAppIdBytes());
         }

         if((this.bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeBytesSize(3, this.getEventIdBytes());
         }

         if((this.bitField0_ & 8) == 8) {
            size += CodedOutputStream.computeBytesSize(4, this.getPushIdBytes());
         }

         // No presence check: an empty props list adds nothing.
         for(int i = 0; i < this.props_.size(); ++i) {
            size += CodedOutputStream.computeMessageSize(5, this.props_.get(i));
         }

         if((this.bitField0_ & 16) == 16) {
            size += CodedOutputStream.computeBytesSize(6, this.getStartIdBytes());
         }

         if((this.bitField0_ & 32) == 32) {
            size += CodedOutputStream.computeBytesSize(7, this.getWidgetIdBytes());
         }

         if((this.bitField0_ & 64) == 64) {
            size += CodedOutputStream.computeBytesSize(8, this.getResultBytes());
         }

         if((this.bitField0_ & 128) == 128) {
            size += CodedOutputStream.computeBytesSize(9, this.getHardwareTypeBytes());
         }

         // Unknown fields kept from parsing count toward the size, because `writeTo` emits them
         // too.
         size += this.getUnknownFields().getSerializedSize();
         this.memoizedSerializedSize = size;
         return size;
      }
   }

   @Override
   public String getStartId() {
      Object ref = this.startId_;
      String s;
      if(ref instanceof String) {
         s = (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         s = bs.toStringUtf8();
         if(bs.isValidUtf8()) {
            this.startId_ = s;
         }
      }

      return s;
   }

   @Override
   public ByteString getStartIdBytes() {
      Object ref = this.startId_;
      ByteString b;
      if(ref instanceof String) {
         b = ByteString.copyFromUtf8((String)ref);
         this.startId_ = b;
      } else {
         b = (ByteString)ref;
      }

      return b;
   }

   @Override
   public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   @Override
   public String getWidgetId() {
      Object ref = this.widgetId_;
      String s;
      if(ref instanceof String) {
         s = (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         s = bs.toStringUtf8();
         if(bs.isValidUtf8()) {
            this.widgetId_ = s;
         }
      }

      return s;
   }

   @Override
   public ByteString getWidgetIdBytes() {
      Object ref = this.widgetId_;
      ByteString b;
      if(ref instanceof String) {
         b = ByteString.copyFromUtf8((String)ref);
         this.widgetId_ = b;
      } else {
         b = (ByteString)ref;
      }

      return b;
   }

   @Override
   public boolean hasAppId() {
      boolean present;
      if((this.bitField0_ & 2) == 2) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   @Override
   public boolean hasCurrentTime() {
      boolean present;
      if((this.bitField0_ & 1) == 1) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   @Override
   public boolean hasEventId() {
      boolean present;
      if((this.bitField0_ & 4) == 4) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   @Override
   public boolean hasHardwareType() {
      boolean present;
      if((this.bitField0_ & 128) == 128) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   @Override
   public boolean hasPushId() {
      boolean present;
      if((this.bitField0_ & 8) == 8) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   @Override
   public boolean hasResult() {
      boolean present;
      if((this.bitField0_ & 64) == 64) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   @Override
   public boolean hasStartId() {
      boolean present;
      if((this.bitField0_ & 16) == 16) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   @Override
   public boolean hasWidgetId() {
      boolean present;
      if((this.bitField0_ & 32) == 32) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   @Override
   protected GeneratedMessage$FieldAccessorTable internalGetFieldAccessorTable() {
      return EventRequestProto.internal_static_msg_EventRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(EventRequestProto$EventRequest.class, EventRequestProto$EventRequest$Builder.class);
   }

   @Override
   public final boolean isInitialized() {
      byte isInitialized = this.memoizedIsInitialized;
      boolean initialized;
      if(isInitialized != -1) {
         if(isInitialized == 1) {
            initialized = true;
         } else {
            initialized = false;
         }

         return initialized;
      } else if(!this.hasCurrentTime()) {
         this.memoizedIsInitialized = 0;
         initialized = false;
         return initialized;
      } else if(!this.hasAppId()) {
         this.memoizedIsInitialized = 0;
         initialized = false;
         return initialized;
      } else {
         for(int i = 0; i < this.getPropsCount(); ++i) {
            if(!this.getProps(i).isInitialized()) {
               this.memoizedIsInitialized = 0;
               initialized = false;
               return initialized;
            }
         }

         this.memoizedIsInitialized = 1;
         initialized = true;
         return initialized;
      }
   }

   @Override
   public EventRequestProto$EventRequest$Builder newBuilderForType() {
      return newBuilder();
   }

   @Override
   protected EventRequestProto$EventRequest$Builder newBuilderForType(GeneratedMessage$BuilderParent parent) {
      return new EventRequestProto$EventRequest$Builder(parent);
   }

   @Override
   public EventRequestProto$EventRequest$Builder toBuilder() {
      return newBuilder(this);
   }

   @Override
   protected Object writeReplace() {
      return super.writeReplace();
   }

   @Override
   public void writeTo(CodedOutputStream output) throws IOException {
      // Called for its side effect: it makes sure every props element has cached its size before
      // `writeMessage` writes that size as a length prefix.
      this.getSerializedSize();
      if((this.bitField0_ & 1) == 1) {
         output.writeUInt64(1, this.currentTime_);
      }

      if((this.bitField0_ & 2) == 2) {
         output.writeBytes(2, this.getAppIdBytes());
      }

      if((this.bitField0_ & 4) == 4) {
         output.writeBytes(3, this.getEventIdBytes());
      }

      if((this.bitField0_ & 8) == 8) {
         output.writeBytes(4, this.getPushIdBytes());
      }

      for(int i = 0; i < this.props_.size(); ++i) {
         output.writeMessage(5, this.props_.get(i));
      }

      if((this.bitField0_ & 16) == 16) {
         output.writeBytes(6, this.getStartIdBytes());
      }

      if((this.bitField0_ & 32) == 32) {
         output.writeBytes(7, this.getWidgetIdBytes());
      }

      if((this.bitField0_ & 64) == 64) {
         output.writeBytes(8, this.getResultBytes());
      }

      if((this.bitField0_ & 128) == 128) {
         output.writeBytes(9, this.getHardwareTypeBytes());
      }

      // Re-emits any unrecognised fields read during parsing, so round-tripping preserves them.
      this.getUnknownFields().writeTo(output);
   }
}
