package com.shared.json.support;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

/** Steps the JSON adapters share: an error message that ends in the reader's path, and a boolean value then the next name. */
public final class AdapterSupport {
    private AdapterSupport() {
    }

    public static StringBuilder startMessage(String text) {
        return new StringBuilder(text);
    }

    public static String appendPath(JsonReader reader, StringBuilder message) {
        return message.append(reader.getPath()).toString();
    }

    public static void writeBooleanThenName(boolean value, JsonAdapter<Boolean> adapter, JsonWriter writer, String name) throws IOException {
        adapter.toJson(writer, value);
        writer.name(name);
    }
}
