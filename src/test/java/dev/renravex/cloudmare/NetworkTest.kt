/*
 * Checks the network settings screen for the second test zone. It has one spinner for the pseudo
 * IPv4 mode and three switch rows for IP geolocation, IPv6 and WebSockets. The screen hides its
 * controls until its view model reports ready, sends one change for each control the user moves
 * and reloads on a pull. When the server refuses a change, the screen puts the control and the
 * view model back to the server's value.
 */
package dev.renravex.cloudmare

import android.app.AlertDialog
import android.view.View
import android.widget.Spinner
import apiserver.ApiServer.EXAMPLE_ORG
import dev.renravex.cloudmare.view.SwitchOptionView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class NetworkTest : ServerTest() {
    private fun NetworkActivity.mode() = findViewById<Spinner>(R.id.pseudo_ipv4_spinner).selectedItem

    private fun NetworkActivity.switch(id: Int) = findViewById<SwitchOptionView>(id)

    /** IP Geolocation, IPv6 and WebSockets, as the screen shows them. */
    private fun NetworkActivity.switches() =
        listOf(R.id.ip_geolocation_item, R.id.ipv6_compatibility_item, R.id.web_sockets_item).map { switch(it).switchIsChecked }

    /**
     * Waiting for ready matters because the control group is shown only once the load has
     * finished.
     */
    private fun loaded(): NetworkActivity {
        val network = open<NetworkActivity>(zone(EXAMPLE_ORG))
        waitFor { network.viewModel.ready }
        return network
    }

    @Test
    fun openingShowsTheModeAndSwitchesAsTheServerHoldsThem() {
        val network = loaded()
        assertEquals(View.VISIBLE, network.findViewById<View>(R.id.network_view_group).visibility)
        assertEquals("Add header", network.mode())
        // The seeded state has geolocation on and both IPv6 and WebSockets off.
        waitFor { network.switches() == listOf(true, false, false) }
    }

    @Test
    fun changingTheSpinnerOrASwitchChangesTheServer() {
        val network = loaded()
        // Spinner position 2 is sent as overwrite_header, and each switch is sent as "on" or
        // "off".
        network.findViewById<Spinner>(R.id.pseudo_ipv4_spinner).setSelection(2)
        network.switch(R.id.ip_geolocation_item).switchIsChecked = false
        network.switch(R.id.ipv6_compatibility_item).switchIsChecked = true
        network.switch(R.id.web_sockets_item).switchIsChecked = true
        val expected = mapOf("pseudo_ipv4" to "overwrite_header", "ip_geolocation" to "off", "ipv6" to "on", "websockets" to "on")
        waitFor { expected.all { (name, value) -> server.settingValue(EXAMPLE_ORG, name) == value } }
    }

    @Test
    fun pullToRefreshReloads() {
        val network = loaded()
        server.setSettingValue(EXAMPLE_ORG, "pseudo_ipv4", "off")
        server.setSettingValue(EXAMPLE_ORG, "websockets", "on")
        pull(network.swipeRefreshLayout)
        waitFor { network.mode() == "Off" && network.switches() == listOf(true, false, true) }
        // Two loads and no PATCH show that values displayed after a refresh are not sent back to
        // the server as changes.
        assertEquals(2, server.requests().count { it.endsWith("/settings") })
        assertEquals(0, server.requests().count { it.startsWith("PATCH") })
    }

    @Test
    fun failedLoadIsShownWithRetry() {
        server.failNext("GET", "zones/$EXAMPLE_ORG/settings")
        val network = open<NetworkActivity>(zone(EXAMPLE_ORG))
        val dialog = errorDialog()
        // After a failed load the controls stay hidden until the retry succeeds.
        assertEquals(View.GONE, network.findViewById<View>(R.id.network_view_group).visibility)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { network.viewModel.ready && network.mode() == "Add header" }
    }

    @Test
    fun refusedChangeIsShownAndTheControlShowsTheServersValue() {
        // Both settings are refused. The spinner change still reaches the server, making two PATCH
        // attempts in all, and the screen ends on "Add header" in both the spinner and the view
        // model.
        server.setEditable(EXAMPLE_ORG, "ipv6", false)
        server.setEditable(EXAMPLE_ORG, "pseudo_ipv4", false)
        val network = loaded()
        network.switch(R.id.ipv6_compatibility_item).switchIsChecked = true
        assertTrue(errorDialog().message().contains("not editable"))
        waitFor { !network.switch(R.id.ipv6_compatibility_item).switchIsChecked }

        network.findViewById<Spinner>(R.id.pseudo_ipv4_spinner).setSelection(0)
        waitFor { server.requests().count { it.startsWith("PATCH") } == 2 }
        waitFor { network.mode() == "Add header" && network.viewModel.pseudoIpv4 == "add_header" }
        assertEquals("off", server.settingValue(EXAMPLE_ORG, "ipv6"))
        assertEquals("add_header", server.settingValue(EXAMPLE_ORG, "pseudo_ipv4"))
    }
}
