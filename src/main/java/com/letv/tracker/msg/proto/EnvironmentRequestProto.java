package com.letv.tracker.msg.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EnvironmentRequestProto {

    static Descriptors.FileDescriptor descriptor;

    static Descriptors.Descriptor internal_static_msg_EnvironmentRequest_descriptor;

    static GeneratedMessage.FieldAccessorTable internal_static_msg_EnvironmentRequest_fieldAccessorTable;

    static {
        // Serialized descriptor of EnvironmentRequest.proto
        String[] descriptorData = {"\n\u0018EnvironmentRequest.proto\u0012\u0003msg\u001a\u000fCommonMsg.proto\"\u00e5\u0006\n\u0012EnvironmentRequest\u0012\u0010\n\bstart_id\u0018\u0001 \u0002(\t\u0012\u0014\n\fcurrent_time\u0018\u0002 \u0002(\u0004\u0012\u0012\n\nstart_time\u0018\u0003 \u0001(\u0004\u0012\u0015\n\rhardware_type\u0018\u0004 \u0001(\t\u0012\u0016\n\u000eproduct_vendor\u0018\u0005 \u0001(\t\u0012-\n\rbuild_version\u0018\u0006 \u0001(\u000b2\u0016.msg.CommonMsg.Version\u0012\u0015\n\rproduct_model\u0018\u0007 \u0001(\t\u00120\n\u0010hardware_version\u0018\b \u0001(\u000b2\u0016.msg.CommonMsg.Version\u0012\u0013\n\u000bmac_address\u0018\t \u0001(\t\u0012\u000f\n\u0007os_type\u0018\n \u0001(\t\u0012\u000f\n\u0007is_root\u0018\u000b \u0001(\b\u0012\u0012\n\ncp_version\u0018\f \u0001(\t\u0012*\n\nos_version\u0018\r \u0001(\u000b2\u0016.msg.",
                "CommonMsg.Version\u0012.\n\u000ekernel_version\u0018\u000e \u0001(\u000b2\u0016.msg.CommonMsg.Version\u0012*\n\nui_version\u0018\u000f \u0001(\u000b2\u0016.msg.CommonMsg.Version\u0012\u0014\n\fnetwork_type\u0018\u0010 \u0001(\t\u0012\u0012\n\nip_address\u0018\u0011 \u0001(\t\u0012\u0012\n\nband_width\u0018\u0012 \u0001(\u0002\u0012\u0010\n\blocation\u0018\u0013 \u0001(\t\u0012\u0016\n\u000ebattery_status\u0018\u0014 \u0001(\r\u0012%\n\u0005cards\u0018\u0015 \u0003(\u000b2\u0016.msg.CommonMsg.SimCard\u0012\u0016\n\u000erouter_user_id\u0018\u0016 \u0001(\t\u0012\u001b\n\u0013router_first_active\u0018\u0017 \u0001(\b\u0012\u0019\n\u0011router_total_disk\u0018\u0018 \u0001(\u0002\u0012\u0018\n\u0010router_used_disk\u0018\u0019 \u0001(\u0002\u00121\n\u0011router_user_share\u0018\u001a \u0003(\u000b2\u0016.msg.CommonMs",
                "g.Summary\u00122\n\u0012router_device_list\u0018\u001b \u0003(\u000b2\u0016.msg.CommonMsg.Summary\u0012\u0011\n\tdevice_id\u0018\u001c \u0001(\t\u0012&\n\u0005props\u0018\u001d \u0003(\u000b2\u0017.msg.CommonMsg.PropertyB5\n\u001acom.letv.tracker.msg.protoB\u0017EnvironmentRequestProto"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                        descriptor = root;
                        internal_static_msg_EnvironmentRequest_descriptor = getDescriptor().getMessageTypes().get(0);
                        internal_static_msg_EnvironmentRequest_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                                internal_static_msg_EnvironmentRequest_descriptor,
                                new String[]{"StartId", "CurrentTime", "StartTime", "HardwareType", "ProductVendor",
                                        "BuildVersion", "ProductModel", "HardwareVersion", "MacAddress", "OsType",
                                        "IsRoot", "CpVersion", "OsVersion", "KernelVersion", "UiVersion",
                                        "NetworkType", "IpAddress", "BandWidth", "Location", "BatteryStatus",
                                        "Cards", "RouterUserId", "RouterFirstActive", "RouterTotalDisk",
                                        "RouterUsedDisk", "RouterUserShare", "RouterDeviceList", "DeviceId",
                                        "Props"});
                        return null;
                    }
                };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[]{CommonMsgProto.getDescriptor()}, assigner);
    }

    private EnvironmentRequestProto() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    public static final class EnvironmentRequest extends GeneratedMessage
            implements EnvironmentRequestOrBuilder {

        private static final EnvironmentRequest defaultInstance;

        public static final int BAND_WIDTH_FIELD_NUMBER = 18;

        public static final int BATTERY_STATUS_FIELD_NUMBER = 20;

        public static final int BUILD_VERSION_FIELD_NUMBER = 6;

        public static final int CARDS_FIELD_NUMBER = 21;

        public static final int CP_VERSION_FIELD_NUMBER = 12;

        public static final int CURRENT_TIME_FIELD_NUMBER = 2;

        public static final int DEVICE_ID_FIELD_NUMBER = 28;

        public static final int HARDWARE_TYPE_FIELD_NUMBER = 4;

        public static final int HARDWARE_VERSION_FIELD_NUMBER = 8;

        public static final int IP_ADDRESS_FIELD_NUMBER = 17;

        public static final int IS_ROOT_FIELD_NUMBER = 11;

        public static final int KERNEL_VERSION_FIELD_NUMBER = 14;

        public static final int LOCATION_FIELD_NUMBER = 19;

        public static final int MAC_ADDRESS_FIELD_NUMBER = 9;

        public static final int NETWORK_TYPE_FIELD_NUMBER = 16;

        public static final int OS_TYPE_FIELD_NUMBER = 10;

        public static final int OS_VERSION_FIELD_NUMBER = 13;

        public static final int PRODUCT_MODEL_FIELD_NUMBER = 7;

        public static final int PRODUCT_VENDOR_FIELD_NUMBER = 5;

        public static final int PROPS_FIELD_NUMBER = 29;

        public static final int ROUTER_DEVICE_LIST_FIELD_NUMBER = 27;

        public static final int ROUTER_FIRST_ACTIVE_FIELD_NUMBER = 23;

        public static final int ROUTER_TOTAL_DISK_FIELD_NUMBER = 24;

        public static final int ROUTER_USED_DISK_FIELD_NUMBER = 25;

        public static final int ROUTER_USER_ID_FIELD_NUMBER = 22;

        public static final int ROUTER_USER_SHARE_FIELD_NUMBER = 26;

        public static final int START_ID_FIELD_NUMBER = 1;

        public static final int START_TIME_FIELD_NUMBER = 3;

        public static final int UI_VERSION_FIELD_NUMBER = 15;

        public static Parser<EnvironmentRequest> PARSER;

        private static final long serialVersionUID = 0L;

        static {
            PARSER = new AbstractParser<EnvironmentRequest>() {
                public EnvironmentRequest parsePartialFrom(CodedInputStream input,
                                                           ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new EnvironmentRequest(input, extensionRegistry);
                }
            };
            defaultInstance = new EnvironmentRequest(true);
            defaultInstance.initFields();
        }

        int bitField0_;

        Object startId_;

        long currentTime_;

        long startTime_;

        Object hardwareType_;

        Object productVendor_;

        CommonMsg.Version buildVersion_;

        Object productModel_;

        CommonMsg.Version hardwareVersion_;

        Object macAddress_;

        Object osType_;

        boolean isRoot_;

        Object cpVersion_;

        CommonMsg.Version osVersion_;

        CommonMsg.Version kernelVersion_;

        CommonMsg.Version uiVersion_;

        Object networkType_;

        Object ipAddress_;

        float bandWidth_;

        Object location_;

        int batteryStatus_;

        List<CommonMsg.SimCard> cards_;

        Object routerUserId_;

        boolean routerFirstActive_;

        float routerTotalDisk_;

        float routerUsedDisk_;

        List<CommonMsg.Summary> routerUserShare_;

        List<CommonMsg.Summary> routerDeviceList_;

        Object deviceId_;

        List<CommonMsg.Property> props_;

        private final UnknownFieldSet unknownFields;

        private byte memoizedIsInitialized;

        private int memoizedSerializedSize;

        private EnvironmentRequest(CodedInputStream input,
                                   ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            super();
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.initFields();
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet
                    .newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    CommonMsg.Version.Builder subBuilder;
                    int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        case 10: {
                            this.bitField0_ |= 1;
                            this.startId_ = input.readBytes();
                            break;
                        }
                        case 16: {
                            this.bitField0_ |= 2;
                            this.currentTime_ = input.readUInt64();
                            break;
                        }
                        case 24: {
                            this.bitField0_ |= 4;
                            this.startTime_ = input.readUInt64();
                            break;
                        }
                        case 34: {
                            this.bitField0_ |= 8;
                            this.hardwareType_ = input.readBytes();
                            break;
                        }
                        case 42: {
                            this.bitField0_ |= 16;
                            this.productVendor_ = input.readBytes();
                            break;
                        }
                        case 50: {
                            subBuilder = null;
                            if ((this.bitField0_ & 0x20) == 32) {
                                subBuilder = this.buildVersion_.toBuilder();
                            }
                            this.buildVersion_ = input.readMessage(
                                    CommonMsg.Version.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.buildVersion_);
                                this.buildVersion_ = subBuilder.buildPartial();
                            }
                            this.bitField0_ |= 32;
                            break;
                        }
                        case 58: {
                            this.bitField0_ |= 64;
                            this.productModel_ = input.readBytes();
                            break;
                        }
                        case 66: {
                            subBuilder = null;
                            if ((this.bitField0_ & 0x80) == 128) {
                                subBuilder = this.hardwareVersion_.toBuilder();
                            }
                            this.hardwareVersion_ = input
                                    .readMessage(CommonMsg.Version.PARSER,
                                            extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.hardwareVersion_);
                                this.hardwareVersion_ = subBuilder.buildPartial();
                            }
                            this.bitField0_ |= 128;
                            break;
                        }
                        case 74: {
                            this.bitField0_ |= 256;
                            this.macAddress_ = input.readBytes();
                            break;
                        }
                        case 82: {
                            this.bitField0_ |= 512;
                            this.osType_ = input.readBytes();
                            break;
                        }
                        case 88: {
                            this.bitField0_ |= 1024;
                            this.isRoot_ = input.readBool();
                            break;
                        }
                        case 98: {
                            this.bitField0_ |= 2048;
                            this.cpVersion_ = input.readBytes();
                            break;
                        }
                        case 106: {
                            subBuilder = null;
                            if ((this.bitField0_ & 0x1000) == 4096) {
                                subBuilder = this.osVersion_.toBuilder();
                            }
                            this.osVersion_ = input.readMessage(
                                    CommonMsg.Version.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.osVersion_);
                                this.osVersion_ = subBuilder.buildPartial();
                            }
                            this.bitField0_ |= 4096;
                            break;
                        }
                        case 114: {
                            subBuilder = null;
                            if ((this.bitField0_ & 0x2000) == 8192) {
                                subBuilder = this.kernelVersion_.toBuilder();
                            }
                            this.kernelVersion_ = input.readMessage(
                                    CommonMsg.Version.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.kernelVersion_);
                                this.kernelVersion_ = subBuilder.buildPartial();
                            }
                            this.bitField0_ |= 0x2000;
                            break;
                        }
                        case 122: {
                            subBuilder = null;
                            if ((this.bitField0_ & 0x4000) == 16384) {
                                subBuilder = this.uiVersion_.toBuilder();
                            }
                            this.uiVersion_ = input.readMessage(
                                    CommonMsg.Version.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.uiVersion_);
                                this.uiVersion_ = subBuilder.buildPartial();
                            }
                            this.bitField0_ |= 0x4000;
                            break;
                        }
                        case 130: {
                            this.bitField0_ |= 0x8000;
                            this.networkType_ = input.readBytes();
                            break;
                        }
                        case 138: {
                            this.bitField0_ |= 0x10000;
                            this.ipAddress_ = input.readBytes();
                            break;
                        }
                        case 149: {
                            this.bitField0_ |= 0x20000;
                            this.bandWidth_ = input.readFloat();
                            break;
                        }
                        case 154: {
                            this.bitField0_ |= 0x40000;
                            this.location_ = input.readBytes();
                            break;
                        }
                        case 160: {
                            this.bitField0_ |= 0x80000;
                            this.batteryStatus_ = input.readUInt32();
                            break;
                        }
                        case 170: {
                            if ((mutable_bitField0_ & 0x100000) != 1048576) {
                                this.cards_ = new ArrayList<CommonMsg.SimCard>();
                                mutable_bitField0_ |= 0x100000;
                            }
                            this.cards_.add(input.readMessage(CommonMsg.SimCard.PARSER,
                                    extensionRegistry));
                            break;
                        }
                        case 178: {
                            this.bitField0_ |= 0x100000;
                            this.routerUserId_ = input.readBytes();
                            break;
                        }
                        case 184: {
                            this.bitField0_ |= 0x200000;
                            this.routerFirstActive_ = input.readBool();
                            break;
                        }
                        case 197: {
                            this.bitField0_ |= 0x400000;
                            this.routerTotalDisk_ = input.readFloat();
                            break;
                        }
                        case 205: {
                            this.bitField0_ |= 0x800000;
                            this.routerUsedDisk_ = input.readFloat();
                            break;
                        }
                        case 210: {
                            if ((mutable_bitField0_ & 0x2000000) != 33554432) {
                                this.routerUserShare_ = new ArrayList<CommonMsg.Summary>();
                                mutable_bitField0_ |= 0x2000000;
                            }
                            this.routerUserShare_.add(input.readMessage(
                                    CommonMsg.Summary.PARSER, extensionRegistry));
                            break;
                        }
                        case 218: {
                            if ((mutable_bitField0_ & 0x4000000) != 67108864) {
                                this.routerDeviceList_ = new ArrayList<CommonMsg.Summary>();
                                mutable_bitField0_ |= 0x4000000;
                            }
                            this.routerDeviceList_.add(input.readMessage(
                                    CommonMsg.Summary.PARSER, extensionRegistry));
                            break;
                        }
                        case 226: {
                            this.bitField0_ |= 0x1000000;
                            this.deviceId_ = input.readBytes();
                            break;
                        }
                        case 234: {
                            if ((mutable_bitField0_ & 0x10000000) != 268435456) {
                                this.props_ = new ArrayList<CommonMsg.Property>();
                                mutable_bitField0_ |= 0x10000000;
                            }
                            this.props_.add(input.readMessage(
                                    CommonMsg.Property.PARSER, extensionRegistry));
                            break;
                        }
                        default: {
                            if (this.parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                break;
                            }
                            done = true;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                if ((mutable_bitField0_ & 0x100000) == 1048576) {
                    this.cards_ = Collections.unmodifiableList(this.cards_);
                }
                if ((mutable_bitField0_ & 0x2000000) == 33554432) {
                    this.routerUserShare_ = Collections
                            .unmodifiableList(this.routerUserShare_);
                }
                if ((mutable_bitField0_ & 0x4000000) == 67108864) {
                    this.routerDeviceList_ = Collections
                            .unmodifiableList(this.routerDeviceList_);
                }
                if ((mutable_bitField0_ & 0x10000000) == 268435456) {
                    this.props_ = Collections.unmodifiableList(this.props_);
                }
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }
        }

        private EnvironmentRequest(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = builder.getUnknownFields();
        }

        private EnvironmentRequest(boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static EnvironmentRequest getDefaultInstance() {
            return EnvironmentRequest.defaultInstance;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return EnvironmentRequestProto.internal_static_msg_EnvironmentRequest_descriptor;
        }

        private void initFields() {
            this.startId_ = "";
            this.currentTime_ = 0L;
            this.startTime_ = 0L;
            this.hardwareType_ = "";
            this.productVendor_ = "";
            this.buildVersion_ = CommonMsg.Version.getDefaultInstance();
            this.productModel_ = "";
            this.hardwareVersion_ = CommonMsg.Version.getDefaultInstance();
            this.macAddress_ = "";
            this.osType_ = "";
            this.isRoot_ = false;
            this.cpVersion_ = "";
            this.osVersion_ = CommonMsg.Version.getDefaultInstance();
            this.kernelVersion_ = CommonMsg.Version.getDefaultInstance();
            this.uiVersion_ = CommonMsg.Version.getDefaultInstance();
            this.networkType_ = "";
            this.ipAddress_ = "";
            this.bandWidth_ = 0.0F;
            this.location_ = "";
            this.batteryStatus_ = 0;
            this.cards_ = Collections.emptyList();
            this.routerUserId_ = "";
            this.routerFirstActive_ = false;
            this.routerTotalDisk_ = 0.0F;
            this.routerUsedDisk_ = 0.0F;
            this.routerUserShare_ = Collections.emptyList();
            this.routerDeviceList_ = Collections.emptyList();
            this.deviceId_ = "";
            this.props_ = Collections.emptyList();
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public static Builder newBuilder(EnvironmentRequest prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public static EnvironmentRequest parseDelimitedFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return EnvironmentRequest.PARSER.parseDelimitedFrom(input);
        }

        public static EnvironmentRequest parseDelimitedFrom(InputStream input,
                                                            ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return EnvironmentRequest.PARSER.parseDelimitedFrom(input,
                    extensionRegistry);
        }

        public static EnvironmentRequest parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return EnvironmentRequest.PARSER.parseFrom(data);
        }

        public static EnvironmentRequest parseFrom(ByteString data,
                                                   ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return EnvironmentRequest.PARSER.parseFrom(data, extensionRegistry);
        }

        public static EnvironmentRequest parseFrom(CodedInputStream input)
                throws InvalidProtocolBufferException {
            return EnvironmentRequest.PARSER.parseFrom(input);
        }

        public static EnvironmentRequest parseFrom(CodedInputStream input,
                                                   ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return EnvironmentRequest.PARSER.parseFrom(input, extensionRegistry);
        }

        public static EnvironmentRequest parseFrom(InputStream input)
                throws InvalidProtocolBufferException {
            return EnvironmentRequest.PARSER.parseFrom(input);
        }

        public static EnvironmentRequest parseFrom(InputStream input,
                                                   ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return EnvironmentRequest.PARSER.parseFrom(input, extensionRegistry);
        }

        public static EnvironmentRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return EnvironmentRequest.PARSER.parseFrom(data);
        }

        public static EnvironmentRequest parseFrom(byte[] data,
                                                   ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return EnvironmentRequest.PARSER.parseFrom(data, extensionRegistry);
        }

        public float getBandWidth() {
            return this.bandWidth_;
        }

        public int getBatteryStatus() {
            return this.batteryStatus_;
        }

        public CommonMsg.Version getBuildVersion() {
            return this.buildVersion_;
        }

        public CommonMsg.VersionOrBuilder getBuildVersionOrBuilder() {
            return this.buildVersion_;
        }

        public CommonMsg.SimCard getCards(int index) {
            return this.cards_.get(index);
        }

        public int getCardsCount() {
            return this.cards_.size();
        }

        public List<CommonMsg.SimCard> getCardsList() {
            return this.cards_;
        }

        public CommonMsg.SimCardOrBuilder getCardsOrBuilder(int index) {
            return this.cards_.get(index);
        }

        public List<? extends CommonMsg.SimCardOrBuilder> getCardsOrBuilderList() {
            return this.cards_;
        }

        public String getCpVersion() {
            final Object ref = this.cpVersion_;
            if (ref instanceof String) {
                return (String) ref;
            }
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.cpVersion_ = s;
            }
            return s;
        }

        public ByteString getCpVersionBytes() {
            final Object ref = this.cpVersion_;
            if (ref instanceof String) {
                final ByteString b = ByteString.copyFromUtf8((String) ref);
                this.cpVersion_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public long getCurrentTime() {
            return this.currentTime_;
        }

        public EnvironmentRequest getDefaultInstanceForType() {
            return EnvironmentRequest.defaultInstance;
        }

        public String getDeviceId() {
            final Object ref = this.deviceId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.deviceId_ = s;
            }
            return s;
        }

        public ByteString getDeviceIdBytes() {
            final Object ref = this.deviceId_;
            if (ref instanceof String) {
                final ByteString b = ByteString.copyFromUtf8((String) ref);
                this.deviceId_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public String getHardwareType() {
            final Object ref = this.hardwareType_;
            if (ref instanceof String) {
                return (String) ref;
            }
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.hardwareType_ = s;
            }
            return s;
        }

        public ByteString getHardwareTypeBytes() {
            final Object ref = this.hardwareType_;
            if (ref instanceof String) {
                final ByteString b = ByteString.copyFromUtf8((String) ref);
                this.hardwareType_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public CommonMsg.Version getHardwareVersion() {
            return this.hardwareVersion_;
        }

        public CommonMsg.VersionOrBuilder getHardwareVersionOrBuilder() {
            return this.hardwareVersion_;
        }

        public String getIpAddress() {
            final Object ref = this.ipAddress_;
            if (ref instanceof String) {
                return (String) ref;
            }
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.ipAddress_ = s;
            }
            return s;
        }

        public ByteString getIpAddressBytes() {
            final Object ref = this.ipAddress_;
            if (ref instanceof String) {
                final ByteString b = ByteString.copyFromUtf8((String) ref);
                this.ipAddress_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public boolean getIsRoot() {
            return this.isRoot_;
        }

        public CommonMsg.Version getKernelVersion() {
            return this.kernelVersion_;
        }

        public CommonMsg.VersionOrBuilder getKernelVersionOrBuilder() {
            return this.kernelVersion_;
        }

        public String getLocation() {
            final Object ref = this.location_;
            if (ref instanceof String) {
                return (String) ref;
            }
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.location_ = s;
            }
            return s;
        }

        public ByteString getLocationBytes() {
            final Object ref = this.location_;
            if (ref instanceof String) {
                final ByteString b = ByteString.copyFromUtf8((String) ref);
                this.location_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public String getMacAddress() {
            final Object ref = this.macAddress_;
            if (ref instanceof String) {
                return (String) ref;
            }
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.macAddress_ = s;
            }
            return s;
        }

        public ByteString getMacAddressBytes() {
            final Object ref = this.macAddress_;
            if (ref instanceof String) {
                final ByteString b = ByteString.copyFromUtf8((String) ref);
                this.macAddress_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public String getNetworkType() {
            final Object ref = this.networkType_;
            if (ref instanceof String) {
                return (String) ref;
            }
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.networkType_ = s;
            }
            return s;
        }

        public ByteString getNetworkTypeBytes() {
            final Object ref = this.networkType_;
            if (ref instanceof String) {
                final ByteString b = ByteString.copyFromUtf8((String) ref);
                this.networkType_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public String getOsType() {
            final Object ref = this.osType_;
            if (ref instanceof String) {
                return (String) ref;
            }
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.osType_ = s;
            }
            return s;
        }

        public ByteString getOsTypeBytes() {
            final Object ref = this.osType_;
            if (ref instanceof String) {
                final ByteString b = ByteString.copyFromUtf8((String) ref);
                this.osType_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public CommonMsg.Version getOsVersion() {
            return this.osVersion_;
        }

        public CommonMsg.VersionOrBuilder getOsVersionOrBuilder() {
            return this.osVersion_;
        }

        public Parser<EnvironmentRequest> getParserForType() {
            return EnvironmentRequest.PARSER;
        }

        public String getProductModel() {
            final Object ref = this.productModel_;
            if (ref instanceof String) {
                return (String) ref;
            }
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.productModel_ = s;
            }
            return s;
        }

        public ByteString getProductModelBytes() {
            final Object ref = this.productModel_;
            if (ref instanceof String) {
                final ByteString b = ByteString.copyFromUtf8((String) ref);
                this.productModel_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public String getProductVendor() {
            final Object ref = this.productVendor_;
            if (ref instanceof String) {
                return (String) ref;
            }
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.productVendor_ = s;
            }
            return s;
        }

        public ByteString getProductVendorBytes() {
            final Object ref = this.productVendor_;
            if (ref instanceof String) {
                final ByteString b = ByteString.copyFromUtf8((String) ref);
                this.productVendor_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public CommonMsg.Property getProps(int index) {
            return this.props_.get(index);
        }

        public int getPropsCount() {
            return this.props_.size();
        }

        public List<CommonMsg.Property> getPropsList() {
            return this.props_;
        }

        public CommonMsg.PropertyOrBuilder getPropsOrBuilder(int index) {
            return this.props_.get(index);
        }

        public List<? extends CommonMsg.PropertyOrBuilder> getPropsOrBuilderList() {
            return this.props_;
        }

        public CommonMsg.Summary getRouterDeviceList(int index) {
            return this.routerDeviceList_.get(index);
        }

        public int getRouterDeviceListCount() {
            return this.routerDeviceList_.size();
        }

        public List<CommonMsg.Summary> getRouterDeviceListList() {
            return this.routerDeviceList_;
        }

        public CommonMsg.SummaryOrBuilder getRouterDeviceListOrBuilder(int index) {
            return this.routerDeviceList_.get(index);
        }

        public List<? extends CommonMsg.SummaryOrBuilder> getRouterDeviceListOrBuilderList() {
            return this.routerDeviceList_;
        }

        public boolean getRouterFirstActive() {
            return this.routerFirstActive_;
        }

        public float getRouterTotalDisk() {
            return this.routerTotalDisk_;
        }

        public float getRouterUsedDisk() {
            return this.routerUsedDisk_;
        }

        public String getRouterUserId() {
            final Object ref = this.routerUserId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.routerUserId_ = s;
            }
            return s;
        }

        public ByteString getRouterUserIdBytes() {
            final Object ref = this.routerUserId_;
            if (ref instanceof String) {
                final ByteString b = ByteString.copyFromUtf8((String) ref);
                this.routerUserId_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public CommonMsg.Summary getRouterUserShare(int index) {
            return this.routerUserShare_.get(index);
        }

        public int getRouterUserShareCount() {
            return this.routerUserShare_.size();
        }

        public List<CommonMsg.Summary> getRouterUserShareList() {
            return this.routerUserShare_;
        }

        public CommonMsg.SummaryOrBuilder getRouterUserShareOrBuilder(int index) {
            return this.routerUserShare_.get(index);
        }

        public List<? extends CommonMsg.SummaryOrBuilder> getRouterUserShareOrBuilderList() {
            return this.routerUserShare_;
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 0x1) == 0x1) {
                size += CodedOutputStream.computeBytesSize(1, this.getStartIdBytes());
            }
            if ((this.bitField0_ & 0x2) == 0x2) {
                size += CodedOutputStream.computeUInt64Size(2,
                        this.currentTime_);
            }
            if ((this.bitField0_ & 0x4) == 0x4) {
                size += CodedOutputStream.computeUInt64Size(3, this.startTime_);
            }
            if ((this.bitField0_ & 0x8) == 0x8) {
                size += CodedOutputStream.computeBytesSize(4,
                        this.getHardwareTypeBytes());
            }
            if ((this.bitField0_ & 0x10) == 0x10) {
                size += CodedOutputStream.computeBytesSize(5,
                        this.getProductVendorBytes());
            }
            if ((this.bitField0_ & 0x20) == 0x20) {
                size += CodedOutputStream.computeMessageSize(6,
                        this.buildVersion_);
            }
            if ((this.bitField0_ & 0x40) == 0x40) {
                size += CodedOutputStream.computeBytesSize(7,
                        this.getProductModelBytes());
            }
            if ((this.bitField0_ & 0x80) == 0x80) {
                size += CodedOutputStream.computeMessageSize(8,
                        this.hardwareVersion_);
            }
            if ((this.bitField0_ & 0x100) == 0x100) {
                size += CodedOutputStream.computeBytesSize(9,
                        this.getMacAddressBytes());
            }
            if ((this.bitField0_ & 0x200) == 0x200) {
                size += CodedOutputStream.computeBytesSize(10,
                        this.getOsTypeBytes());
            }
            if ((this.bitField0_ & 0x400) == 0x400) {
                size += CodedOutputStream.computeBoolSize(11, this.isRoot_);
            }
            if ((this.bitField0_ & 0x800) == 0x800) {
                size += CodedOutputStream.computeBytesSize(12,
                        this.getCpVersionBytes());
            }
            if ((this.bitField0_ & 0x1000) == 0x1000) {
                size += CodedOutputStream.computeMessageSize(13,
                        this.osVersion_);
            }
            if ((this.bitField0_ & 0x2000) == 0x2000) {
                size += CodedOutputStream.computeMessageSize(14,
                        this.kernelVersion_);
            }
            if ((this.bitField0_ & 0x4000) == 0x4000) {
                size += CodedOutputStream.computeMessageSize(15, this.uiVersion_);
            }
            if ((this.bitField0_ & 0x8000) == 0x8000) {
                size += CodedOutputStream.computeBytesSize(16,
                        this.getNetworkTypeBytes());
            }
            if ((this.bitField0_ & 0x10000) == 0x10000) {
                size += CodedOutputStream.computeBytesSize(17,
                        this.getIpAddressBytes());
            }
            if ((this.bitField0_ & 0x20000) == 0x20000) {
                size += CodedOutputStream.computeFloatSize(18, this.bandWidth_);
            }
            if ((this.bitField0_ & 0x40000) == 0x40000) {
                size += CodedOutputStream.computeBytesSize(19,
                        this.getLocationBytes());
            }
            if ((this.bitField0_ & 0x80000) == 0x80000) {
                size += CodedOutputStream.computeUInt32Size(20,
                        this.batteryStatus_);
            }
            for (int i = 0; i < this.cards_.size(); ++i) {
                size += CodedOutputStream.computeMessageSize(21,
                        this.cards_.get(i));
            }
            if ((this.bitField0_ & 0x100000) == 0x100000) {
                size += CodedOutputStream.computeBytesSize(22,
                        this.getRouterUserIdBytes());
            }
            if ((this.bitField0_ & 0x200000) == 0x200000) {
                size += CodedOutputStream.computeBoolSize(23,
                        this.routerFirstActive_);
            }
            if ((this.bitField0_ & 0x400000) == 0x400000) {
                size += CodedOutputStream.computeFloatSize(24,
                        this.routerTotalDisk_);
            }
            if ((this.bitField0_ & 0x800000) == 0x800000) {
                size += CodedOutputStream.computeFloatSize(25,
                        this.routerUsedDisk_);
            }
            for (int i = 0; i < this.routerUserShare_.size(); ++i) {
                size += CodedOutputStream.computeMessageSize(26,
                        this.routerUserShare_.get(i));
            }
            for (int i = 0; i < this.routerDeviceList_.size(); ++i) {
                size += CodedOutputStream.computeMessageSize(27,
                        this.routerDeviceList_.get(i));
            }
            if ((this.bitField0_ & 0x1000000) == 0x1000000) {
                size += CodedOutputStream.computeBytesSize(28,
                        this.getDeviceIdBytes());
            }
            for (int i = 0; i < this.props_.size(); ++i) {
                size += CodedOutputStream.computeMessageSize(29,
                        this.props_.get(i));
            }
            size += this.getUnknownFields().getSerializedSize();
            return this.memoizedSerializedSize = size;
        }

        public String getStartId() {
            final Object ref = this.startId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.startId_ = s;
            }
            return s;
        }

        public ByteString getStartIdBytes() {
            final Object ref = this.startId_;
            if (ref instanceof String) {
                final ByteString b = ByteString.copyFromUtf8((String) ref);
                this.startId_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public long getStartTime() {
            return this.startTime_;
        }

        public CommonMsg.Version getUiVersion() {
            return this.uiVersion_;
        }

        public CommonMsg.VersionOrBuilder getUiVersionOrBuilder() {
            return this.uiVersion_;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public boolean hasBandWidth() {
            return (this.bitField0_ & 0x20000) == 0x20000;
        }

        public boolean hasBatteryStatus() {
            return (this.bitField0_ & 0x80000) == 0x80000;
        }

        public boolean hasBuildVersion() {
            return (this.bitField0_ & 0x20) == 0x20;
        }

        public boolean hasCpVersion() {
            return (this.bitField0_ & 0x800) == 0x800;
        }

        public boolean hasCurrentTime() {
            return (this.bitField0_ & 0x2) == 0x2;
        }

        public boolean hasDeviceId() {
            return (this.bitField0_ & 0x1000000) == 0x1000000;
        }

        public boolean hasHardwareType() {
            return (this.bitField0_ & 0x8) == 0x8;
        }

        public boolean hasHardwareVersion() {
            return (this.bitField0_ & 0x80) == 0x80;
        }

        public boolean hasIpAddress() {
            return (this.bitField0_ & 0x10000) == 0x10000;
        }

        public boolean hasIsRoot() {
            return (this.bitField0_ & 0x400) == 0x400;
        }

        public boolean hasKernelVersion() {
            return (this.bitField0_ & 0x2000) == 0x2000;
        }

        public boolean hasLocation() {
            return (this.bitField0_ & 0x40000) == 0x40000;
        }

        public boolean hasMacAddress() {
            return (this.bitField0_ & 0x100) == 0x100;
        }

        public boolean hasNetworkType() {
            return (this.bitField0_ & 0x8000) == 0x8000;
        }

        public boolean hasOsType() {
            return (this.bitField0_ & 0x200) == 0x200;
        }

        public boolean hasOsVersion() {
            return (this.bitField0_ & 0x1000) == 0x1000;
        }

        public boolean hasProductModel() {
            return (this.bitField0_ & 0x40) == 0x40;
        }

        public boolean hasProductVendor() {
            return (this.bitField0_ & 0x10) == 0x10;
        }

        public boolean hasRouterFirstActive() {
            return (this.bitField0_ & 0x200000) == 0x200000;
        }

        public boolean hasRouterTotalDisk() {
            return (this.bitField0_ & 0x400000) == 0x400000;
        }

        public boolean hasRouterUsedDisk() {
            return (this.bitField0_ & 0x800000) == 0x800000;
        }

        public boolean hasRouterUserId() {
            return (this.bitField0_ & 0x100000) == 0x100000;
        }

        public boolean hasStartId() {
            return (this.bitField0_ & 0x1) == 0x1;
        }

        public boolean hasStartTime() {
            return (this.bitField0_ & 0x4) == 0x4;
        }

        public boolean hasUiVersion() {
            return (this.bitField0_ & 0x4000) == 0x4000;
        }

        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return EnvironmentRequestProto.internal_static_msg_EnvironmentRequest_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(EnvironmentRequest.class,
                            Builder.class);
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }
            if (!this.hasStartId()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (!this.hasCurrentTime()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            for (int i = 0; i < this.getCardsCount(); ++i) {
                if (!this.getCards(i).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }
            for (int i = 0; i < this.getRouterUserShareCount(); ++i) {
                if (!this.getRouterUserShare(i).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }
            for (int i = 0; i < this.getRouterDeviceListCount(); ++i) {
                if (!this.getRouterDeviceList(i).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }
            for (int i = 0; i < this.getPropsCount(); ++i) {
                if (!this.getProps(i).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        protected Builder newBuilderForType(
                BuilderParent parent) {
            return new Builder(parent);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            this.getSerializedSize();
            if ((this.bitField0_ & 0x1) == 0x1) {
                output.writeBytes(1, this.getStartIdBytes());
            }
            if ((this.bitField0_ & 0x2) == 0x2) {
                output.writeUInt64(2, this.currentTime_);
            }
            if ((this.bitField0_ & 0x4) == 0x4) {
                output.writeUInt64(3, this.startTime_);
            }
            if ((this.bitField0_ & 0x8) == 0x8) {
                output.writeBytes(4, this.getHardwareTypeBytes());
            }
            if ((this.bitField0_ & 0x10) == 0x10) {
                output.writeBytes(5, this.getProductVendorBytes());
            }
            if ((this.bitField0_ & 0x20) == 0x20) {
                output.writeMessage(6, this.buildVersion_);
            }
            if ((this.bitField0_ & 0x40) == 0x40) {
                output.writeBytes(7, this.getProductModelBytes());
            }
            if ((this.bitField0_ & 0x80) == 0x80) {
                output.writeMessage(8, this.hardwareVersion_);
            }
            if ((this.bitField0_ & 0x100) == 0x100) {
                output.writeBytes(9, this.getMacAddressBytes());
            }
            if ((this.bitField0_ & 0x200) == 0x200) {
                output.writeBytes(10, this.getOsTypeBytes());
            }
            if ((this.bitField0_ & 0x400) == 0x400) {
                output.writeBool(11, this.isRoot_);
            }
            if ((this.bitField0_ & 0x800) == 0x800) {
                output.writeBytes(12, this.getCpVersionBytes());
            }
            if ((this.bitField0_ & 0x1000) == 0x1000) {
                output.writeMessage(13, this.osVersion_);
            }
            if ((this.bitField0_ & 0x2000) == 0x2000) {
                output.writeMessage(14, this.kernelVersion_);
            }
            if ((this.bitField0_ & 0x4000) == 0x4000) {
                output.writeMessage(15, this.uiVersion_);
            }
            if ((this.bitField0_ & 0x8000) == 0x8000) {
                output.writeBytes(16, this.getNetworkTypeBytes());
            }
            if ((this.bitField0_ & 0x10000) == 0x10000) {
                output.writeBytes(17, this.getIpAddressBytes());
            }
            if ((this.bitField0_ & 0x20000) == 0x20000) {
                output.writeFloat(18, this.bandWidth_);
            }
            if ((this.bitField0_ & 0x40000) == 0x40000) {
                output.writeBytes(19, this.getLocationBytes());
            }
            if ((this.bitField0_ & 0x80000) == 0x80000) {
                output.writeUInt32(20, this.batteryStatus_);
            }
            for (int i = 0; i < this.cards_.size(); ++i) {
                output.writeMessage(21, this.cards_.get(i));
            }
            if ((this.bitField0_ & 0x100000) == 0x100000) {
                output.writeBytes(22, this.getRouterUserIdBytes());
            }
            if ((this.bitField0_ & 0x200000) == 0x200000) {
                output.writeBool(23, this.routerFirstActive_);
            }
            if ((this.bitField0_ & 0x400000) == 0x400000) {
                output.writeFloat(24, this.routerTotalDisk_);
            }
            if ((this.bitField0_ & 0x800000) == 0x800000) {
                output.writeFloat(25, this.routerUsedDisk_);
            }
            for (int i = 0; i < this.routerUserShare_.size(); ++i) {
                output.writeMessage(26, this.routerUserShare_.get(i));
            }
            for (int i = 0; i < this.routerDeviceList_.size(); ++i) {
                output.writeMessage(27, this.routerDeviceList_.get(i));
            }
            if ((this.bitField0_ & 0x1000000) == 0x1000000) {
                output.writeBytes(28, this.getDeviceIdBytes());
            }
            for (int i = 0; i < this.props_.size(); ++i) {
                output.writeMessage(29, this.props_.get(i));
            }
            this.getUnknownFields().writeTo(output);
        }
    }

    public interface EnvironmentRequestOrBuilder extends MessageOrBuilder {

        float getBandWidth();

        int getBatteryStatus();

        CommonMsg.Version getBuildVersion();

        CommonMsg.VersionOrBuilder getBuildVersionOrBuilder();

        CommonMsg.SimCard getCards(int index);

        int getCardsCount();

        List<CommonMsg.SimCard> getCardsList();

        CommonMsg.SimCardOrBuilder getCardsOrBuilder(int index);

        List<? extends CommonMsg.SimCardOrBuilder> getCardsOrBuilderList();

        String getCpVersion();

        ByteString getCpVersionBytes();

        long getCurrentTime();

        String getDeviceId();

        ByteString getDeviceIdBytes();

        String getHardwareType();

        ByteString getHardwareTypeBytes();

        CommonMsg.Version getHardwareVersion();

        CommonMsg.VersionOrBuilder getHardwareVersionOrBuilder();

        String getIpAddress();

        ByteString getIpAddressBytes();

        boolean getIsRoot();

        CommonMsg.Version getKernelVersion();

        CommonMsg.VersionOrBuilder getKernelVersionOrBuilder();

        String getLocation();

        ByteString getLocationBytes();

        String getMacAddress();

        ByteString getMacAddressBytes();

        String getNetworkType();

        ByteString getNetworkTypeBytes();

        String getOsType();

        ByteString getOsTypeBytes();

        CommonMsg.Version getOsVersion();

        CommonMsg.VersionOrBuilder getOsVersionOrBuilder();

        String getProductModel();

        ByteString getProductModelBytes();

        String getProductVendor();

        ByteString getProductVendorBytes();

        CommonMsg.Property getProps(int index);

        int getPropsCount();

        List<CommonMsg.Property> getPropsList();

        CommonMsg.PropertyOrBuilder getPropsOrBuilder(int index);

        List<? extends CommonMsg.PropertyOrBuilder> getPropsOrBuilderList();

        CommonMsg.Summary getRouterDeviceList(int index);

        int getRouterDeviceListCount();

        List<CommonMsg.Summary> getRouterDeviceListList();

        CommonMsg.SummaryOrBuilder getRouterDeviceListOrBuilder(int index);

        List<? extends CommonMsg.SummaryOrBuilder> getRouterDeviceListOrBuilderList();

        boolean getRouterFirstActive();

        float getRouterTotalDisk();

        float getRouterUsedDisk();

        String getRouterUserId();

        ByteString getRouterUserIdBytes();

        CommonMsg.Summary getRouterUserShare(int index);

        int getRouterUserShareCount();

        List<CommonMsg.Summary> getRouterUserShareList();

        CommonMsg.SummaryOrBuilder getRouterUserShareOrBuilder(int index);

        List<? extends CommonMsg.SummaryOrBuilder> getRouterUserShareOrBuilderList();

        String getStartId();

        ByteString getStartIdBytes();

        long getStartTime();

        CommonMsg.Version getUiVersion();

        CommonMsg.VersionOrBuilder getUiVersionOrBuilder();

        boolean hasBandWidth();

        boolean hasBatteryStatus();

        boolean hasBuildVersion();

        boolean hasCpVersion();

        boolean hasCurrentTime();

        boolean hasDeviceId();

        boolean hasHardwareType();

        boolean hasHardwareVersion();

        boolean hasIpAddress();

        boolean hasIsRoot();

        boolean hasKernelVersion();

        boolean hasLocation();

        boolean hasMacAddress();

        boolean hasNetworkType();

        boolean hasOsType();

        boolean hasOsVersion();

        boolean hasProductModel();

        boolean hasProductVendor();

        boolean hasRouterFirstActive();

        boolean hasRouterTotalDisk();

        boolean hasRouterUsedDisk();

        boolean hasRouterUserId();

        boolean hasStartId();

        boolean hasStartTime();

        boolean hasUiVersion();
    }

}
