/*
 * Holds one play-request message, reads it from and writes it to the protobuf wire format, and
 * gives typed read access to its nineteen fields. The parsing constructor reads tags until the end
 * of input, stores each known field and sets its presence bit in bitField0_. Unrecognised tags are
 * kept in unknownFields. Serialization checks the same presence bits, so only fields that were set
 * are written, followed by the unknown fields. String fields hold either a String or a ByteString
 * and switch between the two forms on first access. Required-field checks and the encoded size are
 * computed once and then cached.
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
 * Immutable message type whose instances come from PARSER, a builder, or the shared default
 * instance; all field reads go through the getters declared by the OrBuilder interface.
 */
public final class PlayRequestProto$PlayRequest extends GeneratedMessage
        implements PlayRequestProto$PlayRequestOrBuilder {
    /**
     * Shared empty message, created in the static block with every field at its initFields value
     * and no presence bits set.
     */
    private static final PlayRequestProto$PlayRequest defaultInstance;
    /**
     * Fields read from the wire that match no known tag; they are written back unchanged after the
     * known fields so that they survive a round trip.
     */
    private final UnknownFieldSet unknownFields;
    /**
     * Cache for isInitialized: -1 means not yet checked, 0 means a required field or nested
     * message is missing, 1 means complete.
     */
    private byte memoizedIsInitialized;
    /**
     * Cache for getSerializedSize, with -1 meaning not yet computed; it is safe to keep because
     * the set of encoded bytes cannot change after construction.
     */
    private int memoizedSerializedSize;
    private static final long serialVersionUID = 0L;
    /**
     * Presence bits for the singular fields, one per field in field-number order, skipping the
     * repeated fields: 0x1 currentTime through 0x10 pushId, then 0x20 startId up to 0x8000
     * hardwareType.
     */
    int bitField0_;

    /**
     * Parses fields one tag at a time; each tag is the field number shifted left by three ORed
     * with the wire type, so 8 is field 1 as a varint and 18 is field 2 length-delimited.
     */
    private PlayRequestProto$PlayRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        initFields();
        // Local bits recording which repeated lists have already been replaced by a fresh
        // ArrayList; they share numeric values with bitField0_ bits but live in a separate
        // variable.
        int mutable_bitField0_ = 0;
        // Collects unrecognised fields during the loop; it becomes the immutable unknownFields in
        // the finally block.
        UnknownFieldSet$Builder unknownFields = UnknownFieldSet
                .newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag;
                parseTag: {
                    // readTag returns 0 at the end of the input, which ends the loop through case
                    // 0.
                    tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break parseTag;
                        // A later occurrence of the same singular field overwrites the earlier
                        // value, so the last value on the wire wins.
                        case 8:
                            bitField0_ |= 1;
                            currentTime_ = input.readUInt64();
                            break parseTag;
                        // String fields are stored as raw ByteString here; conversion to String is
                        // deferred to the getter, so bytes that are not valid UTF-8 do not make
                        // parsing fail.
                        case 18:
                            bitField0_ |= 2;
                            playId_ = input.readBytes();
                            break parseTag;
                        case 26:
                            bitField0_ |= 4;
                            appId_ = input.readBytes();
                            break parseTag;
                        case 34:
                            bitField0_ |= 8;
                            vid_ = input.readBytes();
                            break parseTag;
                        case 42:
                            bitField0_ |= 16;
                            pushId_ = input.readBytes();
                            break parseTag;
                        case 50:
                            // The first props element swaps the shared empty list for a mutable
                            // ArrayList; later elements append to it, so repeated entries keep
                            // their wire order.
                            if ((mutable_bitField0_ & 0x20) != 32) {
                                props_ = new ArrayList<CommonMsgProto$CommonMsg$Property>();
                                mutable_bitField0_ |= 32;
                            }
                            props_.add(input.readMessage(
                                    CommonMsgProto$CommonMsg$Property.PARSER, extensionRegistry));
                            break parseTag;
                        case 58:
                            if ((mutable_bitField0_ & 0x40) != 64) {
                                actions_ = new ArrayList<CommonMsgProto$CommonMsg$Action>();
                                mutable_bitField0_ |= 64;
                            }
                            actions_.add(input.readMessage(
                                    CommonMsgProto$CommonMsg$Action.PARSER, extensionRegistry));
                            break parseTag;
                        case 66:
                            bitField0_ |= 32;
                            startId_ = input.readBytes();
                            break parseTag;
                        case 74:
                            bitField0_ |= 64;
                            widgetId_ = input.readBytes();
                            break parseTag;
                        case 82:
                            bitField0_ |= 128;
                            cid_ = input.readBytes();
                            break parseTag;
                        case 90:
                            bitField0_ |= 256;
                            url_ = input.readBytes();
                            break parseTag;
                        case 98:
                            bitField0_ |= 512;
                            mmsid_ = input.readBytes();
                            break parseTag;
                        case 106:
                            bitField0_ |= 1024;
                            pid_ = input.readBytes();
                            break parseTag;
                        case 112:
                            bitField0_ |= 2048;
                            length_ = input.readUInt32();
                            break parseTag;
                        case 122:
                            bitField0_ |= 4096;
                            type_ = input.readBytes();
                            break parseTag;
                        // Field 16 has tag 130, which is 16 shifted left by three plus wire type
                        // 2; tags from field 16 up need two bytes.
                        case 130:
                            bitField0_ |= 8192;
                            stream_ = input.readBytes();
                            break parseTag;
                        case 138:
                            bitField0_ |= 16384;
                            from_ = input.readBytes();
                            break parseTag;
                        case 146:
                            // Bit 0x20000 marks the ads list as allocated; it is separate from the
                            // presence bits because repeated fields have no has-method.
                            if ((mutable_bitField0_ & 0x20000) != 131072) {
                                ads_ = new ArrayList<CommonMsgProto$CommonMsg$Ad>();
                                mutable_bitField0_ |= 131072;
                            }
                            ads_.add(input.readMessage(
                                    CommonMsgProto$CommonMsg$Ad.PARSER, extensionRegistry));
                            break parseTag;
                        case 154:
                            bitField0_ |= 32768;
                            hardwareType_ = input.readBytes();
                            break parseTag;
                    }
                    // Unrecognised tag: keep it as an unknown field, stop on end-group
                    if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly built message to the exception so callers can inspect whatever
            // was parsed before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Any other I/O failure is rewrapped as a protocol exception, so callers deal with a
            // single exception type.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs even when parsing fails: lists that were allocated are wrapped as unmodifiable,
            // so the message stays read-only in every case.
            if ((mutable_bitField0_ & 0x20) == 32)
                props_ = Collections.unmodifiableList(props_);
            if ((mutable_bitField0_ & 0x40) == 64)
                actions_ = Collections.unmodifiableList(actions_);
            if ((mutable_bitField0_ & 0x20000) == 131072)
                ads_ = Collections.unmodifiableList(ads_);
            this.unknownFields = unknownFields.build();
            // Makes the extension data immutable; this runs after unknownFields is set so the
            // object is fully frozen before the constructor returns.
            makeExtensionsImmutable();
        }
    }

    /**
     * Builds the message from a builder's state; only the unknown fields and the reset caches are
     * handled here, and the superclass receives the builder.
     */
    private PlayRequestProto$PlayRequest(GeneratedMessage$Builder<?> builder) {
        super(builder);
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        unknownFields = builder.getUnknownFields();
    }

    /**
     * Creates an object with no fields assigned; the flag argument only selects this overload, and
     * the static block calls initFields on the result afterwards.
     */
    private PlayRequestProto$PlayRequest(boolean noInit) {
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Returns the empty shared instance; every has-method on it returns false.
     */
    public static PlayRequestProto$PlayRequest getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public PlayRequestProto$PlayRequest getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    /**
     * Gives the message descriptor stored in PlayRequestProto, which reflection-based access uses
     * together with the accessor table below.
     */
    public static final Descriptors$Descriptor getDescriptor() {
        return PlayRequestProto.internal_static_msg_PlayRequest_descriptor;
    }

    /**
     * Binds the shared accessor table to this class and its builder when it is first used; the
     * table maps field names such as "PlayId" to the getters on this class.
     */
    @Override
    protected GeneratedMessage$FieldAccessorTable internalGetFieldAccessorTable() {
        return PlayRequestProto.internal_static_msg_PlayRequest_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        PlayRequestProto$PlayRequest.class,
                        PlayRequestProto$PlayRequest$Builder.class);
    }

    @Override
    public Parser<PlayRequestProto$PlayRequest> getParserForType() {
        return PARSER;
    }

    public static final int CURRENT_TIME_FIELD_NUMBER = 1;
    /**
     * Stored as an unsigned 64-bit varint, but Java exposes it as a signed long, so values at or
     * above 2^63 appear negative.
     */
    long currentTime_;

    @Override
    public boolean hasCurrentTime() {
        // Presence comes only from the bit; reading a field that is absent returns the initFields
        // default (0 here), not an error.
        return (bitField0_ & 0x1) == 1;
    }

    @Override
    public long getCurrentTime() {
        return currentTime_;
    }

    public static final int PLAY_ID_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a ByteString; the getters below convert between the two and cache
     * the result in this field.
     */
    Object playId_;

    @Override
    public boolean hasPlayId() {
        return (bitField0_ & 0x2) == 2;
    }

    @Override
    public String getPlayId() {
        // A String that is already cached is returned with no work.
        Object ref = playId_;
        if ((ref instanceof String)) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        // The decoded String is cached only if the bytes are valid UTF-8; otherwise the original
        // bytes are kept, so re-serializing reproduces them exactly even though this call returned
        // a string with replacement characters.
        if (bs.isValidUtf8())
            playId_ = s;
        return s;
    }

    @Override
    public ByteString getPlayIdBytes() {
        Object ref = playId_;
        if ((ref instanceof String)) {
            // Encodes the cached String once and stores the bytes, so later size and write passes
            // do not encode it again.
            ByteString b = ByteString.copyFromUtf8((String) ref);
            playId_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public static final int APP_ID_FIELD_NUMBER = 3;
    /**
     * Same lazy String and ByteString scheme as playId_, with presence bit 0x4.
     */
    Object appId_;

    @Override
    public boolean hasAppId() {
        return (bitField0_ & 0x4) == 4;
    }

    @Override
    public String getAppId() {
        Object ref = appId_;
        if ((ref instanceof String)) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8())
            appId_ = s;
        return s;
    }

    @Override
    public ByteString getAppIdBytes() {
        Object ref = appId_;
        if ((ref instanceof String)) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            appId_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public static final int VID_FIELD_NUMBER = 4;
    Object vid_;

    @Override
    public boolean hasVid() {
        return (bitField0_ & 0x8) == 8;
    }

    @Override
    public String getVid() {
        Object ref = vid_;
        if ((ref instanceof String)) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8())
            vid_ = s;
        return s;
    }

    @Override
    public ByteString getVidBytes() {
        Object ref = vid_;
        if ((ref instanceof String)) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            vid_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public static final int PUSH_ID_FIELD_NUMBER = 5;
    /**
     * Same lazy String and ByteString scheme, with presence bit 0x10.
     */
    Object pushId_;

    @Override
    public boolean hasPushId() {
        return (bitField0_ & 0x10) == 16;
    }

    @Override
    public String getPushId() {
        Object ref = pushId_;
        if ((ref instanceof String)) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8())
            pushId_ = s;
        return s;
    }

    @Override
    public ByteString getPushIdBytes() {
        Object ref = pushId_;
        if ((ref instanceof String)) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            pushId_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public static final int PROPS_FIELD_NUMBER = 6;
    /**
     * After parsing, this is either the shared empty list or an unmodifiable list in wire order;
     * repeated fields have no has-method, and an empty list means absent.
     */
    List<CommonMsgProto$CommonMsg$Property> props_;

    @Override
    public List<CommonMsgProto$CommonMsg$Property> getPropsList() {
        return props_;
    }

    @Override
    public List<? extends CommonMsgProto$CommonMsg$PropertyOrBuilder> getPropsOrBuilderList() {
        return props_;
    }

    @Override
    public int getPropsCount() {
        // The count is 0 when no props appeared on the wire.
        return props_.size();
    }

    @Override
    public CommonMsgProto$CommonMsg$Property getProps(int index) {
        // Throws IndexOutOfBoundsException when index is outside 0 to getPropsCount()-1.
        return props_.get(index);
    }

    @Override
    public CommonMsgProto$CommonMsg$PropertyOrBuilder getPropsOrBuilder(int index) {
        return props_.get(index);
    }

    public static final int ACTIONS_FIELD_NUMBER = 7;
    /**
     * Same representation as props_; Action elements are written under field 7, right after the
     * props.
     */
    List<CommonMsgProto$CommonMsg$Action> actions_;

    @Override
    public List<CommonMsgProto$CommonMsg$Action> getActionsList() {
        return actions_;
    }

    @Override
    public List<? extends CommonMsgProto$CommonMsg$ActionOrBuilder> getActionsOrBuilderList() {
        return actions_;
    }

    @Override
    public int getActionsCount() {
        return actions_.size();
    }

    @Override
    public CommonMsgProto$CommonMsg$Action getActions(int index) {
        return actions_.get(index);
    }

    @Override
    public CommonMsgProto$CommonMsg$ActionOrBuilder getActionsOrBuilder(int index) {
        return actions_.get(index);
    }

    public static final int START_ID_FIELD_NUMBER = 8;
    /**
     * From field 8 onward the presence bits continue from 0x20, because the two repeated fields
     * before it take no bit.
     */
    Object startId_;

    @Override
    public boolean hasStartId() {
        return (bitField0_ & 0x20) == 32;
    }

    @Override
    public String getStartId() {
        Object ref = startId_;
        if ((ref instanceof String)) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8())
            startId_ = s;
        return s;
    }

    @Override
    public ByteString getStartIdBytes() {
        Object ref = startId_;
        if ((ref instanceof String)) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            startId_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public static final int WIDGET_ID_FIELD_NUMBER = 9;
    Object widgetId_;

    @Override
    public boolean hasWidgetId() {
        return (bitField0_ & 0x40) == 64;
    }

    @Override
    public String getWidgetId() {
        Object ref = widgetId_;
        if ((ref instanceof String)) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8())
            widgetId_ = s;
        return s;
    }

    @Override
    public ByteString getWidgetIdBytes() {
        Object ref = widgetId_;
        if ((ref instanceof String)) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            widgetId_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public static final int CID_FIELD_NUMBER = 10;
    Object cid_;

    @Override
    public boolean hasCid() {
        return (bitField0_ & 0x80) == 128;
    }

    @Override
    public String getCid() {
        Object ref = cid_;
        if ((ref instanceof String)) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8())
            cid_ = s;
        return s;
    }

    @Override
    public ByteString getCidBytes() {
        Object ref = cid_;
        if ((ref instanceof String)) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            cid_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public static final int URL_FIELD_NUMBER = 11;
    Object url_;

    @Override
    public boolean hasUrl() {
        return (bitField0_ & 0x100) == 256;
    }

    @Override
    public String getUrl() {
        Object ref = url_;
        if ((ref instanceof String)) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8())
            url_ = s;
        return s;
    }

    @Override
    public ByteString getUrlBytes() {
        Object ref = url_;
        if ((ref instanceof String)) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            url_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public static final int MMSID_FIELD_NUMBER = 12;
    Object mmsid_;

    @Override
    public boolean hasMmsid() {
        // The mask is written in decimal here; 512 is 0x200, the tenth presence bit, for field 12.
        return (bitField0_ & 512) == 512;
    }

    @Override
    public String getMmsid() {
        Object ref = mmsid_;
        if ((ref instanceof String)) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8())
            mmsid_ = s;
        return s;
    }

    @Override
    public ByteString getMmsidBytes() {
        Object ref = mmsid_;
        if ((ref instanceof String)) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            mmsid_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public static final int PID_FIELD_NUMBER = 13;
    Object pid_;

    @Override
    public boolean hasPid() {
        // Field 13 uses bit 0x400; its tag on the wire is 106, which is 13 shifted left by three
        // plus 2.
        return (bitField0_ & 0x400) == 1024;
    }

    @Override
    public String getPid() {
        Object ref = pid_;
        if ((ref instanceof String)) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8())
            pid_ = s;
        return s;
    }

    @Override
    public ByteString getPidBytes() {
        Object ref = pid_;
        if ((ref instanceof String)) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            pid_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public static final int LENGTH_FIELD_NUMBER = 14;
    /**
     * Stored as an unsigned 32-bit varint and read into a Java int, so values above 2^31-1 appear
     * negative.
     */
    int length_;

    @Override
    public boolean hasLength() {
        return (bitField0_ & 0x800) == 2048;
    }

    @Override
    public int getLength() {
        return length_;
    }

    public static final int TYPE_FIELD_NUMBER = 15;
    Object type_;

    @Override
    public boolean hasType() {
        return (bitField0_ & 0x1000) == 4096;
    }

    @Override
    public String getType() {
        Object ref = type_;
        if ((ref instanceof String)) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8())
            type_ = s;
        return s;
    }

    @Override
    public ByteString getTypeBytes() {
        Object ref = type_;
        if ((ref instanceof String)) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            type_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public static final int STREAM_FIELD_NUMBER = 16;
    Object stream_;

    @Override
    public boolean hasStream() {
        return (bitField0_ & 0x2000) == 8192;
    }

    @Override
    public String getStream() {
        Object ref = stream_;
        if ((ref instanceof String)) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8())
            stream_ = s;
        return s;
    }

    @Override
    public ByteString getStreamBytes() {
        Object ref = stream_;
        if ((ref instanceof String)) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            stream_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public static final int FROM_FIELD_NUMBER = 17;
    /**
     * Field 17 is the last string field before ads; its tag 138 takes two bytes when encoded.
     */
    Object from_;

    @Override
    public boolean hasFrom() {
        return (bitField0_ & 0x4000) == 16384;
    }

    @Override
    public String getFrom() {
        Object ref = from_;
        if ((ref instanceof String)) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8())
            from_ = s;
        return s;
    }

    @Override
    public ByteString getFromBytes() {
        Object ref = from_;
        if ((ref instanceof String)) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            from_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public static final int ADS_FIELD_NUMBER = 18;
    /**
     * Repeated Ad messages under field 18; they are written after from and before hardwareType,
     * keeping field-number order.
     */
    List<CommonMsgProto$CommonMsg$Ad> ads_;

    @Override
    public List<CommonMsgProto$CommonMsg$Ad> getAdsList() {
        return ads_;
    }

    @Override
    public List<? extends CommonMsgProto$CommonMsg$AdOrBuilder> getAdsOrBuilderList() {
        return ads_;
    }

    @Override
    public int getAdsCount() {
        return ads_.size();
    }

    @Override
    public CommonMsgProto$CommonMsg$Ad getAds(int index) {
        return ads_.get(index);
    }

    @Override
    public CommonMsgProto$CommonMsg$AdOrBuilder getAdsOrBuilder(int index) {
        return ads_.get(index);
    }

    public static final int HARDWARE_TYPE_FIELD_NUMBER = 19;
    /**
     * The last field, with presence bit 0x8000, the highest bit used in bitField0_.
     */
    Object hardwareType_;

    @Override
    public boolean hasHardwareType() {
        return (bitField0_ & 0x8000) == 32768;
    }

    @Override
    public String getHardwareType() {
        Object ref = hardwareType_;
        if ((ref instanceof String)) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8())
            hardwareType_ = s;
        return s;
    }

    @Override
    public ByteString getHardwareTypeBytes() {
        Object ref = hardwareType_;
        if ((ref instanceof String)) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            hardwareType_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    /**
     * Resets every field to its default: 0 for the numbers, empty strings, and the shared
     * immutable empty list for repeated fields. The parsing constructor calls it first, so fields
     * missing from the wire keep these values.
     */
    private void initFields() {
        currentTime_ = 0L;
        playId_ = "";
        appId_ = "";
        vid_ = "";
        pushId_ = "";
        // Collections.emptyList is immutable, so the parser must replace it before adding
        // elements; the mutable_bitField0_ checks do this.
        props_ = Collections.emptyList();
        actions_ = Collections.emptyList();
        startId_ = "";
        widgetId_ = "";
        cid_ = "";
        url_ = "";
        mmsid_ = "";
        pid_ = "";
        length_ = 0;
        type_ = "";
        stream_ = "";
        from_ = "";
        ads_ = Collections.emptyList();
        hardwareType_ = "";
    }

    /**
     * Only currentTime and playId are required. Every nested props, actions and ads element must
     * also be initialized, so one bad nested element makes the whole message report false.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        // Returns the cached answer when one exists; the message cannot change, so the answer
        // stays valid.
        if (isInitialized != -1)
            return isInitialized == 1;
        if (!hasCurrentTime()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasPlayId()) {
            memoizedIsInitialized = 0;
            return false;
        }
        // Nested elements are checked in list order, and the check stops at the first one that
        // fails.
        for (int i = 0; i < getPropsCount(); i++) {
            if (!getProps(i).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        for (int i = 0; i < getActionsCount(); i++) {
            if (!getActions(i).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        for (int i = 0; i < getAdsCount(); i++) {
            if (!getAds(i).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        // The cache is set to 1 only after every check has passed.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Computes and caches sizes first, including those of nested messages, which writeMessage
        // needs for the length prefixes it writes before each element.
        getSerializedSize();
        if ((bitField0_ & 0x1) == 1)
            output.writeUInt64(1, currentTime_);
        if ((bitField0_ & 0x2) == 2)
            output.writeBytes(2, getPlayIdBytes());
        if ((bitField0_ & 0x4) == 4)
            output.writeBytes(3, getAppIdBytes());
        if ((bitField0_ & 0x8) == 8)
            output.writeBytes(4, getVidBytes());
        if ((bitField0_ & 0x10) == 16) {
            output.writeBytes(5, getPushIdBytes());
        }
        // Each element is written as its own field-6 record, so an empty list writes nothing.
        for (int i = 0; i < props_.size(); i++) {
            output.writeMessage(6, props_.get(i));
        }
        for (int i = 0; i < actions_.size(); i++) {
            output.writeMessage(7, actions_.get(i));
        }
        if ((bitField0_ & 0x20) == 32)
            output.writeBytes(8, getStartIdBytes());
        if ((bitField0_ & 0x40) == 64)
            output.writeBytes(9, getWidgetIdBytes());
        if ((bitField0_ & 0x80) == 128)
            output.writeBytes(10, getCidBytes());
        if ((bitField0_ & 0x100) == 256)
            output.writeBytes(11, getUrlBytes());
        if ((bitField0_ & 0x200) == 512)
            output.writeBytes(12, getMmsidBytes());
        if ((bitField0_ & 0x400) == 1024)
            output.writeBytes(13, getPidBytes());
        if ((bitField0_ & 0x800) == 2048)
            output.writeUInt32(14, length_);
        if ((bitField0_ & 0x1000) == 4096)
            output.writeBytes(15, getTypeBytes());
        if ((bitField0_ & 0x2000) == 8192)
            output.writeBytes(16, getStreamBytes());
        if ((bitField0_ & 0x4000) == 16384)
            output.writeBytes(17, getFromBytes());
        for (int i = 0; i < ads_.size(); i++) {
            output.writeMessage(18, ads_.get(i));
        }
        if ((bitField0_ & 0x8000) == 32768)
            output.writeBytes(19, getHardwareTypeBytes());
        // Unknown fields go last, after all known fields in ascending field-number order.
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // Returns the cached size when one exists; writeTo relies on this cache, so the
        // computation below must match writeTo field for field.
        int size = memoizedSerializedSize;
        if (size != -1)
            return size;

        size = 0;
        if ((bitField0_ & 0x1) == 1) {
            // Example: currentTime_ = 300 adds 1 tag byte plus 2 varint bytes, giving 3.
            size += CodedOutputStream
                    .computeUInt64Size(1, currentTime_);
        }
        if ((bitField0_ & 0x2) == 2) {
            // Example: a playId of "abc" adds 1 tag byte, 1 length byte and 3 data bytes, giving
            // 5.
            size += CodedOutputStream
                    .computeBytesSize(2, getPlayIdBytes());
        }
        if ((bitField0_ & 0x4) == 4) {
            size += CodedOutputStream
                    .computeBytesSize(3, getAppIdBytes());
        }
        if ((bitField0_ & 0x8) == 8) {
            size += CodedOutputStream
                    .computeBytesSize(4, getVidBytes());
        }
        if ((bitField0_ & 0x10) == 16) {
            size += CodedOutputStream
                    .computeBytesSize(5, getPushIdBytes());
        }
        for (int i = 0; i < props_.size(); i++) {
            // Each element adds its tag, a varint of its own size, and that size; the nested size
            // is cached in the element for writeTo to reuse.
            size += CodedOutputStream
                    .computeMessageSize(6, props_.get(i));
        }
        for (int i = 0; i < actions_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(7, actions_.get(i));
        }
        if ((bitField0_ & 0x20) == 32) {
            size += CodedOutputStream
                    .computeBytesSize(8, getStartIdBytes());
        }
        if ((bitField0_ & 0x40) == 64) {
            size += CodedOutputStream
                    .computeBytesSize(9, getWidgetIdBytes());
        }
        if ((bitField0_ & 0x80) == 128) {
            size += CodedOutputStream
                    .computeBytesSize(10, getCidBytes());
        }
        if ((bitField0_ & 0x100) == 256) {
            size += CodedOutputStream
                    .computeBytesSize(11, getUrlBytes());
        }
        if ((bitField0_ & 0x200) == 512) {
            size += CodedOutputStream
                    .computeBytesSize(12, getMmsidBytes());
        }
        if ((bitField0_ & 0x400) == 1024) {
            size += CodedOutputStream
                    .computeBytesSize(13, getPidBytes());
        }
        if ((bitField0_ & 0x800) == 2048) {
            size += CodedOutputStream
                    .computeUInt32Size(14, length_);
        }
        if ((bitField0_ & 0x1000) == 4096) {
            size += CodedOutputStream
                    .computeBytesSize(15, getTypeBytes());
        }
        if ((bitField0_ & 0x2000) == 8192) {
            // Fields 16 and up use two-byte tags, so a 4-byte stream string costs 2 + 1 + 4 = 7
            // bytes.
            size += CodedOutputStream
                    .computeBytesSize(16, getStreamBytes());
        }
        if ((bitField0_ & 0x4000) == 16384) {
            size += CodedOutputStream
                    .computeBytesSize(17, getFromBytes());
        }
        for (int i = 0; i < ads_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(18, ads_.get(i));
        }
        if ((bitField0_ & 0x8000) == 32768) {
            size += CodedOutputStream
                    .computeBytesSize(19, getHardwareTypeBytes());
        }
        // The unknown fields' size is added so the total matches the bytes that writeTo produces.
        size += getUnknownFields().getSerializedSize();
        // The cache is set only once the whole sum is known.
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Java serialization goes through the superclass's replacement object instead of writing these
     * fields directly.
     */
    @Override
    protected Object writeReplace()
            throws ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Parses a complete message from a ByteString through PARSER; it throws
     * InvalidProtocolBufferException when the data is malformed or a required field is missing.
     */
    public static PlayRequestProto$PlayRequest parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PlayRequestProto$PlayRequest parseFrom(ByteString data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Same as the ByteString form, but reads from a byte array.
     */
    public static PlayRequestProto$PlayRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static PlayRequestProto$PlayRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Reads the stream until its end, so the stream must contain exactly one message.
     */
    public static PlayRequestProto$PlayRequest parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static PlayRequestProto$PlayRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can share
     * one stream; it returns null when the stream is already at its end.
     */
    public static PlayRequestProto$PlayRequest parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static PlayRequestProto$PlayRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    /**
     * Reads from a CodedInputStream that the caller already holds, so the caller controls its
     * limits and position.
     */
    public static PlayRequestProto$PlayRequest parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static PlayRequestProto$PlayRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Starts an empty builder; calling build on it requires currentTime and playId to be set.
     */
    public static PlayRequestProto$PlayRequest$Builder newBuilder() {
        return PlayRequestProto$PlayRequest$Builder.create();
    }

    @Override
    public PlayRequestProto$PlayRequest$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Copies the given message's fields into a new builder through mergeFrom, leaving the
     * prototype unchanged.
     */
    public static PlayRequestProto$PlayRequest$Builder newBuilder(PlayRequestProto$PlayRequest prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    /**
     * Returns a builder that starts from this message's values, for creating a modified copy.
     */
    @Override
    public PlayRequestProto$PlayRequest$Builder toBuilder() {
        return newBuilder(this);
    }

    /**
     * Creates a builder tied to a parent builder, so changes made to it can be reported to the
     * enclosing message's builder.
     */
    @Override
    protected PlayRequestProto$PlayRequest$Builder newBuilderForType(
            GeneratedMessage$BuilderParent parent) {
        PlayRequestProto$PlayRequest$Builder builder = new PlayRequestProto$PlayRequest$Builder(parent);
        return builder;
    }

    static {
        // The no-init constructor leaves every field unassigned, so initFields must run next to
        // give the default instance its empty values.
        defaultInstance = new PlayRequestProto$PlayRequest(true);
        defaultInstance.initFields();
    }

    /**
     * Parser used by every static parseFrom overload; parsePartialFrom runs the parsing
     * constructor without the required-field check, which the parseFrom methods inherited from
     * AbstractParser then apply.
     */
    public static Parser<PlayRequestProto$PlayRequest> PARSER = new AbstractParser<PlayRequestProto$PlayRequest>() {
        @Override
        public PlayRequestProto$PlayRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            // Each call builds a new message directly from the stream, with no builder in between.
            return new PlayRequestProto$PlayRequest(
                    input, extensionRegistry);
        }
    };
}
