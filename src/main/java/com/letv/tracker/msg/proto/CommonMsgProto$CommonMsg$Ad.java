/*
 * Holds one immutable protocol buffer message with a string id (field 1), an unsigned 32-bit
 * length (field 2) and a repeated list of Property messages (field 3). Bytes come in through the
 * static PARSER, whose parsePartialFrom runs the streaming constructor; every parseFrom and
 * parseDelimitedFrom helper delegates to PARSER. Presence of the two scalar fields is kept as bits
 * in bitField0_, which the has methods, writeTo and getSerializedSize all read, so a field that
 * was never set is left out of the output. Changes are made through the Builder, reached by
 * newBuilder or toBuilder.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * <pre>
 * 广告消息
 * </pre>
 *
 * Protobuf type {@code msg.CommonMsg.Ad}
 */
public final class CommonMsgProto$CommonMsg$Ad extends
        GeneratedMessage implements
        CommonMsgProto$CommonMsg$AdOrBuilder {
    // Use Ad.newBuilder() to construct.
    private CommonMsgProto$CommonMsg$Ad(GeneratedMessage$Builder<?> builder) {
        // Unknown fields from the builder are carried over so that unrecognised data survives a
        // later writeTo.
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Leaves all fields unset and the unknown field set empty; the static block then fills the
     * defaults with initFields.
     */
    private CommonMsgProto$CommonMsg$Ad(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    /**
     * Shared instance with every field at its default, assigned in the static block at the end of
     * the class.
     */
    private static final CommonMsgProto$CommonMsg$Ad defaultInstance;
    public static CommonMsgProto$CommonMsg$Ad getDefaultInstance() {
        return defaultInstance;
    }

    public CommonMsgProto$CommonMsg$Ad getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }
    private CommonMsgProto$CommonMsg$Ad(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults are set first so that any field missing from the input reads as empty string, 0
        // or an empty list.
        initFields();
        // Tracks whether this parse has already replaced props_ with its own ArrayList; it is
        // separate from bitField0_, which records field presence.
        int mutable_bitField0_ = 0;
        UnknownFieldSet$Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag is the field number shifted left by three plus the wire type, so 10 is
                // field 1 length-delimited, 16 is field 2 varint and 26 is field 3
                // length-delimited; tag 0 means the input has ended.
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
                        bitField0_ |= 0x00000001;
                        // The raw bytes are stored as they are; getAdId turns them into a String
                        // on first use.
                        adId_ = input.readBytes();
                        break;
                    }
                    case 16: {
                        bitField0_ |= 0x00000002;
                        adLen_ = input.readUInt32();
                        break;
                    }
                    case 26: {
                        // The first field-3 entry swaps the shared empty list from initFields for
                        // a new ArrayList, and later entries append to it, so three entries give
                        // one list of three in wire order.
                        if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                            props_ = new ArrayList<CommonMsgProto$CommonMsg$Property>();
                            mutable_bitField0_ |= 0x00000004;
                        }
                        props_.add(input.readMessage(CommonMsgProto$CommonMsg$Property.PARSER, extensionRegistry));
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
            // This runs on success and on failure: a list created by this parse is wrapped as
            // unmodifiable, and otherwise props_ stays the empty list.
            if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                props_ = Collections.unmodifiableList(props_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors$Descriptor
    getDescriptor() {
        return CommonMsgProto.internal_static_msg_CommonMsg_Ad_descriptor;
    }

    protected GeneratedMessage$FieldAccessorTable
    internalGetFieldAccessorTable() {
        return CommonMsgProto.internal_static_msg_CommonMsg_Ad_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        CommonMsgProto$CommonMsg$Ad.class, CommonMsgProto$CommonMsg$Ad$Builder.class);
    }

    /**
     * Each call builds a new message through the streaming constructor; the parseFrom methods of
     * AbstractParser also check isInitialized and throw if adId is missing.
     */
    public static Parser<CommonMsgProto$CommonMsg$Ad> PARSER =
            new AbstractParser<CommonMsgProto$CommonMsg$Ad>() {
                public CommonMsgProto$CommonMsg$Ad parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new CommonMsgProto$CommonMsg$Ad(input, extensionRegistry);
                }
            };

    @Override
    public Parser<CommonMsgProto$CommonMsg$Ad> getParserForType() {
        return PARSER;
    }

    /**
     * Bit 0x1 marks adId as set and bit 0x2 marks adLen as set.
     */
    int bitField0_;
    public static final int AD_ID_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString; the two getters below switch it to the form last
     * asked for.
     */
    Object adId_;
    public boolean hasAdId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * Decodes the bytes as UTF-8 and caches the String only when the bytes are valid UTF-8, so
     * invalid bytes stay intact for writing and are decoded again on every call.
     */
    public String getAdId() {
        Object ref = adId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                adId_ = s;
            }
            return s;
        }
    }
    public ByteString
    getAdIdBytes() {
        // Encodes a String once and caches the ByteString, so writeTo and getSerializedSize reuse
        // the same bytes.
        Object ref = adId_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            adId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int AD_LEN_FIELD_NUMBER = 2;
    int adLen_;
    public boolean hasAdLen() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    public int getAdLen() {
        return adLen_;
    }

    public static final int PROPS_FIELD_NUMBER = 3;
    /**
     * Either the empty list from initFields or an unmodifiable list from parsing; the list getters
     * return it directly.
     */
    List<CommonMsgProto$CommonMsg$Property> props_;
    public List<CommonMsgProto$CommonMsg$Property> getPropsList() {
        return props_;
    }
    public List<? extends CommonMsgProto$CommonMsg$PropertyOrBuilder>
    getPropsOrBuilderList() {
        return props_;
    }
    public int getPropsCount() {
        return props_.size();
    }
    /**
     * The index must lie in 0 to getPropsCount() minus 1, otherwise the list throws.
     */
    public CommonMsgProto$CommonMsg$Property getProps(int index) {
        return props_.get(index);
    }
    public CommonMsgProto$CommonMsg$PropertyOrBuilder getPropsOrBuilder(
            int index) {
        return props_.get(index);
    }

    /**
     * These defaults are what the getters return for unset fields, so only the has methods tell an
     * unset field from one set to its default.
     */
    private void initFields() {
        adId_ = "";
        adLen_ = 0;
        props_ = Collections.emptyList();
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

        // adId is required; adLen is optional; each nested Property must also pass its own check,
        // so one Property without a key fails the whole message.
        if (!hasAdId()) {
            memoizedIsInitialized = 0;
            return false;
        }
        for (int i = 0; i < getPropsCount(); i++) {
            if (!getProps(i).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Computes and caches the total size before anything is written.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, getAdIdBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeUInt32(2, adLen_);
        }
        // Properties are written in list order, each as a length-prefixed field 3; an empty list
        // writes nothing.
        for (int i = 0; i < props_.size(); i++) {
            output.writeMessage(3, props_.get(i));
        }
        // Unknown fields go last so data this type does not recognise is passed on unchanged.
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    /**
     * The size is worked out once and cached, with -1 as the not-yet-computed mark. For example,
     * adId "ab" and adLen 5 with no properties give 1 tag byte, 1 length byte and 2 data bytes for
     * field 1, plus 1 tag byte and 1 varint byte for field 2, a total of 6.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeBytesSize(1, getAdIdBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeUInt32Size(2, adLen_);
        }
        for (int i = 0; i < props_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(3, props_.get(i));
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
    public static CommonMsgProto$CommonMsg$Ad parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static CommonMsgProto$CommonMsg$Ad parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CommonMsgProto$CommonMsg$Ad parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static CommonMsgProto$CommonMsg$Ad parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CommonMsgProto$CommonMsg$Ad parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static CommonMsgProto$CommonMsg$Ad parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first, then parses exactly that many bytes as one message.
     */
    public static CommonMsgProto$CommonMsg$Ad parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }
    public static CommonMsgProto$CommonMsg$Ad parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static CommonMsgProto$CommonMsg$Ad parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static CommonMsgProto$CommonMsg$Ad parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static CommonMsgProto$CommonMsg$Ad$Builder newBuilder() { return CommonMsgProto$CommonMsg$Ad$Builder.create(); }
    public CommonMsgProto$CommonMsg$Ad$Builder newBuilderForType() { return newBuilder(); }
    public static CommonMsgProto$CommonMsg$Ad$Builder newBuilder(CommonMsgProto$CommonMsg$Ad prototype) {
        // Starts an empty builder and merges the prototype into it; toBuilder uses this on the
        // current message.
        return newBuilder().mergeFrom(prototype);
    }
    public CommonMsgProto$CommonMsg$Ad$Builder toBuilder() { return newBuilder(this); }

    /**
     * Creates a builder attached to a parent builder, used when this message is edited as a nested
     * field of another message.
     */
    @Override
    protected CommonMsgProto$CommonMsg$Ad$Builder newBuilderForType(
            GeneratedMessage$BuilderParent parent) {
        CommonMsgProto$CommonMsg$Ad$Builder builder = new CommonMsgProto$CommonMsg$Ad$Builder(parent);
        return builder;
    }

    static {
        // The static block runs after the field initialisers, so defaultInstance is set before
        // getDefaultInstance can be called.
        defaultInstance = new CommonMsgProto$CommonMsg$Ad(true);
        defaultInstance.initFields();
    }
}
