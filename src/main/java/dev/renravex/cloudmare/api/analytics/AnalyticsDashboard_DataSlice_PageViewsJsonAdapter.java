/*
 * Reads and writes the page view counts of a slice. These are a required total under "all" and an
 * optional map of per-search-engine counts under "search_engine". fromJson records the total, the
 * map, and whether the map's key appeared. It then builds a default instance from the total and
 * takes the map from the parsed value only if its key was present. toJson writes both keys and
 * refuses a null object.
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

public final class AnalyticsDashboard_DataSlice_PageViewsJsonAdapter extends JsonAdapter {
    public final JsonReader.Options options;
    public final JsonAdapter<Long> longAdapter;
    public final JsonAdapter<Map<String, Long>> nullableMapOfStringLongAdapter;
    public AnalyticsDashboard_DataSlice_PageViewsJsonAdapter(Moshi moshi) {
        // Index 0 is "all" and index 1 is "search_engine"; the branches in fromJson depend on this
        // order.
        JsonReader.Options selectOptions = JsonReader.Options.of("all", "search_engine");
        this.options = selectOptions;
        JsonAdapter<Long> allAdapter = moshi.adapter(Long.TYPE, EmptySet.INSTANCE, "all");
        this.longAdapter = allAdapter;
        // Types.newParameterizedType builds Map<String, Long> at runtime, so Moshi resolves a map
        // adapter with string keys and long values.
        JsonAdapter<Map<String, Long>> searchEngineAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, Long.class), EmptySet.INSTANCE, "searchEngine");
        this.nullableMapOfStringLongAdapter = searchEngineAdapter;
    }
    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        Map<String, Long> searchEngine = null;
        Long all = null;
        // records that "search_engine" was present, even when null
        boolean searchEngineSet = false;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            // Only two options exist, so selectName yields 0, 1 or -1 here. An unknown key is
            // skipped with its value, and a repeated key overwrites the earlier value.
            if (index == 0) {
                Long value = this.longAdapter.fromJson(reader);
                if (value == null) {
                    throw new JsonDataException("Non-null value 'all' was null at " + reader.getPath());
                }
                all = value;
            } else if (index == 1) {
                searchEngine = this.nullableMapOfStringLongAdapter.fromJson(reader);
                searchEngineSet = true;
            } else if (index == -1) {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Only "all" is required; an object without it fails here even if search_engine was read.
        if (all == null) {
            throw new JsonDataException("Required property 'all' missing at " + reader.getPath());
        }
        // mask 2 leaves searchEngine at its default value
        AnalyticsDashboard.DataSlice.PageViews pageViews = new AnalyticsDashboard.DataSlice.PageViews(all.longValue(), null, 2);
        // Example: {"all":7} leaves searchEngineSet false, so searchEngine comes from the default
        // instance. {"all":7,"search_engine":null} sets the flag and stores null explicitly.
        return new AnalyticsDashboard.DataSlice.PageViews(pageViews.all, searchEngineSet ? searchEngine : pageViews.searchEngine);
    }
    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        AnalyticsDashboard.DataSlice.PageViews pageViews = (AnalyticsDashboard.DataSlice.PageViews) value;
        // A null PageViews throws rather than writing JSON null; wrap the adapter with nullSafe()
        // to allow it.
        if (pageViews != null) {
            writer.beginObject();
            writer.name("all");
            this.longAdapter.toJson(writer, Long.valueOf(pageViews.all));
            writer.name("search_engine");
            // The map is written even when it is null, so both keys always appear in the output.
            this.nullableMapOfStringLongAdapter.toJson(writer, pageViews.searchEngine);
            writer.endObject();
        } else {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        }
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(AnalyticsDashboard.DataSlice.PageViews)";
    }
}
