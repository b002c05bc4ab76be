/*
 * Drives the SSL screen against the test server. Each test seeds the zone's ssl mode and four
 * switch settings, then opens the activity. It then either polls the shown controls until they
 * match, or acts on the controls and polls the server's stored values. The helpers turn the screen
 * into comparable lists and map a setting name to its switch by shared index, so switchSettings
 * and switchItems must stay in the same order.
 */
package dev.renravex.cloudmare

import android.app.AlertDialog
import android.view.View
import android.widget.Spinner
import apiserver.ApiServer.EXAMPLE_COM
import dev.renravex.cloudmare.view.SwitchOptionView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SslTest : ServerTest() {
    private val switchSettings = listOf("always_use_https", "automatic_https_rewrites", "opportunistic_encryption", "opportunistic_onion")
    private val switchItems = listOf(
        R.id.always_use_https_item, R.id.automatic_https_rewrites_item, R.id.opportunistic_encryption_item, R.id.opportunistic_onion_item
    )
    private val infoViews = listOf(
        R.id.ssl_mode_info_off_text_view, R.id.ssl_mode_info_flexible_text_view,
        R.id.ssl_mode_info_full_text_view, R.id.ssl_mode_info_full_strict_text_view
    )

    /**
     * zip pairs by position and stops at the shorter list, so fewer than four values leave the
     * remaining settings as they are, and extra values are ignored.
     */
    private fun serverHolds(ssl: String, vararg switches: String) {
        server.setSettingValue(EXAMPLE_COM, "ssl", ssl)
        switchSettings.zip(switches).forEach { (name, value) -> server.setSettingValue(EXAMPLE_COM, name, value) }
    }

    /** The selected mode's label, the info texts shown, and the four switches. */
    private fun shown(ssl: SslActivity) = listOf(
        spinner(ssl).selectedItem,
        infoViews.filter { ssl.findViewById<View>(it).visibility == View.VISIBLE }.map { ssl.findViewById<View>(it).id },
        switchItems.map { if (ssl.findViewById<SwitchOptionView>(it).switchIsChecked) "on" else "off" }
    )

    private fun spinner(ssl: SslActivity) = ssl.findViewById<Spinner>(R.id.ssl_mode_spinner)

    /**
     * An unknown setting name gives index -1, so the list lookup throws instead of returning some
     * other switch.
     */
    private fun switch(ssl: SslActivity, setting: String) = ssl.findViewById<SwitchOptionView>(switchItems[switchSettings.indexOf(setting)])

    /**
     * Waits for the view model to report ready, so tests that act on the controls start from the
     * loaded values instead of racing the first load.
     */
    private fun opened(): SslActivity = open<SslActivity>(zone()).also { ssl -> waitFor { ssl.viewModel.ready } }

    @Test
    fun opensShowingTheModeAndSwitchesAsTheServerHoldsThem() {
        serverHolds("strict", "on", "off", "on", "off")
        // Opened without waiting for ready, so the poll below also covers the load itself.
        val ssl = open<SslActivity>(zone())
        waitFor { shown(ssl) == listOf("Full (strict)", listOf(R.id.ssl_mode_info_full_strict_text_view), listOf("on", "off", "on", "off")) }
        // Filling the controls from the loaded values must not send any change back, so no PATCH
        // may appear in the server's request log.
        assertTrue(server.requests().none { it.startsWith("PATCH") })
    }

    @Test
    fun changingTheModeOrASwitchChangesTheServer() {
        serverHolds("full", "off", "off", "off", "off")
        val ssl = opened()
        // Position 1 of the mode spinner is expected to store flexible on the server.
        spinner(ssl).setSelection(1)
        waitFor { server.settingValue(EXAMPLE_COM, "ssl") == "flexible" }
        for (setting in switchSettings) {
            switch(ssl, setting).switchIsChecked = true
            // Each switch is confirmed on the server before the next one flips, so a missed change
            // is pinned to its own setting.
            waitFor { server.settingValue(EXAMPLE_COM, setting) == "on" }
        }
    }

    @Test
    fun pullToRefreshReloads() {
        serverHolds("full", "off", "off", "off", "off")
        val ssl = opened()
        // The server changes after the load, so only the pull can bring these values to the
        // screen.
        serverHolds("off", "on", "on", "off", "on")
        pull(ssl.swipeRefreshLayout)
        waitFor { shown(ssl) == listOf("Off", listOf(R.id.ssl_mode_info_off_text_view), listOf("on", "on", "off", "on")) }
    }

    @Test
    fun failedLoadIsShownWithRetry() {
        server.failNext("GET", "zones/$EXAMPLE_COM/settings")
        val ssl = open<SslActivity>(zone())
        val dialog = errorDialog()
        assertTrue(dialog.message().contains("Internal server error"))
        assertFalse(ssl.viewModel.ready)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { ssl.viewModel.ready }
    }

    @Test
    fun refusedChangesAreShownAndTheControlsShowTheServersValue() {
        serverHolds("full", "off", "off", "off", "off")
        server.setEditable(EXAMPLE_COM, "always_use_https", false)
        server.setEditable(EXAMPLE_COM, "ssl", false)
        val ssl = opened()
        switch(ssl, "always_use_https").switchIsChecked = true
        errorDialog().dismiss()
        waitFor { !switch(ssl, "always_use_https").switchIsChecked }
        spinner(ssl).setSelection(0)
        assertTrue(errorDialog().message().contains("not editable"))
        // After the refused mode change, the spinner and its info text return to Full; the
        // switches are left out of this comparison.
        waitFor { shown(ssl).take(2) == listOf("Full", listOf(R.id.ssl_mode_info_full_text_view)) }
        assertEquals("full", server.settingValue(EXAMPLE_COM, "ssl"))
        assertEquals("off", server.settingValue(EXAMPLE_COM, "always_use_https"))
    }
}
