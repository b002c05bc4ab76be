/*
 * Converts between JSON and UserDetailsResponse for Moshi, passing the nested result to the
 * UserDetails adapter and the two lists to adapters for Response.Error and Response.Message.
 * Reading requires only success; absent errors and messages fall back to defaults, and result
 * falls back to null. Writing always emits all four keys in the order of the options table.
 */
package dev.renravex.cloudmare.api.user;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import dev.renravex.cloudmare.api.Response;

import java.io.IOException;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;

public final class UserDetailsResponseJsonAdapter extends JsonAdapter {
    public UserDetailsResponseJsonAdapter(Moshi moshi) {
        super();
        // Indices 0 to 3 of this table are the cases matched in fromJson.
        JsonReader.Options jsonOptions = JsonReader.Options.of("success", "errors", "messages", "result");
        this.options = jsonOptions;
        JsonAdapter booleanJsonAdapter = moshi.adapter(boolean.class, EmptySet.INSTANCE, "success");
        this.booleanAdapter = booleanJsonAdapter;
        // Types.newParameterizedType builds the List of Response.Error type at runtime, so Moshi
        // returns a list adapter that knows its element type.
        JsonAdapter listOfErrorJsonAdapter = moshi.adapter(Types.newParameterizedType(List.class, Response.Error.class), EmptySet.INSTANCE, "errors");
        this.listOfErrorAdapter = listOfErrorJsonAdapter;
        JsonAdapter listOfMessageJsonAdapter = moshi.adapter(Types.newParameterizedType(List.class, Response.Message.class), EmptySet.INSTANCE, "messages");
        this.listOfMessageAdapter = listOfMessageJsonAdapter;
        JsonAdapter nullableUserDetailsJsonAdapter = moshi.adapter(UserDetails.class, EmptySet.INSTANCE, "result");
        this.nullableUserDetailsAdapter = nullableUserDetailsJsonAdapter;
    }

    public final JsonReader.Options options;
    public final JsonAdapter<Boolean> booleanAdapter;
    public final JsonAdapter<List<Response.Error>> listOfErrorAdapter;
    public final JsonAdapter<List<Response.Message>> listOfMessageAdapter;
    public final JsonAdapter<UserDetails> nullableUserDetailsAdapter;

    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        Boolean success = null;
        List<Response.Error> errors = null;
        List<Response.Message> messages = null;
        UserDetails result = null;
        // Records whether the result key appeared at all, so an explicit null and an absent key
        // are kept apart. Both still end as null, because the default response below is built with
        // a null result.
        boolean resultSet = false;
        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    success = booleanAdapter.fromJson(reader);
                    if (success == null) {
                        throw new JsonDataException("Non-null value 'success' was null at " + reader.getPath());
                    }
                    break;
                case 1:
                    // Unlike result, an explicit null for errors or messages is rejected. An
                    // absent key instead falls back to the default below.
                    errors = listOfErrorAdapter.fromJson(reader);
                    if (errors == null) {
                        throw new JsonDataException("Non-null value 'errors' was null at " + reader.getPath());
                    }
                    break;
                case 2:
                    messages = listOfMessageAdapter.fromJson(reader);
                    if (messages == null) {
                        throw new JsonDataException("Non-null value 'messages' was null at " + reader.getPath());
                    }
                    break;
                case 3:
                    result = nullableUserDetailsAdapter.fromJson(reader);
                    resultSet = true;
                    break;
            }
        }
        reader.endObject();
        if (success == null) {
            throw new JsonDataException("Required property 'success' missing at " + reader.getPath());
        }
        boolean successValue = success;
        // Missing optional properties take their values from a response built with the defaults
        UserDetailsResponse thisResponse = new UserDetailsResponse(successValue, EmptyList.INSTANCE, EmptyList.INSTANCE, null);
        // Absent errors and messages take whatever the Response constructor stored for the empty
        // lists, so they match any response built with empty lists.
        if (errors == null) {
            errors = thisResponse.errors;
        }
        if (messages == null) {
            messages = thisResponse.messages;
        }
        // Example: input of just success true yields success true, the default errors and
        // messages, and a null result.
        return new UserDetailsResponse(
                successValue,
                errors,
                messages,
                resultSet ? result : thisResponse.result);
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        // The cast runs before the null check; a null value passes the cast and then fails with
        // the NullPointerException below.
        UserDetailsResponse response = (UserDetailsResponse) value;
        if (response == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("success");
        this.booleanAdapter.toJson(writer, response.success);
        writer.name("errors");
        this.listOfErrorAdapter.toJson(writer, response.errors);
        writer.name("messages");
        this.listOfMessageAdapter.toJson(writer, response.messages);
        writer.name("result");
        // The result key is written even when result is null, leaving the UserDetails adapter to
        // handle the null.
        this.nullableUserDetailsAdapter.toJson(writer, response.result);
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(UserDetailsResponse)";
    }
}
