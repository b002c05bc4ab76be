package app.activity.api.dns

import android.content.Context
import android.net.Uri
import app.activity.api.apiCall
import com.android.volley.Request
import dev.renravex.cloudmare.api.dns.DNSRecordListResponse

/** A zone's DNS records on the API; saving and deleting one are its extensions in app.activity. */
class DnsRecordRepository(val context: Context) {

    /**
     * One page of the records, sorted by [orderBy] (none: the API's order) in the direction
     * [order] ("asc" or "desc"). The filter "proxied" keeps the proxied records; any other filter
     * keeps the records of that type or whose name or content holds it.
     */
    suspend fun listRecords(
        zoneIdentifier: String,
        page: Int,
        filter: String?,
        order: String,
        orderBy: String?
    ): DNSRecordListResponse {
        val path = Uri.Builder().path("zones/$zoneIdentifier/dns_records")
            .appendQueryParameter("page", page.toString())
            .appendQueryParameter("direction", order)
        if (orderBy != null) path.appendQueryParameter("order", orderBy)
        if (filter == "proxied") {
            path.appendQueryParameter("proxied", "true")
        } else if (filter != null) {
            path.appendQueryParameter("match", "any")
                .appendQueryParameter("type", filter)
                .appendQueryParameter("name.contains", filter)
                .appendQueryParameter("content.contains", filter)
        }
        return context.apiCall(Request.Method.GET, path.build().toString())
    }
}
