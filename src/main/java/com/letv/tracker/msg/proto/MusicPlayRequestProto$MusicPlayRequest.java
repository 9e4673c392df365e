/*
 * Holds one music-playback record as an immutable protocol-buffer message with sixteen fields: a
 * 64-bit current time, a 32-bit length, twelve text fields, and two repeated lists of Property and
 * Action submessages. Instances come from a Builder or from the private stream constructor, and
 * both paths leave presence bits in bitField0_. The hasX methods, writeTo and getSerializedSize
 * read those bits. Text fields hold either a String or a ByteString, and their getters convert and
 * cache the other form in place. isInitialized requires current time, start id and play id plus
 * initialized nested items, and getSerializedSize memoizes the encoded length that writeTo
 * computes first.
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

/**
 * Field values are fixed once constructed, except that text getters swap a field between its
 * String and ByteString form and the two memo fields fill in on first use.
 */
public final class MusicPlayRequestProto$MusicPlayRequest extends GeneratedMessage implements MusicPlayRequestProto$MusicPlayRequestOrBuilder {
    /**
     * Wire field numbers; each one matches the tag in the parsing switch, since a tag is number <<
     * 3 | wire type, e.g. actions is 15 << 3 | 2 = 122.
     */
    public static final int ACTIONS_FIELD_NUMBER = 15;
    public static final int ALBUM_ID_FIELD_NUMBER = 7;
    public static final int APP_ID_FIELD_NUMBER = 4;
    public static final int BIT_STREAM_FIELD_NUMBER = 11;
    public static final int CURRENT_TIME_FIELD_NUMBER = 1;
    public static final int FROM_FIELD_NUMBER = 12;
    public static final int HARDWARE_TYPE_FIELD_NUMBER = 16;
    public static final int LENGTH_FIELD_NUMBER = 10;
    public static final int NETWORK_FIELD_NUMBER = 13;
    public static final int PLAY_ID_FIELD_NUMBER = 3;
    public static final int PRE_PLAY_ID_FIELD_NUMBER = 9;
    public static final int PROPS_FIELD_NUMBER = 14;
    public static final int SONG_ID_FIELD_NUMBER = 6;
    public static final int START_ID_FIELD_NUMBER = 2;
    public static final int STATION_ID_FIELD_NUMBER = 8;
    public static final int WIDGET_ID_FIELD_NUMBER = 5;
    private static final long serialVersionUID = 0;
    /**
     * Assigned in the static initializer before defaultInstance, and returned by getParserForType
     * and used by every parseFrom overload.
     */
    public static Parser<MusicPlayRequestProto$MusicPlayRequest> PARSER;
    /**
     * Shared empty message built by the no-init constructor; getDefaultInstance and
     * getDefaultInstanceForType both return it.
     */
    private static final MusicPlayRequestProto$MusicPlayRequest defaultInstance;
    /**
     * Starts as the shared empty list; after parsing it is either that list or an unmodifiable
     * wrapper, so callers cannot add to it.
     */
    List<CommonMsgProto$CommonMsg$Action> actions_;
    /**
     * Each text field holds either a String or a ByteString; the getter pair for the field
     * converts between them on demand and stores the result back here.
     */
    Object albumId_;
    Object appId_;
    Object bitStream_;
    /**
     * Presence bits: 1 for current time, doubling per scalar field in field order up to 4096 for
     * network, then 8192 for hardware type, because the two repeated lists take no bit here.
     */
    int bitField0_;
    long currentTime_;
    Object from_;
    Object hardwareType_;
    int length_;
    /**
     * -1 means not yet checked, 0 means missing required data, 1 means complete; isInitialized
     * fills it in once.
     */
    private byte memoizedIsInitialized;
    /**
     * -1 until getSerializedSize first runs, then the cached byte count of the encoded message.
     */
    private int memoizedSerializedSize;
    Object network_;
    Object playId_;
    Object prePlayId_;
    List<CommonMsgProto$CommonMsg$Property> props_;
    Object songId_;
    Object startId_;
    Object stationId_;
    /**
     * Fields read from the wire that this message has no case for; writeTo and getSerializedSize
     * carry them along so re-encoding keeps them.
     */
    private final UnknownFieldSet unknownFields;
    Object widgetId_;

    /**
     * Takes the unknown fields from the builder and resets both memos to -1 so size and
     * completeness are computed fresh for this instance.
     */
    private MusicPlayRequestProto$MusicPlayRequest(GeneratedMessage$Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Decodes fields from the stream until end of input, filling each field and setting its
     * presence bit as its tag appears; a field that repeats later overwrites the earlier value.
     */
    private MusicPlayRequestProto$MusicPlayRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        // Defaults must be in place before the loop so that fields absent from the input read as
        // 0, "" or an empty list rather than null.
        initFields();
        // Local bits recording which repeated lists this parse has already allocated: 8192 for
        // props and 16384 for actions, separate from bitField0_.
        int mutableBitField0 = 0;
        UnknownFieldSet$Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of the input, which the first case turns into loop
                // exit.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 8 is field 1 with wire type 0 (varint), the unsigned 64-bit current
                    // time.
                    case 8:
                        this.bitField0_ |= 1;
                        this.currentTime_ = input.readUInt64();
                        break;
                    // Tag 18 is field 2 with wire type 2 (length-delimited): 2 << 3 | 2 = 18.
                    case 18:
                        this.bitField0_ |= 2;
                        // Raw bytes are stored as read; UTF-8 decoding waits until getStartId is
                        // called.
                        this.startId_ = input.readBytes();
                        break;
                    case 26:
                        this.bitField0_ |= 4;
                        this.playId_ = input.readBytes();
                        break;
                    case 34:
                        this.bitField0_ |= 8;
                        this.appId_ = input.readBytes();
                        break;
                    case 42:
                        this.bitField0_ |= 16;
                        this.widgetId_ = input.readBytes();
                        break;
                    case 50:
                        this.bitField0_ |= 32;
                        this.songId_ = input.readBytes();
                        break;
                    case 58:
                        this.bitField0_ |= 64;
                        this.albumId_ = input.readBytes();
                        break;
                    case 66:
                        this.bitField0_ |= 128;
                        this.stationId_ = input.readBytes();
                        break;
                    case 74:
                        this.bitField0_ |= 256;
                        this.prePlayId_ = input.readBytes();
                        break;
                    // Tag 80 is field 10, varint: 10 << 3 | 0 = 80.
                    case 80:
                        this.bitField0_ |= 512;
                        // An unsigned 32-bit value is stored in a signed int, so inputs above
                        // 2147483647 read back negative from getLength.
                        this.length_ = input.readUInt32();
                        break;
                    case 90:
                        this.bitField0_ |= 1024;
                        this.bitStream_ = input.readBytes();
                        break;
                    case 98:
                        this.bitField0_ |= 2048;
                        this.from_ = input.readBytes();
                        break;
                    case 106:
                        this.bitField0_ |= 4096;
                        this.network_ = input.readBytes();
                        break;
                    // Tag 114 is field 14, length-delimited; the list is replaced on the first
                    // element because the default empty list does not accept add.
                    case 114:
                        if ((mutableBitField0 & 8192) != 8192) {
                            this.props_ = new ArrayList<>();
                            mutableBitField0 |= 8192;
                        }
                        // Each occurrence of the tag appends one nested Property, so the list
                        // keeps the order of the wire.
                        this.props_.add(input.readMessage(CommonMsgProto$CommonMsg$Property.PARSER, extensionRegistry));
                        break;
                    case 122:
                        if ((mutableBitField0 & 16384) != 16384) {
                            this.actions_ = new ArrayList<>();
                            mutableBitField0 |= 16384;
                        }
                        // Nested Action messages are parsed with the same extension registry
                        // passed in by the caller.
                        this.actions_.add(input.readMessage(CommonMsgProto$CommonMsg$Action.PARSER, extensionRegistry));
                        break;
                    // Tag 130 is field 16, length-delimited: 16 << 3 | 2 = 130, which needs a
                    // two-byte varint on the wire.
                    case 130:
                        this.bitField0_ |= 8192;
                        this.hardwareType_ = input.readBytes();
                        break;
                    default:
                        // Unrecognised fields are kept in unknownFieldsBuilder; a false return (an
                        // end-group tag) stops the loop as if input ended.
                        if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception so a caller can see what was
            // decoded before the failure.
            throw sneakyThrow(e.setUnfinishedMessage(this));
        } catch (IOException e) {
            // Any other I/O error is rethrown as an InvalidProtocolBufferException carrying the
            // same partial message.
            throw sneakyThrow(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
        } finally {
            // Runs on success and on failure alike, so a partial message still exposes only
            // unmodifiable lists.
            if ((mutableBitField0 & 8192) == 8192) {
                this.props_ = Collections.unmodifiableList(this.props_);
            }
            if ((mutableBitField0 & 16384) == 16384) {
                this.actions_ = Collections.unmodifiableList(this.actions_);
            }
            // The final unknownFields must be assigned on every path, which is why it is set here
            // rather than after the loop.
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }
    }

    public static MusicPlayRequestProto$MusicPlayRequest getDefaultInstance() {
        return defaultInstance;
    }

    static {
        // PARSER is set first; building defaultInstance does not touch it, but later parsing
        // depends on it.
        PARSER = new MusicPlayRequestProto$MusicPlayRequest$1();
        defaultInstance = new MusicPlayRequestProto$MusicPlayRequest(true);
        // The no-init constructor leaves every field unset, so defaults are applied here; without
        // this the string fields of the default instance would be null.
        defaultInstance.initFields();
    }

    /**
     * Used only for the default instance; the flag is ignored and fields stay unset until
     * initFields runs.
     */
    private MusicPlayRequestProto$MusicPlayRequest(boolean noInit) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Schema descriptor held by the outer MusicPlayRequestProto class, whose static block fills it
     * in.
     */
    public static final Descriptors$Descriptor getDescriptor() {
        return MusicPlayRequestProto.internal_static_msg_MusicPlayRequest_descriptor;
    }

    /**
     * Binds the reflective field accessors to this class and its Builder on first use; later calls
     * reuse the bound table.
     */
    protected GeneratedMessage$FieldAccessorTable internalGetFieldAccessorTable() {
        return MusicPlayRequestProto.internal_static_msg_MusicPlayRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(MusicPlayRequestProto$MusicPlayRequest.class, MusicPlayRequestProto$MusicPlayRequest$Builder.class);
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public Parser<MusicPlayRequestProto$MusicPlayRequest> getParserForType() {
        return PARSER;
    }

    /**
     * Current time is required: isInitialized fails without bit 1.
     */
    public boolean hasCurrentTime() {
        return (this.bitField0_ & 1) == 1;
    }

    /**
     * Returns 0 when the field is absent, from initFields.
     */
    public long getCurrentTime() {
        return this.currentTime_;
    }

    /**
     * Start id is required alongside current time and play id.
     */
    public boolean hasStartId() {
        return (this.bitField0_ & 2) == 2;
    }

    /**
     * Returns the cached String directly; otherwise decodes the stored bytes as UTF-8.
     */
    public String getStartId() {
        Object ref = this.startId_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        // The String is cached only when the bytes are valid UTF-8; invalid bytes stay stored so
        // getStartIdBytes still returns them unchanged rather than a lossy re-encoding.
        if (bs.isValidUtf8()) {
            this.startId_ = s;
        }
        return s;
    }

    /**
     * Reverse of getStartId: returns stored bytes directly, or encodes the String to UTF-8 once
     * and caches the bytes in its place.
     */
    public ByteString getStartIdBytes() {
        Object ref = this.startId_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.startId_ = b;
        return b;
    }

    /**
     * Play id is the third required field; isInitialized treats a missing play id like a missing
     * time or start id.
     */
    public boolean hasPlayId() {
        return (this.bitField0_ & 4) == 4;
    }

    public String getPlayId() {
        Object ref = this.playId_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.playId_ = s;
        }
        return s;
    }

    public ByteString getPlayIdBytes() {
        Object ref = this.playId_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.playId_ = b;
        return b;
    }

    /**
     * Bit 8; app id is optional and has no effect on isInitialized, like every text field after
     * play id.
     */
    public boolean hasAppId() {
        return (this.bitField0_ & 8) == 8;
    }

    public String getAppId() {
        Object ref = this.appId_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.appId_ = s;
        }
        return s;
    }

    public ByteString getAppIdBytes() {
        Object ref = this.appId_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.appId_ = b;
        return b;
    }

    public boolean hasWidgetId() {
        return (this.bitField0_ & 16) == 16;
    }

    public String getWidgetId() {
        Object ref = this.widgetId_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.widgetId_ = s;
        }
        return s;
    }

    public ByteString getWidgetIdBytes() {
        Object ref = this.widgetId_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.widgetId_ = b;
        return b;
    }

    public boolean hasSongId() {
        return (this.bitField0_ & 32) == 32;
    }

    public String getSongId() {
        Object ref = this.songId_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.songId_ = s;
        }
        return s;
    }

    public ByteString getSongIdBytes() {
        Object ref = this.songId_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.songId_ = b;
        return b;
    }

    public boolean hasAlbumId() {
        return (this.bitField0_ & 64) == 64;
    }

    public String getAlbumId() {
        Object ref = this.albumId_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.albumId_ = s;
        }
        return s;
    }

    public ByteString getAlbumIdBytes() {
        Object ref = this.albumId_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.albumId_ = b;
        return b;
    }

    public boolean hasStationId() {
        return (this.bitField0_ & 128) == 128;
    }

    public String getStationId() {
        Object ref = this.stationId_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.stationId_ = s;
        }
        return s;
    }

    public ByteString getStationIdBytes() {
        Object ref = this.stationId_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.stationId_ = b;
        return b;
    }

    public boolean hasPrePlayId() {
        return (this.bitField0_ & 256) == 256;
    }

    public String getPrePlayId() {
        Object ref = this.prePlayId_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.prePlayId_ = s;
        }
        return s;
    }

    public ByteString getPrePlayIdBytes() {
        Object ref = this.prePlayId_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.prePlayId_ = b;
        return b;
    }

    /**
     * Bit 512 (1 << 9) marks the length field; getLength returns 0 when it is absent.
     */
    public boolean hasLength() {
        return (this.bitField0_ & 512) == 512;
    }

    public int getLength() {
        return this.length_;
    }

    public boolean hasBitStream() {
        return (this.bitField0_ & 1024) == 1024;
    }

    public String getBitStream() {
        Object ref = this.bitStream_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.bitStream_ = s;
        }
        return s;
    }

    public ByteString getBitStreamBytes() {
        Object ref = this.bitStream_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.bitStream_ = b;
        return b;
    }

    public boolean hasFrom() {
        return (this.bitField0_ & 2048) == 2048;
    }

    public String getFrom() {
        Object ref = this.from_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.from_ = s;
        }
        return s;
    }

    public ByteString getFromBytes() {
        Object ref = this.from_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.from_ = b;
        return b;
    }

    public boolean hasNetwork() {
        return (this.bitField0_ & 4096) == 4096;
    }

    public String getNetwork() {
        Object ref = this.network_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.network_ = s;
        }
        return s;
    }

    public ByteString getNetworkBytes() {
        Object ref = this.network_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.network_ = b;
        return b;
    }

    /**
     * Returns the stored list itself; after parsing it cannot be modified, and it is empty when no
     * props appeared.
     */
    public List<CommonMsgProto$CommonMsg$Property> getPropsList() {
        return this.props_;
    }

    public List<? extends CommonMsgProto$CommonMsg$PropertyOrBuilder> getPropsOrBuilderList() {
        return this.props_;
    }

    /**
     * Zero when no props were parsed or set; writeTo and getSerializedSize then add nothing for
     * field 14.
     */
    public int getPropsCount() {
        return this.props_.size();
    }

    /**
     * An out-of-range index throws IndexOutOfBoundsException from the underlying list.
     */
    public CommonMsgProto$CommonMsg$Property getProps(int index) {
        return this.props_.get(index);
    }

    public CommonMsgProto$CommonMsg$PropertyOrBuilder getPropsOrBuilder(int index) {
        return this.props_.get(index);
    }

    public List<CommonMsgProto$CommonMsg$Action> getActionsList() {
        return this.actions_;
    }

    public List<? extends CommonMsgProto$CommonMsg$ActionOrBuilder> getActionsOrBuilderList() {
        return this.actions_;
    }

    /**
     * Counts the actions list the same way as getPropsCount does for props.
     */
    public int getActionsCount() {
        return this.actions_.size();
    }

    public CommonMsgProto$CommonMsg$Action getActions(int index) {
        return this.actions_.get(index);
    }

    public CommonMsgProto$CommonMsg$ActionOrBuilder getActionsOrBuilder(int index) {
        return this.actions_.get(index);
    }

    /**
     * Bit 8192 is free for hardware type because props and actions carry no presence bit.
     */
    public boolean hasHardwareType() {
        return (this.bitField0_ & 8192) == 8192;
    }

    public String getHardwareType() {
        Object ref = this.hardwareType_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.hardwareType_ = s;
        }
        return s;
    }

    public ByteString getHardwareTypeBytes() {
        Object ref = this.hardwareType_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.hardwareType_ = b;
        return b;
    }

    /**
     * Resets every field to its protobuf default: 0 for numbers, "" for text, and the shared
     * immutable empty list for the repeated fields.
     */
    private void initFields() {
        this.currentTime_ = 0;
        this.startId_ = "";
        this.playId_ = "";
        this.appId_ = "";
        this.widgetId_ = "";
        this.songId_ = "";
        this.albumId_ = "";
        this.stationId_ = "";
        this.prePlayId_ = "";
        this.length_ = 0;
        this.bitStream_ = "";
        this.from_ = "";
        this.network_ = "";
        this.props_ = Collections.emptyList();
        this.actions_ = Collections.emptyList();
        this.hardwareType_ = "";
    }

    /**
     * Checks required fields and nested items once, then answers from memoizedIsInitialized on
     * later calls.
     */
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == (byte) -1) {
            // The first missing required field stores 0 and falls through to the final check,
            // which returns false because the local copy is still -1.
            if (!hasCurrentTime()) {
                this.memoizedIsInitialized = 0;
            } else if (!hasStartId()) {
                this.memoizedIsInitialized = 0;
            } else if (hasPlayId()) {
                int i;
                // Every nested Property and Action must also be initialized; the first failure
                // stores 0 and returns at once.
                for (i = 0; i < getPropsCount(); i++) {
                    if (!getProps(i).isInitialized()) {
                        this.memoizedIsInitialized = 0;
                        return false;
                    }
                }
                for (i = 0; i < getActionsCount(); i++) {
                    if (!getActions(i).isInitialized()) {
                        this.memoizedIsInitialized = 0;
                        return false;
                    }
                }
                this.memoizedIsInitialized = 1;
                return true;
            } else {
                this.memoizedIsInitialized = 0;
            }
        }
        // Reached when the memo was already set before this call: 1 gives true and 0 gives false.
        if (isInitialized == 1) {
            return true;
        }
        return false;
    }

    /**
     * Emits present fields in ascending field-number order, then the unknown fields.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        // Computing the size first memoizes it, and the nested message sizes that writeMessage
        // needs are memoized along the way.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            output.writeUInt64(1, this.currentTime_);
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeBytes(2, getStartIdBytes());
        }
        if ((this.bitField0_ & 4) == 4) {
            output.writeBytes(3, getPlayIdBytes());
        }
        if ((this.bitField0_ & 8) == 8) {
            output.writeBytes(4, getAppIdBytes());
        }
        if ((this.bitField0_ & 16) == 16) {
            output.writeBytes(5, getWidgetIdBytes());
        }
        if ((this.bitField0_ & 32) == 32) {
            output.writeBytes(6, getSongIdBytes());
        }
        if ((this.bitField0_ & 64) == 64) {
            output.writeBytes(7, getAlbumIdBytes());
        }
        if ((this.bitField0_ & 128) == 128) {
            output.writeBytes(8, getStationIdBytes());
        }
        if ((this.bitField0_ & 256) == 256) {
            output.writeBytes(9, getPrePlayIdBytes());
        }
        if ((this.bitField0_ & 512) == 512) {
            output.writeUInt32(10, this.length_);
        }
        if ((this.bitField0_ & 1024) == 1024) {
            output.writeBytes(11, getBitStreamBytes());
        }
        if ((this.bitField0_ & 2048) == 2048) {
            output.writeBytes(12, getFromBytes());
        }
        if ((this.bitField0_ & 4096) == 4096) {
            output.writeBytes(13, getNetworkBytes());
        }
        // Repeated fields are written once per element with no presence check, so an empty list
        // writes nothing.
        for (int i = 0; i < this.props_.size(); i++) {
            output.writeMessage(14, this.props_.get(i));
        }
        for (int i2 = 0; i2 < this.actions_.size(); i2++) {
            output.writeMessage(15, this.actions_.get(i2));
        }
        // Hardware type comes after the lists so the output stays in field-number order (16 after
        // 14 and 15).
        if ((this.bitField0_ & 8192) == 8192) {
            output.writeBytes(16, getHardwareTypeBytes());
        }
        // Unknown fields from parsing are re-emitted last, so a decode and re-encode keeps them.
        getUnknownFields().writeTo(output);
    }

    /**
     * Sums tag, length prefix and payload for each present field, then caches the total; the
     * fields never change afterwards, so the cached value stays correct.
     */
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0_ & 1) == 1) {
            // Each byte-size call counts tag, varint and payload: a current time of 300 costs 1
            // tag byte plus 2 varint bytes, for 3.
            size = 0 + CodedOutputStream.computeUInt64Size(1, this.currentTime_);
        }
        if ((this.bitField0_ & 2) == 2) {
            // A start id of "abc" costs 1 tag byte, 1 length byte and 3 payload bytes, for 5.
            size += CodedOutputStream.computeBytesSize(2, getStartIdBytes());
        }
        if ((this.bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeBytesSize(3, getPlayIdBytes());
        }
        if ((this.bitField0_ & 8) == 8) {
            size += CodedOutputStream.computeBytesSize(4, getAppIdBytes());
        }
        if ((this.bitField0_ & 16) == 16) {
            size += CodedOutputStream.computeBytesSize(5, getWidgetIdBytes());
        }
        if ((this.bitField0_ & 32) == 32) {
            size += CodedOutputStream.computeBytesSize(6, getSongIdBytes());
        }
        if ((this.bitField0_ & 64) == 64) {
            size += CodedOutputStream.computeBytesSize(7, getAlbumIdBytes());
        }
        if ((this.bitField0_ & 128) == 128) {
            size += CodedOutputStream.computeBytesSize(8, getStationIdBytes());
        }
        if ((this.bitField0_ & 256) == 256) {
            size += CodedOutputStream.computeBytesSize(9, getPrePlayIdBytes());
        }
        if ((this.bitField0_ & 512) == 512) {
            size += CodedOutputStream.computeUInt32Size(10, this.length_);
        }
        if ((this.bitField0_ & 1024) == 1024) {
            size += CodedOutputStream.computeBytesSize(11, getBitStreamBytes());
        }
        if ((this.bitField0_ & 2048) == 2048) {
            size += CodedOutputStream.computeBytesSize(12, getFromBytes());
        }
        if ((this.bitField0_ & 4096) == 4096) {
            size += CodedOutputStream.computeBytesSize(13, getNetworkBytes());
        }
        for (int i = 0; i < this.props_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(14, this.props_.get(i));
        }
        for (int i2 = 0; i2 < this.actions_.size(); i2++) {
            size += CodedOutputStream.computeMessageSize(15, this.actions_.get(i2));
        }
        if ((this.bitField0_ & 8192) == 8192) {
            // Field 16 needs a two-byte tag, so a 3-byte hardware type costs 2 + 1 + 3 = 6 bytes.
            size += CodedOutputStream.computeBytesSize(16, getHardwareTypeBytes());
        }
        // Unknown fields count toward the total because writeTo emits them too.
        size += getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * Java serialization writes whatever replacement object the superclass supplies instead of
     * this instance's own fields.
     */
    protected Object writeReplace() {
        return super.writeReplace();
    }

    /**
     * Every parseFrom overload delegates to PARSER; the overloads with a registry pass it on to
     * nested message parsing.
     */
    public static MusicPlayRequestProto$MusicPlayRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static MusicPlayRequestProto$MusicPlayRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static MusicPlayRequestProto$MusicPlayRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static MusicPlayRequestProto$MusicPlayRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static MusicPlayRequestProto$MusicPlayRequest parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static MusicPlayRequestProto$MusicPlayRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and then parses exactly that many bytes as one message.
     */
    public static MusicPlayRequestProto$MusicPlayRequest parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static MusicPlayRequestProto$MusicPlayRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static MusicPlayRequestProto$MusicPlayRequest parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static MusicPlayRequestProto$MusicPlayRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Builders start empty; build them and then check isInitialized, since time, start id and play
     * id are required.
     */
    public static MusicPlayRequestProto$MusicPlayRequest$Builder newBuilder() {
        return MusicPlayRequestProto$MusicPlayRequest$Builder.create();
    }

    public MusicPlayRequestProto$MusicPlayRequest$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Starts a builder pre-filled with the prototype's fields through mergeFrom.
     */
    public static MusicPlayRequestProto$MusicPlayRequest$Builder newBuilder(MusicPlayRequestProto$MusicPlayRequest prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    /**
     * Copies this message's fields into a new builder; this message itself is not changed.
     */
    public MusicPlayRequestProto$MusicPlayRequest$Builder toBuilder() {
        return newBuilder(this);
    }

    /**
     * Used for nested builders, which pass changes up to the given parent.
     */
    protected MusicPlayRequestProto$MusicPlayRequest$Builder newBuilderForType(GeneratedMessage$BuilderParent parent) {
        return new MusicPlayRequestProto$MusicPlayRequest$Builder(parent);
    }

    /**
     * Same shared instance as getDefaultInstance, reached through the instance method the message
     * interface requires.
     */
    public MusicPlayRequestProto$MusicPlayRequest getDefaultInstanceForType() {
        return defaultInstance;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
