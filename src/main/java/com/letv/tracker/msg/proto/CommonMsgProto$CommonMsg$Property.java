/*
 * Holds one immutable protocol buffer message of four optional-looking fields: a string key (field
 * 1), a string value (field 2), an unsigned 32-bit integer (field 3) and a float (field 4), of
 * which only the key is required by isInitialized. The static PARSER builds instances through the
 * streaming constructor, and every parseFrom and parseDelimitedFrom helper delegates to it.
 * Presence of each field is one bit in bitField0_, which the has methods, writeTo and
 * getSerializedSize read, so unset fields are never written. The two string fields are stored as
 * String or ByteString and converted lazily by their getters; changes go through the Builder.
 */
package com.letv.tracker.msg.proto;

import com.google.protobuf.AbstractParser;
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

public final class CommonMsgProto$CommonMsg$Property extends
        GeneratedMessage implements
        CommonMsgProto$CommonMsg$PropertyOrBuilder {
    // Use Property.newBuilder() to construct.
    private CommonMsgProto$CommonMsg$Property(GeneratedMessage$Builder<?> builder) {
        // Unknown fields from the builder are carried over so that unrecognised data survives a
        // later writeTo.
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Leaves all fields unset and the unknown field set empty; the static block then fills the
     * defaults with initFields.
     */
    private CommonMsgProto$CommonMsg$Property(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    /**
     * Shared instance with every field at its default, assigned in the static block at the end of
     * the class.
     */
    private static final CommonMsgProto$CommonMsg$Property defaultInstance;
    public static CommonMsgProto$CommonMsg$Property getDefaultInstance() {
        return defaultInstance;
    }

    public CommonMsgProto$CommonMsg$Property getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }
    private CommonMsgProto$CommonMsg$Property(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults are set first so any field absent from the input reads as empty string or zero.
        initFields();
        UnknownFieldSet$Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag is the field number shifted left by three plus the wire type: 10 and 18
                // are fields 1 and 2 length-delimited, 24 is field 3 varint and 37 is field 4 as a
                // fixed 32-bit value; tag 0 means the input has ended.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unrecognised tags are kept in unknownFields; parseUnknownField returns
                        // false on an end-group tag, which also ends this message.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 10: {
                        // Each case sets its presence bit as it stores the value; if a field
                        // appears twice, the later value overwrites the earlier one.
                        bitField0_ |= 0x00000001;
                        // The raw bytes are stored as they are; getKey turns them into a String on
                        // first use.
                        key_ = input.readBytes();
                        break;
                    }
                    case 18: {
                        bitField0_ |= 0x00000002;
                        value_ = input.readBytes();
                        break;
                    }
                    case 24: {
                        bitField0_ |= 0x00000004;
                        intValue_ = input.readUInt32();
                        break;
                    }
                    case 37: {
                        bitField0_ |= 0x00000008;
                        floatValue_ = input.readFloat();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception so a caller can see what was
            // read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Any other I/O error is rewrapped so callers only ever catch
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // With no repeated fields there is no list to freeze; only the collected unknown
            // fields are built here, on success or failure.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors$Descriptor
    getDescriptor() {
        return CommonMsgProto.internal_static_msg_CommonMsg_Property_descriptor;
    }

    protected GeneratedMessage$FieldAccessorTable
    internalGetFieldAccessorTable() {
        return CommonMsgProto.internal_static_msg_CommonMsg_Property_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        CommonMsgProto$CommonMsg$Property.class, CommonMsgProto$CommonMsg$Property$Builder.class);
    }

    /**
     * Each call builds a new message through the streaming constructor; the parseFrom methods of
     * AbstractParser also check isInitialized and throw if the key is missing.
     */
    public static Parser<CommonMsgProto$CommonMsg$Property> PARSER =
            new AbstractParser<CommonMsgProto$CommonMsg$Property>() {
                public CommonMsgProto$CommonMsg$Property parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new CommonMsgProto$CommonMsg$Property(input, extensionRegistry);
                }
            };

    @Override
    public Parser<CommonMsgProto$CommonMsg$Property> getParserForType() {
        return PARSER;
    }

    /**
     * Bits 0x1, 0x2, 0x4 and 0x8 mark key, value, intValue and floatValue as set, in field-number
     * order.
     */
    int bitField0_;
    public static final int KEY_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString; getKey and getKeyBytes switch it to the form last
     * asked for.
     */
    Object key_;
    public boolean hasKey() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * Decodes the bytes as UTF-8 and caches the String only when the bytes are valid UTF-8, so
     * invalid bytes stay intact for writing and are decoded again on every call.
     */
    public String getKey() {
        Object ref = key_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                key_ = s;
            }
            return s;
        }
    }
    public ByteString
    getKeyBytes() {
        // Encodes a String once and caches the ByteString, so writeTo and getSerializedSize reuse
        // the same bytes.
        Object ref = key_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            key_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int VALUE_FIELD_NUMBER = 2;
    /**
     * Same String-or-ByteString scheme as key_, with its own pair of converting getters.
     */
    Object value_;
    public boolean hasValue() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * As with getKey, the String is cached only for valid UTF-8 bytes; otherwise decoding repeats
     * on each call.
     */
    public String getValue() {
        Object ref = value_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                value_ = s;
            }
            return s;
        }
    }
    public ByteString
    getValueBytes() {
        // Encodes once and caches, so sizing and writing share one ByteString.
        Object ref = value_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            value_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int INTVALUE_FIELD_NUMBER = 3;
    /**
     * Read and written as an unsigned varint, so values with the top bit set come back as negative
     * Java ints.
     */
    int intValue_;
    public boolean hasIntValue() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    public int getIntValue() {
        return intValue_;
    }

    public static final int FLOATVALUE_FIELD_NUMBER = 4;
    /**
     * Read and written as four fixed bytes, so its encoded size does not depend on the value.
     */
    float floatValue_;
    public boolean hasFloatValue() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    public float getFloatValue() {
        return floatValue_;
    }

    /**
     * These defaults are what the getters return for unset fields, so only the has methods tell an
     * unset field from one set to an empty string or zero.
     */
    private void initFields() {
        key_ = "";
        value_ = "";
        intValue_ = 0;
        floatValue_ = 0F;
    }
    /**
     * -1 means not yet checked, 0 means missing required data and 1 means complete; the answer is
     * cached after the first check.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // The key is the only required field; a message with value, intValue and floatValue but no
        // key still fails.
        if (!hasKey()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Computes and caches the total size before anything is written.
        getSerializedSize();
        // Fields are written in field-number order, and each only when its presence bit is set.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, getKeyBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeBytes(2, getValueBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeUInt32(3, intValue_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeFloat(4, floatValue_);
        }
        // Unknown fields go last so data this type does not recognise is passed on unchanged.
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
        // The size is worked out once and cached, with -1 as the not-yet-computed mark.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        // For example, key "k" and floatValue set give 1 tag byte, 1 length byte and 1 data byte
        // for field 1, plus 1 tag byte and 4 float bytes for field 4, a total of 8.
        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeBytesSize(1, getKeyBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeBytesSize(2, getValueBytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeUInt32Size(3, intValue_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream
                    .computeFloatSize(4, floatValue_);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
            throws ObjectStreamException {
        // Java serialization uses the replacement object supplied by GeneratedMessage rather than
        // this object's fields.
        return super.writeReplace();
    }

    /**
     * Every parseFrom and parseDelimitedFrom overload below hands its input to PARSER.
     */
    public static CommonMsgProto$CommonMsg$Property parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static CommonMsgProto$CommonMsg$Property parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CommonMsgProto$CommonMsg$Property parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static CommonMsgProto$CommonMsg$Property parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CommonMsgProto$CommonMsg$Property parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static CommonMsgProto$CommonMsg$Property parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first, then parses exactly that many bytes as one message.
     */
    public static CommonMsgProto$CommonMsg$Property parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }
    public static CommonMsgProto$CommonMsg$Property parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static CommonMsgProto$CommonMsg$Property parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static CommonMsgProto$CommonMsg$Property parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static CommonMsgProto$CommonMsg$Property$Builder newBuilder() { return CommonMsgProto$CommonMsg$Property$Builder.create(); }
    public CommonMsgProto$CommonMsg$Property$Builder newBuilderForType() { return newBuilder(); }
    public static CommonMsgProto$CommonMsg$Property$Builder newBuilder(CommonMsgProto$CommonMsg$Property prototype) {
        // Starts an empty builder and merges the prototype into it; toBuilder uses this on the
        // current message.
        return newBuilder().mergeFrom(prototype);
    }
    public CommonMsgProto$CommonMsg$Property$Builder toBuilder() { return newBuilder(this); }

    /**
     * Creates a builder attached to a parent builder, used when this message is edited as a nested
     * field of another message.
     */
    @Override
    protected CommonMsgProto$CommonMsg$Property$Builder newBuilderForType(
            GeneratedMessage$BuilderParent parent) {
        CommonMsgProto$CommonMsg$Property$Builder builder = new CommonMsgProto$CommonMsg$Property$Builder(parent);
        return builder;
    }

    static {
        // The static block runs after the field initialisers, so defaultInstance is set before
        // getDefaultInstance can be called.
        defaultInstance = new CommonMsgProto$CommonMsg$Property(true);
        defaultInstance.initFields();
    }
}
