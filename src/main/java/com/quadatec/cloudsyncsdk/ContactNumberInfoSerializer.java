/*
 * Builds the JSON object for a contact one field at a time, so only the fifteen listed keys
 * appear, in this order, whatever other fields ContactNumerInfo holds. CloudSyncManager registers
 * it with Gson, and its output is the text hashed into each contact's etag. Adding, renaming or
 * reordering keys therefore changes every etag.
 */
package com.quadatec.cloudsyncsdk;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.letv.logutil.LogUtils;

import java.lang.reflect.Type;

public class ContactNumberInfoSerializer implements JsonSerializer<ContactNumerInfo> {
    LogUtils logUtils = LogUtils.getInstance("videochatsyncsdk", "ContactNumberInfoSerializer");

    public JsonElement serialize(ContactNumerInfo info, Type type, JsonSerializationContext context) {
        JsonObject localJsonObject = new JsonObject();
        // getSource_id() assigns a new random id when the contact has none, so serializing also
        // fills that id into the object.
        localJsonObject.add("source_id", context.serialize(info.getSource_id(), String.class));
        localJsonObject.add("display_name", context.serialize(info.getDisPlayName(), String.class));
        localJsonObject.add("phone_number", context.serialize(info.getPhoneNumber(), String.class));
        localJsonObject.add("is_voip_number", context.serialize(info.isVoipNumber(), String.class));
        localJsonObject.add("account_name", context.serialize(info.getAccount_name(), String.class));
        localJsonObject.add("account_phone_number", context.serialize(info.getAccount_phone_number(), String.class));
        localJsonObject.add("remark_name", context.serialize(info.getRemark_name(), String.class));
        // Type and source are ints, boxed so they go out as JSON numbers; every other key is
        // serialized as a string.
        localJsonObject.add("contact_type", context.serialize(Integer.valueOf(info.getContact_type()), Integer.class));
        localJsonObject.add("contact_from", context.serialize(Integer.valueOf(info.getContact_from()), Integer.class));
        localJsonObject.add("device_id", context.serialize(info.getDevice_id(), String.class));
        localJsonObject.add("data_1", context.serialize(info.getData_1(), String.class));
        localJsonObject.add("data_2", context.serialize(info.getData_2(), String.class));
        localJsonObject.add("data_3", context.serialize(info.getData_3(), String.class));
        localJsonObject.add("data_4", context.serialize(info.getData_4(), String.class));
        localJsonObject.add("data_5", context.serialize(info.getData_5(), String.class));
        return localJsonObject;
    }
}
