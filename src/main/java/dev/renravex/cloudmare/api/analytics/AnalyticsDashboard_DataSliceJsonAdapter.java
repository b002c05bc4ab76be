/*
 * Reads and writes one analytics data slice: a since/until pair of strings plus five nested metric
 * objects. Each nested object has its own child adapter, fetched from Moshi in the constructor.
 * fromJson collects keys in any order into locals and rejects a key given as JSON null as soon as
 * it is read. After the object closes, all seven keys are required, and the first missing one is
 * reported in a fixed order. toJson writes the seven keys back in that same order and refuses a
 * null slice.
 */
package dev.renravex.cloudmare.api.analytics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.EmptySet;

public final class AnalyticsDashboard_DataSliceJsonAdapter extends JsonAdapter {
    /**
     * The position of each option string is a case label in fromJson's switch, from 0 for since
     * through 6 for uniques. The JSON names are lowercase, so "pageviews" feeds the pageViews
     * local.
     */
    public final JsonReader.Options options;
    /**
     * A single string adapter, requested under the name "since", decodes and encodes both since
     * and until.
     */
    public final JsonAdapter<String> stringAdapter;
    public final JsonAdapter<AnalyticsDashboard.DataSlice.Requests> requestsAdapter;
    public final JsonAdapter<AnalyticsDashboard.DataSlice.Bandwidth> bandwidthAdapter;
    public final JsonAdapter<AnalyticsDashboard.DataSlice.Threats> threatsAdapter;
    public final JsonAdapter<AnalyticsDashboard.DataSlice.PageViews> pageViewsAdapter;
    public final JsonAdapter<AnalyticsDashboard.DataSlice.Uniques> uniquesAdapter;
    /**
     * Each nested type gets its own adapter from the given Moshi, so how requests, bandwidth,
     * threats, pageviews and uniques are parsed depends on the adapters Moshi resolves for those
     * classes.
     */
    public AnalyticsDashboard_DataSliceJsonAdapter(Moshi moshi) {
        super();
        JsonReader.Options selectOptions = JsonReader.Options.of("since", "until", "requests", "bandwidth", "threats", "pageviews", "uniques");
        this.options = selectOptions;
        JsonAdapter<String> sinceAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "since");
        this.stringAdapter = sinceAdapter;
        JsonAdapter<AnalyticsDashboard.DataSlice.Requests> requestsJsonAdapter = moshi.adapter(AnalyticsDashboard.DataSlice.Requests.class, EmptySet.INSTANCE, "requests");
        this.requestsAdapter = requestsJsonAdapter;
        JsonAdapter<AnalyticsDashboard.DataSlice.Bandwidth> bandwidthJsonAdapter = moshi.adapter(AnalyticsDashboard.DataSlice.Bandwidth.class, EmptySet.INSTANCE, "bandwidth");
        this.bandwidthAdapter = bandwidthJsonAdapter;
        JsonAdapter<AnalyticsDashboard.DataSlice.Threats> threatsJsonAdapter = moshi.adapter(AnalyticsDashboard.DataSlice.Threats.class, EmptySet.INSTANCE, "threats");
        this.threatsAdapter = threatsJsonAdapter;
        JsonAdapter<AnalyticsDashboard.DataSlice.PageViews> pageViewsJsonAdapter = moshi.adapter(AnalyticsDashboard.DataSlice.PageViews.class, EmptySet.INSTANCE, "pageviews");
        this.pageViewsAdapter = pageViewsJsonAdapter;
        JsonAdapter<AnalyticsDashboard.DataSlice.Uniques> uniquesJsonAdapter = moshi.adapter(AnalyticsDashboard.DataSlice.Uniques.class, EmptySet.INSTANCE, "uniques");
        this.uniquesAdapter = uniquesJsonAdapter;
    }
    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        AnalyticsDashboard.DataSlice.PageViews pageViews = null;
        AnalyticsDashboard.DataSlice.Uniques uniques = null;
        String since = null;
        String until = null;
        AnalyticsDashboard.DataSlice.Requests requests = null;
        AnalyticsDashboard.DataSlice.Bandwidth bandwidth = null;
        AnalyticsDashboard.DataSlice.Threats threats = null;
        while (reader.hasNext()) {
            // selectName compares the next key with the options and returns its index, or -1 if
            // nothing matches. A -1 key and its whole value are skipped, so unknown fields are
            // ignored.
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    // If a key is repeated, the later value replaces the earlier one. Each case
                    // rejects JSON null at once, with the reader path of that value.
                    since = this.stringAdapter.fromJson(reader);
                    if (since == null) {
                        throw new JsonDataException("Non-null value 'since' was null at " + reader.getPath());
                    }
                    break;
                case 1:
                    until = this.stringAdapter.fromJson(reader);
                    if (until == null) {
                        throw new JsonDataException("Non-null value 'until' was null at " + reader.getPath());
                    }
                    break;
                case 2:
                    requests = this.requestsAdapter.fromJson(reader);
                    if (requests == null) {
                        throw new JsonDataException("Non-null value 'requests' was null at " + reader.getPath());
                    }
                    break;
                case 3:
                    bandwidth = this.bandwidthAdapter.fromJson(reader);
                    if (bandwidth == null) {
                        throw new JsonDataException("Non-null value 'bandwidth' was null at " + reader.getPath());
                    }
                    break;
                case 4:
                    threats = this.threatsAdapter.fromJson(reader);
                    if (threats == null) {
                        throw new JsonDataException("Non-null value 'threats' was null at " + reader.getPath());
                    }
                    break;
                case 5:
                    pageViews = this.pageViewsAdapter.fromJson(reader);
                    if (pageViews == null) {
                        throw new JsonDataException("Non-null value 'pageviews' was null at " + reader.getPath());
                    }
                    break;
                case 6:
                    uniques = this.uniquesAdapter.fromJson(reader);
                    if (uniques == null) {
                        throw new JsonDataException("Non-null value 'uniques' was null at " + reader.getPath());
                    }
                    break;
            }
        }
        reader.endObject();
        // The checks run in declaration order, so the error names the first missing property.
        // Example: an object with since, until and bandwidth but no requests fails on 'requests',
        // even though threats, pageviews and uniques are missing too.
        if (since == null) {
            throw new JsonDataException("Required property 'since' missing at " + reader.getPath());
        } else if (until == null) {
            throw new JsonDataException("Required property 'until' missing at " + reader.getPath());
        } else if (requests == null) {
            throw new JsonDataException("Required property 'requests' missing at " + reader.getPath());
        } else if (bandwidth == null) {
            throw new JsonDataException("Required property 'bandwidth' missing at " + reader.getPath());
        } else if (threats == null) {
            throw new JsonDataException("Required property 'threats' missing at " + reader.getPath());
        } else if (pageViews == null) {
            throw new JsonDataException("Required property 'pageviews' missing at " + reader.getPath());
        } else if (uniques != null) {
            // Unlike the other adapters here, there is no fallback instance, because no field of a
            // slice is optional.
            return new AnalyticsDashboard.DataSlice(since, until, requests, bandwidth, threats, pageViews, uniques);
        } else {
            throw new JsonDataException("Required property 'uniques' missing at " + reader.getPath());
        }
    }
    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        AnalyticsDashboard.DataSlice dataSlice = (AnalyticsDashboard.DataSlice) value;
        // A null slice throws rather than writing JSON null; a caller that needs nulls must wrap
        // this adapter with nullSafe().
        if (dataSlice != null) {
            writer.beginObject();
            // Keys are written in the same order and spelling as the options list, so output from
            // toJson reads back through fromJson unchanged.
            writer.name("since");
            this.stringAdapter.toJson(writer, dataSlice.since);
            writer.name("until");
            this.stringAdapter.toJson(writer, dataSlice.until);
            writer.name("requests");
            this.requestsAdapter.toJson(writer, dataSlice.requests);
            writer.name("bandwidth");
            this.bandwidthAdapter.toJson(writer, dataSlice.bandwidth);
            writer.name("threats");
            this.threatsAdapter.toJson(writer, dataSlice.threats);
            writer.name("pageviews");
            this.pageViewsAdapter.toJson(writer, dataSlice.pageviews);
            writer.name("uniques");
            this.uniquesAdapter.toJson(writer, dataSlice.uniques);
            writer.endObject();
        } else {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        }
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(AnalyticsDashboard.DataSlice)";
    }
}
