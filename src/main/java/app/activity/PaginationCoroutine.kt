/*
 * Fetches one page of DNS records using the activity's filter and sort key. Each new record is
 * appended to activity.records, and the list adapter is told exactly which range was inserted. An
 * empty page marks the holder finished. The holder's refresh and loading flags are cleared on
 * every outcome.
 */
package app.activity

import androidx.recyclerview.widget.RecyclerView
import app.activity.api.dns.DnsRecordRepository
import dev.renravex.cloudmare.DNSRecordListActivity

internal suspend fun DnsRecordRepository.loadNextPage(
    activity: DNSRecordListActivity,
    holder: PaginationHolder,
    page: Int
) {
    val zoneIdentifier = activity.zone.identifier
    val filter = activity.filter
    // Sort order is descending only for the "proxied" filter and ascending for any other filter.
    val order = if (filter == "proxied")
        "desc"
    else
        "asc"
    val orderBy = activity.sortKey
    val response = listRecords(zoneIdentifier, page, filter = filter, order = order, orderBy = orderBy)

    if (response.success && response.records != null) {
        val fetchedRecords = response.records
        if (fetchedRecords.isNotEmpty()) {
            // The old size becomes the insert start: with 50 records held and 20 fetched, this
            // notifies the range (50, 20).
            val localCount = activity.records.size
            activity.records.addAll(fetchedRecords)
            activity.findViewById<RecyclerView>(ViewIds.dns_record_list).adapter?.notifyItemRangeInserted(
                localCount,
                activity.records.size - localCount
            )
        } else {
            // An empty page means there are no further pages, so later loads can stop.
            holder.finished = true
        }
    } else {
        Messages(activity).error(message = response.errorMessage())
    }

    // These flags reset after success, an empty page and an error alike, which lets the next load
    // start.
    holder.refreshLayout.isRefreshing = false
    holder.loading = false
}
