/*
 * Holds a decoded API envelope whose result is a single DnsRecord, which may be null, next to the
 * success flag, errors and messages kept by Response.
 */
package dev.renravex.cloudmare.api.dns;

import app.activity.model.api.dns.DnsRecord;

import com.squareup.moshi.JsonClass;

import dev.renravex.cloudmare.api.Response;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class DNSRecordResponse extends Response {

    public final DnsRecord record;

    public DNSRecordResponse(boolean success, List<Error> errors, List<Message> messages, DnsRecord record) {
        super(success, errors, messages);
        this.record = record;
    }
}
