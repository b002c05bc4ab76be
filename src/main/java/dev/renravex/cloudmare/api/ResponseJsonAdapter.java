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

public final class ResponseJsonAdapter extends JsonAdapter {
    public final JsonAdapter<Boolean> booleanAdapter;
    public final JsonAdapter<List<Response.Error>> listOfErrorAdapter;
    public final JsonAdapter<List<Response.Message>> listOfMessageAdapter;
    public final JsonReader.Options options;

    public ResponseJsonAdapter(Moshi moshi) {
        if (moshi != null) {
            // The order of names fixes the indices the read loop tests: 0 is "success", 1 is
            // "errors", 2 is "messages". Reordering them means changing the branches below.
            JsonReader.Options of = JsonReader.Options.of("success", "errors", "messages");
            Intrinsics.b(of, "JsonReader.Options.of(\"s\u2026s\", \"errors\", \"messages\")");
            this.options = of;
            JsonAdapter successAdapter = moshi.adapter(Boolean.TYPE, e.e_3, "success");
            Intrinsics.b(successAdapter, "moshi.adapter<Boolean>(B\u2026ns.emptySet(), \"success\")");
            this.booleanAdapter = successAdapter;
            JsonAdapter errorsAdapter = moshi.adapter(a.e1(List.class, Response.Error.class), e.e_3, "errors");
            Intrinsics.b(errorsAdapter, "moshi.adapter<List<Respo\u2026ons.emptySet(), \"errors\")");
            this.listOfErrorAdapter = errorsAdapter;
            JsonAdapter messagesAdapter = moshi.adapter(a.e1(List.class, Response.Message.class), e.e_3, "messages");
            Intrinsics.b(messagesAdapter, "moshi.adapter<List<Respo\u2026s.emptySet(), \"messages\")");
            this.listOfMessageAdapter = messagesAdapter;
            return;
        }
        Intrinsics.f("moshi");
        throw null;
    }

    @Override
    public Object fromJson(JsonReader jsonReader) {
        if (jsonReader != null) {
            jsonReader.b();
            // Each local stays null until its key is read, so null after the loop means the key
            // never appeared.
            Boolean bool = null;
            List messages = null;
            List errors = null;
            while (jsonReader.f()) {
                int index = jsonReader.m(this.options);
                // An index of -1 takes the else branch, and the three fields are left untouched.
                if (index != -1) {
                    if (index != 0) {
                        if (index == 1) {
                            List errorsValue = this.listOfErrorAdapter.fromJson(jsonReader);
                            // A JSON null for "errors" fails the read instead of falling back to
                            // the default. Only an absent key gets the default.
                            if (errorsValue != null) {
                                errors = errorsValue;
                            } else {
                                throw new JsonDataException(c.b.a.a.a.e(jsonReader, c.b.a.a.a.k("Non-null value 'errors' was null at ")));
                            }
                        } else if (index == 2) {
                            List messagesValue = this.listOfMessageAdapter.fromJson(jsonReader);
                            if (messagesValue != null) {
                                messages = messagesValue;
                            } else {
                                throw new JsonDataException(c.b.a.a.a.e(jsonReader, c.b.a.a.a.k("Non-null value 'messages' was null at ")));
                            }
                        }
                    } else {
                        Boolean successValue = this.booleanAdapter.fromJson(jsonReader);
                        if (successValue != null) {
                            // A repeated key is simply reassigned, so its last occurrence wins.
                            bool = Boolean.valueOf(successValue.booleanValue());
                        } else {
                            throw new JsonDataException(c.b.a.a.a.e(jsonReader, c.b.a.a.a.k("Non-null value 'success' was null at ")));
                        }
                    }
                } else {
                    jsonReader.n();
                    jsonReader.o();
                }
            }
            jsonReader.d();
            // "success" is the only required key. Without it the read fails even if both lists
            // were read.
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
            throw new JsonDataException(c.b.a.a.a.e(jsonReader, c.b.a.a.a.k("Required property 'success' missing at ")));
        }
        Intrinsics.f("reader");
        throw null;
    }

    @Override
    public void toJson(JsonWriter jsonWriter, Object obj) {
        // The cast runs before the null checks, so an object that is not a Response throws
        // ClassCastException.
        Response response = (Response) obj;
        if (jsonWriter == null) {
            Intrinsics.f("writer");
            throw null;
        } else if (response != null) {
            // All three keys are always written, in the fixed order success, errors, messages.
            jsonWriter.b();
            jsonWriter.g("success");
            // Writes the success value, then the "errors" name
            c.b.a.a.a.c(response.success, this.booleanAdapter, jsonWriter, "errors");
            this.listOfErrorAdapter.toJson(jsonWriter, response.errors);
            jsonWriter.g("messages");
            this.listOfMessageAdapter.toJson(jsonWriter, response.messages);
            jsonWriter.e();
        } else {
            // A null Response is rejected rather than written as JSON null.
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        }
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(Response)";
    }
}
