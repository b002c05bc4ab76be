/*
 * Converts a dashboard Query, a time window given by since, until and time_delta, between JSON and
 * objects through Moshi. A string adapter and a long adapter are resolved once in the constructor.
 * fromJson needs all three keys present and non-null: nulls are checked as each value is read, and
 * absence is checked after the object ends. toJson writes the keys in that same order.
 */
package dev.renravex.cloudmare.api.analytics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.shared.json.support.AdapterSupport;

import java.io.IOException;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsDashboard_QueryJsonAdapter extends JsonAdapter {
    public final JsonReader.Options options;

    public final JsonAdapter<String> stringAdapter;

    public final JsonAdapter<Long> longAdapter;

    public AnalyticsDashboard_QueryJsonAdapter(Moshi moshi) {
        if (moshi != null) {

            // Index 0 is since, 1 is until and 2 is time_delta, matching the switch cases in
            // fromJson.
            JsonReader.Options options = JsonReader.Options.of("since", "until", "time_delta");
            Intrinsics.checkExpressionValueIsNotNull(options, "JsonReader.Options.of(\"s\u2026\", \"until\", \"time_delta\")");
            this.options = options;
            JsonAdapter<String> adapter = moshi.adapter(String.class, EmptySet.INSTANCE, "since");
            Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<String>(St\u2026ions.emptySet(), \"since\")");
            this.stringAdapter = adapter;
            // The property label here is timeDelta, the object's name for the JSON key time_delta.
            JsonAdapter<Long> adapter2 = moshi.adapter(Long.TYPE, EmptySet.INSTANCE, "timeDelta");
            Intrinsics.checkExpressionValueIsNotNull(adapter2, "moshi.adapter<Long>(Long\u2026.emptySet(), \"timeDelta\")");
            this.longAdapter = adapter2;
            return;
        }
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        throw null;
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(AnalyticsDashboard.Query)";
    }

    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        if (reader != null) {
            reader.beginObject();
            // All three values start null, and null is how the checks after the loop detect a
            // missing key.
            String since = null, until = null;
            Long time_delta = null;
            while (reader.hasNext()) {
                switch (reader.selectName(options)) {

                    // An unknown key is skipped along with its value, so extra fields never cause
                    // an error.
                    case -1:

                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        // since and until are kept as the strings read. No date parsing happens
                        // here, so any non-null string is accepted.
                        since = stringAdapter.fromJson(reader);
                        if (since == null) {
                            throw new JsonDataException(AdapterSupport.appendPath(reader, AdapterSupport.startMessage("Non-null value 'since' was null at ")));
                        }
                        break;
                    case 1:
                        until = stringAdapter.fromJson(reader);
                        if (until == null) {
                            throw new JsonDataException(AdapterSupport.appendPath(reader, AdapterSupport.startMessage("Non-null value 'until' was null at ")));
                        }
                        break;
                    case 2:
                        // A null time_delta fails at once. Error messages refer to it as timeDelta
                        // rather than by its JSON key.
                        Long value = longAdapter.fromJson(reader);
                        if (value != null) {
                            time_delta = value;
                            break;
                        } else {
                            String message="Non-null value 'timeDelta' was null at ";
                            throw new JsonDataException(AdapterSupport.appendPath(reader, AdapterSupport.startMessage(message)));
                        }
                    default:
                        break;
                }
            }
            reader.endObject();
            // Only the first missing key is reported. For example, {"until":"x"} fails on since,
            // even though time_delta is also absent.
            if (since == null) {
                throw new JsonDataException(AdapterSupport.appendPath(reader, AdapterSupport.startMessage("Required property 'since' missing at ")));
            }
            if (until == null) {
                throw new JsonDataException(AdapterSupport.appendPath(reader, AdapterSupport.startMessage("Required property 'until' missing at ")));
            }
            if (time_delta == null) {
                throw new JsonDataException(AdapterSupport.appendPath(reader, AdapterSupport.startMessage("Required property 'timeDelta' missing at ")));
            }
            // All three values are non-null at this point, so time_delta unboxes without a
            // NullPointerException.
            AnalyticsDashboard.Query query = new AnalyticsDashboard.Query(since, until, time_delta);
            return query;
        }
        String str="reader";
        Intrinsics.checkParameterIsNotNull(reader, str);
        throw null;

    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        // A value of another type fails this cast. A null is caught by the check below.
        AnalyticsDashboard.Query query = (AnalyticsDashboard.Query) value;

        // Both strings are prepared before the null checks but are used only on the failure paths.
        String message="value was null! Wrap in .nullSafe() to write nullable values.";
        String str="writer";
        if (writer !=null) {
            if (query != null) {
                // Keys are written as since, until, time_delta. fromJson accepts them in any
                // order.
                writer.beginObject();
                writer.name("since");
                stringAdapter.toJson(writer, query.since);
                writer.name("until");
                stringAdapter.toJson(writer, query.until);
                writer.name("time_delta");
                longAdapter.toJson(writer, query.timeDelta);
                writer.endObject();
            } else {
                throw new NullPointerException(message);

            }
        }else {
            // Reached only when writer is null. The intrinsic reports the parameter name, and
            // throw null ends the method.
            Intrinsics.checkParameterIsNotNull(writer, str);
            throw null;
        }
    }
}
