/*
 * Reads and writes the bandwidth part of a data slice. It has three required counts (all, cached,
 * uncached) and six optional parts: four string-to-long maps, plus nested page view and unique
 * objects. fromJson stores each decoded value in a local, and for each optional part a flag that
 * its key appeared. After the object ends it requires the three counts and builds a fallback
 * holding the counts and null for everything else. Each optional part then comes from the parsed
 * value if its key appeared, or from the fallback otherwise. toJson writes all nine keys every
 * time.
 */
package dev.renravex.cloudmare.api.analytics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.Map;

import kotlin.collections.EmptySet;

public final class AnalyticsDashboard_DataSlice_BandwidthJsonAdapter extends JsonAdapter {
    public final JsonReader.Options options;
    /**
     * One adapter for primitive long decodes and encodes all three counts.
     */
    public final JsonAdapter<Long> longAdapter;
    /**
     * A single map adapter, requested under the name "contentType", serves content_type, country,
     * ssl and ssl_protocols alike, since all four are Map<String, Long>.
     */
    public final JsonAdapter<Map<String, Long>> nullableMapOfStringLongAdapter;
    public final JsonAdapter<AnalyticsDashboard.DataSlice.PageViews> nullablePageViewsAdapter;
    public final JsonAdapter<AnalyticsDashboard.DataSlice.Uniques> nullableUniquesAdapter;
    public AnalyticsDashboard_DataSlice_BandwidthJsonAdapter(Moshi moshi) {
        super();
        // Option positions are the switch labels below: 0 to 2 are the counts, 3 to 6 the maps, 7
        // pageviews and 8 uniques. Changing the order here requires changing the cases to match.
        JsonReader.Options selectOptions = JsonReader.Options.of("all", "cached", "uncached", "content_type", "country", "ssl", "ssl_protocols", "pageviews", "uniques");
        this.options = selectOptions;
        JsonAdapter<Long> allAdapter = moshi.adapter(Long.TYPE, EmptySet.INSTANCE, "all");
        this.longAdapter = allAdapter;
        JsonAdapter<Map<String, Long>> contentTypeAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, Long.class), EmptySet.INSTANCE, "contentType");
        this.nullableMapOfStringLongAdapter = contentTypeAdapter;
        JsonAdapter<AnalyticsDashboard.DataSlice.PageViews> pageViewsAdapter = moshi.adapter(AnalyticsDashboard.DataSlice.PageViews.class, EmptySet.INSTANCE, "pageViews");
        this.nullablePageViewsAdapter = pageViewsAdapter;
        JsonAdapter<AnalyticsDashboard.DataSlice.Uniques> uniquesAdapter = moshi.adapter(AnalyticsDashboard.DataSlice.Uniques.class, EmptySet.INSTANCE, "uniques");
        this.nullableUniquesAdapter = uniquesAdapter;
    }
    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        Long uncached = null;
        Long cached = null;
        Long all = null;
        Map<String, Long> contentType = null;
        Map<String, Long> country = null;
        Map<String, Long> ssl = null;
        Map<String, Long> sslProtocols = null;
        AnalyticsDashboard.DataSlice.PageViews pageViews = null;
        AnalyticsDashboard.DataSlice.Uniques uniques = null;
        // each flag records that its key was present, even when its value was null
        boolean contentTypeSet = false;
        boolean countrySet = false;
        boolean sslSet = false;
        boolean sslProtocolsSet = false;
        boolean pageViewsSet = false;
        boolean uniquesSet = false;

        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // A count given as JSON null fails here with the path of that value. A count
                    // that never appears is only caught after endObject.
                    Long allValue = this.longAdapter.fromJson(reader);
                    if (allValue == null) {
                        throw new JsonDataException("Non-null value 'all' was null at " + reader.getPath());
                    }
                    all = allValue;
                    break;
                case 1:
                    Long cachedValue = this.longAdapter.fromJson(reader);
                    if (cachedValue == null) {
                        throw new JsonDataException("Non-null value 'cached' was null at " + reader.getPath());
                    }
                    cached = cachedValue;
                    break;
                case 2:
                    Long uncachedValue = this.longAdapter.fromJson(reader);
                    if (uncachedValue == null) {
                        throw new JsonDataException("Non-null value 'uncached' was null at " + reader.getPath());
                    }
                    uncached = uncachedValue;
                    break;
                case 3:
                    // Optional parts take JSON null with no check, and the flag is set either way.
                    // So {"country":null} stores an explicit null, while a missing country falls
                    // back to the fallback's value.
                    contentType = this.nullableMapOfStringLongAdapter.fromJson(reader);
                    contentTypeSet = true;
                    break;
                case 4:
                    country = this.nullableMapOfStringLongAdapter.fromJson(reader);
                    countrySet = true;
                    break;
                case 5:
                    ssl = this.nullableMapOfStringLongAdapter.fromJson(reader);
                    sslSet = true;
                    break;
                case 6:
                    sslProtocols = this.nullableMapOfStringLongAdapter.fromJson(reader);
                    sslProtocolsSet = true;
                    break;
                case 7:
                    pageViews = this.nullablePageViewsAdapter.fromJson(reader);
                    pageViewsSet = true;
                    break;
                case 8:
                    // A repeated key is decoded again, and the later value and the set flag both
                    // stand.
                    uniques = this.nullableUniquesAdapter.fromJson(reader);
                    uniquesSet = true;
                    break;
            }
        }
        reader.endObject();
        // The counts are checked in the order all, cached, uncached, so {"uncached":6} is reported
        // as missing 'all', not as missing all three.
        if (all == null) {
            throw new JsonDataException("Required property 'all' missing at " + reader.getPath());
        } else if (cached == null) {
            throw new JsonDataException("Required property 'cached' missing at " + reader.getPath());
        } else if (uncached != null) {
            // The fallback receives the three counts and null for every optional part; only its
            // optional fields are read back below.
            AnalyticsDashboard.DataSlice.Bandwidth bandwidth = new AnalyticsDashboard.DataSlice.Bandwidth(all, cached, uncached, (Map<String, Long>) null, (Map<String, Long>) null, (Map<String, Long>) null, (Map<String, Long>) null, (AnalyticsDashboard.DataSlice.PageViews) null, (AnalyticsDashboard.DataSlice.Uniques) null);
            // Example: {"all":10,"cached":4,"uncached":6,"ssl":{"x":1}} sets only sslSet. ssl gets
            // that one-entry map, while content_type, country, ssl_protocols, pageviews and
            // uniques take the fallback's values.
            return new AnalyticsDashboard.DataSlice.Bandwidth(bandwidth.all, bandwidth.cached, bandwidth.uncached, contentTypeSet ? contentType : bandwidth.contentType, countrySet ? country : bandwidth.country, sslSet ? ssl : bandwidth.ssl, sslProtocolsSet ? sslProtocols : bandwidth.sslProtocols, pageViewsSet ? pageViews : bandwidth.pageViews, uniquesSet ? uniques : bandwidth.uniques);
        } else {
            throw new JsonDataException("Required property 'uncached' missing at " + reader.getPath());
        }
    }
    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        AnalyticsDashboard.DataSlice.Bandwidth bandwidth = (AnalyticsDashboard.DataSlice.Bandwidth) value;
        // A null Bandwidth throws instead of writing JSON null, in line with the other adapters in
        // this package.
        if (bandwidth != null) {
            writer.beginObject();
            writer.name("all");
            // Counts are boxed with Long.valueOf because the adapter takes a Long object.
            this.longAdapter.toJson(writer, Long.valueOf(bandwidth.all));
            writer.name("cached");
            this.longAdapter.toJson(writer, Long.valueOf(bandwidth.cached));
            writer.name("uncached");
            this.longAdapter.toJson(writer, Long.valueOf(bandwidth.uncached));
            writer.name("content_type");
            // Optional fields go to their adapters as they are, null included, so each key is
            // written even when its value is null.
            this.nullableMapOfStringLongAdapter.toJson(writer, bandwidth.contentType);
            writer.name("country");
            this.nullableMapOfStringLongAdapter.toJson(writer, bandwidth.country);
            writer.name("ssl");
            this.nullableMapOfStringLongAdapter.toJson(writer, bandwidth.ssl);
            writer.name("ssl_protocols");
            this.nullableMapOfStringLongAdapter.toJson(writer, bandwidth.sslProtocols);
            writer.name("pageviews");
            this.nullablePageViewsAdapter.toJson(writer, bandwidth.pageViews);
            writer.name("uniques");
            this.nullableUniquesAdapter.toJson(writer, bandwidth.uniques);
            writer.endObject();
        } else {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        }
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(AnalyticsDashboard.DataSlice.Bandwidth)";
    }
}
