/*
 * Shows a zone's cache level and browser cache TTL in two spinners, and purges the zone's whole
 * cache on tap. onCreate reads the zone from the intent and builds one SettingSpinner per setting.
 * load then reads all zone settings and gives each spinner the server's value through show. Until
 * show has run, a spinner ignores selections; after that, a user's choice goes to changeSetting.
 * Requests run in the activity's scope, so they end when the screen is destroyed.
 */
package dev.renravex.cloudmare

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import app.activity.Messages
import app.activity.api.apiCall
import app.activity.api.zonesettings.ZoneSettingRepository
import app.activity.api.zonesettings.changeSetting
import com.android.volley.Request
import dev.renravex.cloudmare.api.model.Zone
import dev.renravex.cloudmare.api.zonesettings.PurgeCacheResponse
import org.json.JSONObject

/** A zone's cache level and browser cache TTL, and purging its whole cache. */
class CachingActivity : BaseActivity() {
    lateinit var zone: Zone
    private lateinit var cacheLevel: SettingSpinner
    private lateinit var browserCacheTtl: SettingSpinner

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The "zone" extra is required; the !! makes the screen fail at once without it.
        zone = intent.getParcelableExtra("zone")!!
        setContentView(R.layout.activity_caching)
        setupToolbar(zone.friendlyName)
        cacheLevel = SettingSpinner(R.id.cache_level_spinner, "cache_level",
            resources.getStringArray(R.array.cache_level_values).toList(), R.array.cache_level_labels)
        browserCacheTtl = SettingSpinner(R.id.browser_cache_ttl_spinner, "browser_cache_ttl",
            resources.getIntArray(R.array.browser_cache_ttl_values).toList(), R.array.browser_cache_ttl_labels)
        findViewById<View>(R.id.purge_everything_item).setOnClickListener { purgeEverything() }
        load()
    }

    private fun load() {
        launch {
            val response = ZoneSettingRepository(this).load(zone.identifier)
            if (response.success && response.settings != null) {
                val values = response.settings.associate { it.name to it.value }
                cacheLevel.show(values["cache_level"] as String)
                // Converting to Int makes indexOf match the Int list, since a Double 14400.0 would
                // not equal the Int 14400.
                browserCacheTtl.show((values["browser_cache_ttl"] as Number).toInt())
            } else {
                // ::load makes the error's action a retry of this whole read.
                Messages(this).error(response.errorMessage(), ::load)
            }
        }
    }

    private fun purgeEverything() {
        launch {
            val response = apiCall<PurgeCacheResponse>(Request.Method.POST, "zones/${zone.identifier}/purge_cache",
                JSONObject().put("purge_everything", true))
            if (response.success) Messages(this).show(getString(R.string.cache_purged))
            else Messages(this).error(response.errorMessage())
        }
    }

    /**
     * A spinner showing one setting. A selection the server does not hold yet is sent once the setting
     * has been read; a refused one is shown and the server's value selected again.
     */
    private inner class SettingSpinner(id: Int, private val name: String, private val values: List<Any>, labels: Int) :
        AdapterView.OnItemSelectedListener {
        private val spinner = findViewById<Spinner>(id)
        /**
         * Null until the first show, so the selection event a spinner fires when its adapter is
         * set is not sent as a change.
         */
        private var serverValue: Any? = null

        init {
            spinner.adapter = ArrayAdapter(this@CachingActivity, android.R.layout.simple_spinner_item,
                resources.getStringArray(labels)).apply { setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) }
            spinner.onItemSelectedListener = this
        }

        fun show(value: Any) {
            // Set before setSelection, so the event that the selection fires finds value equal to
            // held and returns.
            serverValue = value
            spinner.setSelection(values.indexOf(value))
        }

        override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
            val held = serverValue ?: return
            val value = values[position]
            if (value == held) return
            // Recorded before the request, so a repeated event for the same position is not sent
            // twice; show(held) restores both this field and the selection.
            serverValue = value
            changeSetting(zone.identifier, name, value) { show(held) }
        }

        override fun onNothingSelected(parent: AdapterView<*>) {}
    }
}
