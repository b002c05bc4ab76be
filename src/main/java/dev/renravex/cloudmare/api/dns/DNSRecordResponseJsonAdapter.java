/*
 * Converts DNSRecordResponse to and from JSON through Moshi, for envelopes whose result is one
 * DnsRecord object. The constructor resolves a delegate adapter for each field from the Moshi
 * instance and records the accepted key names. fromJson reads the object key by key into locals,
 * checks what is required, fills defaults and only then constructs the response. toJson emits the
 * same four keys in a fixed order, so a written response parses back through fromJson.
 */
package dev.renravex.cloudmare.api.dns;

import app.activity.model.api.dns.DnsRecord;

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

public final class DNSRecordResponseJsonAdapter extends JsonAdapter {

    /**
     * Index order is success 0, errors 1, messages 2, result 3, matching the nested index checks
     * in fromJson.
     */
    public final JsonReader.Options options;
    public final JsonAdapter<Boolean> booleanAdapter;
    public final JsonAdapter<List<Response.Error>> listOfErrorAdapter;
    public final JsonAdapter<List<Response.Message>> listOfMessageAdapter;
    /**
     * Delegate for the result key, whose value lands in the record field; it is the one field
     * allowed to be null.
     */
    public final JsonAdapter<DnsRecord> nullableDNSRecordAdapter;

    public DNSRecordResponseJsonAdapter(Moshi moshi) {
        JsonReader.Options extract = JsonReader.Options.of("success", "errors", "messages", "result");
        this.options = extract;
        JsonAdapter adapter = moshi.adapter(Boolean.TYPE, EmptySet.INSTANCE, "success");
        this.booleanAdapter = adapter;
        JsonAdapter adapter2 = moshi.adapter(Types.newParameterizedType(List.class, Response.Error.class), EmptySet.INSTANCE, "errors");
        this.listOfErrorAdapter = adapter2;
        JsonAdapter adapter3 = moshi.adapter(Types.newParameterizedType(List.class, Response.Message.class), EmptySet.INSTANCE, "messages");
        this.listOfMessageAdapter = adapter3;
        JsonAdapter adapter4 = moshi.adapter(DnsRecord.class, EmptySet.INSTANCE, "result");
        this.nullableDNSRecordAdapter = adapter4;
    }

    @Override
    public Object fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        // Locals start as null and are only filled when their key is seen, so null after the loop
        // means the key was absent.
        Boolean success = null;
        List<Response.Error> errors = null;
        List<Response.Message> messages = null;
        DnsRecord dnsRecord = null;
        boolean recordSet = false;
        while (reader.hasNext()) {
            // Keys missing from options return -1 and are skipped along with their value, so
            // unrecognised fields in the payload are ignored.
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            if (index == 3) {
                                dnsRecord = this.nullableDNSRecordAdapter.fromJson(reader);
                                // recordSet tells an absent result apart from "result": null; both
                                // give a null record because the default is also null.
                                recordSet = true;
                            }
                        } else {
                            messages = this.listOfMessageAdapter.fromJson(reader);
                            if (messages == null) {
                                StringBuilder message = new StringBuilder("Non-null value 'messages' was null at ");
                                message.append(reader.getPath());
                                throw new JsonDataException(message.toString());
                            }
                        }
                    } else {
                        // errors and messages may be omitted but not null; a null value fails
                        // immediately with the reader's JSON path in the message.
                        errors = this.listOfErrorAdapter.fromJson(reader);
                        if (errors == null) {
                            StringBuilder message = new StringBuilder("Non-null value 'errors' was null at ");
                            message.append(reader.getPath());
                            throw new JsonDataException(message.toString());
                        }
                    }
                } else {
                    Boolean value = this.booleanAdapter.fromJson(reader);
                    if (value == null) {
                        StringBuilder message = new StringBuilder("Non-null value 'success' was null at ");
                        message.append(reader.getPath());
                        throw new JsonDataException(message.toString());
                    }
                    // Later duplicates of a key overwrite earlier ones.
                    success = Boolean.valueOf(value.booleanValue());
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Without success the parse fails after the object is consumed; with it,
        // {"success":true,"result":{...}} yields true, empty errors and messages, and the decoded
        // record.
        if (success != null) {
            boolean booleanValue = success.booleanValue();
            // Supplies the default values for properties absent from the JSON
            DNSRecordResponse defaults = new DNSRecordResponse(booleanValue, EmptyList.INSTANCE, EmptyList.INSTANCE, null);
            if (errors == null) {
                errors = defaults.errors;
            }
            if (messages == null) {
                messages = defaults.messages;
            }
            if (!recordSet) {
                dnsRecord = defaults.record;
            }
            return new DNSRecordResponse(booleanValue, errors, messages, dnsRecord);
        }
        StringBuilder message = new StringBuilder("Required property 'success' missing at ");
        message.append(reader.getPath());
        throw new JsonDataException(message.toString());
    }

    @Override
    public void toJson(JsonWriter writer, Object obj) throws IOException {
        DNSRecordResponse response = (DNSRecordResponse) obj;
        // Writing null throws instead of producing JSON null; nullSafe() on this adapter is the
        // way to allow it.
        if (response != null) {
            writer.beginObject();
            writer.name("success");
            this.booleanAdapter.toJson(writer, response.success);
            writer.name("errors");
            this.listOfErrorAdapter.toJson(writer, response.errors);
            writer.name("messages");
            this.listOfMessageAdapter.toJson(writer, response.messages);
            writer.name("result");
            this.nullableDNSRecordAdapter.toJson(writer, response.record);
            writer.endObject();
            return;
        }
        throw new NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(DNSRecordResponse)";
    }
}
