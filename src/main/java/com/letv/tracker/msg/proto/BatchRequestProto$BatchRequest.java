/*
 * Holds one batch message with a required uint64 time, an optional string start id, and repeated
 * event and property sub-messages, and reads and writes it in the protobuf wire format. The stream
 * constructor turns each tag into a field value and records presence in bitField0_.
 * getSerializedSize and writeTo read the same bits and lists, emit the fields in field-number
 * order and then any unknown fields. The start id is stored as either a String or a ByteString,
 * and each getter keeps the form it converts to. The serialized size and the initialization check
 * are cached in fields that start at -1.
 */
package com.letv.tracker.msg.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BatchRequestProto$BatchRequest extends GeneratedMessage implements BatchRequestProto$BatchRequestOrBuilder
{

	/**
	 * Copies the builder's unknown fields and leaves both caches at -1, so they are computed on
	 * first use.
	 */
	private BatchRequestProto$BatchRequest(GeneratedMessage.Builder<?> builder)
	{
		super(builder);
		memoizedIsInitialized = -1;
		memoizedSerializedSize = -1;
		unknownFields = builder.getUnknownFields();
	}

	/**
	 * The flag is ignored. Within this class it is used only for defaultInstance, whose field
	 * defaults are filled in afterwards by initFields.
	 */
	private BatchRequestProto$BatchRequest(boolean flag)
	{
		memoizedIsInitialized = -1;
		memoizedSerializedSize = -1;
		unknownFields = UnknownFieldSet.getDefaultInstance();
	}

	/**
	 * Reads tags until readTag returns 0 or parseUnknownField returns false. Repeated entries are
	 * appended in wire order, and a later current_time or start_id overwrites an earlier one.
	 */
	private BatchRequestProto$BatchRequest(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
		throws InvalidProtocolBufferException
	{
		super();
		memoizedIsInitialized = -1;
		memoizedSerializedSize = -1;
		// Defaults are set first, so fields missing from the input stay 0, the empty string or an
		// empty immutable list.
		initFields();
		// bit 4: events_ is a fresh mutable list, bit 8: props_ is a fresh mutable list
		int j = 0;
		UnknownFieldSet.Builder builder = UnknownFieldSet.newBuilder();
		try
		{
			boolean done = false;
			while (!done)
			{
				// A tag is the field number shifted left three bits, plus the wire type. Field 1
				// as a varint gives 1<<3|0 = 8, field 2 length-delimited gives 2<<3|2 = 18, field
				// 3 gives 26 and field 4 gives 34.
				int tag = codedinputstream.readTag();
				switch (tag)
				{
				case 0:
					done = true;
					break;
				case 8:
					bitField0_ |= 1;
					currentTime_ = codedinputstream.readUInt64();
					break;
				case 18:
					bitField0_ |= 2;
					// Kept as raw bytes; conversion to a String waits until getStartId is called.
					startId_ = codedinputstream.readBytes();
					break;
				case 26:
					// The first events entry must replace the Collections.emptyList() default,
					// which rejects add, with a fresh ArrayList; later entries find the bit set
					// and reuse that list.
					if ((j & 4) != 4)
					{
						events_ = new ArrayList<EventRequestProto$EventRequest>();
						j |= 4;
					}
					events_.add(codedinputstream.readMessage(EventRequestProto$EventRequest.PARSER, extensionregistrylite));
					break;
				case 34:
					if ((j & 8) != 8)
					{
						props_ = new ArrayList<CommonMsgProto$CommonMsg$Property>();
						j |= 8;
					}
					props_.add(codedinputstream.readMessage(CommonMsgProto$CommonMsg$Property.PARSER, extensionregistrylite));
					break;
				default:
					// Tags this message does not know are stored in the unknown-field builder, so
					// writeTo emits them again.
					if (!parseUnknownField(codedinputstream, builder, extensionregistrylite, tag))
						done = true;
					break;
				}
			}
		}
		catch (InvalidProtocolBufferException invalidprotocolbufferexception)
		{
			// The partly decoded message travels with the exception, and the finally block still
			// freezes the lists and unknown fields before the exception leaves.
			throw invalidprotocolbufferexception.setUnfinishedMessage(this);
		}
		catch (IOException ioexception)
		{
			// Other I/O failures are rewrapped, so callers only ever see
			// InvalidProtocolBufferException.
			throw (new InvalidProtocolBufferException(ioexception.getMessage())).setUnfinishedMessage(this);
		}
		finally
		{
			// Only lists created by this constructor are wrapped; the empty defaults are already
			// immutable.
			if ((j & 4) == 4)
				events_ = Collections.unmodifiableList(events_);
			if ((j & 8) == 8)
				props_ = Collections.unmodifiableList(props_);
			unknownFields = builder.build();
			makeExtensionsImmutable();
		}
	}

    /**
     * Has no presence bits set, so hasCurrentTime is false and isInitialized returns false for it.
     */
    public static BatchRequestProto$BatchRequest getDefaultInstance()
    {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor()
    {
        return BatchRequestProto.internal_static_msg_BatchRequest_descriptor;
    }

    private void initFields()
    {
        currentTime_ = 0L;
        startId_ = "";
        events_ = Collections.emptyList();
        props_ = Collections.emptyList();
    }

    public static BatchRequestProto$BatchRequest$Builder newBuilder()
    {
        return BatchRequestProto$BatchRequest$Builder.create();
    }

    public static BatchRequestProto$BatchRequest$Builder newBuilder(BatchRequestProto$BatchRequest batchrequest)
    {
        // Merges the given message into a fresh builder, so the builder starts with the message's
        // fields.
        return newBuilder().mergeFrom(batchrequest);
    }

    public static BatchRequestProto$BatchRequest parseDelimitedFrom(InputStream inputstream)
        throws InvalidProtocolBufferException
    {
        return PARSER.parseDelimitedFrom(inputstream);
    }

    public static BatchRequestProto$BatchRequest parseDelimitedFrom(InputStream inputstream, ExtensionRegistryLite extensionregistrylite)
        throws InvalidProtocolBufferException
    {
        return PARSER.parseDelimitedFrom(inputstream, extensionregistrylite);
    }

    public static BatchRequestProto$BatchRequest parseFrom(ByteString bytestring)
        throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(bytestring);
    }

    public static BatchRequestProto$BatchRequest parseFrom(ByteString bytestring, ExtensionRegistryLite extensionregistrylite)
        throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(bytestring, extensionregistrylite);
    }

    public static BatchRequestProto$BatchRequest parseFrom(CodedInputStream codedinputstream)
        throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(codedinputstream);
    }

    public static BatchRequestProto$BatchRequest parseFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
        throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(codedinputstream, extensionregistrylite);
    }

    public static BatchRequestProto$BatchRequest parseFrom(InputStream inputstream)
        throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(inputstream);
    }

    public static BatchRequestProto$BatchRequest parseFrom(InputStream inputstream, ExtensionRegistryLite extensionregistrylite)
        throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(inputstream, extensionregistrylite);
    }

    public static BatchRequestProto$BatchRequest parseFrom(byte bytes[])
        throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(bytes);
    }

    public static BatchRequestProto$BatchRequest parseFrom(byte bytes[], ExtensionRegistryLite extensionregistrylite)
        throws InvalidProtocolBufferException
    {
        return PARSER.parseFrom(bytes, extensionregistrylite);
    }

    /**
     * Assigned once in the static block, and every parseFrom and parseDelimitedFrom overload
     * delegates to it.
     */
    public static Parser<BatchRequestProto$BatchRequest> PARSER;
    public long getCurrentTime()
    {
        return currentTime_;
    }

    public BatchRequestProto$BatchRequest getDefaultInstanceForType()
    {
        return defaultInstance;
    }

    public EventRequestProto$EventRequest getEvents(int i)
    {
        return events_.get(i);
    }

    public int getEventsCount()
    {
        return events_.size();
    }

    public List<EventRequestProto$EventRequest> getEventsList()
    {
        return events_;
    }

    /**
     * Returns the same element as getEvents, typed as the OrBuilder interface.
     */
    public EventRequestProto$EventRequestOrBuilder getEventsOrBuilder(int i)
    {
        return events_.get(i);
    }

    public List<? extends EventRequestProto$EventRequestOrBuilder> getEventsOrBuilderList()
    {
        return events_;
    }

    public Parser<BatchRequestProto$BatchRequest> getParserForType()
    {
        return PARSER;
    }

    public CommonMsgProto$CommonMsg$Property getProps(int i)
    {
        return props_.get(i);
    }

    public int getPropsCount()
    {
        return props_.size();
    }

    public List<CommonMsgProto$CommonMsg$Property> getPropsList()
    {
        return props_;
    }

    public CommonMsgProto$CommonMsg$PropertyOrBuilder getPropsOrBuilder(int i)
    {
        return props_.get(i);
    }

    public List<? extends CommonMsgProto$CommonMsg$PropertyOrBuilder> getPropsOrBuilderList()
    {
        return props_;
    }

    public int getSerializedSize()
    {
        // -1 means not yet computed, and the cache is never cleared, so the result stays valid
        // only while the fields do not change. For example, with only current_time = 5 set, the
        // size is one tag byte plus one varint byte, which is 2.
        int k = memoizedSerializedSize;
        if (k != -1)
            return k;
        k = 0;
        if ((bitField0_ & 1) == 1)
            k += CodedOutputStream.computeUInt64Size(1, currentTime_);
        // Uses the byte form, so the UTF-8 encoding is done once and cached in startId_ for
        // writeTo.
        if ((bitField0_ & 2) == 2)
            k += CodedOutputStream.computeBytesSize(2, getStartIdBytes());
        for (int l = 0; l < events_.size(); l++)
            k += CodedOutputStream.computeMessageSize(3, events_.get(l));
        for (int i1 = 0; i1 < props_.size(); i1++)
            k += CodedOutputStream.computeMessageSize(4, props_.get(i1));
        k += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = k;
        return k;
    }

    public String getStartId()
    {
        Object obj = startId_;
        String s;
        if (((obj instanceof String)))
        {
            s = (String)obj;
        } else
        {
            ByteString bytestring = (ByteString)obj;
            String s1 = bytestring.toStringUtf8();
            // The decoded String is cached only when the bytes are valid UTF-8. Otherwise the
            // ByteString stays, so writeTo re-emits the original bytes rather than a re-encoding
            // of the replacement characters.
            if (bytestring.isValidUtf8())
                startId_ = s1;
            s = s1;
        }
        return s;
    }

    public ByteString getStartIdBytes()
    {
        Object obj = startId_;
        ByteString bytestring;
        if (((obj instanceof String)))
        {
            // Encodes once and swaps the String for the ByteString, so later size and write calls
            // reuse the bytes.
            bytestring = ByteString.copyFromUtf8((String)obj);
            startId_ = bytestring;
        } else
        {
            bytestring = (ByteString)obj;
        }
        return bytestring;
    }

    public final UnknownFieldSet getUnknownFields()
    {
        return unknownFields;
    }

    public boolean hasCurrentTime()
    {
        return (bitField0_ & 1) == 1;
    }

    public boolean hasStartId()
    {
        return (bitField0_ & 2)==2;
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
        return BatchRequestProto.internal_static_msg_BatchRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(BatchRequestProto$BatchRequest.class, BatchRequestProto$BatchRequest$Builder.class);
    }

    public final boolean isInitialized()
    {
        // Cached tri-state: -1 not checked, 0 false, 1 true. The check requires current_time and
        // requires every nested event and property to be initialized; start_id is not checked.
        byte byte0 = memoizedIsInitialized;
        if (byte0 != -1)
            return byte0 == 1;

        if (!hasCurrentTime())
        {
            memoizedIsInitialized = 0;
            return false;
        }
        for (int i = 0; i < getEventsCount(); i++)
        {
            if (!getEvents(i).isInitialized())
            {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        for (int j = 0; j < getPropsCount(); j++)
        {
            if (!getProps(j).isInitialized())
            {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public BatchRequestProto$BatchRequest$Builder newBuilderForType()
    {
        return newBuilder();
    }

    protected BatchRequestProto$BatchRequest$Builder newBuilderForType(GeneratedMessage.BuilderParent builderparent)
    {
        // Builds a builder tied to a parent, for use when this message is nested inside another
        // builder.
        return new BatchRequestProto$BatchRequest$Builder(builderparent);
    }

    public BatchRequestProto$BatchRequest$Builder toBuilder()
    {
        return newBuilder(this);
    }

    /**
     * Delegates Java serialization to GeneratedMessage's replacement object.
     */
    protected Object writeReplace()
    {
        return super.writeReplace();
    }

    public void writeTo(CodedOutputStream codedoutputstream)
        throws IOException
    {
        // Called first so the cached sizes of this message and its nested messages are ready
        // before writeMessage needs their length prefixes.
        getSerializedSize();
        // Fields are written in number order: 1, then 2, then each event as field 3, then each
        // property as field 4, then unknown fields.
        if ((bitField0_ & 1) == 1)
            codedoutputstream.writeUInt64(1, currentTime_);
        if ((bitField0_ & 2) == 2)
            codedoutputstream.writeBytes(2, getStartIdBytes());
        int i = 0;
        while (i < events_.size())
        {
            codedoutputstream.writeMessage(3, events_.get(i));
            i++;
        }
        int j = 0;
        while (j < props_.size())
        {
            codedoutputstream.writeMessage(4, props_.get(j));
            j++;
        }
        getUnknownFields().writeTo(codedoutputstream);
    }

    long currentTime_;
    /**
     * Holds either a String or a ByteString; getStartId and getStartIdBytes convert it and store
     * the result.
     */
    Object startId_;
    List<EventRequestProto$EventRequest> events_;
    List<CommonMsgProto$CommonMsg$Property> props_;
    private final UnknownFieldSet unknownFields;
    public static final int CURRENT_TIME_FIELD_NUMBER = 1;
    public static final int START_ID_FIELD_NUMBER = 2;
    public static final int EVENTS_FIELD_NUMBER = 3;
    public static final int PROPS_FIELD_NUMBER = 4;
    /**
     * Tri-state cache for isInitialized, where -1 means not yet checked.
     */
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;
    private static final long serialVersionUID = 0L;
    private static final BatchRequestProto$BatchRequest defaultInstance;

    /**
     * Presence bits: 1 is current_time and 2 is start_id. The repeated fields carry no bit, and an
     * empty list means they are absent.
     */
    int bitField0_;
    static 
    {
        // PARSER is assigned before defaultInstance is built. The default instance gets its field
        // values only from the initFields call, because its constructor sets none of them.
        PARSER = new BatchRequestProto$BatchRequest$1();
        defaultInstance = new BatchRequestProto$BatchRequest(true);
        defaultInstance.initFields();
    }
}
