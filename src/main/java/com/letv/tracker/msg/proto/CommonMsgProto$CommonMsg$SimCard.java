/*
 * Represents one SIM card record as an immutable protocol buffer message with four optional text
 * fields (number, carrier operator, network type, IMEI) and a repeated list of Property messages.
 * Instances come from the builder, from the static parse methods through PARSER, or from the
 * stream-reading constructor, which marks each text field it sees in bitField0_. Each text field
 * is held as either a String or a UTF-8 ByteString and is swapped lazily to whichever form its
 * accessor last asked for. Serialization is driven by the same presence bits, and both the wire
 * size and the initialization check are computed once and memoized.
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

public final class CommonMsgProto$CommonMsg$SimCard extends GeneratedMessage implements CommonMsgProto$CommonMsg$SimCardOrBuilder {
    /**
     * Field numbers fix the wire tags read by the parsing constructor: tag = number << 3 | 2 for
     * these length-delimited fields, so PROPS (5) gives 42 and NUMBER (1) gives 10.
     */
    public static final int CARRIER_OPERATOR_FIELD_NUMBER = 2;
    public static final int IMEI_FIELD_NUMBER = 4;
    public static final int NETWORK_TYPE_FIELD_NUMBER = 3;
    public static final int NUMBER_FIELD_NUMBER = 1;
    public static final int PROPS_FIELD_NUMBER = 5;
    private static final long serialVersionUID = 0;
    /**
     * Every parseFrom and parseDelimitedFrom overload below delegates to this parser.
     */
    public static Parser<CommonMsgProto$CommonMsg$SimCard> PARSER = new CommonMsgProto$CommonMsg$SimCard$1();
    /**
     * Shared empty instance; it has no presence bits set, so every hasX() is false and every
     * getter returns "" or an empty list.
     */
    private static final CommonMsgProto$CommonMsg$SimCard defaultInstance = new CommonMsgProto$CommonMsg$SimCard(true);
    /**
     * Tri-state cache for isInitialized(): -1 means not yet computed, 0 means false, 1 means true.
     */
    private byte memoizedIsInitialized;
    /**
     * Cached result of getSerializedSize(); -1 means not yet computed.
     */
    private int memoizedSerializedSize;
    /**
     * Presence bits: 1 = number, 2 = carrierOperator, 4 = networkType, 8 = imei; props has no bit
     * and is judged by its size.
     */
    int bitField0_;
    /**
     * Each of these four text fields holds either a String or a ByteString, never anything else,
     * as the casts in the accessors require.
     */
    Object carrierOperator_;
    Object imei_;
    Object networkType_;
    Object number_;
    List<CommonMsgProto$CommonMsg$Property> props_;
    private final UnknownFieldSet unknownFields;

    static {
        // The boolean constructor leaves the fields null, so the default instance only becomes
        // usable once this has filled them.
        defaultInstance.initFields();
    }

    private CommonMsgProto$CommonMsg$SimCard(GeneratedMessage$Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only for the default instance; the flag is not read.
     */
    private CommonMsgProto$CommonMsg$SimCard(boolean alwaysInitializeFieldAccessorTables) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static CommonMsgProto$CommonMsg$SimCard getDefaultInstance() {
        return defaultInstance;
    }

    public CommonMsgProto$CommonMsg$SimCard getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static final Descriptors$Descriptor getDescriptor() {
        return CommonMsgProto.internal_static_msg_CommonMsg_SimCard_descriptor;
    }

    /**
     * Runs before parsing so that fields absent from the input read as "" or an empty list, while
     * their presence bits stay clear.
     */
    private void initFields() {
        this.number_ = "";
        this.carrierOperator_ = "";
        this.networkType_ = "";
        this.imei_ = "";
        this.props_ = Collections.emptyList();
    }

    public static CommonMsgProto$CommonMsg$SimCard$Builder newBuilder() {
        return CommonMsgProto$CommonMsg$SimCard$Builder.create();
    }

    public CommonMsgProto$CommonMsg$SimCard$Builder newBuilderForType() {
        return newBuilder();
    }

    public static CommonMsgProto$CommonMsg$SimCard$Builder newBuilder(CommonMsgProto$CommonMsg$SimCard prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public CommonMsgProto$CommonMsg$SimCard$Builder toBuilder() {
        return newBuilder(this);
    }

    protected CommonMsgProto$CommonMsg$SimCard$Builder newBuilderForType(GeneratedMessage$BuilderParent parent) {
        return new CommonMsgProto$CommonMsg$SimCard$Builder(parent);
    }

    public boolean hasNumber() {
        return (this.bitField0_ & 1) == 1;
    }

    /**
     * If the field still holds parsed bytes, decodes them and caches the String only when the
     * bytes are valid UTF-8, so invalid input keeps its exact bytes for re-serialization and is
     * decoded again on each call.
     */
    public String getNumber() {
        Object ref = this.number_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.number_ = s;
        }
        return s;
    }

    /**
     * Converts a cached String back to UTF-8 bytes and stores them in its place, so a later write
     * needs no re-encoding.
     */
    public ByteString getNumberBytes() {
        Object ref = this.number_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.number_ = b;
        return b;
    }

    public boolean hasCarrierOperator() {
        return (this.bitField0_ & 2) == 2;
    }

    /**
     * Same String/ByteString caching as getNumber, applied to the carrier operator.
     */
    public String getCarrierOperator() {
        Object ref = this.carrierOperator_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.carrierOperator_ = s;
        }
        return s;
    }

    public ByteString getCarrierOperatorBytes() {
        Object ref = this.carrierOperator_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.carrierOperator_ = b;
        return b;
    }

    public boolean hasNetworkType() {
        return (this.bitField0_ & 4) == 4;
    }

    /**
     * Same caching as getNumber, applied to the network type.
     */
    public String getNetworkType() {
        Object ref = this.networkType_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.networkType_ = s;
        }
        return s;
    }

    public ByteString getNetworkTypeBytes() {
        Object ref = this.networkType_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.networkType_ = b;
        return b;
    }

    public boolean hasImei() {
        return (this.bitField0_ & 8) == 8;
    }

    /**
     * Same caching as getNumber, applied to the IMEI.
     */
    public String getImei() {
        Object ref = this.imei_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.imei_ = s;
        }
        return s;
    }

    public ByteString getImeiBytes() {
        Object ref = this.imei_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.imei_ = b;
        return b;
    }

    /**
     * Returns the internal list itself; after parsing it is unmodifiable, and for the default
     * instance it is the shared empty list.
     */
    public List<CommonMsgProto$CommonMsg$Property> getPropsList() {
        return this.props_;
    }

    public List<? extends CommonMsgProto$CommonMsg$PropertyOrBuilder> getPropsOrBuilderList() {
        return this.props_;
    }

    public int getPropsCount() {
        return this.props_.size();
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0..getPropsCount()-1.
     */
    public CommonMsgProto$CommonMsg$Property getProps(int index) {
        return this.props_.get(index);
    }

    public CommonMsgProto$CommonMsg$PropertyOrBuilder getPropsOrBuilder(int index) {
        return this.props_.get(index);
    }

    /**
     * Reads fields from the stream until tag 0 (end of input) or an end-group tag that
     * parseUnknownField refuses, then freezes the props list and the unknown-field set.
     */
    private CommonMsgProto$CommonMsg$SimCard(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        try {
            boolean done = false;
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
            initFields();
            // Bit 16 records that a mutable props list was created here, so the list is only
            // wrapped as unmodifiable if parsing replaced the default empty list.
            int mutable_bitField0_ = 0;
            UnknownFieldSet$Builder unknownFields = UnknownFieldSet.newBuilder();
            while (!done) {
                try {
                    try {
                        // Tags combine field number and wire type: 10, 18, 26, 34 and 42 are
                        // fields 1 to 5, all length-delimited.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                // A repeated occurrence of the same scalar field overwrites the
                                // earlier value, so the last one in the stream wins.
                                this.bitField0_ |= 1;
                                this.number_ = input.readBytes();
                                break;
                            case 18:
                                this.bitField0_ |= 2;
                                this.carrierOperator_ = input.readBytes();
                                break;
                            case 26:
                                this.bitField0_ |= 4;
                                this.networkType_ = input.readBytes();
                                break;
                            case 34:
                                this.bitField0_ |= 8;
                                this.imei_ = input.readBytes();
                                break;
                            case 42:
                                // The first props entry swaps the shared empty list for a fresh
                                // ArrayList; later entries are appended in stream order.
                                if ((mutable_bitField0_ & 16) != 16) {
                                    this.props_ = new ArrayList<>();
                                    mutable_bitField0_ |= 16;
                                }
                                this.props_.add(input.readMessage(CommonMsgProto$CommonMsg$Property.PARSER, extensionRegistry));
                                break;
                            default:
                                // Unrecognised fields are kept in unknownFields so they survive a
                                // re-serialization; a false return means an end-group tag was hit
                                // and parsing stops.
                                if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                    break;
                                }
                                done = true;
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partially filled message travels with the exception so callers can
                        // inspect what was read before the failure.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    // Freezes the list and builds the unknown fields even on failure, so the
                    // unfinished message attached above is in a consistent state.
                    if ((mutable_bitField0_ & 16) == 16) {
                        this.props_ = Collections.unmodifiableList(this.props_);
                    }
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            if ((mutable_bitField0_ & 16) == 16) {
                this.props_ = Collections.unmodifiableList(this.props_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        } catch (Throwable th) {
            // Passes the original throwable on unchanged through the generic helper at the end of
            // the class.
            throw rethrow$(th);
        }
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    protected GeneratedMessage$FieldAccessorTable internalGetFieldAccessorTable() {
        return CommonMsgProto.internal_static_msg_CommonMsg_SimCard_fieldAccessorTable.ensureFieldAccessorsInitialized(CommonMsgProto$CommonMsg$SimCard.class, CommonMsgProto$CommonMsg$SimCard$Builder.class);
    }

    public Parser<CommonMsgProto$CommonMsg$SimCard> getParserForType() {
        return PARSER;
    }

    /**
     * Only the nested Property messages can make this false, since none of the text fields is
     * checked; the answer is cached after the first call.
     */
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == (byte) 1) {
            return true;
        }
        if (isInitialized == (byte) 0) {
            return false;
        }
        for (int i = 0; i < getPropsCount(); i++) {
            if (!getProps(i).isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Computes the size first so this message and every nested Property have memoized sizes
        // before the length prefixes are written.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            output.writeBytes(1, getNumberBytes());
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeBytes(2, getCarrierOperatorBytes());
        }
        if ((this.bitField0_ & 4) == 4) {
            output.writeBytes(3, getNetworkTypeBytes());
        }
        if ((this.bitField0_ & 8) == 8) {
            output.writeBytes(4, getImeiBytes());
        }
        // Property messages follow the four text fields, each written as field 5 in list order.
        for (int i = 0; i < this.props_.size(); i++) {
            output.writeMessage(5, this.props_.get(i));
        }
        // Unknown fields kept from parsing are written last, so they round-trip unchanged.
        getUnknownFields().writeTo(output);
    }

    /**
     * Example: with only number "123" set, computeBytesSize(1, ...) is one tag byte, one length
     * byte and three data bytes, so size is 5 plus any unknown fields.
     */
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0_ & 1) == 1) {
            size = 0 + CodedOutputStream.computeBytesSize(1, getNumberBytes());
        }
        if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeBytesSize(2, getCarrierOperatorBytes());
        }
        if ((this.bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeBytesSize(3, getNetworkTypeBytes());
        }
        if ((this.bitField0_ & 8) == 8) {
            size += CodedOutputStream.computeBytesSize(4, getImeiBytes());
        }
        for (int i = 0; i < this.props_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(5, this.props_.get(i));
        }
        size += getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * Java serialization substitutes the replacement object produced by the superclass rather than
     * this instance's fields.
     */
    protected Object writeReplace() {
        return super.writeReplace();
    }

    /**
     * Each parseFrom overload throws InvalidProtocolBufferException for malformed input; the
     * versions taking a registry use it to resolve extensions in nested messages.
     */
    public static CommonMsgProto$CommonMsg$SimCard parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static CommonMsgProto$CommonMsg$SimCard parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static CommonMsgProto$CommonMsg$SimCard parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static CommonMsgProto$CommonMsg$SimCard parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static CommonMsgProto$CommonMsg$SimCard parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static CommonMsgProto$CommonMsg$SimCard parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Delimited parsing first reads a varint length prefix and then parses exactly that many
     * bytes, so several messages can follow one another on one stream.
     */
    public static CommonMsgProto$CommonMsg$SimCard parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static CommonMsgProto$CommonMsg$SimCard parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static CommonMsgProto$CommonMsg$SimCard parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static CommonMsgProto$CommonMsg$SimCard parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    // Rethrows any throwable without requiring it to be declared.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
