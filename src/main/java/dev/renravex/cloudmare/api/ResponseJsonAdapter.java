/*
 * Converts the API response envelope between JSON and Response objects using Moshi. The
 * constructor gets one delegate adapter per property from the supplied Moshi and builds the key
 * table that fromJson matches names against. Both directions only read these final fields, so an
 * instance keeps no state between calls. fromJson accepts success, errors and messages in any
 * order, skips unknown keys and requires success. toJson writes all three keys in a fixed order.
 */
package dev.renravex.cloudmare.api;

import com.shared.json.support.AdapterSupport;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class ResponseJsonAdapter extends JsonAdapter {
    public final JsonAdapter<Boolean> booleanAdapter;
    public final JsonAdapter<List<Response.Error>> listOfErrorAdapter;
    public final JsonAdapter<List<Response.Message>> listOfMessageAdapter;
    /**
     * Key order sets the indices selectName returns: 0 for success, 1 for errors, 2 for messages
     * and -1 for any other key. The branches in fromJson depend on this order.
     */
    public final JsonReader.Options options;

    public ResponseJsonAdapter(Moshi moshi) {
        if (moshi != null) {
            JsonReader.Options of = JsonReader.Options.of("success", "errors", "messages");
            Intrinsics.checkExpressionValueIsNotNull(of, "JsonReader.Options.of(\"s\u2026s\", \"errors\", \"messages\")");
            this.options = of;
            // Boolean.TYPE asks Moshi for its primitive boolean adapter. The two list adapters
            // below are built from parameterized List types, so each element is decoded by
            // whatever Error or Message adapter Moshi resolves.
            JsonAdapter successAdapter = moshi.adapter(Boolean.TYPE, EmptySet.INSTANCE, "success");
            Intrinsics.checkExpressionValueIsNotNull(successAdapter, "moshi.adapter<Boolean>(B\u2026ns.emptySet(), \"success\")");
            this.booleanAdapter = successAdapter;
            JsonAdapter errorsAdapter = moshi.adapter(Types.newParameterizedType(List.class, Response.Error.class), EmptySet.INSTANCE, "errors");
            Intrinsics.checkExpressionValueIsNotNull(errorsAdapter, "moshi.adapter<List<Respo\u2026ons.emptySet(), \"errors\")");
            this.listOfErrorAdapter = errorsAdapter;
            JsonAdapter messagesAdapter = moshi.adapter(Types.newParameterizedType(List.class, Response.Message.class), EmptySet.INSTANCE, "messages");
            Intrinsics.checkExpressionValueIsNotNull(messagesAdapter, "moshi.adapter<List<Respo\u2026s.emptySet(), \"messages\")");
            this.listOfMessageAdapter = messagesAdapter;
            return;
        }
        // Reached only for a null Moshi. The intrinsic check names the parameter, and the throw
        // makes sure the constructor cannot finish with unset fields.
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        throw null;
    }

    @Override
    public Object fromJson(JsonReader jsonReader) throws IOException {
        if (jsonReader != null) {
            jsonReader.beginObject();
            // The three locals stay null until their key is seen, which is how absence is detected
            // after the loop. A repeated key overwrites the earlier value.
            Boolean bool = null;
            List messages = null;
            List errors = null;
            while (jsonReader.hasNext()) {
                int index = jsonReader.selectName(this.options);
                if (index != -1) {
                    if (index != 0) {
                        if (index == 1) {
                            List errorsValue = this.listOfErrorAdapter.fromJson(jsonReader);
                            // An explicit JSON null for errors is rejected rather than treated as
                            // absent, and the reader's current path is appended to the message.
                            if (errorsValue != null) {
                                errors = errorsValue;
                            } else {
                                throw new JsonDataException(AdapterSupport.appendPath(jsonReader, AdapterSupport.startMessage("Non-null value 'errors' was null at ")));
                            }
                        } else if (index == 2) {
                            List messagesValue = this.listOfMessageAdapter.fromJson(jsonReader);
                            if (messagesValue != null) {
                                messages = messagesValue;
                            } else {
                                throw new JsonDataException(AdapterSupport.appendPath(jsonReader, AdapterSupport.startMessage("Non-null value 'messages' was null at ")));
                            }
                        }
                    } else {
                        Boolean successValue = this.booleanAdapter.fromJson(jsonReader);
                        if (successValue != null) {
                            bool = Boolean.valueOf(successValue.booleanValue());
                        } else {
                            throw new JsonDataException(AdapterSupport.appendPath(jsonReader, AdapterSupport.startMessage("Non-null value 'success' was null at ")));
                        }
                    }
                } else {
                    // Unknown keys are skipped together with their whole value, so extra fields in
                    // the payload do not fail parsing.
                    jsonReader.skipName();
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // Only success is required. For {"success":true} the result has success true and both
            // lists taken from the defaults Response built below.
            if (bool != null) {
                boolean booleanValue = bool.booleanValue();
                // Missing lists fall back to the defaults of Response
                Response response = new Response(booleanValue, null, null, 6);
                if (errors == null) {
                    errors = response.errors;
                }
                if (messages == null) {
                    messages = response.messages;
                }
                return new Response(booleanValue, errors, messages);
            }
            // Reached when the object ends without a success key, for example {"errors":[]}.
            throw new JsonDataException(AdapterSupport.appendPath(jsonReader, AdapterSupport.startMessage("Required property 'success' missing at ")));
        }
        Intrinsics.checkParameterIsNotNull(jsonReader, "reader");
        throw null;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        // The cast comes before the null checks. A null obj passes the cast and is rejected in the
        // last branch, whose message points callers to nullSafe().
        Response response = (Response) obj;
        if (jsonWriter == null) {
            Intrinsics.checkParameterIsNotNull(jsonWriter, "writer");
            throw null;
        } else if (response != null) {
            jsonWriter.beginObject();
            jsonWriter.name("success");
            // Writes the success value, then the "errors" name
            AdapterSupport.writeBooleanThenName(response.success, this.booleanAdapter, jsonWriter, "errors");
            // A null list is passed to the delegate unchanged, so how it is written depends on
            // that adapter.
            this.listOfErrorAdapter.toJson(jsonWriter, response.errors);
            jsonWriter.name("messages");
            this.listOfMessageAdapter.toJson(jsonWriter, response.messages);
            jsonWriter.endObject();
        } else {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        }
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(Response)";
    }
}
