/*
 * An immutable protocol buffers message that carries a current time, widget, start and app
 * identifiers, a hardware type and a repeated list of Property messages. Instances come from the
 * stream constructor, the builder constructor, or the shared default instance. The stream
 * constructor reads tags until end of input and records each singular field it sees as a bit in
 * bitField0_. getSerializedSize and writeTo emit only fields whose bits are set, every props
 * element, and any unknown fields kept from parsing. Text fields are stored as String or
 * ByteString and converted lazily by their getters, and isInitialized requires current time and
 * widget id.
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

public final class WidgetRequestProto$WidgetRequest extends GeneratedMessage implements WidgetRequestProto$WidgetRequestOrBuilder {

    /**
     * Wire tags come from these numbers as number shifted left three bits, OR'd with the wire
     * type: field 1 as a varint gives 1<<3|0 = 8, and field 2 as length-delimited bytes gives
     * 2<<3|2 = 18, which are the case labels in the parsing constructor.
     */
    public static final int APP_ID_FIELD_NUMBER = 4;
    public static final int CURRENT_TIME_FIELD_NUMBER = 1;
    public static final int HARDWARE_TYPE_FIELD_NUMBER = 6;
    public static final int PROPS_FIELD_NUMBER = 5;
    public static final int START_ID_FIELD_NUMBER = 3;
    public static final int WIDGET_ID_FIELD_NUMBER = 2;
    /**
     * Every static parseFrom and parseDelimitedFrom overload delegates to this parser, and
     * getParserForType returns it.
     */
    public static Parser<WidgetRequestProto$WidgetRequest> PARSER = new WidgetRequestProto$WidgetRequest$1();
    /**
     * Built with the no-init constructor, so its fields stay null until the static block below
     * calls initFields; that block has to run before the instance is handed out.
     */
    private static final WidgetRequestProto$WidgetRequest defaultInstance = new WidgetRequestProto$WidgetRequest(true);
    private static final long serialVersionUID = 0;

    static {
        defaultInstance.initFields();
    }

    /**
     * Presence bits: 1 current time, 2 widget id, 4 start id, 8 app id, 16 hardware type. props
     * has no bit; an empty list means absent.
     */
    int bitField0_;
    /**
     * Holds either a String or a ByteString, whichever form was last produced by a getter or by
     * parsing; the same holds for the other Object fields.
     */
    Object appId_;
    long currentTime_;
    Object hardwareType_;
    /**
     * -1 means the size has not been computed yet.
     */
    private int memoizedSerializedSize;
    private final UnknownFieldSet unknownFields;
    /**
     * Tri-state memo: -1 not yet checked, 0 missing required data, 1 fully initialized.
     */
    private byte memoizedIsInitialized;
    List<CommonMsgProto$CommonMsg$Property> props_;
    Object startId_;
    Object widgetId_;

    private WidgetRequestProto$WidgetRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        boolean done = false;
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        // Defaults are set before reading, so fields absent from the input keep zero, empty text
        // or the empty list.
        initFields();

        UnknownFieldSet$Builder unknownFields = UnknownFieldSet.newBuilder();
        // Local flags, separate from bitField0_: here bit 16 means props_ has been swapped for a
        // fresh mutable list. In bitField0_, bit 16 instead means hardware type.
        int mutable_bitField0_ = 0;
        try {
            while (!done) {
                // readTag returns 0 at end of input, which ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8:
                        this.bitField0_ = 1 | this.bitField0_;
                        this.currentTime_ = input.readUInt64();
                        break;
                    case 18:
                        this.bitField0_ |= 2;
                        // Raw bytes are kept undecoded; getWidgetId turns them into a String only
                        // when asked.
                        this.widgetId_ = input.readBytes();
                        break;
                    case 26:
                        this.bitField0_ |= 4;
                        this.startId_ = input.readBytes();
                        break;
                    case 34:
                        this.bitField0_ |= 8;
                        this.appId_ = input.readBytes();
                        break;
                    case 42:
                        // The first props element replaces the shared immutable empty list with an
                        // ArrayList, and later elements append to it, so repeated field 5 entries
                        // accumulate in input order.
                        if ((mutable_bitField0_ & 16) != 16) {
                            this.props_ = new ArrayList<>();
                            mutable_bitField0_ |= 16;
                        }
                        this.props_.add(input.readMessage(CommonMsgProto$CommonMsg$Property.PARSER, extensionRegistry));
                        break;
                    case 50:
                        this.bitField0_ |= 16;
                        this.hardwareType_ = input.readBytes();
                        break;
                    default:
                        // Unrecognized tags are stored in the unknown-field set so they survive
                        // re-serialization; a false return, as for an end-group tag, stops
                        // parsing.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception so callers can inspect what
            // was read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e2) {
            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so even an unfinished message gets a read-only
            // props list and an assigned final unknownFields.
            if ((mutable_bitField0_ & 16) == 16) {
                this.props_ = Collections.unmodifiableList(this.props_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    private WidgetRequestProto$WidgetRequest(GeneratedMessage$Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        // Memo fields are reset here; only the unknown fields are taken from the builder in this
        // constructor.
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only for the default instance; the flag is ignored and the fields are left null for
     * initFields to fill.
     */
    private WidgetRequestProto$WidgetRequest(boolean noInit) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static WidgetRequestProto$WidgetRequest getDefaultInstance() {
        return defaultInstance;
    }

    public static final Descriptors$Descriptor getDescriptor() {
        return WidgetRequestProto.internal_static_msg_WidgetRequest_descriptor;
    }

    private void initFields() {
        this.currentTime_ = 0;
        this.widgetId_ = "";
        this.startId_ = "";
        this.appId_ = "";
        // A shared immutable empty list, so adding to props_ of a message that had no props fails.
        this.props_ = Collections.emptyList();
        this.hardwareType_ = "";
    }

    public static WidgetRequestProto$WidgetRequest$Builder newBuilder() {
        return WidgetRequestProto$WidgetRequest$Builder.create();
    }

    public static WidgetRequestProto$WidgetRequest$Builder newBuilder(WidgetRequestProto$WidgetRequest prototype) {
        // Copies the prototype's set fields into a new builder; toBuilder goes through here.
        return newBuilder().mergeFrom(prototype);
    }

    public static WidgetRequestProto$WidgetRequest parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        // Reads a varint length prefix first, so several messages can follow one another on one
        // stream.
        return PARSER.parseDelimitedFrom(input);
    }

    public static WidgetRequestProto$WidgetRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static WidgetRequestProto$WidgetRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static WidgetRequestProto$WidgetRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static WidgetRequestProto$WidgetRequest parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static WidgetRequestProto$WidgetRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static WidgetRequestProto$WidgetRequest parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static WidgetRequestProto$WidgetRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static WidgetRequestProto$WidgetRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static WidgetRequestProto$WidgetRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    @Override
    public String getAppId() {
        // A ByteString is decoded as UTF-8, but the String is cached only when the bytes are valid
        // UTF-8. Invalid bytes stay intact for re-serialization, and the lossy String is rebuilt
        // on each call.
        Object ref = this.appId_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (!bs.isValidUtf8()) {
            return s;
        }
        this.appId_ = s;
        return s;
    }

    @Override
    public ByteString getAppIdBytes() {
        // A String is encoded once and the ByteString cached, so repeated size and write passes do
        // not re-encode it.
        Object ref = this.appId_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.appId_ = b;
        return b;
    }

    @Override
    public long getCurrentTime() {
        return this.currentTime_;
    }

    @Override
    public WidgetRequestProto$WidgetRequest getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public String getHardwareType() {
        // Same lazy decoding and validity-gated caching as getAppId.
        Object ref = this.hardwareType_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (!bs.isValidUtf8()) {
            return s;
        }
        this.hardwareType_ = s;
        return s;
    }

    @Override
    public ByteString getHardwareTypeBytes() {
        // Same encode-once caching as getAppIdBytes.
        Object ref = this.hardwareType_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.hardwareType_ = b;
        return b;
    }

    @Override
    public Parser<WidgetRequestProto$WidgetRequest> getParserForType() {
        return PARSER;
    }

    @Override
    public CommonMsgProto$CommonMsg$Property getProps(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0 to getPropsCount() minus 1.
        return this.props_.get(index);
    }

    @Override
    public int getPropsCount() {
        return this.props_.size();
    }

    @Override
    public List<CommonMsgProto$CommonMsg$Property> getPropsList() {
        // After parsing this is either an unmodifiable list or the shared empty list, so callers
        // cannot change it.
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
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        // The size is cached after the first call; it stays correct only because the message never
        // changes after construction.
        if (size != -1) {
            return size;
        }
        int i;
        int size2 = 0;
        if ((this.bitField0_ & 1) == 1) {
            // For example, a current time of 300 costs 1 tag byte plus 2 varint bytes, 3 in all.
            size2 = CodedOutputStream.computeUInt64Size(1, this.currentTime_) + 0;
        }
        if ((this.bitField0_ & 2) == 2) {
            size2 += CodedOutputStream.computeBytesSize(2, getWidgetIdBytes());
        }
        if ((this.bitField0_ & 4) == 4) {
            size2 += CodedOutputStream.computeBytesSize(3, getStartIdBytes());
        }
        if ((this.bitField0_ & 8) == 8) {
            size2 += CodedOutputStream.computeBytesSize(4, getAppIdBytes());
        }
        // Each props element counts its tag, its length prefix and its body, whether or not any
        // singular field is set.
        for (i = 0; i < this.props_.size(); i++) {
            size2 += CodedOutputStream.computeMessageSize(5, this.props_.get(i));
        }
        if ((this.bitField0_ & 16) == 16) {
            size2 += CodedOutputStream.computeBytesSize(6, getHardwareTypeBytes());
        }
        // Unknown fields kept from parsing add their own bytes, so the size matches what writeTo
        // emits.
        size = size2 + getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public String getStartId() {
        // Same lazy decoding and validity-gated caching as getAppId.
        Object ref = this.startId_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (!bs.isValidUtf8()) {
            return s;
        }
        this.startId_ = s;
        return s;
    }

    @Override
    public ByteString getStartIdBytes() {
        // Same encode-once caching as getAppIdBytes.
        Object ref = this.startId_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.startId_ = b;
        return b;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public String getWidgetId() {
        // Same lazy decoding and validity-gated caching as getAppId.
        Object ref = this.widgetId_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (!bs.isValidUtf8()) {
            return s;
        }
        this.widgetId_ = s;
        return s;
    }

    @Override
    public ByteString getWidgetIdBytes() {
        // Same encode-once caching as getAppIdBytes.
        Object ref = this.widgetId_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.widgetId_ = b;
        return b;
    }

    @Override
    public boolean hasAppId() {
        return (this.bitField0_ & 8) == 8;
    }

    @Override
    public boolean hasCurrentTime() {
        return (this.bitField0_ & 1) == 1;
    }

    @Override
    public boolean hasHardwareType() {
        return (this.bitField0_ & 16) == 16;
    }

    @Override
    public boolean hasStartId() {
        return (this.bitField0_ & 4) == 4;
    }

    @Override
    public boolean hasWidgetId() {
        return (this.bitField0_ & 2) == 2;
    }

    @Override
    protected GeneratedMessage$FieldAccessorTable internalGetFieldAccessorTable() {
        return WidgetRequestProto.internal_static_msg_WidgetRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(WidgetRequestProto$WidgetRequest.class, WidgetRequestProto$WidgetRequest$Builder.class);
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == -1) {
            // current_time and widget_id are the required fields. Lacking either one, the message
            // is uninitialized whatever props holds.
            if (!hasCurrentTime()) {
                this.memoizedIsInitialized = (byte) 0;
            } else if (!hasWidgetId()) {
                this.memoizedIsInitialized = (byte) 0;
            } else {
                // Each nested property must also pass its own check, so one incomplete property
                // marks the whole message as incomplete.
                for (int i = 0; i < getPropsCount(); i++) {
                    if (!getProps(i).isInitialized()) {
                        this.memoizedIsInitialized = (byte) 0;
                        return false;
                    }
                }
                this.memoizedIsInitialized = (byte) 1;
                return true;
            }
        }
        // Reached on cached results and after a required-field failure, in which case the memo now
        // holds 0 and false is returned.
        if (isInitialized == (byte) 1) {
            return true;
        }
        return false;
    }

    @Override
    public WidgetRequestProto$WidgetRequest$Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    protected WidgetRequestProto$WidgetRequest$Builder newBuilderForType(GeneratedMessage$BuilderParent parent) {
        // The parent lets a nested builder report changes to an enclosing builder.
        return new WidgetRequestProto$WidgetRequest$Builder(parent);
    }

    @Override
    public WidgetRequestProto$WidgetRequest$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected Object writeReplace() {
        // Java serialization is routed through the superclass's replacement object, not through
        // these fields directly.
        return super.writeReplace();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Computed first so the sizes of this message and its nested properties are cached before
        // writeMessage writes their length prefixes.
        getSerializedSize();
        // Fields are written in the same order and under the same presence tests as
        // getSerializedSize counts them, so the precomputed size matches the bytes written.
        if ((this.bitField0_ & 1) == 1) {
            output.writeUInt64(1, this.currentTime_);
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeBytes(2, getWidgetIdBytes());
        }
        if ((this.bitField0_ & 4) == 4) {
            output.writeBytes(3, getStartIdBytes());
        }
        if ((this.bitField0_ & 8) == 8) {
            output.writeBytes(4, getAppIdBytes());
        }
        for (int i = 0; i < this.props_.size(); i++) {
            output.writeMessage(5, this.props_.get(i));
        }
        if ((this.bitField0_ & 16) == 16) {
            output.writeBytes(6, getHardwareTypeBytes());
        }
        // Unknown fields go last, so a parse-and-write round trip preserves fields this type does
        // not know.
        getUnknownFields().writeTo(output);
    }
}
