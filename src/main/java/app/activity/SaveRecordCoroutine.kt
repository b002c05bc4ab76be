/*
 * Creates or updates a DNS record from the activity's view model. A new record is POSTed to the
 * zone's dns_records collection with a body trimmed to six fields. An existing record is PUT in
 * full to its own path. Each branch suspends until ResponseCallback resumes it with a
 * DNSRecordResponse. On success the server's copy of the record is returned to the caller with a
 * result code that tells creation from update; on failure an error with an "Okay" button is shown.
 */
package app.activity

import android.content.Intent
import app.activity.api.ApiRequest
import app.activity.api.RequestQueueSingleton
import app.activity.api.ErrorResponseListener
import app.activity.api.ResponseCallback
import app.activity.api.SuccessListener
import app.activity.model.api.dns.DnsRecord
import app.activity.api.dns.DnsRecordRepository
import com.android.volley.Request
import com.squareup.moshi.Moshi
import dev.renravex.cloudmare.DNSRecordActivity
import dev.renravex.cloudmare.api.dns.DNSRecordResponse
import kotlin.coroutines.suspendCoroutine
import org.json.JSONObject

internal suspend fun DnsRecordRepository.saveRecord(activity: DNSRecordActivity) {
    Messages(activity).show("Saving…")

    val response = if (activity.isNew) {
        val zoneIdentifier = activity.zone.identifier
        val newRecord = activity.viewModel.record

        // The record is serialized with Moshi and reparsed into a JSONObject so that its keys can
        // be filtered.
        val newRecordJson = JSONObject(
            Moshi.Builder().build().adapter(DnsRecord::class.java).toJson(newRecord)
        )

        // only these fields are sent when creating a record
        val allowedKeys = setOf("type", "name", "content", "ttl", "priority", "proxied")
        val newRecordBody = JSONObject()
        // Only the allowed keys are copied. If the JSON holds identifier, type, name and ttl, just
        // type, name and ttl are sent. An allowed key that Moshi left out is not sent at all.
        for (key in newRecordJson.keys()) {
            if (allowedKeys.contains(key)) {
                newRecordBody.put(key, newRecordJson.get(key))
            }
        }

        val path = "zones/$zoneIdentifier/dns_records"

        // The filtered body is sent with the POST and also given to the error listener.
        suspendCoroutine<DNSRecordResponse> { continuation ->
            val url = "https://api.cloudflare.com/client/v4/$path"
            val listener = ResponseCallback(continuation)

            RequestQueueSingleton.getInstance(context).add(
                ApiRequest(
                    Request.Method.POST,
                    url,
                    newRecordBody,
                    SuccessListener(listener),
                    ErrorResponseListener(
                        listener,
                        this,
                        path,
                        newRecordBody,
                        Request.Method.POST
                    )
                ).also {
                    it.setTag(context)
                }
            )
        }
    } else {
        val zoneIdentifier = activity.zone.identifier
        val record = activity.viewModel.record

        // An update sends every field Moshi serializes, with no key filtering.
        val recordJson = JSONObject(
            Moshi.Builder().build().adapter(DnsRecord::class.java).toJson(record)
        )
        // The record's own identifier chooses the endpoint being replaced.
        val recordIdentifier = record.identifier
        val path = "zones/$zoneIdentifier/dns_records/$recordIdentifier"

        suspendCoroutine<DNSRecordResponse> { continuation ->
            val url = "https://api.cloudflare.com/client/v4/$path"
            val listener = ResponseCallback(continuation)

            RequestQueueSingleton.getInstance(context).add(
                ApiRequest(
                    Request.Method.PUT,
                    url,
                    recordJson,
                    SuccessListener(listener),
                    ErrorResponseListener(
                        listener,
                        this,
                        path,
                        recordJson,
                        Request.Method.PUT
                    )
                ).also {
                    it.setTag(context)
                }
            )
        }
    }

    if (response.success && response.record != null) {
        val intent = Intent()
        // This returns the record from the response rather than the local view model copy.
        intent.putExtra("dns_record", response.record)
        // Code 1 means the record was created and 0 means it was updated; deletion uses 2.
        activity.setResult(
            if (activity.isNew)
                1
            else
                0,
            intent
        )
        activity.finish()
    } else {
        Messages(activity).error(message = response.errorMessage(), buttonText = "Okay")
    }
}
