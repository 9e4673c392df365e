/*
 * Represents an immutable protobuf message with a string field 1 read as timeKey and a repeated
 * field 2 of Property messages, plus any unknown fields carried through unchanged. Every static
 * parse method hands its input to PARSER, while builders come from the Builder class and toBuilder
 * copies this message into one. bitField0_ records whether timeKey was set, and the string is kept
 * as either a String or a ByteString, converted lazily by its two getters. Serialized size and the
 * initialization check are each computed once and cached, and writeTo emits fields in the same
 * order getSerializedSize counts them.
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

public final class CommonMsgProto$CommonMsg$Summary extends GeneratedMessage
  implements CommonMsgProto$CommonMsg$SummaryOrBuilder
{
  /**
   * Shared empty message built in the static block: timeKey is "", values is empty and no presence
   * bit is set.
   */
  private static final CommonMsgProto$CommonMsg$Summary defaultInstance;
  public static final int TIME_KEY_FIELD_NUMBER = 1;
  /**
   * Single parser behind every static parseFrom and parseDelimitedFrom overload and behind
   * getParserForType.
   */
  public static Parser<CommonMsgProto$CommonMsg$Summary> PARSER = new CommonMsgProto$CommonMsg$Summary$1();
  private static final long serialVersionUID = 0L;
  public static final int VALUES_FIELD_NUMBER = 2;
  /**
   * Bit 0x1 means timeKey was present; the repeated field has no bit, its presence is just a
   * non-empty list.
   */
  int bitField0_;
  /**
   * Tri-state cache for isInitialized: -1 not yet checked, 0 false, 1 true.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * Stays -1 until getSerializedSize first runs, then holds the cached byte count.
   */
  private int memoizedSerializedSize = -1;
  /**
   * Holds a String or a ByteString; getTimeKey and getTimeKeyBytes swap it to whichever form they
   * last produced.
   */
  Object timeKey_;
  List<CommonMsgProto$CommonMsg$Property> values_;
  private final UnknownFieldSet unknownFields;

  // Reads fields by wire tag until end of input; unknown tags are kept in unknownFields.
  private CommonMsgProto$CommonMsg$Summary(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    // Defaults are set first so fields absent from the input stay "" and an empty list.
    initFields();
    // Bit 0x2 says values_ was replaced by a fresh ArrayList during this parse; the emptyList set
    // by initFields cannot be added to.
    int mutable_bitField0_ = 0;
    UnknownFieldSet$Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          done = true;
          break;
        // A wire tag is the field number shifted left 3, or'ed with the wire type: (1 << 3) | 2 =
        // 10, field 1 length-delimited. Raw bytes are kept and decoded as UTF-8 only when
        // getTimeKey is called; a repeated field 1 overwrites the earlier value.
        case 10:
          this.bitField0_ |= 1;
          this.timeKey_ = input.readBytes();
          break;
        // (2 << 3) | 2 = 18: one length-delimited Property per occurrence, appended in input
        // order; the first occurrence allocates the list.
        case 18:
          if ((mutable_bitField0_ & 0x2) != 2) {
            this.values_ = new ArrayList<>();
            mutable_bitField0_ |= 2;
          }
          this.values_.add(input.readMessage(CommonMsgProto$CommonMsg$Property.PARSER, extensionRegistry));
          break;
        default:
          // A false result stops the loop as if the input had ended.
          if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
            done = true;
          }
          break;
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message so callers can see what was read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike, so a list allocated here is always wrapped read-only;
      // the untouched emptyList needs no wrapping.
      if ((mutable_bitField0_ & 0x2) == 2) {
        this.values_ = Collections.unmodifiableList(this.values_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  private CommonMsgProto$CommonMsg$Summary(GeneratedMessage$Builder<?> builder)
  {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }

  /**
   * Leaves timeKey_ and values_ null; the static block calls initFields right after building
   * defaultInstance with it.
   */
  private CommonMsgProto$CommonMsg$Summary(boolean noInit)
  {
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }

  public static CommonMsgProto$CommonMsg$Summary getDefaultInstance()
  {
    return defaultInstance;
  }

  public static final Descriptors$Descriptor getDescriptor()
  {
    return CommonMsgProto.internal_static_msg_CommonMsg_Summary_descriptor;
  }

  private void initFields()
  {
    this.timeKey_ = "";
    this.values_ = Collections.emptyList();
  }

  public static CommonMsgProto$CommonMsg$Summary$Builder newBuilder()
  {
    return CommonMsgProto$CommonMsg$Summary$Builder.create();
  }

  public static CommonMsgProto$CommonMsg$Summary$Builder newBuilder(CommonMsgProto$CommonMsg$Summary prototype)
  {
    return newBuilder().mergeFrom(prototype);
  }

  public static CommonMsgProto$CommonMsg$Summary parseDelimitedFrom(InputStream input)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(input);
  }

  public static CommonMsgProto$CommonMsg$Summary parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }

  public static CommonMsgProto$CommonMsg$Summary parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }

  public static CommonMsgProto$CommonMsg$Summary parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static CommonMsgProto$CommonMsg$Summary parseFrom(CodedInputStream input)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input);
  }

  public static CommonMsgProto$CommonMsg$Summary parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static CommonMsgProto$CommonMsg$Summary parseFrom(InputStream input)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input);
  }

  public static CommonMsgProto$CommonMsg$Summary parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static CommonMsgProto$CommonMsg$Summary parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }

  public static CommonMsgProto$CommonMsg$Summary parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  @Override
  public CommonMsgProto$CommonMsg$Summary getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  @Override
  public Parser<CommonMsgProto$CommonMsg$Summary> getParserForType()
  {
    return PARSER;
  }

  @Override
  public int getSerializedSize()
  {
    int size = this.memoizedSerializedSize;
    // A cached result is reused; -1 means not yet computed.
    if (size != -1) {
      return size;
    }

    size = 0;
    // The presence bit, not the string content, decides inclusion, so an explicitly set "" is
    // still written.
    if ((this.bitField0_ & 0x1) == 1) {
      // Counts tag, length prefix and bytes: timeKey "abc" gives 1 + 1 + 3 = 5.
      size += CodedOutputStream.computeBytesSize(1, getTimeKeyBytes());
    }
    for (int i = 0; i < this.values_.size(); i++) {
      size += CodedOutputStream.computeMessageSize(2, this.values_.get(i));
    }
    // Unknown fields are counted here and written back by writeTo, so a parse-then-write keeps
    // them.
    size += getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = size;
    return size;
  }

  @Override
  public String getTimeKey()
  {
    Object ref = this.timeKey_;
    if ((ref instanceof String)) {
      return (String)ref;
    }
    // Reached only when a ByteString is stored, as after parsing.
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    // Only valid UTF-8 is cached as a String, so invalid bytes stay stored and getTimeKeyBytes
    // still returns them unchanged.
    if (bs.isValidUtf8()) {
      this.timeKey_ = s;
    }
    return s;
  }

  @Override
  public ByteString getTimeKeyBytes()
  {
    Object ref = this.timeKey_;
    if ((ref instanceof String)) {
      // Encoded bytes replace the String so repeated size and write calls reuse one encoding.
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.timeKey_ = b;
      return b;
    }
    return (ByteString)ref;
  }

  @Override
  public final UnknownFieldSet getUnknownFields()
  {
    return this.unknownFields;
  }

  @Override
  public CommonMsgProto$CommonMsg$Property getValues(int index)
  {
    return this.values_.get(index);
  }

  @Override
  public int getValuesCount()
  {
    return this.values_.size();
  }

  @Override
  public List<CommonMsgProto$CommonMsg$Property> getValuesList()
  {
    // The stored list is returned as is: read-only after parsing, or the empty list set by
    // initFields otherwise.
    return this.values_;
  }

  @Override
  public CommonMsgProto$CommonMsg$PropertyOrBuilder getValuesOrBuilder(int index)
  {
    return this.values_.get(index);
  }

  @Override
  public List<? extends CommonMsgProto$CommonMsg$PropertyOrBuilder> getValuesOrBuilderList()
  {
    return this.values_;
  }

  @Override
  public boolean hasTimeKey()
  {
    return (this.bitField0_ & 0x1) == 1;
  }

  @Override
  protected GeneratedMessage$FieldAccessorTable internalGetFieldAccessorTable()
  {
    return CommonMsgProto.internal_static_msg_CommonMsg_Summary_fieldAccessorTable.ensureFieldAccessorsInitialized(CommonMsgProto$CommonMsg$Summary.class, CommonMsgProto$CommonMsg$Summary$Builder.class);
  }

  @Override
  public final boolean isInitialized()
  {
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized != -1) {
      return isInitialized == 1;
    }
    // timeKey is required: without it the message is uninitialized and 0 is cached.
    if (!hasTimeKey()) {
      this.memoizedIsInitialized = 0;
      return false;
    }
    // Every nested Property must also pass its own check; the first failure is cached as 0.
    for (int i = 0; i < getValuesCount(); i++) {
      if (!getValues(i).isInitialized()) {
        this.memoizedIsInitialized = 0;
        return false;
      }
    }
    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public CommonMsgProto$CommonMsg$Summary$Builder newBuilderForType()
  {
    return newBuilder();
  }

  @Override
  protected CommonMsgProto$CommonMsg$Summary$Builder newBuilderForType(GeneratedMessage$BuilderParent parent)
  {
    CommonMsgProto$CommonMsg$Summary$Builder builder = new CommonMsgProto$CommonMsg$Summary$Builder(parent);
    return builder;
  }

  @Override
  public CommonMsgProto$CommonMsg$Summary$Builder toBuilder()
  {
    return newBuilder(this);
  }

  @Override
  protected Object writeReplace()
  {
    return super.writeReplace();
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // The return value is unused; the call fills memoized sizes, including each nested Property's,
    // which writeMessage uses for length prefixes.
    getSerializedSize();
    // Order matches getSerializedSize: field 1, each field 2 entry, then unknown fields.
    if ((this.bitField0_ & 0x1) == 1) {
      output.writeBytes(1, getTimeKeyBytes());
    }
    for (int i = 0; i < this.values_.size(); i++) {
      output.writeMessage(2, this.values_.get(i));
    }
    getUnknownFields().writeTo(output);
  }

  static
  {
    // Uses the noInit constructor, so initFields must follow to replace the null fields.
    defaultInstance = new CommonMsgProto$CommonMsg$Summary(true);
    defaultInstance.initFields();
  }
}
