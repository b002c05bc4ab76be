/*
 * Maps ZoneSettingListResponse to and from a JSON object keyed success, errors, messages and
 * result, where result holds a list of ZoneSetting. One name table and four delegate adapters are
 * built from Moshi in the constructor and used by both directions. fromJson reads keys in any
 * order into locals, skips unknown ones, then builds the response with defaults for what was
 * absent. toJson writes the four keys in fixed order.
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

public final class ZoneSettingListResponseJsonAdapter extends JsonAdapter<ZoneSettingListResponse> {
    /**
     * fromJson compares selectName against the positions of these names, from 0 for success to 3
     * for result.
     */
    public final JsonReader.Options options;
    public final JsonAdapter<Boolean> booleanAdapter;
    public final JsonAdapter<List<Response.Error>> listOfErrorAdapter;
    public final JsonAdapter<List<Response.Message>> listOfMessageAdapter;
    /**
     * Reads and writes the result list of settings. A null value passes through unchanged.
     */
    public final JsonAdapter<List<ZoneSetting>> nullableListOfZoneSettingAdapter;

    public ZoneSettingListResponseJsonAdapter(Moshi moshi) {
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        // The four names are matched in this exact spelling. A key that differs, even only in
        // case, is treated as unknown and skipped.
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
        // The List<ZoneSetting> type is built at runtime so Moshi can find an adapter for the
        // element type.
        JsonAdapter<List<ZoneSetting>> adapter4 = moshi.adapter(Types.newParameterizedType(List.class, ZoneSetting.class), EmptySet.INSTANCE, "result");
        Intrinsics.checkExpressionValueIsNotNull(adapter4, "moshi.adapter<List<ZoneS…ons.emptySet(), \"result\")");
        this.nullableListOfZoneSettingAdapter = adapter4;
    }

    @Override
    public ZoneSettingListResponse fromJson(JsonReader jsonReader) throws IOException {
        List<ZoneSetting> result;
        // Becomes true when the result key is present, even when its value is null. Only an absent
        // key uses the default.
        boolean hasResult = false;
        Intrinsics.checkParameterIsNotNull(jsonReader, "reader");
        jsonReader.beginObject();
        List<ZoneSetting> parsedResult = null;
        // The boxed Boolean stays null until success is read, which is how a missing success is
        // detected after the loop.
        Boolean bool = null;
        List<Response.Message> messageList = null;
        List<Response.Error> errorList = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            // Names outside the table are dropped together with their values, so extra keys in the
            // JSON are ignored.
            if (selectName == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (selectName == 0) {
                Boolean successValue = this.booleanAdapter.fromJson(jsonReader);
                // A null success, errors or messages value throws JsonDataException, and the
                // reader's path is appended to the message. A later duplicate key replaces an
                // earlier value.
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
                // Result accepts null, so no check is made here.
                parsedResult = this.nullableListOfZoneSettingAdapter.fromJson(jsonReader);
                hasResult = true;
            }
        }
        jsonReader.endObject();
        if (bool != null) {
            // This instance exists only to supply defaults: empty errors and messages, and null
            // settings. For example, {"success":true,"result":[]} keeps the empty settings list
            // and takes the empty lists for errors and messages.
            ZoneSettingListResponse zoneSettingListResponse = new ZoneSettingListResponse(bool.booleanValue(), EmptyList.INSTANCE, EmptyList.INSTANCE, null);
            List<Response.Error> errors = errorList == null ? zoneSettingListResponse.errors : errorList;
            List<Response.Message> messages = messageList == null ? zoneSettingListResponse.messages : messageList;
            if (hasResult) {
                result = parsedResult;
            } else {
                result = zoneSettingListResponse.settings;
            }
            return new ZoneSettingListResponse(bool.booleanValue(), errors, messages, result);
        }
        // Thrown when success never appeared, because it is the one key with no default.
        throw new JsonDataException(AdapterSupport.appendPath(jsonReader, AdapterSupport.startMessage("Required property 'success' missing at ")));
    }

    @Override
    public void toJson(JsonWriter jsonWriter, ZoneSettingListResponse zoneSettingListResponse) throws IOException {
        Intrinsics.checkParameterIsNotNull(jsonWriter, "writer");
        // A null response cannot be written directly. Wrapping the adapter with nullSafe() is
        // required for that.
        Objects.requireNonNull(zoneSettingListResponse, "value was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.beginObject();
        // The success value and the following errors name are written by the helper below.
        jsonWriter.name("success");
        // writes the success value, then the "errors" name
        AdapterSupport.writeBooleanThenName(zoneSettingListResponse.success, this.booleanAdapter, jsonWriter, "errors");
        // Writes only the errors value. Its name was already written by the helper.
        this.listOfErrorAdapter.toJson(jsonWriter, zoneSettingListResponse.errors);
        jsonWriter.name("messages");
        this.listOfMessageAdapter.toJson(jsonWriter, zoneSettingListResponse.messages);
        jsonWriter.name("result");
        // Settings may be null. Writing it is left to the delegate adapter.
        this.nullableListOfZoneSettingAdapter.toJson(jsonWriter, zoneSettingListResponse.settings);
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(ZoneSettingListResponse)";
    }
}
