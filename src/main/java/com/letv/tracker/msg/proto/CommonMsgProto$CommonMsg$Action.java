/*
 * Holds one msg.CommonMsg.Action protobuf message: a required unsigned 64-bit current time, a
 * required action name, an optional description and a repeated list of Property messages. Bytes
 * come in through the static parseFrom methods. These pass to PARSER, which runs the stream
 * constructor to read tag by tag into the fields and to record in bitField0_ which singular fields
 * were present. Serialization calls getSerializedSize before writeTo so that sizes are memoized,
 * and both use the same presence bits. Builders come from the Action$Builder class, and descriptor
 * and accessor metadata come from static fields of CommonMsgProto.
 */
package com.letv.tracker.msg.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.Descriptors$Descriptor;
import com.google.protobuf.GeneratedMessage$Builder;
import com.google.protobuf.GeneratedMessage$BuilderParent;
import com.google.protobuf.GeneratedMessage$FieldAccessorTable;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet$Builder;

/**
 * Protobuf type {@code msg.CommonMsg.Action}
 */
public final class CommonMsgProto$CommonMsg$Action extends
    com.google.protobuf.GeneratedMessage
    implements CommonMsgProto$CommonMsg$ActionOrBuilder {
  // Use CommonMsgProto$CommonMsg$Action.newBuilder() to construct.
  private CommonMsgProto$CommonMsg$Action(GeneratedMessage$Builder<?> builder) {
    super(builder);
    // Keeps the unknown fields the builder gathered, so fields it didn't recognise survive a
    // build.
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Used by the static block to create the default instance; fields keep Java defaults until
   * initFields is called there.
   */
  private CommonMsgProto$CommonMsg$Action(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

  /**
   * Shared message with every field at its initFields value and no presence bits set, so each has*
   * method returns false on it.
   */
  private static final CommonMsgProto$CommonMsg$Action defaultInstance;
  public static CommonMsgProto$CommonMsg$Action getDefaultInstance() {
    return defaultInstance;
  }

  public CommonMsgProto$CommonMsg$Action getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final com.google.protobuf.UnknownFieldSet unknownFields;
  @Override
  public final com.google.protobuf.UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  private CommonMsgProto$CommonMsg$Action(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Sets defaults first, so fields absent from the stream read as 0, empty string or an empty
    // list rather than null.
    initFields();
    // Records which repeated lists this constructor has replaced with a fresh mutable list; bit
    // 0x08 stands for props.
    int mutable_bitField0_ = 0;
    UnknownFieldSet$Builder unknownFields =
        com.google.protobuf.UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // Each tag is the field number shifted left three bits plus the wire type, e.g. 18 = (2 <<
        // 3) | 2 for length-delimited field 2.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // Unrecognised tags are kept in unknownFields; parseUnknownField returns false on an
            // end-group tag, which also ends the loop.
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 8: {
            // Setting bit 0x01 makes hasCurrentTime true even when the value read is 0.
            bitField0_ |= 0x00000001;
            currentTime_ = input.readUInt64();
            break;
          }
          case 18: {
            bitField0_ |= 0x00000002;
            // Stored as a raw ByteString; getActionName decodes UTF-8 only when first asked.
            actionName_ = input.readBytes();
            break;
          }
          case 26: {
            bitField0_ |= 0x00000004;
            actionDes_ = input.readBytes();
            break;
          }
          case 34: {
            // The first props entry swaps the immutable empty list from initFields for a new
            // ArrayList, and later entries append to it, so two tag-34 entries give a list of size
            // 2.
            if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
              props_ = new java.util.ArrayList<CommonMsgProto$CommonMsg$Property>();
              mutable_bitField0_ |= 0x00000008;
            }
            props_.add(
                input.readMessage(CommonMsgProto$CommonMsg$Property.PARSER, extensionRegistry));
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // Attaches the partly filled message so callers can see what was read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Other I/O failures are rewrapped as InvalidProtocolBufferException with the same message.
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure, so even a partial message exposes an unmodifiable props
      // list.
      if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
        props_ = java.util.Collections.unmodifiableList(props_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors$Descriptor
      getDescriptor() {
    return com.letv.tracker.msg.proto.CommonMsgProto.internal_static_msg_CommonMsg_Action_descriptor;
  }

  @Override
  protected GeneratedMessage$FieldAccessorTable
      internalGetFieldAccessorTable() {
    return CommonMsgProto.internal_static_msg_CommonMsg_Action_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            CommonMsgProto$CommonMsg$Action.class,
            CommonMsgProto$CommonMsg$Action$Builder.class);
  }

  /**
   * Every parseFrom and parseDelimitedFrom overload below goes through this parser; the
   * AbstractParser wrappers reject a result whose isInitialized is false.
   */
  public static Parser<CommonMsgProto$CommonMsg$Action> PARSER = new AbstractParser<CommonMsgProto$CommonMsg$Action>() {
    public CommonMsgProto$CommonMsg$Action parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return new CommonMsgProto$CommonMsg$Action(input, extensionRegistry);
    }
  };

  @Override
  public Parser<CommonMsgProto$CommonMsg$Action> getParserForType() {
    return PARSER;
  }

  /**
   * Presence bits for the singular fields: 0x01 current time, 0x02 action name, 0x04 description;
   * props has no bit and counts as present when its list is non-empty.
   */
  int bitField0_;
  public static final int CURRENT_TIME_FIELD_NUMBER = 1;
  long currentTime_;
  public boolean hasCurrentTime() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public long getCurrentTime() {
    return currentTime_;
  }

  public static final int ACTION_NAME_FIELD_NUMBER = 2;
  /**
   * Holds either a String or a ByteString; the accessors below convert between the two and cache
   * the form last produced.
   */
  Object actionName_;
  public boolean hasActionName() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public String getActionName() {
    Object ref = actionName_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      // Caches the String only when the bytes are valid UTF-8; otherwise the original bytes stay,
      // so getActionNameBytes and serialization return them unchanged.
      if (bs.isValidUtf8()) {
        actionName_ = s;
      }
      return s;
    }
  }
  public com.google.protobuf.ByteString
      getActionNameBytes() {
    Object ref = actionName_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      // Caches the encoded bytes so repeated serialization doesn't encode again; the next
      // getActionName call decodes them once more.
      actionName_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int ACTION_DES_FIELD_NUMBER = 3;
  Object actionDes_;
  public boolean hasActionDes() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  /**
   * Same String and ByteString caching as getActionName, applied to the description.
   */
  public String getActionDes() {
    Object ref = actionDes_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        actionDes_ = s;
      }
      return s;
    }
  }
  public com.google.protobuf.ByteString
      getActionDesBytes() {
    Object ref = actionDes_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      actionDes_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int PROPS_FIELD_NUMBER = 4;
  java.util.List<CommonMsgProto$CommonMsg$Property> props_;
  public java.util.List<CommonMsgProto$CommonMsg$Property> getPropsList() {
    // Returned as is: after parsing it is unmodifiable, and when no props were read it is the
    // empty list from initFields.
    return props_;
  }
  public java.util.List<? extends CommonMsgProto$CommonMsg$PropertyOrBuilder> 
      getPropsOrBuilderList() {
    return props_;
  }
  public int getPropsCount() {
    return props_.size();
  }
  public CommonMsgProto$CommonMsg$Property getProps(int index) {
    // Throws IndexOutOfBoundsException for an index outside 0 to getPropsCount() - 1.
    return props_.get(index);
  }
  public CommonMsgProto$CommonMsg$PropertyOrBuilder getPropsOrBuilder(
      int index) {
    return props_.get(index);
  }

  private void initFields() {
    currentTime_ = 0L;
    actionName_ = "";
    actionDes_ = "";
    props_ = java.util.Collections.emptyList();
  }
  /**
   * -1 means not yet computed, 0 false and 1 true; the first call's answer is reused by later
   * calls.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // Current time and action name must be present; the description is optional and is not
    // checked.
    if (!hasCurrentTime()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasActionName()) {
      memoizedIsInitialized = 0;
      return false;
    }
    for (int i = 0; i < getPropsCount(); i++) {
      // Each nested Property must itself be initialized; a single failure marks the whole Action
      // uninitialized.
      if (!getProps(i).isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Computes and memoizes the sizes of this message and its nested props, so writeMessage reads
    // each nested size for its length prefix without computing it again.
    getSerializedSize();
    // Only fields with a presence bit are written, so an unset current time emits nothing while an
    // explicitly set 0 emits field 1.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeUInt64(1, currentTime_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeBytes(2, getActionNameBytes());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeBytes(3, getActionDesBytes());
    }
    // Props are written in list order, one field-4 entry each.
    for (int i = 0; i < props_.size(); i++) {
      output.writeMessage(4, props_.get(i));
    }
    // Unknown fields kept from parsing go last, so they survive re-serialization.
    getUnknownFields().writeTo(output);
  }

  /**
   * -1 until the first getSerializedSize call.
   */
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // Counts the tag byte plus the varint: a current time of 300 takes 1 + 2 = 3 bytes.
      size += com.google.protobuf.CodedOutputStream
        .computeUInt64Size(1, currentTime_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      // Counts the tag, the varint length and the bytes: a 5-byte name takes 1 + 1 + 5 = 7 bytes.
      size += com.google.protobuf.CodedOutputStream
        .computeBytesSize(2, getActionNameBytes());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += com.google.protobuf.CodedOutputStream
        .computeBytesSize(3, getActionDesBytes());
    }
    for (int i = 0; i < props_.size(); i++) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(4, props_.get(i));
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  @Override
  protected Object writeReplace()
      throws java.io.ObjectStreamException {
    // Java serialization goes through the protobuf byte form supplied by GeneratedMessage.
    return super.writeReplace();
  }

  public static CommonMsgProto$CommonMsg$Action parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static CommonMsgProto$CommonMsg$Action parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static CommonMsgProto$CommonMsg$Action parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static CommonMsgProto$CommonMsg$Action parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static CommonMsgProto$CommonMsg$Action parseFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static CommonMsgProto$CommonMsg$Action parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * Delimited variants first read a varint length prefix and then parse exactly that many bytes.
   */
  public static CommonMsgProto$CommonMsg$Action parseDelimitedFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static CommonMsgProto$CommonMsg$Action parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static CommonMsgProto$CommonMsg$Action parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static CommonMsgProto$CommonMsg$Action parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  /**
   * Builders start from defaults; newBuilder(prototype) copies fields in through mergeFrom, and
   * toBuilder does the same for this message.
   */
  public static CommonMsgProto$CommonMsg$Action$Builder newBuilder() { return CommonMsgProto$CommonMsg$Action$Builder.create(); }
  public CommonMsgProto$CommonMsg$Action$Builder newBuilderForType() { return newBuilder(); }
  public static CommonMsgProto$CommonMsg$Action$Builder newBuilder(CommonMsgProto$CommonMsg$Action prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public CommonMsgProto$CommonMsg$Action$Builder toBuilder() { return newBuilder(this); }

  @Override
  protected CommonMsgProto$CommonMsg$Action$Builder newBuilderForType(
      GeneratedMessage$BuilderParent parent) {
    // A builder with a parent can notify the enclosing builder when it changes.
    CommonMsgProto$CommonMsg$Action$Builder builder = new CommonMsgProto$CommonMsg$Action$Builder(parent);
    return builder;
  }

  static {
    defaultInstance = new CommonMsgProto$CommonMsg$Action(true);
    // Gives the default instance empty strings and an empty props list rather than nulls.
    defaultInstance.initFields();
  }
}
