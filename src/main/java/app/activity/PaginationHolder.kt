package app.activity

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.activity.api.dns.DnsRecordRepository
import dev.renravex.cloudmare.DNSRecordListActivity

/**
 * Loads the record list's pages one at a time: the next one whenever the list is scrolled to its
 * end, until a page comes back empty. A page that failed is asked for again next time.
 */
class PaginationHolder(
    private val activity: DNSRecordListActivity,
    private val repository: DnsRecordRepository,
    val refreshLayout: SwipeRefreshLayout
) : RecyclerView.OnScrollListener() {
    var finished = false
    var loading = false
    private var page = 1

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (!recyclerView.canScrollVertically(1)) load()
    }

    fun load() {
        if (loading || finished) return
        loading = true
        activity.launch {
            val count = activity.records.size
            repository.loadNextPage(activity, this, page)
            if (activity.records.size > count) page++
        }
    }

    /** Loads again from the first page (the caller has emptied the list). */
    fun restart() {
        page = 1
        finished = false
        load()
    }
}
