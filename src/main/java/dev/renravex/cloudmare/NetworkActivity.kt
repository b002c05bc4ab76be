package dev.renravex.cloudmare

import android.os.Bundle
import app.activity.render
import app.ui.binding.PseudoIpv4Binding
import app.viewmodel.PseudoIpv4ViewModel
import dev.renravex.cloudmare.api.model.Zone

/** The zone's network settings: Pseudo IPv4, IPv6, WebSockets and IP Geolocation. */
class NetworkActivity : BaseActivity() {
    lateinit var zone: Zone
    lateinit var viewModel: PseudoIpv4ViewModel
    lateinit var binding: PseudoIpv4Binding
    var isRefreshing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        zone = intent.getParcelableExtra("zone")!!
        viewModel = PseudoIpv4ViewModel(this, zone)
        binding = setContentViewAndGetBinding(R.layout.activity_network)
        setupToolbar(zone.friendlyName)
        swipeRefreshLayout.setOnRefreshListener { reload() }
    }

    /** Every start, and a retry after a failed load, reads the settings again. */
    public override fun onStart() {
        super.onStart()
        reload()
    }

    private fun reload() {
        isRefreshing = true
        launch { render() }
    }
}
