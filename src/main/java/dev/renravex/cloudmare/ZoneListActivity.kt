/*
 * The first screen: lists the account's zones and opens a zone's dashboard on tap. onStart runs on
 * every return to the screen. It sends the user to UserActivity when no credentials are stored,
 * and otherwise reloads the list. So coming back after saving credentials loads the zones with no
 * further step. load replaces the whole list from one GET.
 */
package dev.renravex.cloudmare

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activity.Messages
import app.activity.api.Credentials
import app.activity.api.apiCall
import com.android.volley.Request
import dev.renravex.cloudmare.api.model.Zone
import dev.renravex.cloudmare.api.zone.ZoneListResponse

/**
 * The start: the account's zones, each opening its dashboard. Without stored credentials it asks
 * for them first.
 */
class ZoneListActivity : BaseActivity() {
    private val zones = mutableListOf<Zone>()
    private val adapter = ZoneAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_zone_list)
        setupToolbar(getString(R.string.app_name))
        findViewById<RecyclerView>(R.id.zone_list).apply {
            setLayoutManager(LinearLayoutManager(this@ZoneListActivity))
            adapter = this@ZoneListActivity.adapter
        }
    }

    override fun onStart() {
        super.onStart()
        // Checked on every start rather than once in onCreate, so the list appears as soon as
        // credentials have been saved.
        if (Credentials.stored(this) == null) {
            startActivity(Intent(this, UserActivity::class.java))
        } else {
            load()
        }
    }

    private fun load() {
        launch {
            // A single request for at most 50 zones; no further pages are read here.
            val response = apiCall<ZoneListResponse>(Request.Method.GET, "zones?per_page=50")
            if (response.success && response.zones != null) {
                zones.clear()
                zones.addAll(response.zones)
                adapter.notifyDataSetChanged()
            } else {
                // A failed read offers a retry through ::load.
                Messages(this).error(response.errorMessage(), ::load)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.zone_list, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.action_user_activity) return super.onOptionsItemSelected(item)
        startActivity(Intent(this, UserActivity::class.java))
        return true
    }

    private inner class ZoneAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val zone = zones[position]
            (holder.itemView as TextView).text = zone.friendlyName
            holder.itemView.setOnClickListener {
                // The zone goes under the "zone" extra key, which the zone screens shown here
                // read.
                startActivity(Intent(this@ZoneListActivity, ZoneDashActivity::class.java).putExtra("zone", zone))
            }
        }

        override fun getItemCount() = zones.size
    }
}
