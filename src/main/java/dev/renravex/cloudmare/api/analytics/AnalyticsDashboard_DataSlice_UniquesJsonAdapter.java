/*
 * Converts the Uniques object, which carries a single required count all, between JSON and objects
 * through Moshi. The constructor resolves one long adapter, and both fromJson and toJson go
 * through it. Reading skips unknown keys and fails if all is missing or null. Writing emits just
 * the all key.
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

public final class AnalyticsDashboard_DataSlice_UniquesJsonAdapter extends JsonAdapter {
    public final JsonReader.Options options;

    public final JsonAdapter<Long> longAdapter;

    public AnalyticsDashboard_DataSlice_UniquesJsonAdapter(Moshi moshi) {
        if (moshi != null) {
            // With only one name, selectName yields 0 for all and -1 for anything else.
            JsonReader.Options options = JsonReader.Options.of("all");
            Intrinsics.checkExpressionValueIsNotNull(options, "JsonReader.Options.of(\"all\")");
            this.options = options;
            JsonAdapter<Long> adapter = moshi.adapter(Long.TYPE, EmptySet.INSTANCE, "all");
            Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<Long>(Long\u2026ctions.emptySet(), \"all\")");
            this.longAdapter = adapter;
            return;
        }
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        throw null;
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(AnalyticsDashboard.DataSlice.Uniques)";
    }

    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        if (reader != null) {
            Long all;
            reader.beginObject();
            all = null;
            while (reader.hasNext()) {
                // No default case is needed because the options hold only the key all. A repeated
                // all keeps the last value read.
                switch (reader.selectName(options)) {
                    // The unmatched name is not consumed by selectName, so the name and then its
                    // value are skipped.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        Long value = longAdapter.fromJson(reader);
                        if (value != null) {
                            all = value ;
                            break;
                        } else {
                            String e = AdapterSupport.appendPath(reader, AdapterSupport.startMessage("Non-null value 'all' was null at "));
                            throw new JsonDataException(e);
                        }
                }
            }
            reader.endObject();

            // Example: {"extra":1} skips extra, leaves all null and fails here.
            if (all == null) {
                String e = AdapterSupport.appendPath(reader, AdapterSupport.startMessage("Required property 'all' missing at "));
                throw new JsonDataException(e);
            }
            // Reached only with a non-null all, so the constructor always receives a value.
            return new AnalyticsDashboard.DataSlice.Uniques(all);
        }
        String str_reader="reader";
        Intrinsics.checkParameterIsNotNull(reader, str_reader);
        throw null;
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        // A null value survives the cast and is caught by the null check below.
        AnalyticsDashboard.DataSlice.Uniques uniques = (AnalyticsDashboard.DataSlice.Uniques) value;
        if (writer != null) {
            if (uniques != null) {
                writer.beginObject();
                writer.name("all");
                longAdapter.toJson(writer, uniques.all);
                writer.endObject();
            } else {
                // A null Uniques cannot be written unless this adapter is wrapped with nullSafe().
                String message="value was null! Wrap in .nullSafe() to write nullable values.";
                throw new NullPointerException(message);
            }
        } else {
            String str="writer";
            Intrinsics.checkParameterIsNotNull(writer, str);
            throw null;
        }
    }
}
