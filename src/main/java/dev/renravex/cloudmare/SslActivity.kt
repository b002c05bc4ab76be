/*
 * Shows a zone's SSL mode in a spinner and its HTTPS switches through a data-bound view model.
 * load reads all zone settings and copies the five it needs into the view model. It then rebinds,
 * selects the mode in the spinner, and only then marks the view model ready. Each spinner
 * selection, whether from the user or from showSslMode, shows that mode's info text and passes the
 * mode to the view model.
 */
package dev.renravex.cloudmare

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import app.activity.Messages
import app.activity.api.zonesettings.ZoneSettingRepository
import app.ui.binding.SslModesBinding
import app.viewmodel.SslModesViewModel
import dev.renravex.cloudmare.api.model.Zone

/** The zone's SSL mode and HTTPS switches, as the server holds them; pull to reload. */
class SslActivity : BaseActivity(), AdapterView.OnItemSelectedListener {
    private lateinit var zone: Zone
    lateinit var viewModel: SslModesViewModel
    private lateinit var binding: SslModesBinding

    /** The values of the spinner's entries (R.array.ssl_modes), each with its info text. */
    private val modes = listOf("off", "flexible", "full", "strict")
    /**
     * A getter, so the views are looked up again on each call. Its order must match modes, since
     * both are indexed by spinner position.
     */
    private val infoViews
        get() = listOf(
            R.id.ssl_mode_info_off_text_view, R.id.ssl_mode_info_flexible_text_view,
            R.id.ssl_mode_info_full_text_view, R.id.ssl_mode_info_full_strict_text_view
        ).map { findViewById<View>(it) }
    private val spinner get() = findViewById<Spinner>(R.id.ssl_mode_spinner)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        zone = intent.getParcelableExtra("zone")!!
        viewModel = SslModesViewModel(this, zone)
        binding = setContentViewAndGetBinding(R.layout.activity_ssl)
        setupToolbar(zone.friendlyName)
        spinner.adapter = ArrayAdapter.createFromResource(this, R.array.ssl_modes, android.R.layout.simple_spinner_item)
            .apply { setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) }
        spinner.onItemSelectedListener = this
        swipeRefreshLayout.setOnRefreshListener { load() }
        load()
    }

    private fun load() {
        launch {
            val response = ZoneSettingRepository(this).load(zone.identifier)
            if (response.success && response.settings != null) {
                val values = response.settings.associate { it.name to it.value }
                viewModel.apply {
                    // A missing setting, or any value other than "on", reads as off.
                    alwaysUseHttps = values["always_use_https"] == "on"
                    automaticHttpsRewrites = values["automatic_https_rewrites"] == "on"
                    opportunisticEncryption = values["opportunistic_encryption"] == "on"
                    opportunisticOnion = values["opportunistic_onion"] == "on"
                    sslMode = values["ssl"] as String
                }
                binding.setViewModel(viewModel)
                showSslMode(viewModel.sslMode)
                // Set last, after the bound values and the spinner show the server's state.
                viewModel.ready = true
            } else {
                Messages(this).error(response.errorMessage(), ::load)
            }
            // Reached on both success and failure.
            swipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * "strict" selects position 3; a mode outside the list makes indexOf give -1.
     */
    fun showSslMode(mode: String) = spinner.setSelection(modes.indexOf(mode))

    /** Shows the selected mode's info text only, and hands the mode to the view model. */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // With position 1, only the flexible text stays visible and the other three are hidden.
        infoViews.forEachIndexed { index, info -> info.visibility = if (index == position) View.VISIBLE else View.GONE }
        viewModel.setSslMode(modes[position])
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
