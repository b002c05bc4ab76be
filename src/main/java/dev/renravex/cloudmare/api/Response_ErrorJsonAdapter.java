/*
 * Converts one API error entry between JSON and Response.Error using Moshi. Its chain field is a
 * list of Error values again, so error entries can nest. fromJson accepts code, message and
 * error_chain in any order and requires code and message. It keeps error_chain nullable and tells
 * an explicit null apart from an absent key. toJson writes all three keys in a fixed order,
 * passing a null chain through to the list delegate.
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

public final class Response_ErrorJsonAdapter extends JsonAdapter {
    public final JsonAdapter<Integer> intAdapter;
    /**
     * This is the only delegate whose null result is kept. A null from the code or message adapter
     * raises a JsonDataException instead.
     */
    public final JsonAdapter<List<Response.Error>> nullableListOfErrorAdapter;
    public final JsonReader.Options options;
    public final JsonAdapter<String> stringAdapter;

    public Response_ErrorJsonAdapter(Moshi moshi) {
        if (moshi != null) {
            // Indices follow this order: 0 for code, 1 for message, 2 for error_chain. The JSON
            // key error_chain is read into the errorChain property named in the adapter lookup
            // below.
            JsonReader.Options of = JsonReader.Options.of("code", "message", "error_chain");
            Intrinsics.checkExpressionValueIsNotNull(of, "JsonReader.Options.of(\"c\u2026\"message\", \"error_chain\")");
            this.options = of;
            // Integer.TYPE requests the primitive int adapter, yet its result is still checked for
            // null below.
            JsonAdapter codeAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "code");
            Intrinsics.checkExpressionValueIsNotNull(codeAdapter, "moshi.adapter<Int>(Int::\u2026tions.emptySet(), \"code\")");
            this.intAdapter = codeAdapter;
            JsonAdapter messageAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "message");
            Intrinsics.checkExpressionValueIsNotNull(messageAdapter, "moshi.adapter<String>(St\u2026ns.emptySet(), \"message\")");
            this.stringAdapter = messageAdapter;
            JsonAdapter errorChainAdapter = moshi.adapter(Types.newParameterizedType(List.class, Response.Error.class), EmptySet.INSTANCE, "errorChain");
            Intrinsics.checkExpressionValueIsNotNull(errorChainAdapter, "moshi.adapter<List<Respo\u2026emptySet(), \"errorChain\")");
            this.nullableListOfErrorAdapter = errorChainAdapter;
            return;
        }
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        throw null;
    }

    @Override
    public Object fromJson(JsonReader jsonReader) throws IOException {
        if (jsonReader != null) {
            jsonReader.beginObject();
            // Tracks whether "error_chain" was present, since null is a valid value
            boolean errorChainSet = false;
            // code and message start as null so that missing keys can be reported after the loop.
            // A repeated key overwrites the earlier value.
            Integer num = null;
            String str = null;
            List list = null;
            while (jsonReader.hasNext()) {
                int index = jsonReader.selectName(this.options);
                if (index != -1) {
                    if (index != 0) {
                        if (index == 1) {
                            String messageValue = this.stringAdapter.fromJson(jsonReader);
                            if (messageValue != null) {
                                str = messageValue;
                            } else {
                                throw new JsonDataException(AdapterSupport.appendPath(jsonReader, AdapterSupport.startMessage("Non-null value 'message' was null at ")));
                            }
                        } else if (index == 2) {
                            // There is no null check here. {"error_chain":null} stores null and
                            // still marks the key as seen, so the default is not substituted.
                            list = (List) this.nullableListOfErrorAdapter.fromJson(jsonReader);
                            errorChainSet = true;
                        }
                    } else {
                        Integer codeValue = this.intAdapter.fromJson(jsonReader);
                        if (codeValue != null) {
                            num = Integer.valueOf(codeValue.intValue());
                        } else {
                            throw new JsonDataException(AdapterSupport.appendPath(jsonReader, AdapterSupport.startMessage("Non-null value 'code' was null at ")));
                        }
                    }
                } else {
                    // Unknown keys and their values are skipped whole, so extra fields do not fail
                    // parsing.
                    jsonReader.skipName();
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // code is checked before message, so an object missing both reports the missing code.
            if (num != null) {
                int intValue = num.intValue();
                if (str != null) {
                    // Supplies the default error chain when it was absent
                    Response.Error defaults = new Response.Error(intValue, str, null, 4);
                    if (!errorChainSet) {
                        // This runs only when the key never appeared. For example,
                        // {"code":1000,"message":"x"} yields code 1000, message x and the chain
                        // held by the defaults object.
                        list = defaults.errorChain;
                    }
                    // code and message are read back from the defaults object, which was built
                    // from the same values just parsed.
                    return new Response.Error(defaults.code, defaults.message, list);
                }
                throw new JsonDataException(AdapterSupport.appendPath(jsonReader, AdapterSupport.startMessage("Required property 'message' missing at ")));
            }
            throw new JsonDataException(AdapterSupport.appendPath(jsonReader, AdapterSupport.startMessage("Required property 'code' missing at ")));
        }
        Intrinsics.checkParameterIsNotNull(jsonReader, "reader");
        throw null;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object obj) throws IOException {
        Response.Error error = (Response.Error) obj;
        if (jsonWriter == null) {
            Intrinsics.checkParameterIsNotNull(jsonWriter, "writer");
            throw null;
        } else if (error != null) {
            jsonWriter.beginObject();
            jsonWriter.name("code");
            // The int is boxed because the delegate works on Integer.
            this.intAdapter.toJson(jsonWriter, Integer.valueOf(error.code));
            jsonWriter.name("message");
            this.stringAdapter.toJson(jsonWriter, error.message);
            jsonWriter.name("error_chain");
            // The error_chain name is written unconditionally, and a null chain is handed to the
            // delegate as is.
            this.nullableListOfErrorAdapter.toJson(jsonWriter, error.errorChain);
            jsonWriter.endObject();
        } else {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        }
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(Response.Error)";
    }
}
