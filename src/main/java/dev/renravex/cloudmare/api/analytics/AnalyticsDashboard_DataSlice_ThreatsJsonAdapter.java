/*
 * Converts the Threats sub-object of an analytics slice between JSON and objects through Moshi.
 * One adapter for longs and one for string-to-long maps are resolved in the constructor and reused
 * on every call. fromJson requires a non-null all and takes country and type as optional maps.
 * Maps whose keys are absent get the values of an instance built from all alone. toJson writes the
 * three keys in a fixed order.
 */
package dev.renravex.cloudmare.api.analytics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.shared.json.support.AdapterSupport;

import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.Map;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsDashboard_DataSlice_ThreatsJsonAdapter extends JsonAdapter {
    /**
     * The keys all, country and type map to selectName indices 0, 1 and 2, which the nested if
     * chain in fromJson tests.
     */
    public final JsonReader.Options options;

    public final JsonAdapter<Long> longAdapter;

    /**
     * Serves both the country and the type map.
     */
    public final JsonAdapter<Map<String, Long>> nullableMapOfStringLongAdapter;

    public AnalyticsDashboard_DataSlice_ThreatsJsonAdapter(Moshi moshi) {
        if (moshi != null) {
            JsonReader.Options options = JsonReader.Options.of("all", "country", "type");
            Intrinsics.checkExpressionValueIsNotNull(options, "JsonReader.Options.of(\"all\", \"country\", \"type\")");
            this.options = options;
            JsonAdapter<Long> adapter = moshi.adapter(Long.TYPE, EmptySet.INSTANCE, "all");
            Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<Long>(Long\u2026ctions.emptySet(), \"all\")");
            this.longAdapter = adapter;
            JsonAdapter<Map<String, Long>> adapter2 = moshi.adapter(Types.newParameterizedType(Map.class, String.class, Long.class), EmptySet.INSTANCE, "country");
            Intrinsics.checkExpressionValueIsNotNull(adapter2, "moshi.adapter<Map<String\u2026ns.emptySet(), \"country\")");
            this.nullableMapOfStringLongAdapter = adapter2;
            return;
        }
        // Reached only when moshi is null. The intrinsic reports the parameter name, and throw
        // null ensures the constructor does not return.
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        throw null;
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(AnalyticsDashboard.DataSlice.Threats)";
    }

    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        if (reader != null) {
            Map<String, Long> country = null, type = null;
            Long all = null;
            reader.beginObject();
            // These flags separate a key given as JSON null from a key that is absent. Both cases
            // leave the map variable null.
            boolean typeSet = false;
            boolean countrySet = false;

            while (reader.hasNext()) {
                // An index of -1 means an unknown name, which is skipped together with its value.
                int index = reader.selectName(options);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            if (index == 2) {
                                type = nullableMapOfStringLongAdapter.fromJson(reader);
                                typeSet = true;
                            }
                        } else {
                            country = nullableMapOfStringLongAdapter.fromJson(reader);
                            countrySet = true;
                        }
                    } else {
                        // all must be a non-null long. A null read fails immediately, with the
                        // reader's path in the message.
                        Long value = longAdapter.fromJson(reader);
                        if (value != null) {
                            all = value;
                        } else {
                            throw new JsonDataException(AdapterSupport.appendPath(reader, AdapterSupport.startMessage("Non-null value 'all' was null at ")));
                        }
                    }
                } else {
                    reader.skipName();
                    reader.skipValue();
                }
            }

            reader.endObject();
            // An object is built only when all was read. Otherwise the required-property error in
            // the else branch is thrown.
            if (all != null) {
                // Built with null for both maps. Its country and type fields supply the values for
                // keys that were absent from the JSON.
                AnalyticsDashboard.DataSlice.Threats threats3 = new AnalyticsDashboard.DataSlice.Threats(all.longValue(), null, null, 6);
                // Properties absent from the JSON take the values of the instance built above
                if (!countrySet)
                    country = threats3.country;
                if (!typeSet)
                    type = threats3.type;
                // Example: {"all":7,"type":null} gives all 7 and type null, because that key was
                // read, while country comes from threats3 since it was absent.
                return new AnalyticsDashboard.DataSlice.Threats(threats3.all, country, type);
            } else {
                throw new JsonDataException(AdapterSupport.appendPath(reader, AdapterSupport.startMessage("Required property 'all' missing at ")));
            }

        }
        String str="reader";
        Intrinsics.checkParameterIsNotNull(reader, str);
        throw null;
    }


    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        // A wrong type fails this cast. A null passes it and is refused below with a
        // NullPointerException.
        AnalyticsDashboard.DataSlice.Threats threats = (AnalyticsDashboard.DataSlice.Threats) value;
        if (writer != null) {
            if (threats != null) {
                // Every key is written, including maps that are null, each passed to the map
                // adapter as it is.
                writer.beginObject();
                writer.name("all");
                longAdapter.toJson(writer, threats.all);
                writer.name("country");
                nullableMapOfStringLongAdapter.toJson(writer, threats.country);
                writer.name("type");
                nullableMapOfStringLongAdapter.toJson(writer, threats.type);
                writer.endObject();
                return;
            }
            // Writing a null Threats requires wrapping this adapter with nullSafe().
            String message="value was null! Wrap in .nullSafe() to write nullable values.";
            throw new NullPointerException(message);
        }
        String str="writer";

        Intrinsics.checkParameterIsNotNull(writer, str);
        throw null;
    }



}
