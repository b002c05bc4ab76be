package dev.renravex.cloudmare.api;

import c.e.a.JsonAdapter;
import c.e.a.JsonDataException;
import c.e.a.JsonReader;
import c.e.a.JsonWriter;
import c.e.a.Moshi;

import i.a.a.a.a;

import java.util.List;

import k.k.e;
import k.n.c.Intrinsics;

public final class Response_ErrorJsonAdapter extends JsonAdapter {
    public final JsonAdapter<Integer> intAdapter;
    public final JsonAdapter<List<Response.Error>> nullableListOfErrorAdapter;
    public final JsonReader.Options options;
    public final JsonAdapter<String> stringAdapter;

    public Response_ErrorJsonAdapter(Moshi moshi) {
        if (moshi != null) {
            // The option order maps to the indices below: 0 is "code", 1 is "message", 2 is
            // "error_chain".
            JsonReader.Options of = JsonReader.Options.of("code", "message", "error_chain");
            Intrinsics.b(of, "JsonReader.Options.of(\"c\u2026\"message\", \"error_chain\")");
            this.options = of;
            JsonAdapter codeAdapter = moshi.adapter(Integer.TYPE, e.e_3, "code");
            Intrinsics.b(codeAdapter, "moshi.adapter<Int>(Int::\u2026tions.emptySet(), \"code\")");
            this.intAdapter = codeAdapter;
            JsonAdapter messageAdapter = moshi.adapter(String.class, e.e_3, "message");
            Intrinsics.b(messageAdapter, "moshi.adapter<String>(St\u2026ns.emptySet(), \"message\")");
            this.stringAdapter = messageAdapter;
            // The adapter is requested under the name "errorChain" while the JSON key is
            // "error_chain". Its element type is Response.Error itself, so chains can nest.
            JsonAdapter errorChainAdapter = moshi.adapter(a.e1(List.class, Response.Error.class), e.e_3, "errorChain");
            Intrinsics.b(errorChainAdapter, "moshi.adapter<List<Respo\u2026emptySet(), \"errorChain\")");
            this.nullableListOfErrorAdapter = errorChainAdapter;
            return;
        }
        Intrinsics.f("moshi");
        throw null;
    }

    @Override
    public Object fromJson(JsonReader jsonReader) {
        if (jsonReader != null) {
            jsonReader.b();
            // Tracks whether "error_chain" was present, since null is a valid value
            boolean errorChainSet = false;
            Integer num = null;
            String str = null;
            List list = null;
            while (jsonReader.f()) {
                int index = jsonReader.m(this.options);
                if (index != -1) {
                    if (index != 0) {
                        if (index == 1) {
                            String messageValue = this.stringAdapter.fromJson(jsonReader);
                            if (messageValue != null) {
                                str = messageValue;
                            } else {
                                throw new JsonDataException(c.b.a.a.a.e(jsonReader, c.b.a.a.a.k("Non-null value 'message' was null at ")));
                            }
                        } else if (index == 2) {
                            // This has no null check, so an explicit JSON null is kept and is not
                            // replaced by the default later.
                            list = (List) this.nullableListOfErrorAdapter.fromJson(jsonReader);
                            errorChainSet = true;
                        }
                    } else {
                        // A repeated "code" or "message" key is reassigned, so the last value
                        // wins.
                        Integer codeValue = this.intAdapter.fromJson(jsonReader);
                        if (codeValue != null) {
                            num = Integer.valueOf(codeValue.intValue());
                        } else {
                            throw new JsonDataException(c.b.a.a.a.e(jsonReader, c.b.a.a.a.k("Non-null value 'code' was null at ")));
                        }
                    }
                } else {
                    jsonReader.n();
                    jsonReader.o();
                }
            }
            jsonReader.d();
            // "code" is checked before "message", so when both are missing the error names "code".
            if (num != null) {
                int intValue = num.intValue();
                if (str != null) {
                    // Supplies the default error chain when it was absent
                    Response.Error defaults = new Response.Error(intValue, str, null, 4);
                    if (!errorChainSet) {
                        list = defaults.errorChain;
                    }
                    // defaults.code and defaults.message equal intValue and str. Only the list can
                    // differ from the defaults object.
                    return new Response.Error(defaults.code, defaults.message, list);
                }
                throw new JsonDataException(c.b.a.a.a.e(jsonReader, c.b.a.a.a.k("Required property 'message' missing at ")));
            }
            throw new JsonDataException(c.b.a.a.a.e(jsonReader, c.b.a.a.a.k("Required property 'code' missing at ")));
        }
        Intrinsics.f("reader");
        throw null;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object obj) {
        // The cast runs before the null checks, so an object that is not a Response.Error throws
        // ClassCastException.
        Response.Error error = (Response.Error) obj;
        if (jsonWriter == null) {
            Intrinsics.f("writer");
            throw null;
        } else if (error != null) {
            jsonWriter.b();
            jsonWriter.g("code");
            this.intAdapter.toJson(jsonWriter, Integer.valueOf(error.code));
            jsonWriter.g("message");
            this.stringAdapter.toJson(jsonWriter, error.message);
            // The "error_chain" key is written for every error, whatever errorChain holds.
            jsonWriter.g("error_chain");
            this.nullableListOfErrorAdapter.toJson(jsonWriter, error.errorChain);
            jsonWriter.e();
        } else {
            // A null Response.Error is rejected rather than written as JSON null.
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        }
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(Response.Error)";
    }
}
