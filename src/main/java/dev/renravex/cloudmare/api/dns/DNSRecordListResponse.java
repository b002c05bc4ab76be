/*
 * Holds a decoded API envelope whose result is a list of DnsRecord values, alongside the success
 * flag, errors and messages kept by Response.
 */
package dev.renravex.cloudmare.api.dns;

import app.activity.model.api.dns.DnsRecord;

import com.squareup.moshi.JsonClass;

import dev.renravex.cloudmare.api.Response;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class DNSRecordListResponse extends Response {

    public final List<DnsRecord> records;

    public DNSRecordListResponse(boolean success, List<Error> errors, List<Message> messages, List<DnsRecord> records) {
        super(success, errors, messages);
        this.records = records;
    }
}
