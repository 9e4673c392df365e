/*
 * Represents an immutable protobuf message with three unsigned 32-bit numbers in fields 1 to 3
 * (major, minor, patch) and two strings in fields 4 and 5 (build, version), plus unknown fields
 * kept for re-serialization. Every static parse method goes through PARSER, and the stream
 * constructor fills fields by wire tag, setting one bit of bitField0_ per field seen. The two
 * string fields are stored as Object and switch lazily between String and ByteString in their
 * getters. Size and initialization results are cached after first use, and writeTo emits only
 * fields whose presence bit is set, in field-number order.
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

public final class CommonMsgProto$CommonMsg$Version extends GeneratedMessage
  implements CommonMsgProto$CommonMsg$VersionOrBuilder
{
  public static final int BUILD_FIELD_NUMBER = 4;
  /**
   * Shared empty message built in the static block: numbers 0, strings "", no presence bits set.
   */
  private static final CommonMsgProto$CommonMsg$Version defaultInstance;
  public static final int MAJOR_FIELD_NUMBER = 1;
  public static final int MINOR_FIELD_NUMBER = 2;
  /**
   * Single parser behind all static parse overloads and behind getParserForType.
   */
  public static Parser<CommonMsgProto$CommonMsg$Version> PARSER = new CommonMsgProto$CommonMsg$Version$1();
  public static final int PATCH_FIELD_NUMBER = 3;
  private static final long serialVersionUID = 0L;
  public static final int VERSION_FIELD_NUMBER = 5;
  /**
   * Presence bits: 0x1 major, 0x2 minor, 0x4 patch, 0x8 build, 0x10 version.
   */
  int bitField0_;
  /**
   * Holds a String or a ByteString, converted by getBuild and getBuildBytes.
   */
  Object build_;
  /**
   * Read as unsigned 32-bit but held in a signed int, so wire value 4294967295 shows up as -1; the
   * same holds for minor_ and patch_.
   */
  int major_;
  /**
   * -1 not yet checked, 1 true; no field is required here, so 0 is never stored.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * Stays -1 until getSerializedSize first runs, then holds the cached byte count.
   */
  private int memoizedSerializedSize = -1;
  int minor_;
  int patch_;
  private final UnknownFieldSet unknownFields;
  /**
   * Holds a String or a ByteString, converted by getVersion and getVersionBytes.
   */
  Object version_;

  // Reads fields by wire tag until end of input; unknown tags are kept in unknownFields.
  private CommonMsgProto$CommonMsg$Version(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    // Defaults are set first so fields not seen in the input stay 0 or "".
    initFields();
    // With no repeated fields, only the unknown fields need freezing once parsing ends.
    UnknownFieldSet$Builder unknownFields = UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
        case 0:
          done = true;
          break;
        // (1 << 3) | 0 = 8: field 1 as a varint; a later repeat of the tag overwrites major_.
        case 8:
          this.bitField0_ |= 1;
          this.major_ = input.readUInt32();
          break;
        // (2 << 3) | 0 = 16: field 2 as a varint, last occurrence wins.
        case 16:
          this.bitField0_ |= 2;
          this.minor_ = input.readUInt32();
          break;
        // (3 << 3) | 0 = 24: field 3 as a varint, last occurrence wins.
        case 24:
          this.bitField0_ |= 4;
          this.patch_ = input.readUInt32();
          break;
        // (4 << 3) | 2 = 34: field 4 length-delimited; bytes are kept undecoded until getBuild.
        case 34:
          this.bitField0_ |= 8;
          this.build_ = input.readBytes();
          break;
        // (5 << 3) | 2 = 42: field 5 length-delimited, kept as bytes like build_.
        case 42:
          this.bitField0_ |= 16;
          this.version_ = input.readBytes();
          break;
        default:
          // A false result ends the loop as if the input had ended.
          if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
            done = true;
          }
          break;
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message so callers can inspect fields read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Sits in finally so unknown fields are fixed even when parsing throws.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  private CommonMsgProto$CommonMsg$Version(GeneratedMessage$Builder<?> builder)
  {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }

  private CommonMsgProto$CommonMsg$Version(boolean noInit)
  {
    // Leaves build_ and version_ null; only the static block uses this and runs initFields right
    // after.
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }

  public static CommonMsgProto$CommonMsg$Version getDefaultInstance()
  {
    return defaultInstance;
  }

  public static final Descriptors$Descriptor getDescriptor()
  {
    return CommonMsgProto.internal_static_msg_CommonMsg_Version_descriptor;
  }

  private void initFields()
  {
    this.major_ = 0;
    this.minor_ = 0;
    this.patch_ = 0;
    this.build_ = "";
    this.version_ = "";
  }

  public static CommonMsgProto$CommonMsg$Version$Builder newBuilder()
  {
    return CommonMsgProto$CommonMsg$Version$Builder.create();
  }

  public static CommonMsgProto$CommonMsg$Version$Builder newBuilder(CommonMsgProto$CommonMsg$Version prototype)
  {
    return newBuilder().mergeFrom(prototype);
  }

  public static CommonMsgProto$CommonMsg$Version parseDelimitedFrom(InputStream input)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(input);
  }

  public static CommonMsgProto$CommonMsg$Version parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }

  public static CommonMsgProto$CommonMsg$Version parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }

  public static CommonMsgProto$CommonMsg$Version parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static CommonMsgProto$CommonMsg$Version parseFrom(CodedInputStream input)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input);
  }

  public static CommonMsgProto$CommonMsg$Version parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static CommonMsgProto$CommonMsg$Version parseFrom(InputStream input)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input);
  }

  public static CommonMsgProto$CommonMsg$Version parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static CommonMsgProto$CommonMsg$Version parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }

  public static CommonMsgProto$CommonMsg$Version parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  @Override
  public String getBuild()
  {
    Object ref = this.build_;
    if ((ref instanceof String)) {
      return (String)ref;
    }
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    // Caches the String only for valid UTF-8, so malformed bytes stay stored and getBuildBytes
    // returns them unchanged.
    if (bs.isValidUtf8()) {
      this.build_ = s;
    }
    return s;
  }

  @Override
  public ByteString getBuildBytes()
  {
    Object ref = this.build_;
    if ((ref instanceof String)) {
      // Stores the encoding so later size and write calls reuse it instead of re-encoding.
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.build_ = b;
      return b;
    }
    return (ByteString)ref;
  }

  @Override
  public CommonMsgProto$CommonMsg$Version getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  @Override
  public int getMajor()
  {
    return this.major_;
  }

  @Override
  public int getMinor()
  {
    return this.minor_;
  }

  @Override
  public Parser<CommonMsgProto$CommonMsg$Version> getParserForType()
  {
    return PARSER;
  }

  @Override
  public int getPatch()
  {
    return this.patch_;
  }

  @Override
  public int getSerializedSize()
  {
    int size = this.memoizedSerializedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    // Each field counts only if its presence bit is set, so an explicitly set 0 is still written.
    if ((this.bitField0_ & 0x1) == 1) {
      // Tag byte plus varint: major 1 gives 1 + 1 = 2 bytes, major 300 gives 1 + 2 = 3.
      size += CodedOutputStream.computeUInt32Size(1, this.major_);
    }
    if ((this.bitField0_ & 0x2) == 2) {
      size += CodedOutputStream.computeUInt32Size(2, this.minor_);
    }
    if ((this.bitField0_ & 0x4) == 4) {
      size += CodedOutputStream.computeUInt32Size(3, this.patch_);
    }
    if ((this.bitField0_ & 0x8) == 8) {
      // Tag, length prefix and UTF-8 bytes: build "b7" gives 1 + 1 + 2 = 4.
      size += CodedOutputStream.computeBytesSize(4, getBuildBytes());
    }
    if ((this.bitField0_ & 0x10) == 16) {
      size += CodedOutputStream.computeBytesSize(5, getVersionBytes());
    }
    // Unknown fields are included so a parse-then-write round trip keeps them.
    size += getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = size;
    return size;
  }

  @Override
  public final UnknownFieldSet getUnknownFields()
  {
    return this.unknownFields;
  }

  @Override
  public String getVersion()
  {
    Object ref = this.version_;
    if ((ref instanceof String)) {
      return (String)ref;
    }
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    // Same rule as getBuild: invalid UTF-8 stays stored as bytes.
    if (bs.isValidUtf8()) {
      this.version_ = s;
    }
    return s;
  }

  @Override
  public ByteString getVersionBytes()
  {
    Object ref = this.version_;
    if ((ref instanceof String)) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.version_ = b;
      return b;
    }
    return (ByteString)ref;
  }

  @Override
  public boolean hasBuild()
  {
    return (this.bitField0_ & 0x8) == 8;
  }

  @Override
  public boolean hasMajor()
  {
    return (this.bitField0_ & 0x1) == 1;
  }

  @Override
  public boolean hasMinor()
  {
    return (this.bitField0_ & 0x2) == 2;
  }

  @Override
  public boolean hasPatch()
  {
    return (this.bitField0_ & 0x4) == 4;
  }

  @Override
  public boolean hasVersion()
  {
    return (this.bitField0_ & 0x10) == 16;
  }

  @Override
  protected GeneratedMessage$FieldAccessorTable internalGetFieldAccessorTable()
  {
    return CommonMsgProto.internal_static_msg_CommonMsg_Version_fieldAccessorTable.ensureFieldAccessorsInitialized(CommonMsgProto$CommonMsg$Version.class, CommonMsgProto$CommonMsg$Version$Builder.class);
  }

  @Override
  public final boolean isInitialized()
  {
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized != -1) {
      return isInitialized == 1;
    }
    // With no required fields the check always passes and caches 1.
    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public CommonMsgProto$CommonMsg$Version$Builder newBuilderForType()
  {
    return newBuilder();
  }

  @Override
  protected CommonMsgProto$CommonMsg$Version$Builder newBuilderForType(GeneratedMessage$BuilderParent parent)
  {
    CommonMsgProto$CommonMsg$Version$Builder builder = new CommonMsgProto$CommonMsg$Version$Builder(parent);
    return builder;
  }

  @Override
  public CommonMsgProto$CommonMsg$Version$Builder toBuilder()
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
    // The return value is unused; the call fills memoizedSerializedSize before any bytes are
    // written.
    getSerializedSize();
    // Writes in field-number order, each field only when its presence bit is set, matching
    // getSerializedSize.
    if ((this.bitField0_ & 0x1) == 1) {
      output.writeUInt32(1, this.major_);
    }
    if ((this.bitField0_ & 0x2) == 2) {
      output.writeUInt32(2, this.minor_);
    }
    if ((this.bitField0_ & 0x4) == 4) {
      output.writeUInt32(3, this.patch_);
    }
    if ((this.bitField0_ & 0x8) == 8) {
      output.writeBytes(4, getBuildBytes());
    }
    if ((this.bitField0_ & 0x10) == 16) {
      output.writeBytes(5, getVersionBytes());
    }
    // Unknown fields go last, as in getSerializedSize.
    getUnknownFields().writeTo(output);
  }

  static
  {
    // The noInit constructor leaves the strings null, so initFields must follow.
    defaultInstance = new CommonMsgProto$CommonMsg$Version(true);
    defaultInstance.initFields();
  }
}
