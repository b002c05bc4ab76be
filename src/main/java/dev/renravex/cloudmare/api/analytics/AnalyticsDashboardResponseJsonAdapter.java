/*
 * Converts between JSON objects and AnalyticsDashboardResponse values using Moshi. The constructor
 * fetches one child adapter per key from the given Moshi instance, and both directions reuse those
 * adapters. fromJson walks the object key by key and keeps each decoded value in a local. It then
 * checks that "success" appeared and builds the response, filling any absent key from a fallback
 * instance. toJson always writes the same four keys in a fixed order, so reading its output back
 * sets every field explicitly.
 */
package dev.renravex.cloudmare.api.analytics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import dev.renravex.cloudmare.api.Response;

import java.io.IOException;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;

public final class AnalyticsDashboardResponseJsonAdapter extends JsonAdapter {
    /**
     * The position of each string here is the index selectName returns in fromJson: 0 success, 1
     * errors, 2 messages, 3 result. Reordering these strings without changing the branches would
     * send values to the wrong adapter.
     */
    public final JsonReader.Options options;
    public final JsonAdapter<Boolean> booleanAdapter;
    public final JsonAdapter<List<Response.Error>> listOfErrorAdapter;
    public final JsonAdapter<List<Response.Message>> listOfMessageAdapter;
    public final JsonAdapter<AnalyticsDashboard> nullableAnalyticsDashboardAdapter;
    /**
     * Each child adapter is looked up once here and kept in a final field, so fromJson and toJson
     * do no lookups of their own. Boolean.TYPE selects the primitive boolean adapter, and the
     * lists use parameterized types so Moshi sees their element types.
     */
    public AnalyticsDashboardResponseJsonAdapter(Moshi moshi) {
        super();
        JsonReader.Options selectOptions = JsonReader.Options.of("success", "errors", "messages", "result");
        this.options = selectOptions;
        JsonAdapter<Boolean> successAdapter = moshi.adapter(Boolean.TYPE, EmptySet.INSTANCE, "success");
        this.booleanAdapter = successAdapter;
        JsonAdapter<List<Response.Error>> errorsAdapter = moshi.adapter(Types.newParameterizedType(List.class, Response.Error.class), EmptySet.INSTANCE, "errors");
        this.listOfErrorAdapter = errorsAdapter;
        JsonAdapter<List<Response.Message>> messagesAdapter = moshi.adapter(Types.newParameterizedType(List.class, Response.Message.class), EmptySet.INSTANCE, "messages");
        this.listOfMessageAdapter = messagesAdapter;
        JsonAdapter<AnalyticsDashboard> resultAdapter = moshi.adapter(AnalyticsDashboard.class, EmptySet.INSTANCE, "result");
        this.nullableAnalyticsDashboardAdapter = resultAdapter;
    }
    @Override public Object fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        Boolean success = null;
        List<Response.Error> errors = null;
        List<Response.Message> messages = null;
        // Only bit 8 is ever set. It separates a missing "result" key from one given as JSON null,
        // because both leave analyticsDashboard null.
        int mask = 0;
        AnalyticsDashboard analyticsDashboard = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            // A known key that appears twice is decoded again, and the later value replaces the
            // earlier one.
            if (index != -1) {
                if (index == 0) {
                    Boolean value = this.booleanAdapter.fromJson(reader);
                    // An explicit JSON null for "success" fails here with the path of the bad
                    // value; a key that never appears is caught only after endObject.
                    if (value == null) {
                        throw new JsonDataException("Non-null value 'success' was null at " + reader.getPath());
                    }
                    success = Boolean.valueOf(value.booleanValue());
                } else if (index == 1) {
                    errors = this.listOfErrorAdapter.fromJson(reader);
                    if (errors == null) {
                        throw new JsonDataException("Non-null value 'errors' was null at " + reader.getPath());
                    }
                } else if (index == 2) {
                    messages = this.listOfMessageAdapter.fromJson(reader);
                    if (messages == null) {
                        throw new JsonDataException("Non-null value 'messages' was null at " + reader.getPath());
                    }
                } else if (index == 3) {
                    analyticsDashboard = this.nullableAnalyticsDashboardAdapter.fromJson(reader);
                    // bit 8 records that "result" was present, even when null
                    mask |= 8;
                }
            } else {
                // An unknown key is skipped together with its whole value, nested structures
                // included, so extra fields in the payload do no harm.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Of the four keys, only success is required; errors, messages and result may all be
        // absent.
        if (success == null) {
            throw new JsonDataException("Required property 'success' missing at " + reader.getPath());
        }
        boolean booleanValue = success.booleanValue();
        // The fallback holds the parsed success flag, empty lists for errors and messages, and a
        // null result. Its fields stand in for any key that was absent.
        AnalyticsDashboardResponse analyticsDashboardResponse = new AnalyticsDashboardResponse(booleanValue, EmptyList.INSTANCE, EmptyList.INSTANCE, null);
        // Example: {"success":true,"result":null} takes errors and messages from the fallback, and
        // result is the parsed null because bit 8 is set. {"success":false} leaves bit 8 clear, so
        // result also comes from the fallback.
        return new AnalyticsDashboardResponse(booleanValue, errors != null ? errors : analyticsDashboardResponse.errors, messages != null ? messages : analyticsDashboardResponse.messages, (mask & 8) == 0 ? analyticsDashboardResponse.result : analyticsDashboard);
    }
    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        AnalyticsDashboardResponse analyticsDashboardResponse = (AnalyticsDashboardResponse) value;
        // A null response throws instead of writing JSON null, so callers that may pass null need
        // the nullSafe() wrapper the message names.
        if (analyticsDashboardResponse == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("success");
        this.booleanAdapter.toJson(writer, Boolean.valueOf(analyticsDashboardResponse.success));
        writer.name("errors");
        this.listOfErrorAdapter.toJson(writer, analyticsDashboardResponse.errors);
        writer.name("messages");
        this.listOfMessageAdapter.toJson(writer, analyticsDashboardResponse.messages);
        writer.name("result");
        this.nullableAnalyticsDashboardAdapter.toJson(writer, analyticsDashboardResponse.result);
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(AnalyticsDashboardResponse)";
    }
}
