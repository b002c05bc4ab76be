/*
 * Lists a zone's DNS records and keeps the list in step with the record screen. onCreate hooks a
 * PaginationHolder to the RecyclerView as a scroll listener and starts the first load. Pull to
 * refresh, a new sort or a new filter all go through refresh, which empties the list and restarts
 * paging. Tapping a row or the add action opens DNSRecordActivity for a result. onActivityResult
 * then inserts, replaces or removes the matching row by identifier instead of reloading.
 */
package dev.renravex.cloudmare

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activity.PaginationHolder
import app.activity.api.dns.DnsRecordRepository
import app.activity.model.api.dns.DnsRecord
import dev.renravex.cloudmare.api.model.Zone

/**
 * A zone's DNS records, a page at a time as the list is scrolled, sorted by [sortKey] and filtered
 * by [filter] as the menu sets them. A record opens in DNSRecordActivity, whose result updates
 * the list.
 */
class DNSRecordListActivity : BaseActivity() {
    lateinit var zone: Zone
    var filter: String? = null
    var sortKey: String? = null
    /**
     * Within this class, rows change only through refresh and through results from
     * DNSRecordActivity; the adapter reads this list directly.
     */
    val records = mutableListOf<DnsRecord>()
    private val adapter = RecordAdapter()
    private lateinit var holder: PaginationHolder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        zone = intent.getParcelableExtra("zone")!!
        setContentView(R.layout.activity_dns_record_list)
        setupToolbar(zone.friendlyName)
        holder = PaginationHolder(this, DnsRecordRepository(this), swipeRefreshLayout)
        findViewById<RecyclerView>(R.id.dns_record_list).apply {
            setLayoutManager(LinearLayoutManager(this@DNSRecordListActivity))
            adapter = this@DNSRecordListActivity.adapter
            // Registered as a scroll listener, the holder is told of every scroll of this list.
            addOnScrollListener(holder)
        }
        swipeRefreshLayout.setOnRefreshListener { refresh() }
        holder.load()
    }

    private fun refresh() {
        // Emptied and announced to the adapter before the holder restarts, so no stale rows stay
        // on screen while paging starts over.
        records.clear()
        adapter.notifyDataSetChanged()
        holder.restart()
    }

    private fun open(record: DnsRecord?) {
        startActivityForResult(
            Intent(this, DNSRecordActivity::class.java).putExtra("zone", zone).putExtra("dns_record", record), 0
        )
    }

    /** 1: the record was created, 0: edited, 2: deleted; a back press brings no record. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Without data nothing changes. Otherwise the identifier finds the row: an edited record
        // (result 0) whose identifier sits at position 3 replaces row 3.
        val record = data?.getSerializableExtra("dns_record") as DnsRecord? ?: return
        val position = records.indexOfFirst { it.identifier == record.identifier }
        when (resultCode) {
            1 -> {
                // A created record goes to the top whatever sortKey or filter is set.
                records.add(0, record)
                adapter.notifyItemInserted(0)
            }
            0 -> {
                records[position] = record
                adapter.notifyItemChanged(position)
            }
            2 -> {
                records.removeAt(position)
                adapter.notifyItemRemoved(position)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.dns_record_list, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_add -> open(null)
            R.id.action_sort_by -> AlertDialog.Builder(this)
                .setTitle(R.string.dns_sort_by)
                .setItems(R.array.dns_sort_labels) { _, which ->
                    sortKey = resources.getStringArray(R.array.dns_sort_keys)[which]
                    refresh()
                }
                .show()
            R.id.action_search -> {
                val input = EditText(this).apply { setText(filter) }
                AlertDialog.Builder(this)
                    .setTitle(R.string.dns_search)
                    .setView(input)
                    .setPositiveButton(R.string.dns_search) { _, _ ->
                        filter = input.text.toString().ifBlank { null }
                        refresh()
                    }
                    .show()
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private inner class RecordAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.dns_record_list_item, parent, false)
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val record = records[position]
            holder.itemView.findViewById<TextView>(R.id.type).text = record.type
            holder.itemView.findViewById<TextView>(R.id.name).text = record.name
            holder.itemView.findViewById<TextView>(R.id.content).text = record.content
            // The listener is set on every bind, so a reused row opens the record it now shows.
            holder.itemView.setOnClickListener { open(record) }
        }

        override fun getItemCount() = records.size
    }
}
