/*
 * Turns a JSON object with keys success, errors, messages and result into a ZoneListResponse, and
 * writes one back out. The constructor builds one name table and four delegate adapters from the
 * given Moshi instance. Both directions then use them. fromJson collects each known key into a
 * local, skips unknown keys, and builds the response only after the closing brace. toJson always
 * writes all four keys in the same fixed order.
 */
package dev.renravex.cloudmare.api.zone;

import com.shared.json.support.AdapterSupport;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import dev.renravex.cloudmare.api.model.Zone;

import dev.renravex.cloudmare.api.Response;

import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class ZoneListResponseJsonAdapter extends JsonAdapter<ZoneListResponse> {
    /**
     * The index of each name here is what the selectName branches in fromJson test: success 0,
     * errors 1, messages 2, result 3. Reordering the names means reordering those branches too.
     */
    public final JsonReader.Options options;
    public final JsonAdapter<Boolean> booleanAdapter;
    public final JsonAdapter<List<Response.Error>> listOfErrorAdapter;
    public final JsonAdapter<List<Response.Message>> listOfMessageAdapter;
    /**
     * Reads and writes the result key. Its value may be null, and that null is kept as is.
     */
    public final JsonAdapter<List<Zone>> nullableListOfZoneAdapter;

    public ZoneListResponseJsonAdapter(Moshi moshi) {
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("success", "errors", "messages", "result");
        Intrinsics.checkExpressionValueIsNotNull(of, "JsonReader.Options.of(\"s…s\", \"messages\", \"result\")");
        this.options = of;
        // Boolean.TYPE selects the primitive boolean adapter. The empty set means no qualifier
        // annotations, and the last argument is the property name Moshi reports if the lookup
        // fails.
        JsonAdapter<Boolean> adapter = moshi.adapter(Boolean.TYPE, EmptySet.INSTANCE, "success");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<Boolean>(B…ns.emptySet(), \"success\")");
        this.booleanAdapter = adapter;
        // Types.newParameterizedType builds List<Response.Error> at runtime, because a class
        // literal cannot carry the element type.
        JsonAdapter<List<Response.Error>> adapter2 = moshi.adapter(Types.newParameterizedType(List.class, Response.Error.class), EmptySet.INSTANCE, "errors");
        Intrinsics.checkExpressionValueIsNotNull(adapter2, "moshi.adapter<List<Respo…ons.emptySet(), \"errors\")");
        this.listOfErrorAdapter = adapter2;
        JsonAdapter<List<Response.Message>> adapter3 = moshi.adapter(Types.newParameterizedType(List.class, Response.Message.class), EmptySet.INSTANCE, "messages");
        Intrinsics.checkExpressionValueIsNotNull(adapter3, "moshi.adapter<List<Respo…s.emptySet(), \"messages\")");
        this.listOfMessageAdapter = adapter3;
        JsonAdapter<List<Zone>> adapter4 = moshi.adapter(Types.newParameterizedType(List.class, Zone.class), EmptySet.INSTANCE, "result");
        Intrinsics.checkExpressionValueIsNotNull(adapter4, "moshi.adapter<List<Zone>…ons.emptySet(), \"result\")");
        this.nullableListOfZoneAdapter = adapter4;
    }

    @Override
    public ZoneListResponse fromJson(JsonReader jsonReader) throws IOException {
        List<Zone> result;
        // hasResult separates "result key absent" from "result key present with a null value".
        // Both cases leave parsedResult null, but only the first falls back to the default.
        boolean hasResult = false;
        Intrinsics.checkParameterIsNotNull(jsonReader, "reader");
        jsonReader.beginObject();
        List<Zone> parsedResult = null;
        // bool stays null until a success key is read. If it is still null after the loop, the key
        // was missing.
        Boolean bool = null;
        List<Response.Message> messageList = null;
        List<Response.Error> errorList = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            // A name not in options gives -1. The name and its whole value, nested objects
            // included, are skipped, so unknown keys never fail the read.
            if (selectName == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (selectName == 0) {
                Boolean successValue = this.booleanAdapter.fromJson(jsonReader);
                // A literal null for success is rejected, and the reader's current path is added
                // to the message. If a key appears twice, the later value overwrites the earlier
                // one.
                if (successValue != null) {
                    bool = Boolean.valueOf(successValue.booleanValue());
                } else {
                    throw new JsonDataException(AdapterSupport.appendPath(jsonReader, AdapterSupport.startMessage("Non-null value 'success' was null at ")));
                }
            } else if (selectName == 1) {
                List<Response.Error> errorsValue = this.listOfErrorAdapter.fromJson(jsonReader);
                // Errors, like messages below, may not be JSON null, but the key itself may be
                // left out.
                if (errorsValue != null) {
                    errorList = errorsValue;
                } else {
                    throw new JsonDataException(AdapterSupport.appendPath(jsonReader, AdapterSupport.startMessage("Non-null value 'errors' was null at ")));
                }
            } else if (selectName == 2) {
                List<Response.Message> messagesValue = this.listOfMessageAdapter.fromJson(jsonReader);
                if (messagesValue != null) {
                    messageList = messagesValue;
                } else {
                    throw new JsonDataException(AdapterSupport.appendPath(jsonReader, AdapterSupport.startMessage("Non-null value 'messages' was null at ")));
                }
            } else if (selectName == 3) {
                // No null check here, unlike the other three keys.
                parsedResult = this.nullableListOfZoneAdapter.fromJson(jsonReader);
                hasResult = true;
            }
        }
        jsonReader.endObject();
        if (bool != null) {
            // This instance, built with empty lists and a null zones list, only supplies the
            // defaults for absent keys. For example, {"success":true} gives success true, empty
            // errors and messages, and null zones.
            ZoneListResponse zoneListResponse = new ZoneListResponse(bool.booleanValue(), EmptyList.INSTANCE, EmptyList.INSTANCE, null);
            List<Response.Error> errors = errorList == null ? zoneListResponse.errors : errorList;
            List<Response.Message> messages = messageList == null ? zoneListResponse.messages : messageList;
            if (hasResult) {
                result = parsedResult;
            } else {
                result = zoneListResponse.zones;
            }
            return new ZoneListResponse(bool.booleanValue(), errors, messages, result);
        }
        // Reached only when no success key was seen, because success has no default to fall back
        // on.
        throw new JsonDataException(AdapterSupport.appendPath(jsonReader, AdapterSupport.startMessage("Required property 'success' missing at ")));
    }

    @Override
    public void toJson(JsonWriter jsonWriter, ZoneListResponse zoneListResponse) throws IOException {
        Intrinsics.checkParameterIsNotNull(jsonWriter, "writer");
        // A null response is refused here. Writing a null needs this adapter wrapped with
        // nullSafe().
        Objects.requireNonNull(zoneListResponse, "value was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.beginObject();
        // Success is named first. The helper below then writes its value and the next name, so
        // names and values still alternate as JsonWriter requires.
        jsonWriter.name("success");
        // writes the success value, then the "errors" name
        AdapterSupport.writeBooleanThenName(zoneListResponse.success, this.booleanAdapter, jsonWriter, "errors");
        // Writes only the errors value, because its name was already written by the helper. Adding
        // a key between these two calls would break that name/value pairing.
        this.listOfErrorAdapter.toJson(jsonWriter, zoneListResponse.errors);
        jsonWriter.name("messages");
        this.listOfMessageAdapter.toJson(jsonWriter, zoneListResponse.messages);
        jsonWriter.name("result");
        // Zones may be null here. How a null is written is left to the delegate adapter.
        this.nullableListOfZoneAdapter.toJson(jsonWriter, zoneListResponse.zones);
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(ZoneListResponse)";
    }
}
