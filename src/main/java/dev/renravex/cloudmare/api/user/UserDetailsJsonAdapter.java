/*
 * Converts between JSON objects and UserDetails for Moshi. The constructor builds a name table and
 * delegate adapters once. fromJson matches each key against that table by index, gathers values
 * into locals and only then builds the record. toJson writes all twelve keys in a fixed order.
 * Required properties are checked twice: an explicit JSON null fails while reading, and an absent
 * key fails after the object ends.
 */
package dev.renravex.cloudmare.api.user;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.EmptySet;

public final class UserDetailsJsonAdapter extends JsonAdapter {
    public UserDetailsJsonAdapter(Moshi moshi) {
        super();
        // The position of each name is the index selectName returns, and the switch in fromJson
        // relies on it, from 0 for id up to 11 for suspended; inserting or reordering a name
        // shifts every case.
        JsonReader.Options jsonOptions = JsonReader.Options.of("id", "email", "first_name", "last_name", "username", "telephone", "country", "zipcode", "created_on", "modified_on", "two_factor_authentication_enabled", "suspended");
        this.options = jsonOptions;
        // Both string adapters come from the same String lookup, so required versus nullable is
        // enforced only by the null checks in fromJson, not by the delegates.
        JsonAdapter stringJsonAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "id");
        this.stringAdapter = stringJsonAdapter;
        JsonAdapter nullableStringJsonAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "firstName");
        this.nullableStringAdapter = nullableStringJsonAdapter;
        // It is requested for primitive boolean but read into Boolean locals, so a flag that was
        // never seen stays null and can be told apart from false.
        JsonAdapter booleanJsonAdapter = moshi.adapter(boolean.class, EmptySet.INSTANCE, "twoFactorAuthenticationEnabled");
        this.booleanAdapter = booleanJsonAdapter;
    }

    public final JsonReader.Options options;
    public final JsonAdapter<String> stringAdapter;
    public final JsonAdapter<String> nullableStringAdapter;
    public final JsonAdapter<Boolean> booleanAdapter;

    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        // Every local starts as null to mean not yet seen; a repeated key simply overwrites the
        // earlier value.
        Boolean twoFactorAuthenticationEnabled = null;
        reader.beginObject();
        Boolean suspended = null;
        String id = null;
        String email = null;
        String firstName = null;
        String lastName = null;
        String username = null;
        String telephone = null;
        String country = null;
        String zipcode = null;
        String createdOn = null;
        String modifiedOn = null;
        while (reader.hasNext()) {
            switch (reader.selectName(options)) {
                // Unknown keys give -1, and their name and value are both skipped, so extra fields
                // in the input do not fail the read.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    id = stringAdapter.fromJson(reader);
                    // A key present with a JSON null fails here with the Non-null message. For
                    // example, "id": null is rejected at this point rather than by the missing-key
                    // check below.
                    if (id == null) {
                        String message = "Non-null value 'id' was null at " + reader.getPath();
                        throw new JsonDataException(message);
                    }
                    break;
                case 1:
                    email = stringAdapter.fromJson(reader);
                    if (email == null) {
                        String message = "Non-null value 'email' was null at " + reader.getPath();
                        throw new JsonDataException(message);
                    }
                    break;
                case 2:
                    // First name, last name, telephone, country and zipcode accept an explicit
                    // null and stay null when absent.
                    firstName = nullableStringAdapter.fromJson(reader);
                    break;
                case 3:
                    lastName = nullableStringAdapter.fromJson(reader);
                    break;
                case 4:
                    username = stringAdapter.fromJson(reader);
                    if (username == null) {
                        String message = "Non-null value 'username' was null at " + reader.getPath();
                        throw new JsonDataException(message);
                    }
                    break;
                case 5:
                    telephone = nullableStringAdapter.fromJson(reader);
                    break;
                case 6:
                    country = nullableStringAdapter.fromJson(reader);
                    break;
                case 7:
                    zipcode = nullableStringAdapter.fromJson(reader);
                    break;
                case 8:
                    createdOn = stringAdapter.fromJson(reader);
                    if (createdOn == null) {
                        String message = "Non-null value 'createdOn' was null at " + reader.getPath();
                        throw new JsonDataException(message);
                    }
                    break;
                case 9:
                    modifiedOn = stringAdapter.fromJson(reader);
                    if (modifiedOn == null) {
                        String message = "Non-null value 'modifiedOn' was null at " + reader.getPath();
                        throw new JsonDataException(message);
                    }
                    break;
                case 10:
                    twoFactorAuthenticationEnabled = booleanAdapter.fromJson(reader);
                    if (twoFactorAuthenticationEnabled == null) {
                        String message = "Non-null value 'twoFactorAuthenticationEnabled' was null at " + reader.getPath();
                        throw new JsonDataException(message);
                    }
                    break;
                case 11:
                    suspended = booleanAdapter.fromJson(reader);
                    if (suspended == null) {
                        String message = "Non-null value 'suspended' was null at " + reader.getPath();
                        throw new JsonDataException(message);
                    }
                    break;
            }
        }
        // endObject runs before the required checks so the whole object is consumed. The checks
        // then run in field order, so only the first missing property is reported.
        reader.endObject();
        if (id == null) {
            String message = "Required property 'id' missing at " + reader.getPath();
            throw new JsonDataException(message);
        }
        if (email == null) {
            String message = "Required property 'email' missing at " + reader.getPath();
            throw new JsonDataException(message);
        }
        if (username == null) {
            String message = "Required property 'username' missing at " + reader.getPath();
            throw new JsonDataException(message);
        }
        if (createdOn == null) {
            String message = "Required property 'createdOn' missing at " + reader.getPath();
            throw new JsonDataException(message);
        }
        if (modifiedOn == null) {
            String message = "Required property 'modifiedOn' missing at " + reader.getPath();
            throw new JsonDataException(message);
        }
        if (twoFactorAuthenticationEnabled == null) {
            String message = "Required property 'twoFactorAuthenticationEnabled' missing at " + reader.getPath();
            throw new JsonDataException(message);
        }
        // Unboxing happens only after the null check, because unboxing null would throw
        // NullPointerException instead of JsonDataException.
        boolean twoFactor = twoFactorAuthenticationEnabled;
        if (suspended == null) {
            String message = "Required property 'suspended' missing at " + reader.getPath();
            throw new JsonDataException(message);
        }
        boolean suspendedFlag = suspended;
        return new UserDetails(id, email, firstName, lastName, username, telephone, country, zipcode, createdOn, modifiedOn, twoFactor, suspendedFlag);
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        // The cast runs before the null check; a null value passes the cast and then fails with
        // the NullPointerException below.
        UserDetails details = (UserDetails) value;
        if (details == null) {
            throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
        }
        // Every key is written even when its value is null, with nullable strings going through
        // nullableStringAdapter; the output key order matches the options table.
        writer.beginObject();
        writer.name("id");
        stringAdapter.toJson(writer, details.userId);
        writer.name("email");
        stringAdapter.toJson(writer, details.email);
        writer.name("first_name");
        nullableStringAdapter.toJson(writer, details.firstName);
        writer.name("last_name");
        nullableStringAdapter.toJson(writer, details.lastName);
        writer.name("username");
        stringAdapter.toJson(writer, details.username);
        writer.name("telephone");
        nullableStringAdapter.toJson(writer, details.telephone);
        writer.name("country");
        nullableStringAdapter.toJson(writer, details.country);
        writer.name("zipcode");
        nullableStringAdapter.toJson(writer, details.zipcode);
        writer.name("created_on");
        stringAdapter.toJson(writer, details.createdOn);
        writer.name("modified_on");
        stringAdapter.toJson(writer, details.modifiedOn);
        writer.name("two_factor_authentication_enabled");
        // The primitive field is boxed to Boolean for the delegate adapter.
        this.booleanAdapter.toJson(writer, details.twoFactorAuthenticationEnabled);
        writer.name("suspended");
        this.booleanAdapter.toJson(writer, details.suspended);
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(UserDetails)";
    }
}
