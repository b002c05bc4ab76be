/*
 * Reads and writes the JSON form of PurgeCacheResponse: an object with keys success, errors,
 * messages and result, where result is a string-to-string map. The constructor builds a name table
 * and four delegate adapters from Moshi once. fromJson and toJson then share them. Reading fills
 * locals as keys arrive in any order, ignores unknown keys and fills in defaults at the end.
 * Writing emits every key in a fixed order.
 */
package dev.renravex.cloudmare.api.zonesettings;

import com.shared.json.support.AdapterSupport;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import dev.renravex.cloudmare.api.Response;

import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class PurgeCacheResponseJsonAdapter extends JsonAdapter<PurgeCacheResponse> {
    /**
     * The name order here gives the indexes 0 to 3 that fromJson branches on. The table and those
     * branches must change together.
     */
    public final JsonReader.Options options;
    public final JsonAdapter<Boolean> booleanAdapter;
    public final JsonAdapter<List<Response.Error>> listOfErrorAdapter;
    public final JsonAdapter<List<Response.Message>> listOfMessageAdapter;
    /**
     * Adapter for the result object. A JSON null read through it stays null.
     */
    public final JsonAdapter<Map<String, String>> nullableMapOfStringStringAdapter;

    public PurgeCacheResponseJsonAdapter(Moshi moshi) {
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("success", "errors", "messages", "result");
        Intrinsics.checkExpressionValueIsNotNull(of, "JsonReader.Options.of(\"s…s\", \"messages\", \"result\")");
        this.options = of;
        JsonAdapter<Boolean> adapter = moshi.adapter(Boolean.TYPE, EmptySet.INSTANCE, "success");
        Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<Boolean>(B…ns.emptySet(), \"success\")");
        this.booleanAdapter = adapter;
        JsonAdapter<List<Response.Error>> adapter2 = moshi.adapter(Types.newParameterizedType(List.class, Response.Error.class), EmptySet.INSTANCE, "errors");
        Intrinsics.checkExpressionValueIsNotNull(adapter2, "moshi.adapter<List<Respo…ons.emptySet(), \"errors\")");
        this.listOfErrorAdapter = adapter2;
        JsonAdapter<List<Response.Message>> adapter3 = moshi.adapter(Types.newParameterizedType(List.class, Response.Message.class), EmptySet.INSTANCE, "messages");
        Intrinsics.checkExpressionValueIsNotNull(adapter3, "moshi.adapter<List<Respo…s.emptySet(), \"messages\")");
        this.listOfMessageAdapter = adapter3;
        // Builds Map<String, String> at runtime for the lookup. Keys and values of the result
        // object are read as strings.
        JsonAdapter<Map<String, String>> adapter4 = moshi.adapter(Types.newParameterizedType(Map.class, String.class, String.class), EmptySet.INSTANCE, "result");
        Intrinsics.checkExpressionValueIsNotNull(adapter4, "moshi.adapter<Map<String…ons.emptySet(), \"result\")");
        this.nullableMapOfStringStringAdapter = adapter4;
    }

    @Override
    public PurgeCacheResponse fromJson(JsonReader jsonReader) throws IOException {
        Map<String, String> result;
        // Set only when the result key appears. This is how an explicit null is told apart from a
        // missing key.
        boolean hasResult = false;
        Intrinsics.checkParameterIsNotNull(jsonReader, "reader");
        jsonReader.beginObject();
        Map<String, String> parsedResult = null;
        // Still null after the loop only if success never appeared, which makes the read fail.
        Boolean bool = null;
        List<Response.Message> messageList = null;
        List<Response.Error> errorList = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            // Unmatched names return -1. Both the name and its value are consumed so the loop can
            // continue with the next key.
            if (selectName == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (selectName == 0) {
                Boolean successValue = this.booleanAdapter.fromJson(jsonReader);
                // Success must be a non-null boolean. A JSON null throws JsonDataException with
                // the reader's path attached.
                if (successValue != null) {
                    bool = Boolean.valueOf(successValue.booleanValue());
                } else {
                    throw new JsonDataException(AdapterSupport.appendPath(jsonReader, AdapterSupport.startMessage("Non-null value 'success' was null at ")));
                }
            } else if (selectName == 1) {
                List<Response.Error> errorsValue = this.listOfErrorAdapter.fromJson(jsonReader);
                // Errors and messages may be omitted, but not given as null. A repeated key keeps
                // the last value read.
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
                // Result is taken as read, null included.
                parsedResult = this.nullableMapOfStringStringAdapter.fromJson(jsonReader);
                hasResult = true;
            }
        }
        jsonReader.endObject();
        if (bool != null) {
            // A template built with empty lists and a null result provides the fallback for each
            // missing key. For example, {"success":false,"errors":[]} keeps that empty errors
            // list, gets an empty messages list and a null result.
            PurgeCacheResponse purgeCacheResponse = new PurgeCacheResponse(bool.booleanValue(), EmptyList.INSTANCE, EmptyList.INSTANCE, null);
            List<Response.Error> errors = errorList == null ? purgeCacheResponse.errors : errorList;
            List<Response.Message> messages = messageList == null ? purgeCacheResponse.messages : messageList;
            if (hasResult) {
                result = parsedResult;
            } else {
                result = purgeCacheResponse.result;
            }
            return new PurgeCacheResponse(bool.booleanValue(), errors, messages, result);
        }
        // There is no default for success, so a missing key ends here with an exception.
        throw new JsonDataException(AdapterSupport.appendPath(jsonReader, AdapterSupport.startMessage("Required property 'success' missing at ")));
    }

    @Override
    public void toJson(JsonWriter jsonWriter, PurgeCacheResponse purgeCacheResponse) throws IOException {
        Intrinsics.checkParameterIsNotNull(jsonWriter, "writer");
        // Refuses a null response. Callers that must write null should use nullSafe() on this
        // adapter.
        Objects.requireNonNull(purgeCacheResponse, "value was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.beginObject();
        // Only the name is written here. Its boolean value comes from the helper call below.
        jsonWriter.name("success");
        // writes the success value, then the "errors" name
        AdapterSupport.writeBooleanThenName(purgeCacheResponse.success, this.booleanAdapter, jsonWriter, "errors");
        // The helper has already emitted the errors name, so this call writes only the value.
        this.listOfErrorAdapter.toJson(jsonWriter, purgeCacheResponse.errors);
        jsonWriter.name("messages");
        this.listOfMessageAdapter.toJson(jsonWriter, purgeCacheResponse.messages);
        jsonWriter.name("result");
        // The result map may be null. The delegate adapter decides how a null is written.
        this.nullableMapOfStringStringAdapter.toJson(jsonWriter, purgeCacheResponse.result);
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(PurgeCacheResponse)";
    }
}
