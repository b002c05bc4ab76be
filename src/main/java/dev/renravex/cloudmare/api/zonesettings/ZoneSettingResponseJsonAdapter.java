/*
 * Reads and writes ZoneSettingResponse as a JSON object with keys success, errors, messages and
 * result, where result is a single ZoneSetting object. The constructor builds the name table and
 * four delegate adapters from Moshi once. fromJson and toJson then both rely on them. Reading
 * gathers known keys in any order, skips others and fills defaults for missing ones at the end.
 * Writing always emits the four keys in order.
 */
package dev.renravex.cloudmare.api.zonesettings;

import com.shared.json.support.AdapterSupport;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import dev.renravex.cloudmare.api.Response;

import app.data.api.model.setting.ZoneSetting;

import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class ZoneSettingResponseJsonAdapter extends JsonAdapter<ZoneSettingResponse> {
    /**
     * The name positions 0 to 3 in this table are what fromJson's branches test. Changing the
     * order means changing those branches.
     */
    public final JsonReader.Options options;
    public final JsonAdapter<Boolean> booleanAdapter;
    public final JsonAdapter<List<Response.Error>> listOfErrorAdapter;
    public final JsonAdapter<List<Response.Message>> listOfMessageAdapter;
    /**
     * Handles the single result object. Null is allowed and kept.
     */
    public final JsonAdapter<ZoneSetting> nullableZoneSettingAdapter;

    public ZoneSettingResponseJsonAdapter(Moshi moshi) {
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
        // ZoneSetting is a plain class, so its class literal is enough and no parameterized type
        // is needed.
        JsonAdapter<ZoneSetting> adapter4 = moshi.adapter(ZoneSetting.class, EmptySet.INSTANCE, "result");
        Intrinsics.checkExpressionValueIsNotNull(adapter4, "moshi.adapter<ZoneSettin…ons.emptySet(), \"result\")");
        this.nullableZoneSettingAdapter = adapter4;
    }

    @Override
    public ZoneSettingResponse fromJson(JsonReader jsonReader) throws IOException {
        ZoneSetting result;
        // Records whether result appeared at all. This lets an explicit null replace the default
        // instead of being taken for a missing key.
        boolean hasResult = false;
        Intrinsics.checkParameterIsNotNull(jsonReader, "reader");
        jsonReader.beginObject();
        ZoneSetting parsedResult = null;
        // Success is held boxed so a missing key can be detected after the loop.
        Boolean bool = null;
        List<Response.Message> messageList = null;
        List<Response.Error> errorList = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            // An unknown name gives -1. Its name and full value are skipped, and reading goes on.
            if (selectName == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (selectName == 0) {
                Boolean successValue = this.booleanAdapter.fromJson(jsonReader);
                // Success, errors and messages may not be JSON null, and each failure reports the
                // reader's path. A repeated key keeps the last value.
                if (successValue != null) {
                    bool = Boolean.valueOf(successValue.booleanValue());
                } else {
                    throw new JsonDataException(AdapterSupport.appendPath(jsonReader, AdapterSupport.startMessage("Non-null value 'success' was null at ")));
                }
            } else if (selectName == 1) {
                List<Response.Error> errorsValue = this.listOfErrorAdapter.fromJson(jsonReader);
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
                // The setting may be read as null, and that is accepted.
                parsedResult = this.nullableZoneSettingAdapter.fromJson(jsonReader);
                hasResult = true;
            }
        }
        jsonReader.endObject();
        if (bool != null) {
            // Built with empty lists and a null setting only to provide defaults. For example,
            // {"success":true} gives empty errors and messages and a null setting.
            ZoneSettingResponse zoneSettingResponse = new ZoneSettingResponse(bool.booleanValue(), EmptyList.INSTANCE, EmptyList.INSTANCE, null);
            List<Response.Error> errors = errorList == null ? zoneSettingResponse.errors : errorList;
            List<Response.Message> messages = messageList == null ? zoneSettingResponse.messages : messageList;
            if (hasResult) {
                result = parsedResult;
            } else {
                result = zoneSettingResponse.setting;
            }
            return new ZoneSettingResponse(bool.booleanValue(), errors, messages, result);
        }
        // Missing success cannot be defaulted, so reading fails here.
        throw new JsonDataException(AdapterSupport.appendPath(jsonReader, AdapterSupport.startMessage("Required property 'success' missing at ")));
    }

    @Override
    public void toJson(JsonWriter jsonWriter, ZoneSettingResponse zoneSettingResponse) throws IOException {
        Intrinsics.checkParameterIsNotNull(jsonWriter, "writer");
        // A null response is rejected. nullSafe() is needed to write one.
        Objects.requireNonNull(zoneSettingResponse, "value was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.beginObject();
        // The name is written here. Its value and the errors name come from the helper below.
        jsonWriter.name("success");
        // writes the success value, then the "errors" name
        AdapterSupport.writeBooleanThenName(zoneSettingResponse.success, this.booleanAdapter, jsonWriter, "errors");
        // Writes only the errors value, because the helper already wrote the name.
        this.listOfErrorAdapter.toJson(jsonWriter, zoneSettingResponse.errors);
        jsonWriter.name("messages");
        this.listOfMessageAdapter.toJson(jsonWriter, zoneSettingResponse.messages);
        jsonWriter.name("result");
        // The setting may be null. How it is written depends on the delegate adapter.
        this.nullableZoneSettingAdapter.toJson(jsonWriter, zoneSettingResponse.setting);
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(ZoneSettingResponse)";
    }
}
