/*
 * Deletes the record shown in the activity with a DELETE request to the Cloudflare v4 API. The
 * coroutine suspends until the shared ResponseCallback resumes it. On success it hands the record
 * back to the caller and finishes the activity; on failure it shows the error message.
 */
package app.activity

import android.content.Intent
import app.activity.api.ApiRequest
import app.activity.api.RequestQueueSingleton
import app.activity.api.ErrorResponseListener
import app.activity.api.ResponseCallback
import app.activity.api.SuccessListener
import app.activity.api.dns.DnsRecordRepository
import com.android.volley.Request
import dev.renravex.cloudmare.DNSRecordActivity
import dev.renravex.cloudmare.api.Response
import kotlin.coroutines.suspendCoroutine

internal suspend fun DnsRecordRepository.deleteRecord(activity: DNSRecordActivity) {
    Messages(activity).show("Deleting…")

    val zoneIdentifier = activity.zone.identifier
    val recordIdentifier = activity.dnsRecord.identifier
    // The same relative path builds the URL and is also given to the error listener, so both refer
    // to one endpoint.
    val path = "zones/$zoneIdentifier/dns_records/$recordIdentifier"

    // Resumes only when the callback receives the response, so this line waits for the request
    // to finish.
    val response = suspendCoroutine<Response> { continuation ->
        val url = "https://api.cloudflare.com/client/v4/$path"
        val listener = ResponseCallback(continuation)

        RequestQueueSingleton.getInstance(context).add(
            ApiRequest(
                Request.Method.DELETE,
                url,
                null,
                SuccessListener(listener),
                ErrorResponseListener(
                    listener,
                    this,
                    path,
                    null,
                    Request.Method.DELETE
                )
            ).also {
                // Tags the request with the repository's context, which is the key Volley's
                // cancelAll(tag) matches against.
                it.setTag(context)
            }
        )
    }

    if (response.success) {
        val intent = Intent()
        intent.putExtra("dns_record", activity.dnsRecord)
        // Result code 2 marks a deletion; the save path uses 1 for a created record and 0 for an
        // updated one.
        activity.setResult(2, intent)
        activity.finish()
    } else {
        Messages(activity).error(message = response.errorMessage())
    }
}
