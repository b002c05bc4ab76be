/*
 * Loads a zone's page rules into a RecyclerView and lets each rule's switch turn it on or off.
 * load replaces the whole list from one GET and also ends pull to refresh. setStatus sends a PATCH
 * for one rule, then rebinds its row from the reply or from the unchanged rule. describe turns
 * each rule action into one line of text, and parses the two structured actions with a shared
 * Moshi instance.
 */
package dev.renravex.cloudmare

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activity.Messages
import app.activity.api.apiCall
import com.android.volley.Request
import com.squareup.moshi.Moshi
import dev.renravex.cloudmare.api.model.Zone
import dev.renravex.cloudmare.api.pagerules.PageRule
import dev.renravex.cloudmare.api.pagerules.PageRuleListResponse
import dev.renravex.cloudmare.api.pagerules.PageRuleResponse
import org.json.JSONObject

/** The zone's page rules in the server's (priority) order, each turned on or off by its switch. */
class PageRulesActivity : BaseActivity() {
    private lateinit var zone: Zone
    private val rules = mutableListOf<PageRule>()
    private val adapter = PageRuleAdapter()
    /**
     * One instance, reused by describe for every action.
     */
    private val moshi = Moshi.Builder().build()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        zone = intent.getParcelableExtra("zone")!!
        setContentView(R.layout.activity_page_rules)
        setupToolbar(zone.friendlyName)
        findViewById<RecyclerView>(R.id.page_rules).apply {
            setLayoutManager(LinearLayoutManager(this@PageRulesActivity))
            adapter = this@PageRulesActivity.adapter
        }
        swipeRefreshLayout.setOnRefreshListener(::load)
        load()
    }

    private fun load() {
        launch {
            val response = apiCall<PageRuleListResponse>(Request.Method.GET, "zones/${zone.identifier}/pagerules")
            // Stopped before the result is checked, so the indicator also ends on failure.
            swipeRefreshLayout.isRefreshing = false
            if (response.success && response.pageRules != null) {
                rules.clear()
                rules.addAll(response.pageRules)
                adapter.notifyDataSetChanged()
            } else {
                Messages(this).error(response.errorMessage(), ::load)
            }
        }
    }

    /** Sends the rule's new status; the row then shows the rule as the server answered, or as it was. */
    private fun setStatus(rule: PageRule, active: Boolean) {
        launch {
            val response = apiCall<PageRuleResponse>(
                Request.Method.PATCH, "zones/${zone.identifier}/pagerules/${rule.id}",
                JSONObject().put("status", if (active) "active" else "disabled")
            )
            // Looked up after the reply rather than taken from the bound row, since a load in the
            // meantime may have replaced or reordered the list.
            val position = rules.indexOfFirst { it.id == rule.id }
            if (response.success && response.pageRule != null) {
                rules[position] = response.pageRule
            } else {
                Messages(this).error(response.errorMessage())
            }
            // Runs on failure too: rebinding with the old rule sets the switch back to the rule's
            // earlier status.
            adapter.notifyItemChanged(position)
        }
    }

    private fun describe(action: PageRule.Action): String {
        val value = action.value
        // Other actions print their id with underscores as spaces and the first letter
        // capitalised, plus the value if any. A Double goes through toLong, which drops any
        // fraction: "browser_cache_ttl" with 14400.0 reads "Browser cache ttl: 14400", and
        // "always_online" with no value reads "Always online".
        return when (action.id) {
            "forwarding_url" -> moshi.adapter(PageRule.Action.ForwardingUrl::class.java).fromJsonValue(value)!!
                .let { getString(R.string.page_rule_forwarding_url, it.statusCode, it.url) }
            "minify" -> moshi.adapter(PageRule.Action.Minify::class.java).fromJsonValue(value)!!
                .let { getString(R.string.page_rule_minify, it.html, it.css, it.javascript) }
            else -> action.id.replace('_', ' ').replaceFirstChar { it.uppercase() } + when (value) {
                null -> ""
                is Double -> ": ${value.toLong()}"
                else -> ": $value"
            }
        }
    }

    private inner class PageRuleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.page_rule_item, parent, false)
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val rule = rules[position]
            holder.itemView.findViewById<TextView>(R.id.target).text =
                rule.targets.joinToString("\n") { it.constraint.value }
            holder.itemView.findViewById<TextView>(R.id.actions).text = rule.actions.joinToString("\n", transform = ::describe)
            holder.itemView.findViewById<Switch>(R.id.status_switch).apply {
                // Cleared before isChecked is set, so showing the bound state does not itself send
                // a PATCH; it is set again afterwards for the user's taps.
                setOnCheckedChangeListener(null)
                isChecked = rule.status == "active"
                setOnCheckedChangeListener { _, checked -> setStatus(rule, checked) }
            }
        }

        override fun getItemCount() = rules.size
    }
}
