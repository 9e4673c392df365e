/*
 * A protobuf message type with no declared fields, so every field read from the wire is kept in an
 * UnknownFieldSet and written back out as is. The stream constructor reads tags until the input
 * ends or a tag is not consumed, and collects each field into that set; the builder constructor
 * instead takes the set from a builder. The serialized size is cached on first use, and writeTo
 * computes it before writing. A shared default instance with an empty field set is built when the
 * class loads.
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
import java.io.ObjectStreamException;

public final class CommonMsgProto$CommonMsg extends GeneratedMessage
  implements CommonMsgProto$CommonMsgOrBuilder
{
  private static final long serialVersionUID = 0L;
  /**
   * Every static parseFrom and parseDelimitedFrom method, and getParserForType, delegates to this
   * object.
   */
  public static Parser<CommonMsgProto$CommonMsg> PARSER = new CommonMsgProto$CommonMsg$1();
  /**
   * Since the message declares no fields, this set holds all of the message's content.
   */
  private final UnknownFieldSet unknownFields;

  private CommonMsgProto$CommonMsg(GeneratedMessage$Builder<?> builder)
  {
    super(builder);
    // The builder's unknown fields become this message's whole content.
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * The boolean is never read; this constructor serves only the default instance, whose field set
   * is empty.
   */
  private CommonMsgProto$CommonMsg(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }


  private static final CommonMsgProto$CommonMsg defaultInstance = new CommonMsgProto$CommonMsg(true);

  static {
    defaultInstance.initFields();
  }

  /**
   * A value of -1 means the size is not yet computed, because a real size is never negative.
   */
  private int memoizedSerializedSize = -1;

  public static CommonMsgProto$CommonMsg getDefaultInstance() {
    return defaultInstance;
  }

  public CommonMsgProto$CommonMsg getDefaultInstanceForType() {
    return defaultInstance;
  }

  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  private CommonMsgProto$CommonMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    initFields();
    UnknownFieldSet$Builder unknownFields = UnknownFieldSet.newBuilder();
    try
    {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of the input, which is the normal way to stop.
        int tag = input.readTag();
        switch (tag)
        {
        case 0:
          done = true;
          break;
        default:
          // parseUnknownField stores the field in the builder and returns true; it returns false
          // on an end-group tag, which stops the loop.
          if (parseUnknownField(input, unknownFields, extensionRegistry, tag))
            break;
          done = true;
        }
      }
    }
    catch (InvalidProtocolBufferException e) {
      // The partly parsed message is attached to the exception so the caller can inspect what was
      // read.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    }
    finally {
      // This runs even when parsing fails, so the message attached to the exception also gets the
      // fields read before the error.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors$Descriptor getDescriptor() {
    return CommonMsgProto.internal_static_msg_CommonMsg_descriptor;
  }

  protected GeneratedMessage$FieldAccessorTable internalGetFieldAccessorTable() {
    return CommonMsgProto.internal_static_msg_CommonMsg_fieldAccessorTable.ensureFieldAccessorsInitialized(CommonMsgProto$CommonMsg.class, CommonMsgProto$CommonMsg$Builder.class);
  }

  public Parser<CommonMsgProto$CommonMsg> getParserForType()
  {
    return PARSER;
  }

  private void initFields() {
  }
  private byte memoizedIsInitialized = -1;

  public final boolean isInitialized() {
    byte isInitialized = this.memoizedIsInitialized;
    // The cache holds -1 when unknown and 1 when true; with no required fields, the answer is
    // always true.
    if (isInitialized != -1) return isInitialized == 1;

    this.memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output) throws IOException
  {
    // This call is made only to fill memoizedSerializedSize; its return value is discarded.
    getSerializedSize();
    getUnknownFields().writeTo(output);
  }

  public int getSerializedSize() {
    int size = this.memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // The size is just the unknown fields' size. For example, a message parsed from empty input
    // has size 0 and writes zero bytes.
    size += getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = size;
    return size;
  }

  protected Object writeReplace() throws ObjectStreamException {
    // Java serialization uses the replacement object from GeneratedMessage rather than this
    // class's own fields.
    return super.writeReplace();
  }

  public static CommonMsgProto$CommonMsg parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static CommonMsgProto$CommonMsg parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static CommonMsgProto$CommonMsg parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static CommonMsgProto$CommonMsg parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static CommonMsgProto$CommonMsg parseFrom(InputStream input) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static CommonMsgProto$CommonMsg parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * These read a varint length prefix first, then parse exactly that many bytes.
   */
  public static CommonMsgProto$CommonMsg parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static CommonMsgProto$CommonMsg parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static CommonMsgProto$CommonMsg parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static CommonMsgProto$CommonMsg parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public CommonMsgProto$CommonMsg$Builder newBuilderForType() {
    return newBuilder();
  }
  public static CommonMsgProto$CommonMsg$Builder newBuilder() {
    return CommonMsgProto$CommonMsg$Builder.create();
  }
  public static CommonMsgProto$CommonMsg$Builder newBuilder(CommonMsgProto$CommonMsg prototype) {
    // The prototype's content is copied into a new builder through mergeFrom.
    return newBuilder().mergeFrom(prototype);
  }

  public CommonMsgProto$CommonMsg$Builder toBuilder() {
    return newBuilder(this);
  }

  protected CommonMsgProto$CommonMsg$Builder newBuilderForType(GeneratedMessage$BuilderParent parent) {
    // The parent lets a builder nested inside another builder report changes back to it.
    CommonMsgProto$CommonMsg$Builder builder = new CommonMsgProto$CommonMsg$Builder(parent);
    return builder;
  }
}
