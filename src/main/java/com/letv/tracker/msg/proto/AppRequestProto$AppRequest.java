/*
 * Holds one app request (a timestamp, app and user identifiers, an optional version, repeated
 * properties and actions, and three optional strings) and converts it to and from the protobuf
 * wire format. The static parseFrom and parseDelimitedFrom methods all delegate to PARSER. The
 * stream-reading constructor fills the fields, records which singular fields were seen in
 * bitField0_, and keeps unrecognized tags in unknownFields. getSerializedSize and writeTo emit
 * only fields whose presence bit is set, plus every list element and the kept unknown fields.
 * String fields switch lazily between String and ByteString form, and both the encoded size and
 * the required-field check are cached after their first computation.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppRequestProto$AppRequest extends GeneratedMessage implements AppRequestProto$AppRequestOrBuilder {
    /**
     * Each field number combines with a wire type to form the tag that the parse switch matches:
     * tag = number << 3 | type. For example, APP_ID 2 with length-delimited type 2 gives 2 << 3 |
     * 2 = 18, and CURRENT_TIME 1 with varint type 0 gives 8.
     */
    public static final int ACTIONS_FIELD_NUMBER = 6;
    public static final int APP_ID_FIELD_NUMBER = 2;
    public static final int APP_STORE_FIELD_NUMBER = 8;
    public static final int APP_VERSION_FIELD_NUMBER = 3;
    public static final int CURRENT_TIME_FIELD_NUMBER = 1;
    public static final int HARDWARE_TYPE_FIELD_NUMBER = 9;
    public static final int PROPS_FIELD_NUMBER = 5;
    public static final int START_ID_FIELD_NUMBER = 7;
    public static final int USER_ID_FIELD_NUMBER = 4;
    private static final long serialVersionUID = 0;
    /**
     * Every static parseFrom and parseDelimitedFrom overload below forwards to this object, and
     * getParserForType returns it.
     */
    public static Parser<AppRequestProto$AppRequest> PARSER = new AppRequestProto$AppRequest$1();
    /**
     * Built with the constructor that skips initFields, so the static block below must run
     * initFields before the instance's fields hold usable defaults.
     */
    private static final AppRequestProto$AppRequest defaultInstance = new AppRequestProto$AppRequest(true);
    /**
     * Tri-state cache for isInitialized: -1 means not yet checked, 0 means a required field is
     * missing, and 1 means all checks passed.
     */
    private byte memoizedIsInitialized;
    /**
     * Holds -1 until getSerializedSize first runs, then the total encoded length, which is
     * returned on every later call without recounting.
     */
    private int memoizedSerializedSize;
    /**
     * Presence bits for the singular fields: 1 currentTime, 2 appId, 4 appVersion, 8 userId, 16
     * startId, 32 appStore, 64 hardwareType. The two lists have no bit; an empty list means
     * absent.
     */
    int bitField0_;
    List<CommonMsgProto$CommonMsg$Action> actions_;
    /**
     * Declared as Object so that it can hold either the raw ByteString read from the wire or a
     * decoded String, depending on which getter ran last. The same holds for the other Object
     * string fields.
     */
    Object appId_;
    Object appStore_;
    CommonMsgProto$CommonMsg$Version appVersion_;
    long currentTime_;
    Object hardwareType_;
    List<CommonMsgProto$CommonMsg$Property> props_;
    Object startId_;
    Object userId_;
    /**
     * Tags that the parse switch did not recognize are stored here, so writeTo can re-emit them
     * and a round trip does not drop them.
     */
    private final UnknownFieldSet unknownFields;

    static {
        // Gives the shared default instance its empty strings, empty lists and default version.
        // The private boolean constructor does not do this itself.
        AppRequestProto$AppRequest.defaultInstance.initFields();
    }

    /**
     * Reads tags until the end of the input or an end-group tag. Each known tag sets its presence
     * bit and stores the value, and anything else goes to the unknown-field builder. On success or
     * failure, the finally block freezes the lists and seals the unknown fields.
     */
    private AppRequestProto$AppRequest(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        initFields();
        UnknownFieldSet$Builder newBuilder = UnknownFieldSet.newBuilder();
        boolean done = false;
        // Local flags, separate from bitField0_ despite reusing values 16 and 32. They record
        // whether props_ or actions_ was replaced by a fresh ArrayList during this parse, because
        // the empty list from initFields cannot be added to.
        int mutableBits = 0;
        try {
            while (!done) {
                int readTag = codedInputStream.readTag();
                switch (readTag) {
                    // A zero tag is what readTag returns at the end of the input, so parsing stops
                    // normally.
                    case 0:
                        done = true;
                        continue;
                    // Tag 8 is field 1 with varint encoding, read as an unsigned 64-bit value into
                    // currentTime_.
                    case 8:
                        bitField0_ = bitField0_ | 1;
                        currentTime_ = codedInputStream.readUInt64();
                        continue;
                    // String fields keep the raw bytes here. UTF-8 decoding is deferred until
                    // getAppId is called.
                    case 18:
                        bitField0_ = bitField0_ | 2;
                        appId_ = codedInputStream.readBytes();
                        continue;
                    case 26:
                        CommonMsgProto$CommonMsg$Version$Builder toBuilder2;
                        // If a version was already read earlier in the same input, its builder is
                        // captured so that the new occurrence is merged into it instead of
                        // replacing it.
                        if ((bitField0_ & 4) == 4) {
                            toBuilder2 = appVersion_.toBuilder();
                        } else {
                            toBuilder2 = null;
                        }
                        // The nested message is parsed with the same extension registry. When a
                        // previous value existed, the new fields are merged on top of it, so later
                        // values win field by field.
                        appVersion_ = codedInputStream.readMessage(CommonMsgProto$CommonMsg$Version.PARSER, extensionRegistryLite);
                        if (toBuilder2 != null) {
                            toBuilder2.mergeFrom(appVersion_);
                            appVersion_ = toBuilder2.buildPartial();
                        }
                        bitField0_ = bitField0_ | 4;
                        continue;
                    case 34:
                        bitField0_ = bitField0_ | 8;
                        userId_ = codedInputStream.readBytes();
                        continue;
                    case 42:
                        // The first property tag swaps the shared empty list for a growable
                        // ArrayList, and later tags append to that same list. Input order is
                        // preserved.
                        if ((mutableBits & 16) != 16) {
                            props_ = new ArrayList<CommonMsgProto$CommonMsg$Property>();
                            mutableBits |= 16;
                        }
                        props_.add(codedInputStream.readMessage(CommonMsgProto$CommonMsg$Property.PARSER, extensionRegistryLite));
                        continue;
                    case 50:
                        if ((mutableBits & 32) != 32) {
                            actions_ = new ArrayList<CommonMsgProto$CommonMsg$Action>();
                            mutableBits |= 32;
                        }
                        actions_.add(codedInputStream.readMessage(CommonMsgProto$CommonMsg$Action.PARSER, extensionRegistryLite));
                        continue;
                    case 58:
                        bitField0_ = bitField0_ | 16;
                        startId_ = codedInputStream.readBytes();
                        continue;
                    case 66:
                        bitField0_ = bitField0_ | 32;
                        appStore_ = codedInputStream.readBytes();
                        continue;
                    case 74:
                        bitField0_ = bitField0_ | 64;
                        hardwareType_ = codedInputStream.readBytes();
                        continue;
                    default:
                        // parseUnknownField returns false on an end-group tag, which ends this
                        // message. Otherwise the field has been stored in newBuilder and the loop
                        // continues.
                        if (!parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                            done = true;
                            continue;
                        }
                }
            }
        } catch (InvalidProtocolBufferException ex) {
            // Attaches the partly filled message to the exception, so a caller can inspect the
            // fields read before the failure.
            throw ex.setUnfinishedMessage(this);
        } catch (IOException ex2) {
            // Plain I/O errors are rewrapped as InvalidProtocolBufferException so that callers see
            // a single exception type, again carrying the partial message.
            throw new InvalidProtocolBufferException(ex2.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs even when parsing fails, so the lists exposed by the getters are never
            // modifiable from outside.
            if ((mutableBits & 16) == 16) {
                props_ = Collections.unmodifiableList(props_);
            }
            if ((mutableBits & 32) == 32) {
                actions_ = Collections.unmodifiableList(actions_);
            }
            // unknownFields is final and must be assigned on every path out of the constructor,
            // which is why this happens in finally.
            unknownFields = newBuilder.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * Sets only the caches and unknown fields. It does not call initFields, so the other fields
     * keep Java defaults here until they are assigned.
     */
    private AppRequestProto$AppRequest(GeneratedMessage$Builder<?> generatedMessage$Builder) {
        super(generatedMessage$Builder);
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        unknownFields = generatedMessage$Builder.getUnknownFields();
    }

    /**
     * Used only for the default instance; the boolean argument merely tells this constructor apart
     * from the others.
     */
    private AppRequestProto$AppRequest(boolean b) {
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static AppRequestProto$AppRequest getDefaultInstance() {
        return AppRequestProto$AppRequest.defaultInstance;
    }

    public static final Descriptors$Descriptor getDescriptor() {
        return AppRequestProto.internal_static_msg_AppRequest_descriptor;
    }

    /**
     * Sets every field to its protobuf default without touching bitField0_, so each has* method
     * still reports false afterward.
     */
    private void initFields() {
        currentTime_ = 0;
        appId_ = "";
        appVersion_ = CommonMsgProto$CommonMsg$Version.getDefaultInstance();
        userId_ = "";
        props_ = Collections.emptyList();
        actions_ = Collections.emptyList();
        startId_ = "";
        appStore_ = "";
        hardwareType_ = "";
    }

    public static AppRequestProto$AppRequest$Builder newBuilder() {
        return AppRequestProto$AppRequest$Builder.create();
    }

    /**
     * Returns a builder already filled from the given message; toBuilder uses this path.
     */
    public static AppRequestProto$AppRequest$Builder newBuilder(AppRequestProto$AppRequest appRequestProto$AppRequest) {
        return newBuilder().mergeFrom(appRequestProto$AppRequest);
    }

    /**
     * Expects a varint length prefix before the message bytes, so several messages can be read in
     * sequence from one stream.
     */
    public static AppRequestProto$AppRequest parseDelimitedFrom(InputStream inputStream)
            throws InvalidProtocolBufferException {
        return AppRequestProto$AppRequest.PARSER.parseDelimitedFrom(inputStream);
    }

    public static AppRequestProto$AppRequest parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return AppRequestProto$AppRequest.PARSER.parseDelimitedFrom(inputStream, extensionRegistryLite);
    }

    public static AppRequestProto$AppRequest parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return AppRequestProto$AppRequest.PARSER.parseFrom(byteString);
    }

    public static AppRequestProto$AppRequest parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return AppRequestProto$AppRequest.PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static AppRequestProto$AppRequest parseFrom(CodedInputStream codedInputStream)
            throws InvalidProtocolBufferException {
        return AppRequestProto$AppRequest.PARSER.parseFrom(codedInputStream);
    }

    public static AppRequestProto$AppRequest parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return AppRequestProto$AppRequest.PARSER.parseFrom(codedInputStream, extensionRegistryLite);
    }

    public static AppRequestProto$AppRequest parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return AppRequestProto$AppRequest.PARSER.parseFrom(inputStream);
    }

    public static AppRequestProto$AppRequest parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return AppRequestProto$AppRequest.PARSER.parseFrom(inputStream, extensionRegistryLite);
    }

    public static AppRequestProto$AppRequest parseFrom(byte[] array) throws InvalidProtocolBufferException {
        return AppRequestProto$AppRequest.PARSER.parseFrom(array);
    }

    public static AppRequestProto$AppRequest parseFrom(byte[] array, ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return AppRequestProto$AppRequest.PARSER.parseFrom(array, extensionRegistryLite);
    }

    /**
     * Throws IndexOutOfBoundsException when n is outside 0 to getActionsCount() - 1.
     */
    public CommonMsgProto$CommonMsg$Action getActions(int n) {
        return actions_.get(n);
    }

    public int getActionsCount() {
        return actions_.size();
    }

    public List<CommonMsgProto$CommonMsg$Action> getActionsList() {
        return actions_;
    }

    public CommonMsgProto$CommonMsg$ActionOrBuilder getActionsOrBuilder(int n) {
        return actions_.get(n);
    }

    public List<? extends CommonMsgProto$CommonMsg$ActionOrBuilder> getActionsOrBuilderList() {
        return actions_;
    }

    /**
     * When the field holds bytes, it decodes them as UTF-8 and replaces the bytes with the String
     * only if they are valid. Invalid bytes are therefore decoded again on each call but still
     * written back unchanged by writeTo.
     */
    public String getAppId() {
        String s;
        Object o = appId_;
        if (o instanceof String) {
            s = (String)o;
        }
        else {
            final ByteString byteString = (ByteString)o;
            s = byteString.toStringUtf8();
            if (byteString.isValidUtf8()) {
                appId_ = s;
            }
        }
        return s;
    }

    /**
     * The inverse of getAppId. It encodes a cached String once and keeps the ByteString, so
     * repeated serialization does not re-encode.
     */
    public ByteString getAppIdBytes() {
        Object o = appId_;
        if (o instanceof String) {
            o = ByteString.copyFromUtf8((String)o);
            appId_ = o;
        }
        return (ByteString)o;
    }

    public String getAppStore() {
        String s;
        Object o = appStore_;
        if (o instanceof String) {
            s = (String)o;
        }
        else {
            final ByteString byteString = (ByteString)o;
            s = byteString.toStringUtf8();
            if (byteString.isValidUtf8()) {
                appStore_ = s;
            }
        }
        return s;
    }

    @Override
    public ByteString getAppStoreBytes() {
        Object o = appStore_;
        if (o instanceof String) {
            o = ByteString.copyFromUtf8((String)o);
            appStore_ = o;
        }
        return (ByteString)o;
    }

    public CommonMsgProto$CommonMsg$Version getAppVersion() {
        return appVersion_;
    }

    public CommonMsgProto$CommonMsg$VersionOrBuilder getAppVersionOrBuilder() {
        return appVersion_;
    }

    public long getCurrentTime() {
        return currentTime_;
    }

    public AppRequestProto$AppRequest getDefaultInstanceForType() {
        return AppRequestProto$AppRequest.defaultInstance;
    }

    public String getHardwareType() {
        String s;
        Object o = hardwareType_;
        if (o instanceof String) {
            s = (String)o;
        }
        else {
            final ByteString byteString = (ByteString)o;
            s = byteString.toStringUtf8();
            if (byteString.isValidUtf8()) {
                hardwareType_ = s;
            }
        }
        return s;
    }

    public ByteString getHardwareTypeBytes() {
        Object o = hardwareType_;
        if (o instanceof String) {
            o = ByteString.copyFromUtf8((String)o);
            hardwareType_ = o;
        }
        return (ByteString)o;
    }

    public Parser<AppRequestProto$AppRequest> getParserForType() {
        return AppRequestProto$AppRequest.PARSER;
    }

    @Override
    public CommonMsgProto$CommonMsg$Property getProps(final int n) {
        return props_.get(n);
    }

    @Override
    public int getPropsCount() {
        return props_.size();
    }

    @Override
    public List<CommonMsgProto$CommonMsg$Property> getPropsList() {
        return props_;
    }

    @Override
    public CommonMsgProto$CommonMsg$PropertyOrBuilder getPropsOrBuilder(final int n) {
        return props_.get(n);
    }

    @Override
    public List<? extends CommonMsgProto$CommonMsg$PropertyOrBuilder> getPropsOrBuilderList() {
        return props_;
    }

    /**
     * Sums the tag-plus-payload size of each present field, each list element and the unknown
     * fields. For example, currentTime_ = 300 costs 1 tag byte plus a 2-byte varint, 3 in total.
     */
    public int getSerializedSize() {
        int computeUInt64Size = 0;
        final int memoizedSerializedSize = this.memoizedSerializedSize;
        // A cached size is trusted without recomputing, so the field values must not change after
        // the first call.
        if (memoizedSerializedSize != -1) {
            return memoizedSerializedSize;
        }
        if ((bitField0_ & 0x1) == 0x1) {
            computeUInt64Size = 0 + CodedOutputStream.computeUInt64Size(1, currentTime_);
        }
        if ((bitField0_ & 0x2) == 0x2) {
            computeUInt64Size += CodedOutputStream.computeBytesSize(2, getAppIdBytes());
        }
        if ((bitField0_ & 0x4) == 0x4) {
            computeUInt64Size += CodedOutputStream.computeMessageSize(3, appVersion_);
        }
        if ((bitField0_ & 0x8) == 0x8) {
            computeUInt64Size += CodedOutputStream.computeBytesSize(4, getUserIdBytes());
        }
        // Each list element is counted as a separate tagged, length-prefixed message under its
        // field number.
        for (int i = 0; i < props_.size(); ++i) {
            computeUInt64Size += CodedOutputStream.computeMessageSize(5, props_.get(i));
        }
        for (int j = 0; j < actions_.size(); ++j) {
            computeUInt64Size += CodedOutputStream.computeMessageSize(6, actions_.get(j));
        }
        if ((bitField0_ & 0x10) == 0x10) {
            computeUInt64Size += CodedOutputStream.computeBytesSize(7, getStartIdBytes());
        }
        if ((bitField0_ & 0x20) == 0x20) {
            computeUInt64Size += CodedOutputStream.computeBytesSize(8, getAppStoreBytes());
        }
        if ((bitField0_ & 0x40) == 0x40) {
            computeUInt64Size += CodedOutputStream.computeBytesSize(9, getHardwareTypeBytes());
        }
        // Unknown fields are included so that the size matches exactly what writeTo emits.
        return this.memoizedSerializedSize = computeUInt64Size + this.getUnknownFields().getSerializedSize();
    }

    public String getStartId() {
        String s;
        Object o = startId_;
        if (o instanceof String) {
            s = (String)o;
        }
        else {
            final ByteString byteString = (ByteString)o;
            s = byteString.toStringUtf8();
            if (byteString.isValidUtf8()) {
                startId_ = s;
            }
        }
        return s;
    }

    public ByteString getStartIdBytes() {
        Object o = startId_;
        if (o instanceof String) {
            o = ByteString.copyFromUtf8((String)o);
            startId_ = o;
        }
        return (ByteString)o;
    }

    /**
     * Returns the unknown fields collected while parsing, or those the builder supplied.
     */
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    public String getUserId() {
        String s;
        Object o = userId_;
        if (o instanceof String) {
            s = (String)o;
        }
        else {
            final ByteString byteString = (ByteString)o;
            s = byteString.toStringUtf8();
            if (byteString.isValidUtf8()) {
                userId_ = s;
            }
        }
        return s;
    }

    public ByteString getUserIdBytes() {
        Object o = userId_;
        if (o instanceof String) {
            o = ByteString.copyFromUtf8((String)o);
            userId_ = o;
        }
        return (ByteString)o;
    }

    /**
     * Reports only whether the field was read or set, not whether its value differs from the empty
     * default.
     */
    public boolean hasAppId() {
        return (bitField0_ & 0x2) == 0x2;
    }

    public boolean hasAppStore() {
        return (bitField0_ & 0x20) == 0x20;
    }

    public boolean hasAppVersion() {
        return (bitField0_ & 0x4) == 0x4;
    }

    public boolean hasCurrentTime() {
        return (bitField0_ & 0x1) == 0x1;
    }

    public boolean hasHardwareType() {
        return (bitField0_ & 0x40) == 0x40;
    }

    public boolean hasStartId() {
        return (bitField0_ & 0x10) == 0x10;
    }

    public boolean hasUserId() {
        return (bitField0_ & 0x8) == 0x8;
    }

    @Override
    protected GeneratedMessage$FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds reflection-based field access to this class and its builder on first use.
        return AppRequestProto.internal_static_msg_AppRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(AppRequestProto$AppRequest.class, AppRequestProto$AppRequest$Builder.class);
    }

    /**
     * The message counts as initialized only when currentTime and appId are both present and every
     * property and action reports itself initialized. The result is cached after the first check.
     */
    public final boolean isInitialized() {
        byte memoizedIsInitialized = this.memoizedIsInitialized;
        if (memoizedIsInitialized != -1) {
            return memoizedIsInitialized == 1;
        }
        // currentTime and appId are the only singular fields whose absence fails this check; the
        // optional string fields are not checked.
        if (!this.hasCurrentTime()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!this.hasAppId()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        // A single uninitialized nested property makes the whole message uninitialized.
        for (int i = 0; i < this.getPropsCount(); ++i) {
            if (!this.getProps(i).isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }
        for (int j = 0; j < this.getActionsCount(); ++j) {
            if (!this.getActions(j).isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    public AppRequestProto$AppRequest$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Creates a builder tied to a parent builder, so that edits to this nested builder can be
     * reported to the parent.
     */
    protected AppRequestProto$AppRequest$Builder newBuilderForType(final GeneratedMessage$BuilderParent generatedMessage$BuilderParent) {
        return new AppRequestProto$AppRequest$Builder(generatedMessage$BuilderParent);
    }

    public AppRequestProto$AppRequest$Builder toBuilder() {
        return newBuilder(this);
    }

    /**
     * Serialization through Java object streams defers to the superclass replacement object.
     */
    protected Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Writes the fields in ascending field-number order, skipping singular fields whose presence
     * bit is clear. The output length matches getSerializedSize.
     */
    public void writeTo(final CodedOutputStream codedOutputStream) throws IOException {
        // Computes and caches sizes, including those of the nested messages. Writing a nested
        // message needs its length prefix before its bytes.
        this.getSerializedSize();
        if ((bitField0_ & 0x1) == 0x1) {
            codedOutputStream.writeUInt64(1, currentTime_);
        }
        if ((bitField0_ & 0x2) == 0x2) {
            codedOutputStream.writeBytes(2, this.getAppIdBytes());
        }
        if ((bitField0_ & 0x4) == 0x4) {
            codedOutputStream.writeMessage(3, appVersion_);
        }
        if ((bitField0_ & 0x8) == 0x8) {
            codedOutputStream.writeBytes(4, this.getUserIdBytes());
        }
        // Each property is written as its own field-5 entry, in list order.
        for (int i = 0; i < props_.size(); ++i) {
            codedOutputStream.writeMessage(5, props_.get(i));
        }
        for (int j = 0; j < actions_.size(); ++j) {
            codedOutputStream.writeMessage(6, actions_.get(j));
        }
        if ((bitField0_ & 0x10) == 0x10) {
            codedOutputStream.writeBytes(7, this.getStartIdBytes());
        }
        if ((bitField0_ & 0x20) == 0x20) {
            codedOutputStream.writeBytes(8, this.getAppStoreBytes());
        }
        if ((bitField0_ & 0x40) == 0x40) {
            codedOutputStream.writeBytes(9, this.getHardwareTypeBytes());
        }
        // Unknown fields come last, after all known fields.
        this.getUnknownFields().writeTo(codedOutputStream);
    }
}
