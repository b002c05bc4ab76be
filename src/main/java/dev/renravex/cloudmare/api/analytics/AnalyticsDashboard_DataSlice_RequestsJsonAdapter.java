/*
 * Converts the Requests analytics slice between JSON and objects through Moshi, mapping snake_case
 * keys such as content_type and http_status to the object's properties. The constructor resolves
 * three adapters from the Moshi instance once. fromJson and toJson then reuse them for every
 * count, every string-to-count map and the nested threats object. Reading requires all, cached and
 * uncached to be present and non-null, while the six other properties may be missing or null.
 * Writing emits all nine keys in a fixed order.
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

public final class AnalyticsDashboard_DataSlice_RequestsJsonAdapter extends JsonAdapter {
    /**
     * Key names in the order that selectName reports as indices 0 through 8. The switch in
     * fromJson depends on this order, so adding or reordering a key means renumbering the cases.
     */
    public final JsonReader.Options options;

    /**
     * Shared by the three required counts all, cached and uncached, for both reading and writing.
     */
    public final JsonAdapter<Long> longAdapter;

    /**
     * Used for each of the five string-to-count maps: content_type, country, ssl, ssl_protocols
     * and http_status.
     */
    public final JsonAdapter<Map<String, Long>> nullableMapOfStringLongAdapter;

    /**
     * Delegates the nested threats object, so its parsing rules are those of whatever adapter
     * Moshi returns for Threats.
     */
    public final JsonAdapter<AnalyticsDashboard.DataSlice.Threats> nullableThreatsAdapter;

    public AnalyticsDashboard_DataSlice_RequestsJsonAdapter(Moshi moshi) {
        if (moshi != null) {
            JsonReader.Options options = JsonReader.Options.of("all", "cached", "uncached", "content_type", "country", "ssl", "ssl_protocols", "http_status", "threats");
            Intrinsics.checkExpressionValueIsNotNull(options, "JsonReader.Options.of(\"a\u2026\"http_status\", \"threats\")");
            this.options = options;
            // The last argument only labels the property for Moshi. The one adapter obtained here
            // serves all three required counts.
            JsonAdapter<Long> adapter = moshi.adapter(Long.TYPE, EmptySet.INSTANCE, "all");
            Intrinsics.checkExpressionValueIsNotNull(adapter, "moshi.adapter<Long>(Long\u2026ctions.emptySet(), \"all\")");
            this.longAdapter = adapter;
            JsonAdapter<Map<String, Long>> adapter2 = moshi.adapter(Types.newParameterizedType(Map.class, String.class, Long.class), EmptySet.INSTANCE, "contentType");
            Intrinsics.checkExpressionValueIsNotNull(adapter2, "moshi.adapter<Map<String\u2026mptySet(), \"contentType\")");
            this.nullableMapOfStringLongAdapter = adapter2;
            JsonAdapter<AnalyticsDashboard.DataSlice.Threats> adapter3 = moshi.adapter(AnalyticsDashboard.DataSlice.Threats.class, EmptySet.INSTANCE, "threats");
            Intrinsics.checkExpressionValueIsNotNull(adapter3, "moshi.adapter<AnalyticsD\u2026ns.emptySet(), \"threats\")");
            this.nullableThreatsAdapter = adapter3;
            return;
        }
        // Reached only when moshi is null. The Kotlin intrinsic raises an error naming the
        // parameter, and throw null keeps the constructor from ever finishing normally.
        Intrinsics.checkParameterIsNotNull(moshi, "moshi");
        throw null;
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(AnalyticsDashboard.DataSlice.Requests)";
    }

    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        if (reader != null) {
            reader.beginObject();
            Long all = null;
            Long cached = null;
            Long uncached = null;
            // Optional values stay null until read. A null alone cannot tell whether the key was
            // absent or given as JSON null, which is why the flags below exist.
            Map<String, Long> contentType = null, country = null, ssl = null, sslProtocols = null, httpStatus = null;
            AnalyticsDashboard.DataSlice.Threats threats = null;
            // Each flag turns true once its key is read, even when the value read is null.
            boolean contentTypeSet = false, countrySet = false, sslSet = false, sslProtocolsSet = false, httpStatusSet = false, threatsSet = false;
            while (reader.hasNext()) {
                switch (reader.selectName(options)) {
                    // selectName leaves an unmatched name unconsumed, so both the name and its
                    // whole value must be skipped. Unknown keys are therefore ignored rather than
                    // rejected.
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        // A required count that reads as null fails at once, with the reader's
                        // current path appended to the message.
                        Long value = longAdapter.fromJson(reader);
                        if (value != null) {
                            all = value;
                            break;
                        } else {
                            String j = AdapterSupport.appendPath(reader, AdapterSupport.startMessage("Non-null value 'all' was null at "));
                            throw new JsonDataException(j);
                        }
                    case 1:
                        Long value_a = longAdapter.fromJson(reader);
                        if (value_a != null) {
                            cached = value_a;
                            break;
                        } else {
                            String j = AdapterSupport.appendPath(reader, AdapterSupport.startMessage("Non-null value 'cached' was null at "));
                            throw new JsonDataException(j);
                        }
                    case 2:
                        Long value_c = longAdapter.fromJson(reader);
                        if (value_c != null) {
                            uncached = value_c;
                            break;
                        } else {
                            String j = AdapterSupport.appendPath(reader, AdapterSupport.startMessage("Non-null value 'uncached' was null at "));
                            throw new JsonDataException(j);
                        }
                    case 3:
                        // Optional maps accept JSON null as it is. If a key is repeated, the last
                        // value read wins.
                        contentType = nullableMapOfStringLongAdapter.fromJson(reader);
                        contentTypeSet = true;
                        break;
                    case 4:
                        country = nullableMapOfStringLongAdapter.fromJson(reader);
                        countrySet = true;
                        break;
                    case 5:
                        ssl = nullableMapOfStringLongAdapter.fromJson(reader);
                        sslSet = true;
                        break;
                    case 6:
                        sslProtocols = nullableMapOfStringLongAdapter.fromJson(reader);
                        sslProtocolsSet = true;
                        break;
                    case 7:
                        httpStatus = nullableMapOfStringLongAdapter.fromJson(reader);
                        httpStatusSet = true;
                        break;
                    case 8:
                        threats = nullableThreatsAdapter.fromJson(reader);
                        threatsSet = true;
                        break;
                    default:
                        break;
                }

            }
            reader.endObject();
            // Required keys are checked only after the whole object is consumed. For example,
            // {"all":5,"cached":3} passes the loop and fails here on uncached.
            if (all == null) {
                String g = AdapterSupport.appendPath(reader, AdapterSupport.startMessage("Required property 'all' missing at "));
                throw new JsonDataException(g);
            }
            if (cached == null) {
                String h = AdapterSupport.appendPath(reader, AdapterSupport.startMessage("Required property 'cached' missing at "));
                throw new JsonDataException(h);
            }
            if (uncached == null) {
                String e = AdapterSupport.appendPath(reader, AdapterSupport.startMessage("Required property 'uncached' missing at "));
                throw new JsonDataException(e);
            }
            // Built with the three required counts and null for every optional argument. Its
            // optional fields then supply the values an absent key should take.
            AnalyticsDashboard.DataSlice.Requests localRequests = new AnalyticsDashboard.DataSlice.Requests(all, cached, uncached, null, null, null, null, null, null);

            // Properties absent from the JSON take the values of the instance built above
            if (!contentTypeSet)
                contentType = localRequests.contentType;
            if (!countrySet)
                country = localRequests.country;
            if (!sslSet)
                ssl = localRequests.ssl;
            if (!sslProtocolsSet)
                sslProtocols = localRequests.sslProtocols;
            if (!httpStatusSet)
                httpStatus = localRequests.httpStatus;
            if (!threatsSet)
                threats = localRequests.threats;
            // Example: {"all":5,"cached":3,"uncached":2,"country":null} yields country null
            // because that key was read. content_type, ssl, ssl_protocols, http_status and threats
            // take localRequests' fields.
            return new AnalyticsDashboard.DataSlice.Requests(localRequests.all, localRequests.cached, localRequests.uncached, contentType, country, ssl, sslProtocols, httpStatus, threats);
        }
        String str="reader";

        Intrinsics.checkParameterIsNotNull(reader, str);
        throw null;

    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        // The cast fails with ClassCastException if value is not a Requests. A null value passes
        // the cast and is rejected below.
        AnalyticsDashboard.DataSlice.Requests requests = (AnalyticsDashboard.DataSlice.Requests) value;
        if (writer != null) {
            if (requests != null) {
                // All nine keys are written on every call, optional ones included, and a null
                // field is passed straight to its adapter.
                writer.beginObject();
                writer.name("all");
                longAdapter.toJson(writer, requests.all);
                writer.name("cached");
                longAdapter.toJson(writer, requests.cached);
                writer.name("uncached");
                longAdapter.toJson(writer, requests.uncached);
                writer.name("content_type");
                nullableMapOfStringLongAdapter.toJson(writer, requests.contentType);
                writer.name("country");
                nullableMapOfStringLongAdapter.toJson(writer, requests.country);
                writer.name("ssl");
                nullableMapOfStringLongAdapter.toJson(writer, requests.ssl);
                writer.name("ssl_protocols");
                nullableMapOfStringLongAdapter.toJson(writer, requests.sslProtocols);
                writer.name("http_status");
                nullableMapOfStringLongAdapter.toJson(writer, requests.httpStatus);
                writer.name("threats");
                nullableThreatsAdapter.toJson(writer, requests.threats);
                writer.endObject();
            } else {
                // Null objects are refused here. A caller needing null output must wrap this
                // adapter with nullSafe(), as the message says.
                throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
            }
        } else {
            Intrinsics.checkParameterIsNotNull(writer, "writer");
            throw null;
        }
    }
}
