package dev.renravex.cloudmare.api.analytics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import common.text.format.messages.ErrorMessages;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

/**
 * Moshi adapter for AnalyticsDashboard.DataSlice.Uniques, which holds a single required count,
 * all.
 */
public final class AnalyticsDashboard_DataSlice_UniquesJsonAdapter extends JsonAdapter {
    public final JsonReader.Options options;

    public final JsonAdapter<Long> longAdapter;

    public AnalyticsDashboard_DataSlice_UniquesJsonAdapter(Moshi moshi) {
        if (moshi != null) {
            JsonReader.Options options = JsonReader.Options.of("all");
            Intrinsics.b(options, "JsonReader.Options.of(\"all\")");
            this.options = options;
            JsonAdapter<Long> adapter = moshi.adapter(Long.TYPE, EmptySet.INSTANCE, "all");
            Intrinsics.b(adapter, "moshi.adapter<Long>(Long\u2026ctions.emptySet(), \"all\")");
            this.longAdapter = adapter;
            return;
        }
        Intrinsics.f("moshi");
        throw null;
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(AnalyticsDashboard.DataSlice.Uniques)";
    }

    @Override
    public Object fromJson(JsonReader reader) {
        if (reader != null) {
            Long all;
            reader.b();
            all = null;
            while (reader.f()) {
                // With only one name in options, the results can only be 0 or -1, so no default
                // branch is needed.
                switch (reader.m(options)) {
                    case -1:
                        reader.n();
                        reader.o();
                        break;
                    case 0:
                        Long value = longAdapter.fromJson(reader);
                        if (value != null) {
                            all = value ;
                            break;
                        } else {
                            String e = ErrorMessages.finishMessage(reader, ErrorMessages.startMessage("Non-null value 'all' was null at "));
                            throw new JsonDataException(e);
                        }
                }
            }
            reader.d();

            // An empty object, or one holding only unknown keys, ends here with the
            // missing-property error.
            if (all == null) {
                String e = ErrorMessages.finishMessage(reader, ErrorMessages.startMessage("Required property 'all' missing at "));
                throw new JsonDataException(e);
            }
            // No presence flags or defaults object are needed, because the only property is
            // required.
            return new AnalyticsDashboard.DataSlice.Uniques(all);
        }
        String str_reader="reader";
        Intrinsics.f(str_reader);
        throw null;
    }

    @Override
    public void toJson(JsonWriter writer, Object value) {
        AnalyticsDashboard.DataSlice.Uniques uniques = (AnalyticsDashboard.DataSlice.Uniques) value;
        if (writer != null) {
            if (uniques != null) {
                // The output is always a one-key object.
                writer.b();
                writer.g("all");
                longAdapter.toJson(writer, uniques.all);
                writer.e();
            } else {
                String message="value was null! Wrap in .nullSafe() to write nullable values.";
                throw new NullPointerException(message);
            }
        } else {
            String str="writer";
            Intrinsics.f(str);
            throw null;
        }
    }
}
