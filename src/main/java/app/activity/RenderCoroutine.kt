/*
 * Loads the zone's settings and fills the network screen's view model. It sets the pseudo IPv4
 * value and the spinner's selection, then three on/off flags, and only then binds the model and
 * shows the scroll view. On failure it shows an error whose retry action calls onStart again. The
 * refresh indicators are cleared in both cases.
 */
package app.activity

import android.view.View
import android.widget.ScrollView
import android.widget.Spinner
import app.activity.api.zonesettings.ZoneSettingRepository
import dev.renravex.cloudmare.NetworkActivity
import dev.renravex.cloudmare.R

internal suspend fun NetworkActivity.render() {
    // Retry simply reruns onStart.
    fun onClickRetry() = onStart()

    val zoneIdentifier = zone.identifier

    val response = ZoneSettingRepository(this).load(zoneIdentifier)

    if (response.success && response.settings != null) {
        val settings = response.settings

        viewModel.apply {
            // Each setting must be present and hold a String, or the !! or the cast throws.
            pseudoIpv4 = settings.find { it.name == "pseudo_ipv4" }!!.value as String

            val spinnerArrayAdapter =
                pseudoIpv4Adapter.also {
                    it.setDropDownViewResource(R.layout.spinner_dropdown_item)
                }

            findViewById<Spinner>(ViewIds.pseudo_ipv4_spinner).apply {
                adapter = spinnerArrayAdapter

                // The selection is found by the label that options gives for the current value,
                // matched against the adapter's items.
                val currentIndex = spinnerArrayAdapter.getPosition(
                    this@render.viewModel.options.labelFor(this@render.viewModel.value)
                )
                setSelection(currentIndex)

                onItemSelectedListener = this@render.viewModel
            }
        }

        viewModel.apply {
            val ipv6Value = settings.find { it.name == "ipv6" }!!.value as String
            // Only the exact string "on" yields true; any other value turns the flag off.
            ipv6 = ipv6Value == "on"

            val websocketsValue = settings.find { it.name == "websockets" }!!.value as String
            websockets = websocketsValue == "on"

            val ipGeolocationValue = settings.find { it.name == "ip_geolocation" }!!.value as String
            ipGeolocation = ipGeolocationValue == "on"
        }

        binding.setViewModel(viewModel)
        viewModel.ready = true

        findViewById<ScrollView>(ViewIds.network_view_group).visibility = View.VISIBLE
    } else {
        Messages(this).error(message = response.errorMessage(), action = ::onClickRetry)
    }

    // Both refresh flags are cleared whether or not the load succeeded.
    isRefreshing = false
    swipeRefreshLayout.isRefreshing = false
}
